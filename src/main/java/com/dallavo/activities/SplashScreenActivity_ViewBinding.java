/*
 * Binds SplashScreenActivity's next-button field to the button_next view found from the decor view
 * or a given root, and clears it again on unbind, which may run only once.
 */
package com.dallavo.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    private SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        this.target = target;

        // Stored as a plain View, so no type is checked.
        target.mButtonNext = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext'");
    }

    @Override
    public void unbind() {
        SplashScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonNext = null;
    }
}
