/*
 * Shows the place name and today's sunrise and sunset for the last known address. createView
 * inflates the layout, finds the three text views and builds the manager. onResume uses all four,
 * so it needs createView to have run first. It reads the stored address again on every return to
 * the screen, so a newer address shows up without recreating the fragment.
 */
package com.zenderel.lunar.fragment;

import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenderel.lunar.R;
import com.zenderel.lunar.base.BaseFragment;
import com.zenderel.lunar.sunrisesunset.SunriseSunset;
import com.zenderel.lunar.sunrisesunset.SunriseSunsetManager;
import com.zenderel.lunar.util.Preferences;

/**
 * Dashboard page with today's sunrise and sunset at the last known place.
 */
public class MainSunriseSunsetFragment extends BaseFragment {

    private SunriseSunsetManager manager;
    private TextView placeTv;
    private TextView sunriseTv;
    private TextView sunsetTv;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.main_sunrise_sunset_fragment, null);
        placeTv = view.findViewById(R.id.sunrise_sunset_place_tv);
        sunriseTv = view.findViewById(R.id.sunrise_sunset_sunrise_tv);
        sunsetTv = view.findViewById(R.id.sunrise_sunset_sunset_tv);
        manager = new SunriseSunsetManager(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Address address = Preferences.getLastKnownAddress(getActivity());
        // The address's coordinates and locality go to the manager, and the place text comes back
        // from the result's getLocationName.
        SunriseSunset today = manager.getSunriseSunset(address.getLatitude(), address.getLongitude(), address.getLocality());
        placeTv.setText(today.getLocationName());
        // Each line is the localized label, a space, then the time as SunriseSunset formats it for
        // this activity.
        sunriseTv.setText(getString(R.string.main_clock_home_city_sunrise) + " " + today.getSunriseString(getActivity()));
        sunsetTv.setText(getString(R.string.main_clock_home_city_sunset) + " " + today.getSunsetString(getActivity()));
    }
}
