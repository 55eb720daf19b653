/*
 * Gives fragments a shortcut that starts an activity by class, using the hosting activity as the
 * intent's context.
 */
package com.zenderel.lunar.base;

import android.content.Intent;

public abstract class BaseObservableFragment extends BaseFragment {

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }
}
