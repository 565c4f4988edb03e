/*
 * Shows a vertical list of download records in a RecyclerView and keeps it in step with the
 * download manager. Subclasses supply the top padding and the item-tap behaviour. The base class
 * handles replacing the list, inserting at the top, removing on delete or completion, and
 * switching between the list and an empty-state view. mDlList is the adapter's own backing list,
 * so each change edits that list in place and then sends the matching adapter notification.
 * setDownloadDataList must run before the listener or delete paths, because they read mContext as
 * the hosting DownloadActivity.
 */
package com.dallavo.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.lb.assist.DownloadState;
import com.download.lb.assist.FailReason;
import com.download.lb.listener.DownloadTaskListener;
import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.R;
import com.dallavo.activities.DownloadActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.WrapContentLinearLayoutManager;
import com.dallavo.views.adapters.DownloadAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DownloadListBaseFragment extends Fragment implements DownloadAdapter.DownloadItemClickListener {

    @BindView(R.id.download_list__base_layout)
    LinearLayout mDlListLayout;

    @BindView(R.id.download_list_recycler)
    RecyclerView mDlListRecycler;

    /**
     * Created in initListView during onCreateView, so notifyDataUpdate and notifyInsertItem expect
     * the view to exist already, while notifyDownloadDataListUpdate checks for null.
     */
    public DownloadAdapter mDownloadAdapter;

    /**
     * The adapter receives this same instance, so the contents are replaced in place with clear
     * and addAll rather than by assigning a new list, which would leave the adapter on the old
     * one.
     */
    public List<HiresDownloadDataInfo> mDlList = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());

    @BindView(R.id.main_null_toast_ll)
    LinearLayout mMainNullToastLL;

    private static String TAG = "DownloadListBaseFragment";

    /**
     * Set only through setDownloadDataList, not by the fragment lifecycle; the listener and delete
     * paths cast it to DownloadActivity.
     */
    Context mContext;

    /**
     * A pixel value for the top padding of the root layout; 0 leaves the layout's own padding
     * untouched.
     */
    protected abstract int getPagePaddingTop();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_list_base, container, false);
        ButterKnife.bind(this, view);
        // The empty view starts visible; initListView then calls updateListVisibility, which
        // corrects both views from whatever mDlList already holds.
        mMainNullToastLL.setVisibility(View.VISIBLE);
        initSystemView();
        return view;
    }

    private void initSystemView() {
        initPagePaddingTop();
        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListView() {
        mDlListRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false));
        String downloadType = getResources().getString(R.string.task_download_track);
        // The adapter shares mDlList, so later edits to the list only need a notify call to show.
        mDownloadAdapter = new DownloadAdapter(getContext(), mDlList, downloadType);
        mDlListRecycler.setAdapter(mDownloadAdapter);
        // Change animations are turned off so that frequent notifyItemChanged calls from progress
        // updates redraw a row in place without a cross-fade.
        mDlListRecycler.setItemAnimator(new RecyclerDefaultItemAnimator());
        ((SimpleItemAnimator) mDlListRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mDownloadAdapter.setOnItemClickListener(this);
        updateListVisibility(mDlList);
    }

    /**
     * Returns early when the bound views are null, which is the case before onCreateView and after
     * the bindings are cleared. Example: an empty or null list shows the empty view and hides the
     * recycler, while one record does the reverse.
     */
    public void updateListVisibility(List<HiresDownloadDataInfo> list) {
        if (mMainNullToastLL == null || mDlListRecycler == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            mMainNullToastLL.setVisibility(View.GONE);
            mDlListRecycler.setVisibility(View.VISIBLE);
        } else {
            mMainNullToastLL.setVisibility(View.VISIBLE);
            mDlListRecycler.setVisibility(View.GONE);
        }
    }

    private void initPagePaddingTop() {
        // A subclass returning 0 keeps whatever padding the layout already defines.
        if (getPagePaddingTop() != 0) {
            mDlListLayout.setPadding(0, getPagePaddingTop(), 0, 0);
        }
    }

    public void notifyDataUpdate() {
        mDownloadAdapter.notifyDataSetChanged();
    }

    /**
     * New items go to position 0, so the most recent one is shown first and notifyItemInserted(0)
     * moves the existing rows down by one.
     */
    public void notifyInsertItem(HiresDownloadDataInfo item) {
        mDlList.add(0, item);
        mDownloadAdapter.notifyItemInserted(0);
        updateListVisibility(mDlList);
    }

    /**
     * Supplies the list and mContext, which the download listeners and DownloadedTrackFragment's
     * getPagePaddingTop read.
     */
    public void setDownloadDataList(List<HiresDownloadDataInfo> dataList, Context context) {
        addDataList(dataList);
        mContext = context;
    }

    /**
     * Works before the view exists as well: the list is filled either way and the adapter picks it
     * up in initListView. With isAddListeners set, downloadListener is registered under every
     * record's task name, so manager callbacks reach this list.
     */
    public void notifyDownloadDataListUpdate(List<HiresDownloadDataInfo> dataList, boolean isAddListeners) {
        addDataList(dataList);
        updateListVisibility(mDlList);
        if (mDownloadAdapter != null) {
            mDownloadAdapter.notifyDataSetChanged();
        }
        if (isAddListeners) {
            for (HiresDownloadDataInfo downloadDataInfo : mDlList) {
                HiresDownloadManager.getInstance().addDownloadListener(downloadDataInfo.getTaskName(), downloadListener);
            }
        }
    }

    /**
     * Clearing first stops repeated updates from appending duplicates; a null argument would throw
     * at addAll after the old contents were already cleared.
     */
    private void addDataList(List<HiresDownloadDataInfo> dataInfoList) {
        mDlList.clear();
        mDlList.addAll(dataInfoList);
    }

    /**
     * Every callback finds the affected rows by matching the task name against each record in
     * mDlList.
     */
    public DownloadTaskListener downloadListener = new DownloadTaskListener() {
        @Override
        public void onDownloadStarted(String taskName) {
            for (HiresDownloadDataInfo downloadDataInfo : mDlList) {
                if (downloadDataInfo.getTaskName().equals(taskName)) {
                    // indexOf returns the first element equal to this record, and that is the row
                    // that gets redrawn.
                    int downloadingPosition = mDlList.indexOf(downloadDataInfo);
                    mDownloadAdapter.notifyItemChanged(downloadingPosition);
                }
            }
        }

        @Override
        public void onDownloadPaused(String taskName) {
            for (HiresDownloadDataInfo downloadDataInfo : mDlList) {
                if (downloadDataInfo.getTaskName().equals(taskName)) {
                    int downloadingPosition = mDlList.indexOf(downloadDataInfo);
                    mDownloadAdapter.notifyItemChanged(downloadingPosition);
                }
            }
        }

        @Override
        public void onDownloadProcess(String taskName, int progress, long downloadedSize) {
            // Uses an index loop rather than a for-each because the list is changed inside it.
            // Example: with 3 rows and the task at index 1 reaching 100, the row is removed, the
            // view is told that row 1 was removed, and the rows from 1 onward are rebound.
            for (int i = 0; i < mDlList.size(); i++) {
                HiresDownloadDataInfo downloadDataInfo = mDlList.get(i);
                if (downloadDataInfo.getTaskName().equals(taskName)) {
                    if (progress == 100) {
                        mDlList.remove(i);
                        mDownloadAdapter.notifyItemRemoved(i);
                        mDownloadAdapter.notifyItemRangeChanged(i, mDlList.size());
                        updateListVisibility(mDlList);
                        ((DownloadActivity)mContext).updateDownloadNum(mDlList);
                        ((DownloadActivity)mContext).insertDownloadCompletedItem(downloadDataInfo);
                    } else {
                        mDownloadAdapter.notifyItemChanged(i);
                    }
                }
            }
        }

        @Override
        public void onDelete(String taskName) {
            // Only logs; rows are taken out of the list by deleteItem, not here.
            LogUtils.d(TAG, "onDelete taskName = " + taskName);
        }

        @Override
        public void onErron(String taskName, FailReason failType) {
            for (HiresDownloadDataInfo downloadDataInfo : mDlList) {
                if (downloadDataInfo.getTaskName().equals(taskName)) {
                    int downloadingPosition = mDlList.indexOf(downloadDataInfo);
                    mDownloadAdapter.notifyItemChanged(downloadingPosition);
                }
            }
        }
    };

    @Override
    public void onDeleteItemClick(View view, int position, DownloadState state) {
        // An unfinished download is removed straight away, and true keeps its local file. A
        // completed one asks for confirmation first, with the message chosen by whether its type
        // name matches the track-type string.
        if (!DownloadState.COMPLETE.equals(state)) {
            deleteItem(position, true);
        } else {
            String downloadType = mContext.getResources().getString(R.string.task_download_track);
            if (downloadType.equals(mDlList.get(position).getTypeName())) {
                showDeleteDialog(position, R.string.task_delete_track_message);
            } else {
                showDeleteDialog(position, R.string.task_delete_other_message);
            }
        }
    }

    // 显示是否删除下载item弹框
    private void showDeleteDialog(final int position, int message) {
        // Choosing delete in the dialog calls deleteItem with false, which also deletes the local
        // file; cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setPositiveButton(R.string.task_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                deleteItem(position, false);
            }
        });
        builder.setNegativeButton(R.string.download_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //@param @true只删除下载Item，@false删除下载Item以及删除本地文件
    private void deleteItem(int position, boolean isOnlyDeleteDownloadItem) {
        // The record is read by position for both deletions before it is removed from the list, so
        // this order must stay.
        if (!isOnlyDeleteDownloadItem) {
            PlayListSingleton.newInstance().deleteLocalMusic(mDlList.get(position));
        }
        HiresDownloadManager.getInstance().deleteDownload(mDlList.get(position));
        mDlList.remove(position);
        mDownloadAdapter.notifyItemRemoved(position);
        mDownloadAdapter.notifyItemRangeChanged(position, mDlList.size());
        updateListVisibility(mDlList);
        // DownloadActivity's count is refreshed only in the path reached from unfinished
        // downloads.
        if (isOnlyDeleteDownloadItem) {
            ((DownloadActivity)mContext).updateDownloadNum(mDlList);
        }
    }
}
