/*
 * Wraps a non-cancelable progress dialog for an Activity, showing either a default loading message
 * or given text, and hides it on cancel.
 */
package com.dallavo.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.dallavo.R;

public class WaitingProgressDialog {
    Activity mContext;
    ProgressDialog mProgressDialog;
    Handler mHandler = new Handler();

    public WaitingProgressDialog(Activity context) {
        mContext = context;
        mProgressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        // A back press cannot dismiss the dialog, so callers must call cancel.
        mProgressDialog.setCancelable(false);
    }
    public void showProgressDialog() {
        if(mContext == null)
        {
            return;
        }
        String text = mContext.getResources().getString(R.string.waiting_and_loading);
        mProgressDialog.setMessage(text);
        mProgressDialog.show();
    }
    public void showProgressDialog(String text) {
        if(mContext == null)
        {
            return;
        }
        mProgressDialog.setMessage(text);
        mProgressDialog.show();
    }

    public void cancel(){
        // Cancel does nothing when the dialog is not showing, so calling it again has no effect.
        if(!mProgressDialog.isShowing())
        {
            return;
        }

            mProgressDialog.cancel();
    }



}
