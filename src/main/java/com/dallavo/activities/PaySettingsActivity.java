/*
 * Shows PaySettingsFragment filling the content area, with 支付设置 as the window title.
 */
package com.dallavo.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavo.activities.base.PaySettingsFragment;

/**
 * 支付设置: holds the membership billing settings (membership, automatic renewal, orders).
 */
public class PaySettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付设置");
        // Added only on first creation. After a recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new PaySettingsFragment()).commit();
        }
    }
}
