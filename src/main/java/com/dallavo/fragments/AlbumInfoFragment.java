/*
 * Shows the album description and one download button for the album's first PDF. When the view is
 * created, it reads the PDF's current download state to set the button label and the progress
 * texts. It reattaches the listener only when a download is already running. Listener callbacks
 * show, hide or update the progress texts and switch to the completed label at 100 percent. A tap
 * asks for login first; otherwise it starts, opens or stops the PDF according to its state.
 */
package com.dallavo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.lb.assist.FailReason;
import com.download.lb.listener.DownloadTaskListener;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;

public class AlbumInfoFragment extends AlbumInfoBaseFragment implements View.OnClickListener {

    @BindView(R.id.album_description)
    TextView mAlbumDescription;

    @BindView(R.id.down_fl)
    LinearLayout mFreeDownBtn;

    @BindView(R.id.album_pdf)
    TextView albumPdfBtnTv;

    @BindView(R.id.album_pdf_download_progress)
    TextView album_pdf_download_progress;
    @BindView(R.id.album_pdf_download_waiting)
    TextView album_pdf_download_waiting;
    @BindView(R.id.album_pdf_size)
    TextView album_pdf_size;

    public AlbumInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_info, container, false);

        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        // mAlbum must have been set through initAlbumInfo before the view is created.
        mAlbumDescription.setText(mAlbum.getDescription());

        mFreeDownBtn.setOnClickListener(this);

        if (mPdfs != null && mPdfs.size() > 0) {
            album_pdf_download_progress.setVisibility(View.GONE);
            album_pdf_download_waiting.setVisibility(View.GONE);

            // The size is shown with "M" appended as is, so a size of 12 reads "12M".
            album_pdf_size.setText(mPdfs.get(0).getSize() + "M");
            // find if exist in the downloadList
            switch (HiresDownloadManager.getInstance().getDownloadState(mPdfs.get(0))) {
                case COMPLETE:
                    album_pdf_download_progress.setVisibility(View.GONE);
                    album_pdf_download_waiting.setVisibility(View.GONE);

                    albumPdfBtnTv.setText(R.string.album_detail_comp_info_pdf);
                    break;
                case DOWNLOADING:
                    HiresDownloadManager.getInstance().addDownloadListener(mPdfs.get(0), downloadListener);

                    album_pdf_download_waiting.setVisibility(View.VISIBLE);
                    album_pdf_download_progress.setVisibility(View.VISIBLE);

                    albumPdfBtnTv.setText(R.string.album_detail_info_pdf);
                    break;

                case FAILED:
                case STOPED:
                case WAITING:
                case NOTINIT:

                    break;
                default:
                    break;
            }
        } else {
            // With no PDF the download button is hidden.
            mFreeDownBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the fragment, but every callback touches views bound in onCreateView, so it
     * relies on that view being in place.
     */
    DownloadTaskListener downloadListener = new DownloadTaskListener() {
        @Override
        public void onDownloadStarted(String taskName) {
            album_pdf_download_waiting.setVisibility(View.VISIBLE);
            album_pdf_download_progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDownloadPaused(String taskName) {
            album_pdf_download_progress.setVisibility(View.GONE);
            album_pdf_download_waiting.setVisibility(View.GONE);
        }

        @Override
        public void onDelete(String taskName) {
            album_pdf_download_progress.setVisibility(View.GONE);
            album_pdf_download_waiting.setVisibility(View.GONE);
        }

        @Override
        public void onErron(String taskName, FailReason failReason) {
            album_pdf_download_progress.setVisibility(View.GONE);
            album_pdf_download_waiting.setVisibility(View.GONE);
        }

        @Override
        public void onDownloadProcess(String taskName, int percent, long rate) {

            // At 100 both texts are hidden and the label becomes the completed text; any other
            // value hides the waiting text and shows the percent, so 42 shows "42%".
            if (percent == 100) {
                album_pdf_download_waiting.setVisibility(View.GONE);
                album_pdf_download_progress.setVisibility(View.GONE);

                albumPdfBtnTv.setText(R.string.album_detail_comp_info_pdf);
            } else {
                album_pdf_download_waiting.setVisibility(View.GONE);
                album_pdf_download_progress.setText(percent + "%");

            }
        }
    };

    @Override
    public void onClick(View view) {
        if (!LocalPreferences.getInstance(getContext()).getLoginFlag()) {
            // if user not login, open the login activity
            Intent intent = new Intent(getContext().getApplicationContext(), LoginPlatformListActivity.class);
            intent.putExtra("login_start_for", Constants.LOGIN_START_FOR_LOGIN);
            startActivity(intent);
        } else {

            // The button is hidden when there is no PDF, but this guard still keeps a click from
            // indexing an empty list.
            if (mPdfs == null || mPdfs.size() == 0) {
                return;
            }

            // Never-started, stopped or failed starts the download with this page's listener,
            // finished opens the PDF, and queued or running stops it.
            switch (HiresDownloadManager.getInstance().getDownloadState(mPdfs.get(0))) {
                case NOTINIT:
                case STOPED:
                case FAILED:
                    HiresDownloadManager.getInstance().startDownload(getActivity(), mPdfs.get(0), downloadListener);
                    break;
                case COMPLETE:
                    // open pdf
                    UtilsFunction.openPDF(getContext(), mPdfs.get(0));
                    break;
                case WAITING:
                case DOWNLOADING:
                    // stop the download task
                    HiresDownloadManager.getInstance().stopDownload(mPdfs.get(0));
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public RecyclerView.Adapter currentListAdapter() {
        // This page has no list, so it returns null and the base listener skips any row update.
        return null;
    }
}
