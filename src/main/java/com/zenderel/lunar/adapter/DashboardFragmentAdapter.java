package com.zenderel.lunar.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenderel.lunar.R;
import com.zenderel.lunar.fragment.DashboardClockFragment;
import com.zenderel.lunar.fragment.DashboardSolarDetailsFragment;
import com.zenderel.lunar.fragment.MainSunriseSunsetFragment;

/**
 * Class extend of {@link FragmentPagerAdapter} and provide the dashboard fragments.
 */

public class DashboardFragmentAdapter extends FragmentPagerAdapter {

    private String[] fragmentAdapterArray;
    private Context context;

    public DashboardFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // The page count comes from this array, so the array must not have more entries than the
        // three positions getItem handles.
        fragmentAdapterArray = context.getResources().getStringArray(R.array.main_adapter_fragment);
    }

    /**
     * Return fragment by position.
     *
     * @param position fragment position
     * @return selected fragment
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                return DashboardClockFragment.instantiate(context, DashboardClockFragment.class.getName());

            case 1:
                return DashboardSolarDetailsFragment.instantiate(context, DashboardSolarDetailsFragment.class.getName());

            case 2:
                return MainSunriseSunsetFragment.instantiate(context, MainSunriseSunsetFragment.class.getName());

            // Positions past 2 produce no fragment.
            default:
                return null;
        }
    }

    /**
     * This is left empty on purpose. The default FragmentPagerAdapter behavior would detach the
     * fragment, but here pages stay attached once created.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Get count of fragments.
     *
     * @return fragments count
     */
    @Override
    public int getCount() {
        return fragmentAdapterArray.length;
    }

    /**
     * Method use to get fragment title from previously populated fragmentAdapterArray.
     * after get position.
     *
     * @param position position of title string.
     * @return title string.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentAdapterArray[position];
    }
}
