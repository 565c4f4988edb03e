/*
 * A LinearLayout that satisfies the Checkable interface without holding any state: isChecked
 * always returns false, and setChecked and toggle ignore their calls, so a checked state set by a
 * list or parent never sticks.
 */
package com.lorvonor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class MLayout extends LinearLayout implements Checkable {

    public MLayout(Context context) {
        super(context);
    }

    public MLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {

    }

    @Override
    public void toggle() {

    }
}
