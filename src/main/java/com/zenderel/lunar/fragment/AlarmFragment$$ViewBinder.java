/*
 * Fills and clears the fragment's recycler view field. bind looks up the required view by its id
 * and casts it into the field. unbind sets that field back to null.
 */
package com.zenderel.lunar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class AlarmFragment$$ViewBinder<T extends AlarmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alarm_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.alarm_recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
