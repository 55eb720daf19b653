/*
 * Static helpers for the app's screens and text. They clip a bitmap to a circle, hide the soft
 * keyboard, read the SIM country and location-provider state, and run a spin animation on a view.
 * They also turn minutes, clock times and distances into display strings and hex-encode SHA-1 and
 * MD5 digests. The clock and distance helpers both read Preferences.getIsMetrics, so one setting
 * switches the 24-hour clock and kilometres together. The only shared state is the cached rotate
 * animation, which startSpinAnimation reuses and stopFlick ends by clearing the view's animation.
 */
package com.zenderel.lunar.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.zenderel.lunar.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

public class PublicUtils {

    /**
     * Created on first use and shared by every view passed to startSpinAnimation, which sets its
     * duration, interpolator and repeat settings again on each call.
     */
    private static Animation rotateAnimation;

    /**
     * Scales the source to 200x200 without keeping its aspect ratio and paints an opaque disc. It
     * then draws the scaled bitmap over the disc with SRC_IN, so only pixels inside the disc
     * remain and the corners come out transparent.
     */
    public static Bitmap drawCircleView(Bitmap originBitmap) {
        Bitmap clipBitmap = Bitmap.createScaledBitmap(originBitmap, 200, 200, true);
        Bitmap targetBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(200 / 2f, 200 / 2f, 200 / 2f, paint);  //先画一个和原图相同大小的圆
        paint.reset();
        // The disc must already be on the canvas, because SRC_IN keeps source pixels only where
        // the destination has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(clipBitmap, 0, 0, paint);
        return targetBitmap;
    }

    // 隐藏软键盘
    public static void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hidden from the screen's window, as a toggle would show a keyboard that is already hidden
        if (context instanceof Activity && inputMethodManager.isActive()) {
            // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reads the SIM's ISO country code, not the device locale, so no SIM or an empty code gives
     * false.
     */
    public static boolean isCN(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(countryCode))
            return false;
        // Upper-casing with Locale.US keeps the comparison independent of the default locale's
        // case rules.
        return countryCode.toUpperCase(Locale.US).contains("CN");
    }

    public static void startSpinAnimation(View view) {
        if (view == null)
            return;
        if (rotateAnimation == null) {
            rotateAnimation =
                    new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);    //绕自身中点旋转
        }
        rotateAnimation.setDuration(2000);  //动画效果设定为2秒
        rotateAnimation.setInterpolator(new LinearInterpolator());  //匀速
        rotateAnimation.setRepeatCount(Animation.INFINITE); //动画无限次播放
        rotateAnimation.setRepeatMode(Animation.RESTART);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Clears any animation on the view, not only the spin started above.
     */
    public static void stopFlick(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    /**
     * Splits the minutes into whole hours and leftover minutes and picks unit strings by style.
     * MEDIUM and SHORT use an empty separator, and any other style uses the full unit words. For
     * example, 125 minutes gives hourValue 2 and minuteValue 5, so the result is "2" + hours +
     * middle + "5" + minutes, while 45 gives just "45" + minutes.
     */
    public static String timeStringRepresentation(Context context, int timeInMinutes, TimeRepresentation timeRepresentation) {
        String hour = context.getResources().getString(R.string.time_unit_hour);
        String hours = context.getResources().getString(R.string.time_unit_hours);
        String middle = context.getResources().getString(R.string.time_unit_middle);
        String minutes = context.getResources().getString(R.string.time_unit_minutes);
        if (timeRepresentation == TimeRepresentation.MEDIUM) {
            hour = context.getResources().getString(R.string.time_unit_hour_medium);
            hours = context.getResources().getString(R.string.time_unit_hours_medium);
            middle = context.getResources().getString(R.string.time_unit_middle_empty);
            minutes = context.getResources().getString(R.string.time_unit_minutes_medium);
        } else if (timeRepresentation == TimeRepresentation.SHORT) {
            hour = context.getResources().getString(R.string.time_unit_hour_short);
            // SHORT uses the same short hour unit for one hour and for several.
            hours = context.getResources().getString(R.string.time_unit_hour_short);
            middle = context.getResources().getString(R.string.time_unit_middle_empty);
            minutes = context.getResources().getString(R.string.time_unit_minutes_short);
        }
        int hourValue = timeInMinutes / 60;
        int minuteValue = timeInMinutes % 60;
        StringBuilder finalTime = new StringBuilder();
        if (hourValue == 1) {
            finalTime.append(hourValue);
            finalTime.append(hour);
        } else if (hourValue > 1) {
            finalTime.append(hourValue);
            finalTime.append(hours);
        }
        // Once an hour part is written, minutes always follow it, even when they are 0: 60 minutes
        // gives "1" + hour + middle + "0" + minutes.
        if (hourValue > 0 && minuteValue >= 0) {
            finalTime.append(middle);
            finalTime.append(minuteValue);
            finalTime.append(minutes);
        } else if (minuteValue >= 0) {
            finalTime.append(minuteValue);
            finalTime.append(minutes);
        }
        return finalTime.toString();
    }

    /**
     * Metric uses the 24-hour "HH:mm". Otherwise "h:mm a" counts hours 1-12, so 12:30 shows as
     * "12:30 PM".
     */
    public static String simpleTimeFormatter(Calendar calendar, Context context, boolean isShowColon) {
        String pattern = "HH:mm";
        if (!Preferences.getIsMetrics(context)) {
            pattern = "h:mm a";
        }
        if (!isShowColon) {
            // Without the colon, 7:05 in the evening becomes "19 05" with the 24-hour pattern or
            // "7 05 PM" otherwise.
            pattern = pattern.replace(":", " ");
        }
        return new DateTime(calendar).toString(pattern);
    }

    /**
     * Takes the distance in kilometres. The "##0.0" pattern always gives one decimal and at least
     * one integer digit, so 0.04 shows as "0.0".
     */
    public static String formatDistanceUnit(Context context, double distance) {
        boolean isMetrics = Preferences.getIsMetrics(context);
        StringBuffer bf = new StringBuffer();
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        if (isMetrics) {
            bf.append(decimalFormat.format(distance));
            bf.append(context.getString(R.string.fragment_distance_km_text));
        } else {
            // Kilometres to miles: 5 km becomes 3.106856, which is written as "3.1".
            distance = distance * 0.6213712d;
            bf.append(decimalFormat.format(distance));
            bf.append(context.getString(R.string.fragment_distance_mi_text));
        }
        return bf.toString();
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lowercase hex digits, 40 characters in all. It returns an empty string if SHA-1 is not
     * available.
     */
    public static String sha1(String string) {
        MessageDigest message = null;
        try {
            message = MessageDigest.getInstance("SHA-1");
            message.update(string.getBytes());
            byte[] digest = message.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int j = digest[i] & 0xFF;
                String h = Integer.toHexString(j);
                // A byte below 0x10, such as 0x0A, gives the single digit "a", so a leading 0 is
                // added to make "0a".
                if (h.length() < 2) {
                    buf.append(0);
                }
                buf.append(h);
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same two-digits-per-byte hex encoding as sha1, but upper-cases the result, giving
     * 32 characters.
     */
    public static String md5(String str) {
        MessageDigest messageDigest = null;
        byte[] digest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Sized for exactly two hex characters per digest byte.
        StringBuilder stringBuilder = new StringBuilder((digest.length * 2));
        for (byte d : digest) {
            int b = (0xFF & d);
            if (b < 0x10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(b));
        }

        return stringBuilder.toString().toUpperCase();
    }

    /**
     * 检测系统是否打开GPS or 网络位置服务
     */
    public static boolean gpsIsOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.
                getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean net = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || net) {
            return true;
        }
        return false;
    }
}
