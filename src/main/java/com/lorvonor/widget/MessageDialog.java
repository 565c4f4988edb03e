/*
 * Shows a non-cancellable message with close, know and look actions, configured through setters
 * that must run before the dialog is first shown, because onCreate reads them once. The message
 * string fills tvMessage, and the MessageBean.Message decides both which layout shows and where
 * the look action leads. Tapping look maps the bean's content type to an activity, passes the
 * bean's id or content as extras, and then dismisses.
 */
package com.lorvonor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonor.app.HiresAlbumListActivity;
import com.lorvonor.app.MusicAlbumActivity;
import com.lorvonor.app.SongMenuDetailActivity;
import com.lorvonor.app.WebActivity;
import com.lorvonor.utils.StringUtils;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.universal.bean.MessageBean;
import com.dallavo.utils.Constants;

public class MessageDialog extends Dialog {
    @BindView(R.id.tv_message)
    TextView            tvMessage;
    /**
     * Read only in init, so setting it after the dialog has been created does not change the shown
     * text.
     */
    String              message;
    @BindView(R.id.tv_look)
    TextView            tvLook;
    @BindView(R.id.tv_know)
    TextView            tvKnow;
    TextView            tv_look;
    @BindView(R.id.tv_close)
    TextView            tvClose;
    MessageBean.Message bean;
    @BindView(R.id.messageLayout)
    LinearLayout        messageLayout;

    int id = 0;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MessageDialog(Context context) {
        this(context, R.style.MyAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The bean is read in init to pick the layout and again on each look tap, so replacing it
     * after showing affects only the tap.
     */
    public void setMessageBean(MessageBean.Message bean) {
        this.bean = bean;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setId(int id) {
        this.id = id;
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._dialog_message, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor outside touches close it, so the only exits are the know, close
        // and look handlers.
        setCancelable(false);

        // By default the message layout shows and the separate close view is hidden, whatever bean
        // is set.
        tvClose.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        tvMessage.setText(StringUtils.formatNull(message));
        // The default branch below uses the content as a url, so an "other" bean with empty
        // content swaps to the close-only layout: contentType "other" with content "" shows
        // tvClose and hides messageLayout.
        if (bean != null && bean.getContentType().equals("other") && TextUtils.isEmpty(bean.getContent())) {
            tvClose.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
        }

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bean the tap does nothing and the dialog stays open.
                if (bean != null) {
                    // In a string switch the default runs only when no case matches, even though
                    // it is listed first, so "other" and any unknown type open WebActivity with
                    // the content as url and the title as title.
                    switch (bean.getContentType()) {
                        default:
                            Intent webactiviy = new Intent(getContext(), WebActivity.class);
                            webactiviy.putExtra("url", bean.getContent());
                            webactiviy.putExtra("title", bean.getTitle());
                            getContext().startActivity(webactiviy);
                            break;
                        // musiclist, album and streamingarea parse the content id as an int, and
                        // area and downloadAlbum as a long; for example "12345" becomes 12345,
                        // while "12a" throws and that case skips startActivity.
                        case "musiclist":
                            try {
                                Intent musicList = new Intent(getContext(), SongMenuDetailActivity.class);
                                // Every branch that parses the id catches a malformed one, so
                                // nothing opens and the dialog still closes.
                                musicList.putExtra("songmenu_id", Integer.parseInt(bean.getContentId()));
                                getContext().startActivity(musicList);
                            } catch (NumberFormatException e) {
                                // malformed id: nothing to open
                            }
                            break;
                        case "album":
                            try {
                                Intent musicAlbum = new Intent(getContext(), MusicAlbumActivity.class);
                                musicAlbum.putExtra("album_id", Integer.parseInt(bean.getContentId()));
                                getContext().startActivity(musicAlbum);
                            } catch (NumberFormatException e) {
                                // malformed id: nothing to open
                            }
                            break;
                        // This branch and downloadAlbum catch any Exception, so a failure in
                        // startActivity is swallowed as well, not only a bad number.
                        case "area":
                            try {
                                Intent intent = new Intent(getContext(), AlbumListActivity.class);
                                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                                intent.putExtra("album_special_id", Long.parseLong(bean.getContentId()));
                                intent.putExtra("album_special_name", bean.getTitle());
                                getContext().startActivity(intent);
                            } catch (Exception e) {
                                // malformed id: nothing to open
                            }
                            break;
                        // Like area, this passes Constants.ALBUM_LIST_TYPE_SPECIAL, but it sends
                        // an int under areaid plus isIA false to HiresAlbumListActivity instead of
                        // a long special id and name.
                        case "streamingarea":
                            try {
                                Intent intent = new Intent(getContext(), HiresAlbumListActivity.class);
                                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                                intent.putExtra("areaid", Integer.parseInt(bean.getContentId()));
                                intent.putExtra("isIA", false);
                                getContext().startActivity(intent);
                            } catch (NumberFormatException e) {
                                // malformed id: nothing to open
                            }
                            break;
                        // Uses the same album_id key as the album case but as a long, and opens
                        // AlbumDetailActivity rather than MusicAlbumActivity.
                        case "downloadAlbum":
                            try {
                                Intent albumDetail = new Intent(getContext(), AlbumDetailActivity.class);
                                albumDetail.putExtra("album_id", Long.parseLong(bean.getContentId()));
                                getContext().startActivity(albumDetail);
                            } catch (Exception e) {
                                // malformed id: nothing to open
                            }
                            break;
                    }
                    dismiss();
                }
            }
        });
    }


}
