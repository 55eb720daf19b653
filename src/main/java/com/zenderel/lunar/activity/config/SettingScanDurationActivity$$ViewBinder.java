/*
 * Connects the scan-duration screen's views to the activity. bind looks up the duration button,
 * stores it in the target's field and sends its clicks to resetScanDuration, then sends clicks on
 * the next button to nextPage. unbind clears only the stored button field.
 */
package com.zenderel.lunar.activity.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenderel.lunar.R;

public class SettingScanDurationActivity$$ViewBinder<T extends com.zenderel.lunar.activity.config.SettingScanDurationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view, so a missing view
    // fails with a message pointing at them.
    view = finder.findRequiredView(source, R.id.show_scan_duration_bt, "field 'chooseScanDurationButton' and method 'resetScanDuration'");
    target.chooseScanDurationButton = finder.castView(view, R.id.show_scan_duration_bt, "field 'chooseScanDurationButton'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.resetScanDuration();
      }
    });
    view = finder.findRequiredView(source, R.id.lunar_scan_duration_next_bt, "method 'nextPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.nextPage();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.chooseScanDurationButton = null;
  }
}
