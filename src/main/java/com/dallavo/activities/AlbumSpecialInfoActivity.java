/*
 * Shows a store area's introduction under a toolbar titled with the area's name. Both strings come
 * from the starting intent, so the caller must put the Constants.ALBUM_SPECIAL_NAME and
 * Constants.ALBUM_SPECIAL_DESCRIPTION extras; either one missing reads as null. The toolbar's back
 * arrow finishes the screen.
 */
package com.dallavo.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dallavo.R;
import com.dallavo.utils.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 专区介绍: the whole introduction of a store area, with the area's name as title.
 */
public class AlbumSpecialInfoActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.special_description)
    TextView mSpecialDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_special_info);
        // Must follow setContentView: ButterKnife fills mToolbar and mSpecialDescription from the
        // inflated layout, and both are used just below.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(Constants.ALBUM_SPECIAL_NAME));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        mSpecialDescription.setText(getIntent().getStringExtra(Constants.ALBUM_SPECIAL_DESCRIPTION));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
