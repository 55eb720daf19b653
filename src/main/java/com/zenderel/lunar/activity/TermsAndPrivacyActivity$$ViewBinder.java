/*
 * Connects four buttons in the terms-and-privacy layout to the matching click handlers of
 * TermsAndPrivacyActivity through ButterKnife's Finder. bind looks up each button by id in the
 * given source and gives it a listener that calls one handler on the target. The handlers do the
 * actual work, and no view references are kept.
 */
package com.zenderel.lunar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenderel.lunar.R;

public class TermsAndPrivacyActivity$$ViewBinder<T extends TermsAndPrivacyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, since each button only needs its listener
        // attached and nothing is stored on the target.
        View view;
        // The description string names the handler method; the Finder uses it in its error when
        // the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.ready_privacy_bt, "method 'readyPrivacy'");
        // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does
        // not run the handler over and over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readyPrivacy();
            }
        });
        view = finder.findRequiredView(source, R.id.ready_terms_serve_bt, "method 'readyTerms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readyTerms();
            }
        });
        view = finder.findRequiredView(source, R.id.privacy_activity_accept_bt, "method 'acceptPrivacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.acceptPrivacy();
            }
        });
        view = finder.findRequiredView(source, R.id.disallow_privacy_bt, "method 'disallowPrivacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.disallowPrivacy();
            }
        });
    }

    /**
     * Nothing to release here, because bind stores no views on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
