/*
 * Base for the app's fragments. It asks the subclass to build its root view once, then returns
 * that same view from every later onCreateView call. It reaches ApplicationModel through the host
 * activity and caches it. Its onSaveInstanceState writes nothing into the bundle.
 */
package com.zenderel.lunar.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderel.lunar.application.ApplicationModel;

public abstract class BaseFragment extends Fragment {

    private ApplicationModel applicationModel;
    private View rootView;

    public ApplicationModel getModel() {
        if (applicationModel == null) {
            // getActivity() returns null when the fragment is detached, so call this only while
            // attached.
            applicationModel = (ApplicationModel) getActivity().getApplication();
        }
        return applicationModel;

    }

    public static BaseFragment instantiate(Context context, String fname) {
        // fname must be the fully qualified name of a BaseFragment subclass or the cast fails; no
        // arguments bundle is set.
        return (BaseFragment) Fragment.instantiate(context, fname, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // onDestroyView does not clear rootView, so a recreated view hierarchy reuses the first
        // view.
        if (rootView == null) {
            rootView = createView(inflater);
        }
        return rootView;
    }

    /**
     * Receives no container, so the subclass inflates its view without a parent.
     */
    protected abstract View createView(LayoutInflater inflater);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
