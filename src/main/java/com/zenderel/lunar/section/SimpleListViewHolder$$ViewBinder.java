/*
 * Fills the view fields of a SimpleListViewHolder from a row layout and clears them again.
 * ButterKnife.bind on the holder calls bind with the row view as source, and unbind drops the
 * references when the binding ends. Each field is found by its resource ID and then cast to the
 * field's declared type.
 */
package com.zenderel.lunar.section;

import android.view.View;

import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class SimpleListViewHolder$$ViewBinder<T extends SimpleListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing ID or a view of the wrong type stops binding with an
   * error that names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'firstText'");
    target.firstText = finder.castView(view, R.id.text1, "field 'firstText'");
    view = finder.findRequiredView(source, R.id.text2, "field 'secondText'");
    target.secondText = finder.castView(view, R.id.text2, "field 'secondText'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.pre_fix_text_1, "field 'prefix1'");
    target.prefix1 = finder.castView(view, R.id.pre_fix_text_1, "field 'prefix1'");
    view = finder.findRequiredView(source, R.id.pre_fix_text_2, "field 'prefix2'");
    target.prefix2 = finder.castView(view, R.id.pre_fix_text_2, "field 'prefix2'");
    view = finder.findRequiredView(source, R.id.switch1, "field 'switchCompat'");
    target.switchCompat = finder.castView(view, R.id.switch1, "field 'switchCompat'");
    view = finder.findRequiredView(source, R.id.check, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.check, "field 'imageView'");
  }

  /**
   * Nulls every bound field so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.firstText = null;
    target.secondText = null;
    target.subtitle = null;
    target.prefix1 = null;
    target.prefix2 = null;
    target.switchCompat = null;
    target.imageView = null;
  }
}
