/*
 * Opens one activity on top of a started AppHost; the activity is named by the system property
 * activity as a fully qualified class name and defaults to MainActivity. The test runs the host
 * until a watch sync or 60000 ms, then 2000 ms more, and stops the host. It then prints every
 * visible non-empty text of the window and writes the drawn window to
 * target/start-<ActivityName>.png.
 */
package com.zenderel.lunar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderel.lunar.activity.MainActivity;
import com.zenderel.lunar.host.AppHost;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/** The README's start command: starts the app with the host's part, prints the screen and writes a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartAppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.start();
        String name = System.getProperty("activity", MainActivity.class.getName());
        // Class.forName fails the test on an unknown name; the cast to an Activity class is
        // unchecked, which the suppression covers.
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name)).setup().get();
        // Whether a sync happened is only required for MainActivity; other activities may start
        // without one.
        boolean synced = host.runUntil(() -> host.syncs > 0, 60000);
        host.runUntil(() -> false, 2000);
        host.stop();
        System.out.println("Started " + name + (synced ? ", watch synced" : ", no watch sync"));
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        printTexts(decor, texts);
        System.out.print(texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels reach the bitmap because the class runs in native graphics mode; the
        // qualifiers give a 360 by 640 dp screen at density 2, that is 720 by 1280 pixels.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
        if (activity instanceof MainActivity) assertTrue(synced);
    }

    private static void printTexts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) return;
        // Buttons and edit fields are TextViews too, so their labels and contents are printed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
