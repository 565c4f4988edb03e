/*
 * Shows the album's images in a three-column grid and drives each image's download from a tap. The
 * download listener is built in onCreate over the image list given through initAlbumInfo. When the
 * view is created, the listener is reattached to each image whose download is still unfinished, so
 * progress keeps redrawing its row. A tap first sends a user who is not logged in to the login
 * screen; otherwise it opens, stops or starts the image's download according to its state.
 */
package com.dallavo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.downloadservice.HiresDownloadUtil;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Image;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.adapters.AlbumImageListAdapter;

public class AlbumImageFragment extends AlbumInfoBaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.album_image_list)
    RecyclerView mAlbumImageList;

    AlbumImageListAdapter mAlbumImageListAdapter;
    AlbumInfoBaseFragment.AlbumInfoDownloadlistener albumInfoDownloadlistener;

    public AlbumImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener keeps the list reference present at this point, so initAlbumInfo must run
        // before onCreate; a later reassignment of mImages is not seen by the listener.
        albumInfoDownloadlistener = new AlbumInfoDownloadlistener(mImages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_image, container, false);

        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {

        mAlbumImageList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mAlbumImageListAdapter = new AlbumImageListAdapter(getActivity(), mImages);
        mAlbumImageList.setAdapter(mAlbumImageListAdapter);


        mAlbumImageListAdapter.setOnItemClickListener(this);

        HiresDownloadManager.getInstance().getDownloadDataInfoList();

        if (mImages != null && mImages.size() != 0) {

            // Each image is matched by its task name (title, two underscores, id), the same key
            // the listener compares when callbacks arrive.
            for (Image image : mImages) {
                // find if exist in the downloadList
                if (HiresDownloadManager.getInstance().isContainTaskForNotComplete(image)) {
                    HiresDownloadManager.getInstance().addDownloadListener(HiresDownloadUtil.getTaskNameFromObject(image), albumInfoDownloadlistener);
                }
            }

            // The custom item animator is set only when there are images to show.
            mAlbumImageList.setItemAnimator(new RecyclerDefaultItemAnimator());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (!LocalPreferences.getInstance(getContext()).getLoginFlag()) {
            // if user not login, open the login activity
            Intent intent = new Intent(getContext().getApplicationContext(), LoginPlatformListActivity.class);
            intent.putExtra("login_start_for", Constants.LOGIN_START_FOR_LOGIN);
            startActivity(intent);
        } else {
            // The click position indexes mImages directly because the adapter was built over this
            // same list.
            Image image = mImages.get(i);

            // A finished image opens, a running or queued one stops, and a failed, stopped or
            // never-started one starts with the shared listener so its row keeps updating.
            switch (HiresDownloadManager.getInstance().getDownloadState(image)) {
                case COMPLETE:
                    // open the image
                    UtilsFunction.openImage(getContext(), image);
                    break;
                case DOWNLOADING:
                case WAITING:
                    // stop the download task
                    HiresDownloadManager.getInstance().stopDownload(image);
                    break;

                case FAILED:
                case NOTINIT:
                case STOPED:
                    // download the item
                    HiresDownloadManager.getInstance().startDownload(getActivity(), image, albumInfoDownloadlistener);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gives the base class's listener the adapter to notify when an image's download changes.
     */
    @Override
    public RecyclerView.Adapter currentListAdapter() {
        return mAlbumImageListAdapter;
    }
}
