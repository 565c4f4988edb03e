/*
 * Shows the given rule text in a popup inflated from window_discount_rule_popup, with
 * content-wrapping height and a fixed width of 500 pixels.
 */
package com.dallavo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public class DiscountRulePW extends PopupWindow {

    public DiscountRulePW(Context context, String rule){
        View view = LayoutInflater.from(context).inflate(R.layout.window_discount_rule_popup, null);
        TextView ruleTv = view.findViewById(R.id.rule_tv);
        ruleTv.setText(rule);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(500);
    }
}
