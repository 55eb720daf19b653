/*
 * Binds SimpleListView2ViewHolder to its layout. text1 goes to headerTextView and text2 to
 * contentTextView, and both are required. unbind clears both, so the holder no longer references
 * the views.
 */
package com.zenderel.lunar.section;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class SimpleListView2ViewHolder$$ViewBinder<T extends SimpleListView2ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.text1, "field 'headerTextView'");
    // Looked up the same way as text1; a missing text2 fails with an error naming contentTextView.
    view = finder.findRequiredView(source, R.id.text2, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.text2, "field 'contentTextView'");
  }

  @Override public void unbind(T target) {
    target.headerTextView = null;
    target.contentTextView = null;
  }
}
