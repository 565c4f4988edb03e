/*
 * Lists the tracks of one user playlist, identified by playlistId. Rows work like the plain music
 * list but add a swipe-to-reveal delete button. Tapping delete closes the swipe menu and sends a
 * delete request with the track's music id and the playlist id. Only when the request succeeds is
 * the matching track removed from the backing list and the list redrawn. Selection uses each
 * track's selected flag and a running selectCount kept by updateCount and reset. The MoreAction
 * listener gets the count and the row and more-button taps.
 */
package com.lorvonor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPlayListMusicAdapter extends BaseQuickAdapter<BaseMusicBean, BaseViewHolder> {


    private Context mContext;
    private boolean isSelect = false;
    private int selectCount = 0;
    private MoreAction moreAction;
    /**
     * Sent with every delete request; only the constructor sets it, so it is fixed for the
     * adapter's lifetime.
     */
    private int playlistId;
    /**
     * Compared with each track's id in convert; changing it does not redraw, so callers must
     * refresh the list.
     */
    private int playedId;

    public MyPlayListMusicAdapter(Context context, List<BaseMusicBean> list, int playlistId) {
        super(R.layout._item_music_pic_delete, list);
        mContext = context;
        this.playlistId = playlistId;
    }

    public void setPlayedId(int playedId) {
        this.playedId = playedId;
    }

    @Override
    public List<BaseMusicBean> getData() {
        return mData;
    }

    /**
     * Holds the caller's list by reference, so later changes the caller makes to it show up after
     * the next refresh.
     */
    public void replaceData(List<BaseMusicBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public void addData(List<BaseMusicBean> list) {
        // Creates a backing list when there is none, then appends the new items after the existing
        // ones.
        if (mData == null && list != null) mData = new ArrayList<>();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void updateCount(int position) {
        updateCount(getItem(position));
    }

    /**
     * The caller must flip the bean's flag first, because the count moves toward the new state: 0
     * selected plus a bean now selected gives 1.
     */
    public void updateCount(BaseMusicBean bean) {
        if (bean.isSelected()) {
            selectCount++;
        } else {
            selectCount--;
        }
        if (moreAction != null) moreAction.selectCount(selectCount);
        notifyDataSetChanged();
    }

    public void reset() {
        // Clears the flags on the tracks themselves, so the selection getters below return empty
        // lists afterwards.
        for (BaseMusicBean temp : mData) {
            temp.setSelected(false);
        }
        if (moreAction != null) {
            selectCount = 0;
            moreAction.selectCount(0);
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectId() {
        List<Integer> idList = new ArrayList<>();
        for (BaseMusicBean temp : mData) {
            if (temp.isSelected()) {
                idList.add(temp.getMusicId());
            }
        }
        return idList;

    }

    /**
     * Uses the same filter as getSelectId but returns the tracks. getData returns mData here, so
     * both read the same list.
     */
    public List<BaseMusicBean> getSelectData() {
        List<BaseMusicBean> selectMusic = new ArrayList<>();
        for (BaseMusicBean temp : getData()) {
            if (temp.isSelected()) {
                selectMusic.add(temp);
            }
        }
        return selectMusic;
    }

    public void setMoreAction(MoreAction moreAction) {
        this.moreAction = moreAction;
    }

    @Override
    public BaseMusicBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseMusicBean item) {
        // Each badge is visible when its flag is true and gone from the layout when false.
        helper.setText(R.id.tv_music_name, item.getName())
                .setText(R.id.tv_singer, item.getArtist())
                .setGone(R.id.isRa, item.is360RA())
                .setGone(R.id.isHires, item.isHiRes())
                .setGone(R.id.isPlus, item.isPremium());
        if (!TextUtils.isEmpty(item.getPr_bitRate())) {
            helper.setVisible(R.id.tv_promotion_3, true)
                    .setText(R.id.tv_promotion_3, item.getPr_bitRate());
        } else {
            helper.setVisible(R.id.tv_promotion_3, false);
        }
        helper.setGone(R.id.isHot, item.isHot());
        // Every row gets the same tinted more-icon, wrapped so that DrawableCompat can apply the
        // tint.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.mipmap.icn_general_more_gold));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, R.color.color_field_gray_dark));
        helper.setImageDrawable(R.id.iv_action, drawable);
        // The playing row hides its number and shows the playing icon with a highlighted title
        // colour; other rows show the number and the default title colour.
        if (item.getMusicId() == playedId) {//当前播放
            helper.setGone(R.id.tv_position, false);
            helper.setGone(R.id.iv_playing, true);
            helper.setImageResource(R.id.iv_playing, R.mipmap.play_gold);
            helper.setTextColor(R.id.tv_music_name, Color.parseColor("#CEB692"));
        } else {
            helper.setGone(R.id.iv_playing, false);
            helper.setGone(R.id.tv_position, true);
            helper.setTextColor(R.id.tv_music_name, Color.parseColor("#333333"));
        }

        // The number is one-based and padded: index 0 shows "01" and index 11 shows "12". The text
        // is set on every bind even while the number is hidden.
        String position = String.valueOf(helper.getAdapterPosition() + 1);
        helper.setText(R.id.tv_position, position.length() <= 1 ? "0" + position : position);
        // Both labels are emptied and hidden first, so a recycled row does not keep a previous
        // track's promotion text.
        helper.setText(R.id.tv_promotion_1, "").setVisible(R.id.tv_promotion_1, false);
        helper.setText(R.id.tv_promotion_2, "").setVisible(R.id.tv_promotion_2, false);
        if (!TextUtils.isEmpty(item.getPromotion())) {
            // One or two comma-separated values fill the labels; "a,b,c" has three, matches no
            // case and leaves both hidden.
            String[] promotions = item.getPromotion().split(",");
            List<String> promotionList = Arrays.asList(promotions);
            switch (promotionList.size()) {
                case 1:
                    helper.setText(R.id.tv_promotion_1, promotionList.get(0)).setVisible(R.id.tv_promotion_1, true);
                    break;
                case 2:
                    helper.setText(R.id.tv_promotion_1, promotionList.get(0)).setVisible(R.id.tv_promotion_1, true);
                    helper.setText(R.id.tv_promotion_2, promotionList.get(1)).setVisible(R.id.tv_promotion_2, true);
                    break;
            }
        }

        NetImageView mNetImageView = helper.getView(R.id.item_cover);
        mNetImageView.setUrl(item.getIcon());

        // The checkbox appears only in select mode, and its checked state always comes from the
        // track's flag.
        helper.setGone(in.srain.cube.views.ptr.R.id.checkbox, isSelect);
        CheckBox checkBox = helper.getView(in.srain.cube.views.ptr.R.id.checkbox);
        checkBox.setChecked(item.isSelected());

        // Each listener captures this row's track; taps do nothing while no MoreAction is set.
        helper.setOnClickListener(R.id.iv_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreAction != null) moreAction.clickMore(item);
            }
        });
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreAction != null) moreAction.itemClick(item);
            }
        });

        //歌单删除
        helper.setOnClickListener(R.id.btnDel, v -> {
            ((SwipeMenuLayout) helper.getView(R.id.sml)).quickClose();
            // The swipe menu is closed before the request, and the row stays on screen until the
            // server reports success.
            delete(helper.getAdapterPosition(), item.getMusicId());
        });

    }

    /**
     * Builds a request with the musicId and playlistId keys. The list changes only inside
     * onSuccess, and nothing else in this method touches it.
     */
    private void delete(int position, int musicId) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("musicId", musicId);
        requestBody.put("playlistId", playlistId);

        HttpClient.deleteUserTrack(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // The row is found again by track id, since its index may have changed.
                for (int i = 0; i < mData.size(); i++) {
                    // Only the first track with that id is removed, so a playlist holding the same
                    // track twice loses one copy per successful delete. If none match, the list is
                    // unchanged but still redrawn.
                    if (mData.get(i).getMusicId() == musicId) {
                        mData.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // Every position reports the same id, 0.
        return 0;
    }


    /**
     * Callbacks to the host: the selection count, the track whose more-button was tapped, and the
     * tapped row's track.
     */
    public interface MoreAction {
        void selectCount(int count);

        void clickMore(BaseMusicBean bean);

        void itemClick(BaseMusicBean bean);
    }
}
