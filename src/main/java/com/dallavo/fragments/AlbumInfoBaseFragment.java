/*
 * Holds the album and its PDF, image and video lists that the album detail pages share, and
 * defines a download listener those pages can pass to the download manager. On a callback, the
 * listener finds the item in its list whose task name equals the callback's. It then checks that a
 * stored record with an id exists, and asks the adapter from currentListAdapter to redraw that
 * item's row.
 */
package com.dallavo.fragments;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.download.lb.assist.FailReason;
import com.download.lb.listener.DownloadTaskListener;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadUtil;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Image;
import com.dallavo.models.db.bean.Pdf;
import com.dallavo.models.db.bean.Video;

import java.util.List;

public abstract class AlbumInfoBaseFragment extends Fragment {
    Album mAlbum;
    List<Pdf> mPdfs;
    List<Image> mImages;
    List<Video> mVideos;

    public AlbumInfoBaseFragment() {
    }

    /**
     * Stores the caller's lists by reference; the pages read them in onCreate or onCreateView, so
     * this must be called before those run.
     */
    public void initAlbumInfo(Album album, List<Pdf> pdfs, List<Image> images, List<Video> videos) {
        mAlbum = album;
        mPdfs = pdfs;
        mImages = images;
        mVideos = videos;
    }

    /**
     * Returns null when a page has no list; the listener checks for null before notifying.
     */
    public abstract RecyclerView.Adapter currentListAdapter();

    class AlbumInfoDownloadlistener implements DownloadTaskListener {
        List itemList;

        public AlbumInfoDownloadlistener(List itemList) {
            this.itemList = itemList;
        }

        private void updateListViewItem(String taskName) {
            // The callback carries only a task name, so every item is scanned and the first match
            // is used. A missing stored record, or one without an id, ends the scan with no
            // redraw.
            for (Object item : itemList) {

                if (HiresDownloadUtil.getTaskNameFromObject(item).equals(taskName)) {

                    HiresDownloadDataInfo hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);

                    if (hiresDownloadDataInfo == null || hiresDownloadDataInfo.getId() == null) {
                        return;
                    }

                    // indexOf returns the first equal item, whose index is the adapter position of
                    // the row to redraw.
                    int id = itemList.indexOf(item);

                    if (currentListAdapter() != null) {
                        currentListAdapter().notifyItemChanged(id);
                    }

                    break;
                }
            }
        }

        @Override
        public void onDownloadStarted(String taskName) {
            updateListViewItem(taskName);
        }

        @Override
        public void onDownloadPaused(String taskName) {
            updateListViewItem(taskName);
        }

        @Override
        public void onDelete(String taskName) {

        }

        @Override
        public void onErron(String taskName, FailReason failReason) {

        }

        @Override
        public void onDownloadProcess(String taskName, int percent, long rate) {

            for (Object item : itemList) {

                if (HiresDownloadUtil.getTaskNameFromObject(item).equals(taskName)) {

                    HiresDownloadDataInfo hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);

                    if (hiresDownloadDataInfo == null || hiresDownloadDataInfo.getId() == null) {
                        return;
                    }

                    int id = itemList.indexOf(item);

                    // Stores the percent on the matching item so the row shows it when rebound;
                    // items of any other type are only redrawn.
                    if (item instanceof Video) {
                        ((Video) item).setPenctage(percent);
                    } else if (item instanceof Image) {
                        ((Image) item).setPenctage(percent);
                    } else if (item instanceof Pdf) {
                        ((Pdf) item).setPenctage(percent);
                    }

                    if (currentListAdapter() != null) {
                        currentListAdapter().notifyItemChanged(id);
                    }

                    break;
                }
            }
        }
    }
}
