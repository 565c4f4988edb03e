/*
 * Hosts SettingsFragment in the content area, with 设置 as the window title.
 */
package com.dallavo.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavo.fragments.SettingsFragment;

/**
 * 设置: holds the settings screen.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // Added only on first creation; a recreated activity gets its fragment back from the
        // fragment manager instead.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
