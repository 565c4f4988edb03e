/*
 * Fills four text views with an album's track count, first category, release time and corporation
 * name. onCreateView inflates the layout, binds the views and then fills them from mAlbum, which
 * the base class holds. With no album the views keep their inflated text, and the page offers no
 * list adapter.
 */
package com.dallavo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.AlbumCategory;

public class AlbumOtherFragment extends AlbumInfoBaseFragment {

    @BindView(R.id.track_number) TextView mTrackNumber;
    @BindView(R.id.album_category) TextView mAlbumCategory;
    @BindView(R.id.album_publish) TextView mAlbumPublish;
    @BindView(R.id.album_corporation) TextView mAlbumCorporation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_other, container, false);

        // Binding must come before init, because init writes straight to the bound text views.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        if (mAlbum != null) {

            // The count is joined directly to a localized unit string, so 12 tracks shows "12"
            // followed at once by the unit text.
            mTrackNumber.setText(mAlbum.getMusicNum() + getResources().getString(R.string.album_detail_info_track_unit));
            // Only the first category is shown; the album needs at least one category here.
            mAlbumCategory.setText(mAlbum.getAlbumCategories().get(0).getName());
            mAlbumPublish.setText(mAlbum.getReleaseTime());
            // Leading and trailing whitespace is trimmed from the corporation name before display.
            mAlbumCorporation.setText(mAlbum.getCorp().getName().trim());

        }
    }

    @Override
    public RecyclerView.Adapter currentListAdapter() {
        return null;
    }
}
