/*
 * Serves a list of ready-built views as pager pages, adding each to the container on instantiate
 * and removing it on destroy; the view itself is the page key.
 */
package com.zenderel.lunar.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AnalysisStepsChartAdapter extends PagerAdapter {
    private List<View> list;

    public AnalysisStepsChartAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only when the key returned by instantiateItem is that same view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

}
