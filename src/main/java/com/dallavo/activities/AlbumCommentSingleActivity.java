/*
 * Shows the title, author and text of one album comment under an action bar titled with the album
 * name. Both values arrive as intent extras: album_name as a string and MUSIC_COMMENT as a
 * serialized CommentAndUser, in the same shape AlbumCommentAllActivity sends on a row tap.
 * initView must run before initSingleCommentData, because it copies the comment's fields into the
 * strings that are then displayed.
 */
package com.dallavo.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.CommentAndUser;

public class AlbumCommentSingleActivity extends AppCompatActivity {

    @BindView(R.id.single_comment_title)
    TextView mSingleCommentTitle;

    @BindView(R.id.single_comment_name)
    TextView mSingleCommentName;

    @BindView(R.id.single_comment_content)
    TextView mSingleCommentContent;

    @BindView(R.id.action_bar_title_text)
    TextView mActionBarTitle;

    @BindView(R.id.action_bar_back)
    ImageButton mBack;

    @BindView(R.id.action_bar_rl)
    RelativeLayout mActionBar;

    @BindView(R.id.mymusic_album_detail_status_bar_cover)
    View mStatusBar;

    private String mAlbumName = null;
    /**
     * Texts copied from the comment in initView; all three stay null when no MUSIC_COMMENT extra
     * was supplied.
     */
    private String mCommentUserName, mCommentTitleText, mCommentText = null;
    private CommentAndUser mComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_single);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        initView();
        initActionBar();
        initSingleCommentData();
    }

    private void initView() {
        mAlbumName = getIntent().getStringExtra("album_name");
        mComment = (CommentAndUser) getIntent().getSerializableExtra("MUSIC_COMMENT");
        // Without a comment extra nothing is read here, and the three text views are later given
        // null strings.
        if (mComment != null) {
            mCommentUserName = mComment.getUser().getUserName();
            mCommentTitleText = mComment.getComment().getTitle();
            mCommentText = mComment.getComment().getText();
        }
        // The status bar cover view is shown only from Lollipop up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mStatusBar.setVisibility(View.VISIBLE);
        }
    }

    private void initActionBar(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mActionBar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary));
        // The title is the resource string followed directly by the album name from the extra.
        mActionBarTitle.setText(getResources().getString(R.string.music_comment_append) + mAlbumName);
    }

    private void initSingleCommentData(){
        mSingleCommentTitle.setText(mCommentTitleText);
        mSingleCommentName.setText(mCommentUserName);
        mSingleCommentContent.setText(mCommentText);
    }

}
