/*
 * Lets the user write or edit a comment on an album and submit it. onCreate binds the views, wires
 * the back button and input limits, then reads the album id and any existing comment from the
 * intent and requests the album details; the response fills the header and the edit fields.
 * Submitting checks that both fields are non-empty and that a connection exists, then sends the
 * comment and, on success, returns the clicked list position as the result. Load failures and a
 * successful submit close the screen through showToast; submit failures leave it open.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallavo.R;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.AlbumComment;
import com.dallavo.models.db.bean.AlbumCommentInfo;
import com.dallavo.models.http.bean.AlbumDetailContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;

public class AlbumCommentActivity extends AppCompatActivity {

    //标题长度
    private static final int COMMENT_TITLE_LENGTH = 30;
    //内容长度
    private static final int COMMENT_CONTENT_LENGTH = 500;

    private static final String TAG = "AlbumCommentActivity";

    /**
     * Stays -1 when the intent has no album_id, and that value is still sent to getAlbumDetail and
     * stored on the saved comment.
     */
    private long mAlbumId = -1;
    /**
     * Copied from the comment being edited; both stay 0 when the intent carries no MUSIC_COMMENT,
     * and they are sent as they are in saveComment.
     */
    private int mCommentId, mCommentUserId;
    private DataRequestManager mDataRequestManager;
    private AlbumComment mComment;
    /**
     * Read from the existing comment but put into the edit fields only after the album details
     * load, in bindDetailData.
     */
    private String mCommentTitleText, mCommentText;  //标题 & 内容

    //封面相关
    @BindView(R.id.smallIcon)
    ImageView mSmallIcon;
    @BindView(R.id.mymusic_album_cover_blur)
    ImageView mAlbum_cover_blur;
    @BindView(R.id.hiRes)
    ImageView mHiRes;
    @BindView(R.id.artist)
    TextView mArtist;
    @BindView(R.id.info)
    TextView mInfo;
    @BindView(R.id.track_count)
    TextView mTrackCount;

    //actionbar
    @BindView(R.id.action_bar_back)
    ImageButton mBack;
    @BindView(R.id.action_bar_title_text)
    TextView mName;
    @BindView(R.id.action_bar_rl)
    RelativeLayout mCustomActionBar;
    /**
     * Made visible only on API 21 and above, in initActionBar.
     */
    @BindView(R.id.mymusic_album_detail_status_bar_cover)
    View mStatusBarCover; //5.0 以上需要使用

    //评论
    @BindView(R.id.comment_title)
    EditText mCommentTitle;
    @BindView(R.id.comment_content)
    EditText mCommentContent;
    @BindView(R.id.comment_commit)
    TextView mCommentCommit;
    @BindView(R.id.comment_title_length)
    TextView mCommentTitleSum;
    @BindView(R.id.comment_content_length)
    TextView mCommentContentSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // initSystemViews must run before initCommentDetail because it creates
        // mDataRequestManager, which the album request uses; it also attaches the counters before
        // bindDetailData sets the text, so the loaded text updates them.
        initActionBar();
        initSystemViews();
        initCommentDetail();
    }

    private void initSystemViews() {
        mDataRequestManager = new DataRequestManager(this);

        //标题
        mCommentTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COMMENT_TITLE_LENGTH)});
        // The LengthFilter caps input at 30 characters, and this watcher rewrites the counter
        // after every change; for example, 12 characters show (12/30).
        mCommentTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String commentTitleCount = String.format("(%s/%s)", s.length(), COMMENT_TITLE_LENGTH);
                mCommentTitleSum.setText(commentTitleCount);
            }
        });

        //内容
        mCommentContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COMMENT_CONTENT_LENGTH)});
        // Works like the title counter with a 500 character cap; for example, 120 characters show
        // (120/500).
        mCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String commentContentCount = String.format("(%s/%s)", s.length(), COMMENT_CONTENT_LENGTH);
                mCommentContentSum.setText(commentContentCount);
            }
        });

        //保存评论信息
        mCommentCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation and the connectivity check happen in saveCommentInfo.
                saveCommentInfo();
            }
        });
    }

    private void initActionBar() {
        //回退
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumCommentActivity.this.finish();
            }
        });
        // Makes the action bar background fully transparent so the blurred cover behind it shows
        // through.
        mCustomActionBar.getBackground().setAlpha(0);
        //5.0状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mStatusBarCover.setVisibility(View.VISIBLE);
        }
    }

    private void initCommentDetail() {

        mAlbumId = getIntent().getLongExtra("album_id", -1);
        // Null for a new comment, in which case the id fields and the texts keep their defaults.
        mComment = (AlbumComment) getIntent().getSerializableExtra("MUSIC_COMMENT");

        if (mComment != null) {
            mCommentId = mComment.getId();
            mCommentUserId = mComment.getUserId();
            mCommentTitleText = mComment.getTitle();
            mCommentText = mComment.getText();
        }

        // Every failure path, including a response without content, passes true to showToast,
        // which closes the screen.
        mDataRequestManager.getAlbumDetail(mAlbumId,
                new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumDetailContent>>() {
                    @Override
                    public void onSuccess(BaseHttpResponse<AlbumDetailContent> response) {
                        AlbumDetailContent content = response.getContent();
                        if (content != null) {
                            AlbumCommentActivity.this.bindDetailData(content.getAlbum());
                        } else {
                            showToast(R.string.failed_to_load_data, true);
                            LogUtils.d(TAG, "the album detail data content is null");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode, String strMsg) {
                        showToast(R.string.failed_to_load_data, true);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(R.string.failed_to_load_data, true);
                    }
                });
    }

    /**
     * 显示专辑的详细信息
     */
    public void bindDetailData(Album album) {
        //封面
        ImageLoaderUtil.displayImage(album.getSmallIcon(), mSmallIcon,
                new BitmapImageViewTarget(mSmallIcon) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // super runs first, but because setResource below is empty the target
                        // itself puts nothing into mSmallIcon; only the scaled bitmap set next is
                        // shown.
                        super.onResourceReady(bitmap, transition);
                        Bitmap smallBmp = ImageLoaderUtil.getScaleBmp(bitmap, mSmallIcon);
                        mSmallIcon.setImageBitmap(smallBmp);
                        // The blurred backdrop is made from the scaled bitmap, with scale 0.5 and
                        // radius 15 passed to FastBlur.
                        Bitmap blur = FastBlur.fastblurWithScale(smallBmp, 0.5f, 15);
                        mAlbum_cover_blur.setImageBitmap(blur);
                    }

                    // Left empty so the raw loaded bitmap never replaces the scaled one set in
                    // onResourceReady.
                    @Override
                    protected void setResource(Bitmap bitmap) {

                    }
                });

        //专辑信息
        if (!album.getHiresFlag()) {
            // The badge is only hidden here and never made visible, so for hi-res albums its
            // layout default applies.
            mHiRes.setVisibility(View.GONE);
        }
        mArtist.setText(album.getAritst());
        mName.setText(album.getName());
        // Format and bitrate are joined by a bar with no spaces.
        mInfo.setText(String.format("%1$s|%2$s",
                album.getFormat(),
                album.getBitrate()));
        // The track count is the size of the album's track list followed by the resource text; for
        // example, 12 tracks give 12 and then that text.
        mTrackCount.setText(String.format("%1$s%2$s",
                String.valueOf(album.getTracks().size()),
                getResources()
                        .getString(R.string.mymusic_album_detail_track_count)));

        //评论内容  & 标题
        mCommentTitle.setText(mCommentTitleText);
        mCommentContent.setText(mCommentText);
    }

    /**
     * 保存评论
     */
    private void saveCommentInfo() {

        // Checks run in order: empty title, then empty content, then connectivity. Only the first
        // one that fails shows a toast, and the screen stays open.
        String title = mCommentTitle.getText().toString();
        String content = mCommentContent.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast(R.string.music_comment_title_empty, false);
        } else if (TextUtils.isEmpty(content)) {
            showToast(R.string.music_comment_content_empty, false);
        } else {
            if (!UtilsFunction.isConnectionAvailable(this)) {
                showToast(R.string.connection_falied_text, false);
            }else {
                //提交评论
                saveComment(title, content);
            }
        }

    }

    private void saveComment(String title, String content) {

        // Built fresh on each submit; a missing original comment gives id 0. The state W is set on
        // every submission.
        AlbumComment comment = new AlbumComment();
        comment.setId(mCommentId);
        comment.setAlbumId(mAlbumId);
        comment.setUserId(mCommentUserId);
        comment.setState("W");
        comment.setTitle(title);
        comment.setText(content);

        AlbumCommentInfo commentInfo = new AlbumCommentInfo();
        commentInfo.setAlbumComment(comment);
        // Needs a user stored in LocalPreferences, because getUser() is dereferenced directly.
        commentInfo.setSonySelectId(LocalPreferences.getInstance(AlbumCommentActivity.this).getUser().getSonySelectId());

        mDataRequestManager.saveAlbumComment(commentInfo,
                new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpResponse<Object> resp) {
                        LogUtils.d(TAG, "saveComment onSuccess ");
                        // Passes back the list position the caller supplied, or -1 if none was
                        // given, and the true flag below then finishes the activity.
                        int pos = getIntent().getIntExtra("MUSIC_COMMENT_CLICK_POSITION", -1);
                        Intent intent = new Intent();
                        intent.putExtra("MUSIC_COMMENT_CLICK_POSITION", pos);
                        setResult(RESULT_OK, intent);
                        showToast(R.string.music_comment_submit_success, true);
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode, String strMsg) {
                        LogUtils.d(TAG, "saveComment onFailure strMsg =" + strMsg);
                        // The false flag keeps the screen open with the typed text.
                        showToast(R.string.toast_submit_failed, false);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.d(TAG, "saveComment onError strMsg =" + errorMsg);
                        showToast(R.string.toast_submit_failed, false);
                    }
                });
    }

    /**
     * 弹出toast
     *
     * @param resId  文字Id
     * @param isBack 是否关闭当前页面
     */
    private void showToast(int resId, boolean isBack) {
        // The toast is shown first, and the activity finishes only when isBack is true.
        HiResToast.showToast(AlbumCommentActivity.this, this.getResources().getString(resId), Toast.LENGTH_SHORT);
        if (isBack) {
            AlbumCommentActivity.this.finish();
        }
    }
}
