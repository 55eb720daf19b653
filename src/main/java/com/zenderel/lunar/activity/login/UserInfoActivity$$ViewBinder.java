/*
 * Connects a UserInfoActivity to its layout. bind looks up each view by resource id through the
 * Finder and casts it into the matching activity field. It also hooks the two sex labels and the
 * next button to selectMale, selectFemale and nextClick. unbind clears the same six fields so the
 * activity stops holding those views; it leaves the click listeners attached.
 */
package com.zenderel.lunar.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenderel.lunar.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; for the sex labels it still holds the looked-up view
    // after the cast, so the listener is set on the same view stored in the field.
    View view;
    // findRequiredView fails with an error built from the description string if the id is missing,
    // so a layout without one of these ids breaks at bind time instead of later on a null field.
    view = finder.findRequiredView(source, R.id.user_info_activity_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.user_info_activity_layout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.register_account_activity_edit_birthday, "field 'userBirthTextView'");
    target.userBirthTextView = finder.castView(view, R.id.register_account_activity_edit_birthday, "field 'userBirthTextView'");
    view = finder.findRequiredView(source, R.id.register_account_activity_edit_height, "field 'userHeightTextView'");
    target.userHeightTextView = finder.castView(view, R.id.register_account_activity_edit_height, "field 'userHeightTextView'");
    view = finder.findRequiredView(source, R.id.register_account_activity_edit_weight, "field 'userWeightTextView'");
    target.userWeightTextView = finder.castView(view, R.id.register_account_activity_edit_weight, "field 'userWeightTextView'");
    view = finder.findRequiredView(source, R.id.user_info_sex_male_tv, "field 'maleTextView' and method 'selectMale'");
    target.maleTextView = finder.castView(view, R.id.user_info_sex_male_tv, "field 'maleTextView'");
    // DebouncingOnClickListener drops rapid repeated taps, so a burst of clicks calls the activity
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMale();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_sex_female_tv, "field 'femaleTextView' and method 'selectFemale'");
    target.femaleTextView = finder.castView(view, R.id.user_info_sex_female_tv, "field 'femaleTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFemale();
      }
    });
    // The next button has a click handler but no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.register_info_activity_next_tv, "method 'nextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.coordinatorLayout = null;
    target.userBirthTextView = null;
    target.userHeightTextView = null;
    target.userWeightTextView = null;
    target.maleTextView = null;
    target.femaleTextView = null;
  }
}
