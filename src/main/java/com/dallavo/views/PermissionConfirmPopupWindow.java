/*
 * Full-screen popup over an Activity that shows a notice text, either supplied by the caller or
 * left as laid out when the text is empty. The root view's touch listener dismisses the popup when
 * a finger lifts above the top edge of the slideUpMainLayout panel, while releases on or below the
 * panel keep it open. The window is neither focusable nor outside-touchable, so closing it relies
 * on that listener or on a caller calling dismiss.
 */
package com.dallavo.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallavo.R;

/**
 * 提示用户的弹窗
 */
public class PermissionConfirmPopupWindow extends PopupWindow {
    private Activity mActivity;
    private View mRootView;


    public PermissionConfirmPopupWindow(Activity activity, String strContent) {

        super();
        mActivity = activity;
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_permission_check_notice, null);
        this.setContentView(mRootView);
        // Null or empty text keeps whatever the layout's tv_content already shows.
        if (!TextUtils.isEmpty(strContent)) {
            TextView tvContent = (TextView) mRootView.findViewById(R.id.tv_content);
            tvContent.setText(strContent);
        }

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                View slideUpMainLayout = mRootView.findViewById(R.id.slideUpMainLayout);
                int top = slideUpMainLayout.getTop();
                int y = (int) event.getY();
                // Example: with a panel top of 600, a release at y 400 dismisses the popup and a
                // release at y 700 does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 判断触摸区域是否在窗口内
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true keeps the rest of the gesture coming to this listener, which is
                // needed for ACTION_UP to arrive after ACTION_DOWN.
                return true;

            }
        });
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
            }
        });


        setAnimationStyle(R.style.permission_dialog_anim);


    }




}
