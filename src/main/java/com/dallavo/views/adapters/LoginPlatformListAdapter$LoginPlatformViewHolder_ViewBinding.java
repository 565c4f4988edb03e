/*
 * Finds the logo image and the row container of a login platform row by id and assigns them to the
 * holder, throwing if either is missing or has the wrong type. `unbind` clears both fields and the
 * target reference. A second call throws because `target` is already null.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class LoginPlatformListAdapter$LoginPlatformViewHolder_ViewBinding implements Unbinder {
    /**
     * This field being null means `unbind` has already run.
     */
    private LoginPlatformListAdapter.LoginPlatformViewHolder target;

    public LoginPlatformListAdapter$LoginPlatformViewHolder_ViewBinding(LoginPlatformListAdapter.LoginPlatformViewHolder target, View source) {
        this.target = target;
        target.mLoginPlatformImage = Utils.findRequiredViewAsType(source, R.id.login_platform_image, "field 'mLoginPlatformImage'", ImageView.class);
        target.mLoginPlatformListItem = Utils.findRequiredViewAsType(source, R.id.login_platform_list_item, "field 'mLoginPlatformListItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginPlatformListAdapter.LoginPlatformViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLoginPlatformImage = null;
        target.mLoginPlatformListItem = null;
    }
}
