/*
 * Binds song-menu comments into rows and hands thumb-up taps to a listener the caller sets. Each
 * bind fills the text fields, the selected state of the thumb views and the avatar. It then picks
 * which membership views to show from the grade and attaches click listeners. Tapping the content
 * switches it between fully expanded and five lines.
 */
package com.lorvonor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.SongMenuComment;
import com.dallavo.universal.widget.NetImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<SongMenuComment.Comment, BaseViewHolder> {

    /**
     * May stay null; taps on the thumb area are then ignored.
     */
    private ThumbListener thumbListener;

    public CommentAdapter(List<SongMenuComment.Comment> items) {
        super(R.layout._item_songmenu_comment, items);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SongMenuComment.Comment item) {
        helper.setText(R.id.tv_user, item.getNickName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_thumb, String.valueOf(item.getThumbUpCount()))
                .setText(R.id.tv_content, item.getContent());

        // Setting the selected state on both the count and the icon lets their drawables mark a
        // comment the user has thumbed up.
        helper.getView(R.id.tv_thumb).setSelected(item.isThumbUp());
        helper.getView(R.id.iv_thumb).setSelected(item.isThumbUp());

        ((NetImageView) helper.getView(R.id.iv_user)).setCircle(item.getIcon());

        // setGone shows the view for true and hides it for false. Grade 0 hides the name and both
        // icons, 100 shows only the name, 200 adds the is_Plus icon and 300 adds the is_premium
        // icon.
        switch (item.getGrade()) {
            case 0:
                helper.setGone(R.id.membership_login, false);
                helper.setGone(R.id.is_Plus, false);
                helper.setGone(R.id.is_premium, false);
                break;
            case 100:
                helper.setGone(R.id.membership_login, true);
                helper.setGone(R.id.is_Plus, false);
                helper.setGone(R.id.is_premium, false);
                helper.setText(R.id.membership_login, item.getGradeName());
                break;
            case 200:
                helper.setText(R.id.membership_login, item.getGradeName());
                helper.setGone(R.id.membership_login, true);
                helper.setGone(R.id.is_Plus, true);
                helper.setGone(R.id.is_premium, false);
                break;
            case 300:
                helper.setText(R.id.membership_login, item.getGradeName());
                helper.setGone(R.id.membership_login, true);
                helper.setGone(R.id.is_Plus, false);
                helper.setGone(R.id.is_premium, true);
                break;
            // Other grades set and show the name and hide both icons.
            default:
                helper.setGone(R.id.membership_login, true);
                helper.setGone(R.id.is_Plus, false);
                helper.setGone(R.id.is_premium, false);
                helper.setText(R.id.membership_login, item.getGradeName());
                break;
        }

        // The adapter itself never changes the count or the selected state; a change shows only
        // after the listener updates the item and the row is bound again.
        helper.setOnClickListener(R.id.ll_thumb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbListener != null) {
                    thumbListener.thumb(item);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView text = ((TextView) helper.getView(R.id.tv_content));
                int lineCount = text.getLineCount();
                // Checks whether the last shown line was cut off with an ellipsis. If so, the text
                // is expanded by raising its height cap to the screen height; if not, it is
                // collapsed back to five lines. getLayout is used directly, so the text must
                // already be laid out.
                int ellipsisCount = text.getLayout().getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0) {
                    // 内容超过5行
                    text.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                } else {
                    text.setMaxLines(5);
                }
            }
        });
    }

    public void setThumbListener(ThumbListener thumbListener) {
        this.thumbListener = thumbListener;
    }

    public interface ThumbListener {
        void thumb(SongMenuComment.Comment comment);
    }
}
