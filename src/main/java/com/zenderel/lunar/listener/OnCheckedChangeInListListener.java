/*
 * Switch callback for list rows that also passes the row's position.
 */
package com.zenderel.lunar.listener;

import android.widget.CompoundButton;

public interface OnCheckedChangeInListListener {
    void onCheckedChange(CompoundButton buttonView, boolean isChecked, int position);
}
