/*
 * Shows the welcome layout. Its next button starts MainActivity and closes this screen, so the
 * welcome screen is passed through only once per launch of it.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavo.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The store's welcome screen: its next button opens the store home.
 */
public class SplashScreenActivity extends AppCompatActivity {
    @BindView(R.id.button_next)
    View mButtonNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        mButtonNext.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing takes the welcome screen off the back stack, so pressing back from
            // MainActivity does not return here.
            finish();
        });
    }
}
