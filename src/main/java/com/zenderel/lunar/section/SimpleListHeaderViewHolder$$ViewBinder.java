/*
 * Connects SimpleListHeaderViewHolder to its layout: bind finds the required text1 view in the
 * source, casts it and assigns it to headerTextView, and unbind clears the field again.
 */
package com.zenderel.lunar.section;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class SimpleListHeaderViewHolder$$ViewBinder<T extends SimpleListHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If text1 is absent, this fails with an error that names the field.
    view = finder.findRequiredView(source, R.id.text1, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.text1, "field 'headerTextView'");
  }

  @Override public void unbind(T target) {
    target.headerTextView = null;
  }
}
