/*
 * Shows an album's videos in a three-column grid and lets a logged-in user open, start or stop
 * each video's download by tapping it. init builds the adapter over mVideos from the base class
 * and registers one shared download listener for every unfinished download. It also starts a
 * background task that fetches each video's size. That task posts NOTIFY_DATA_CHANGE to a handler
 * after each video, so the grid refreshes as sizes arrive, and onDestroy cancels it. onCreate must
 * run before onCreateView, because init and the task use the listener and handler it creates.
 */
package com.dallavo.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.lb.assist.DownloadStream;
import com.download.lb.database.Task;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.downloadservice.HiresDownloadUtil;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Video;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.adapters.AlbumVideoListAdapter;

import java.io.IOException;
import java.util.List;

public class AlbumVideoFragment extends AlbumInfoBaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.album_video_list)
    RecyclerView mAlbumVideoList;
    AlbumVideoListAdapter mAlbumVideoListAdapter;

    /**
     * Created in onCreate on that thread's looper, so the background task can refresh the adapter
     * on the thread that owns the views.
     */
    private Handler mHandler;
    private static final int NOTIFY_DATA_CHANGE = 1;

    private GetVideoSizeTask mGetVideoSizeTask;


    /**
     * A single listener instance is shared by every download started or watched from this page.
     */
    AlbumInfoDownloadlistener albumInfoDownloadlistener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener receives the mVideos list as it stands when onCreate runs.
        albumInfoDownloadlistener = new AlbumInfoDownloadlistener(mVideos);

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case NOTIFY_DATA_CHANGE:
                        // The whole grid is redrawn, not only the changed item; returning true
                        // marks the message as handled.
                        mAlbumVideoListAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_video, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker, and the loop also stops at its next isCancelled
        // check, so no result reaches onPostExecute.
        if (mGetVideoSizeTask != null) {
            mGetVideoSizeTask.cancel(true);
        }
    }

    private void init() {
        // Three columns per row.
        mAlbumVideoList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAlbumVideoListAdapter = new AlbumVideoListAdapter(getActivity(), mVideos);
        mAlbumVideoList.setAdapter(mAlbumVideoListAdapter);
        mAlbumVideoListAdapter.setOnItemClickListener(this);

        HiresDownloadManager.getInstance().getDownloadDataInfoList();

        // A null or empty video list sets up neither the size task nor any download listeners.
        if (mVideos != null && mVideos.size() != 0) {
            mGetVideoSizeTask = new GetVideoSizeTask();
            mGetVideoSizeTask.execute(mVideos);

            for (Video video : mVideos) {
                // Only downloads that have not completed get the listener, registered under the
                // task name derived from the video.
                if (HiresDownloadManager.getInstance().isContainTaskForNotComplete(video)) {
                    HiresDownloadManager.getInstance().addDownloadListener(HiresDownloadUtil.getTaskNameFromObject(video), albumInfoDownloadlistener);
                }
            }

            mAlbumVideoList.setItemAnimator(new RecyclerDefaultItemAnimator());

        }
    }


    //region - Listener
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A user who is not logged in is sent to the login platform list with the login purpose
        // extra, and the tap does nothing else.
        if (!LocalPreferences.getInstance(getContext()).getLoginFlag()) {
            Intent intent = new Intent(getContext().getApplicationContext(),
                    LoginPlatformListActivity.class);
            intent.putExtra("login_start_for", Constants.LOGIN_START_FOR_LOGIN);
            startActivity(intent);
            return;
        }

        // The position indexes mVideos directly, so the adapter must show items in that list's
        // order.
        Video video = mVideos.get(position);

        // The download state picks the action: complete opens the saved file, not started, failed
        // or stopped starts the download, and downloading or waiting stops it.
        switch (HiresDownloadManager.getInstance().getDownloadState(video)) {
            case COMPLETE:
                String filePath = HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(video);
                UtilsFunction.openVideoFile(getContext(), filePath, video.getTitle());
                break;
            case NOTINIT:
            case FAILED:
            case STOPED:
                HiresDownloadManager.getInstance().startDownload(getActivity(), video, albumInfoDownloadlistener);
                break;
            case DOWNLOADING:
            case WAITING:
                HiresDownloadManager.getInstance().stopDownload(video);
                break;
        }
    }

    @Override
    public RecyclerView.Adapter currentListAdapter() {
        return mAlbumVideoListAdapter;
    }
    //endregion

    //region - Get file size

    private class GetVideoSizeTask extends AsyncTask<List<Video>, Void, List<Video>> {
        @Override
        protected List<Video> doInBackground(List<Video>... videoList) {
            // One DownloadStream is shared by every video in the batch.
            DownloadStream downloadStream = new DownloadStream(getContext());

            for (Video video : videoList[0]) {

                // Cancellation is checked before each video and again before the network call, so
                // the loop returns early with the list as processed so far.
                if (isCancelled()) {
                    return videoList[0];
                }

                // A task already stored under the video's task name is reused; only when none
                // exists is a new one built from the URL and filled from the server.
                Task task = Task.getTaskFromTaskName(HiresDownloadManager.getInstance().converObjectToHiresDownloadDataInfo(video).getTaskName());
                if(task == null){
                    task = new Task();
                    task.setUrl(video.getUrl());

                    try {
                        if (isCancelled()) {
                            return videoList[0];
                        }

                        // This may block on the network; an IOException is printed and the loop
                        // moves on with the task left unfilled.
                        downloadStream.prepareTaskInfoFromConnect(task);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // A size of -1 counts as unknown and leaves the video's size unchanged; any other
                // value is cast from long to int.
                if (task.getSize() != -1) {
                    video.setSize((int)task.getSize());
                }

                // One message is posted per video, so the grid redraws after each size update
                // instead of once at the end.
                Message msg = new Message();
                msg.what = NOTIFY_DATA_CHANGE;
                mHandler.sendMessage(msg);
            }
            return videoList[0];
        }

        @Override
        protected void onPostExecute(List<Video> videos) {
            // Only a task that was not cancelled replaces mVideos with the returned list and
            // refreshes the grid.
            if (!isCancelled()) {
                super.onPostExecute(videos);
                mVideos = videos;
                mAlbumVideoListAdapter.notifyDataSetChanged();
            }
        }

    }
    //endregion
}
