/*
 * Assigns and clears the two view fields of a SimpleSwitchListViewHolder. bind looks up the text
 * and switch views in the row by ID and fails, naming the quoted field, if either is missing or
 * has the wrong type. unbind sets both fields back to null.
 */
package com.zenderel.lunar.section;

import android.view.View;

import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class SimpleSwitchListViewHolder$$ViewBinder<T extends SimpleSwitchListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.text1, "field 'headerTextView'");
    view = finder.findRequiredView(source, R.id.switch1, "field 'switchCompat'");
    target.switchCompat = finder.castView(view, R.id.switch1, "field 'switchCompat'");
  }

  @Override public void unbind(T target) {
    target.headerTextView = null;
    target.switchCompat = null;
  }
}
