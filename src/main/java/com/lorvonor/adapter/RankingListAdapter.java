/*
 * Shows ranking categories as cards, each with a header, a nested vertical list of its tracks and
 * two actions. The isIa flag, fixed at construction, picks the accent colour, the detail request
 * and the extras passed on. The field type (default "D") is shared by every card and feeds the
 * hint text, the detail-screen intents and the play request; replaceData swaps it together with
 * the data. The more icon and the nested rows open RankingDetailActivity, and the play icon routes
 * to login or fetches the full ranking through getRanking.
 */
package com.lorvonor.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.app.RankingActivity;
import com.lorvonor.app.RankingDetailActivity;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.utils.StringUtils;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.RankingBean;
import com.dallavo.universal.bean.RankingDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.List;

import retrofit2.Call;

public class RankingListAdapter extends BaseQuickAdapter<RankingBean.Ranking, BaseViewHolder> {

    /**
     * Chosen once in the constructor. True selects the #5e9b95 accent and the 360RA request path;
     * false selects #CEB692 and the plain path.
     */
    private boolean isIa;

    /**
     * Filled with formatType(type): type "W" gives 单曲热播周榜.
     */
    private String strFormat = "单曲热播%s榜";
    private String type = "D";
    /**
     * Needed for its progress dialog, which getRanking shows and then cancels.
     */
    private RankingActivity activity;

    public RankingListAdapter(RankingActivity activity, List<RankingBean.Ranking> list, boolean isIa) {
        super(R.layout._item_ranking_parent, list);
        this.isIa = isIa;
        this.activity = activity;
    }

    public void replaceData(final List<RankingBean.Ranking> list, String type) {
        // Replaces the list reference rather than copying into it. The new type applies to every
        // card from the next bind, including the click handlers set up then.
        mData = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankingBean.Ranking item) {
        helper.setText(R.id.tv_category, item.getCategoryName());

        // Both branches set the play icon from a freshly wrapped drawable, tinted #5e9b95 or
        // #CEB692; only the isIa branch also recolours the category name.
        if (isIa) {
            helper.setTextColor(R.id.tv_category, Color.parseColor("#5e9b95"));

            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.mipmap.icn_general_play));
            DrawableCompat.setTint(drawable, Color.parseColor("#5e9b95"));
            helper.setImageDrawable(R.id.iv_play, drawable);
        } else {
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.mipmap.icn_general_play));
            DrawableCompat.setTint(drawable, Color.parseColor("#CEB692"));
            helper.setImageDrawable(R.id.iv_play, drawable);
        }

        // Example: type "D" shows " · 单曲热播日榜"; any type other than D or W reads as 月.
        helper.setText(R.id.tv_hint, " · " + String.format(strFormat, formatType(type)));
        helper.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RankingDetailActivity.class);
                intent.putExtra("ranking_id", item.getCategoryId());
                intent.putExtra("ranking_name", item.getCategoryName());
                // The current type and isIa travel with the intent so the detail screen receives
                // the same ranking variant shown on the card.
                intent.putExtra("type", type);
                intent.putExtra("isIA", isIa);
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.iv_play, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, only the login screen opens. When logged in, the fetch runs
                // only if the category's preview list has tracks.
                if (!LocalPreferences.getInstance(mContext).getLoginFlag()) {
                    mContext.startActivity(new Intent(mContext, LoginPlatformListActivity.class));
                } else {
                    if (item.getItems().size() > 0) {
                        getRanking(item.getCategoryId());
                    }
                }
            }
        });

        // A new layout manager and child adapter are created on each bind and fed the category's
        // own item list.
        RecyclerView recyclerView = helper.getView(R.id.rv_music);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecentPlayChildAdapter adapter = new RecentPlayChildAdapter(R.layout._item_ranking_child, item.getItems());
        // Any nested row opens the detail of the whole category; the tapped index i is not used.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                mContext.startActivity(new Intent(mContext, RankingDetailActivity.class).putExtra("isIA", isIa)
                        .putExtra("ranking_id", item.getCategoryId()).putExtra("ranking_name", item.getCategoryName()).putExtra("type", type));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the whole category as one page (pageNo 0, pageSize Integer.MAX_VALUE), hands the
     * tracks to the play list and starts playback at the first track. The progress dialog opens
     * before the request, and every answer and failure closes it.
     */
    private void getRanking(int categoryId) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("pageNo", 0);
        requestBody.put("pageSize", Integer.MAX_VALUE);
        requestBody.put("categoryId", categoryId);
        // The type is sent so the fetched ranking matches the period named on the card.
        requestBody.put("type", type);

        activity.mWaitingProgressDialog.showProgressDialog();
        if (isIa) {
            // Only this path adds the 360RA property, both to the request and later to the play
            // intent.
            requestBody.put("property", "360RA");
            HttpClient.getIaRankingDetail(requestBody, new Callback<RankingDetailBean>() {
                @Override
                public void onSuccess(RankingDetailBean rankingDetail) {
                    // The dialog closes before the result is checked, so an empty answer closes it
                    // and starts nothing.
                    activity.cancelShowDialog();
                    if (rankingDetail.getItems().size() > 0) {
                        // The fetched tracks pass through ObjectChangeUtils.addListChange into the
                        // shared play list, and the first track's music id becomes the current id
                        // and is sent to PlayActivity.
                        PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(rankingDetail.getItems()));
                        int mCurrentId = rankingDetail.getItems().get(0).getMusicId();
                        PlayListSingleton.newInstance().setCurrentId(mCurrentId);
                        Intent playIntent = new Intent(mContext.getApplicationContext(), PlayActivity.class);
                        playIntent.putExtra("property", "360RA");
                        playIntent.putExtra("musicId", mCurrentId);
                        // The intent is built with the application context, and the new-task flag
                        // lets it start from a context that is not an activity.
                        playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(playIntent);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    // Each failure path keeps the base callback's handling and then closes the
                    // dialog.
                    super.onError(e);
                    activity.cancelShowDialog();
                }

                @Override
                public void onFailure(Call<ResponseBean<RankingDetailBean>> call, Throwable t) {
                    super.onFailure(call, t);
                    activity.cancelShowDialog();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    super.onFailure(errorCode, errorMsg);
                    activity.cancelShowDialog();
                }
            });
        } else {
            // Same flow as the branch above, without the 360RA property on the request or the
            // intent.
            HttpClient.getRankingDetail(requestBody, new Callback<RankingDetailBean>() {
                @Override
                public void onSuccess(RankingDetailBean rankingDetail) {
                    activity.cancelShowDialog();
                    if (rankingDetail.getItems().size() > 0) {
                        PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(rankingDetail.getItems()));
                        int mCurrentId = rankingDetail.getItems().get(0).getMusicId();
                        PlayListSingleton.newInstance().setCurrentId(mCurrentId);
                        Intent playIntent = new Intent(mContext.getApplicationContext(), PlayActivity.class);
                        playIntent.putExtra("musicId", mCurrentId);
                        playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(playIntent);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    super.onError(e);
                    activity.cancelShowDialog();
                }

                @Override
                public void onFailure(Call<ResponseBean<RankingDetailBean>> call, Throwable t) {
                    super.onFailure(call, t);
                    activity.cancelShowDialog();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    super.onFailure(errorCode, errorMsg);
                    activity.cancelShowDialog();
                }
            });
        }
    }

    private class RecentPlayChildAdapter extends BaseQuickAdapter<BaseMusicBean, BaseViewHolder> {

        public RecentPlayChildAdapter(int layoutResId, List<BaseMusicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseMusicBean item) {
            // The index text comes from the holder's position passed through StringUtils.addZero;
            // only isIa recolours it.
            helper.setText(R.id.tv_index, StringUtils.addZero(helper.getPosition(), true));
            if (isIa) {
                helper.setTextColor(R.id.tv_index, Color.parseColor("#5e9b95"));
            }
            ((NetImageView) helper.getView(R.id.iv_music)).setUrl(item.getIcon());
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_artist, item.getArtist());
        }
    }

    /**
     * Maps D to 日 and W to 周; any other type, such as "M", falls to the default 月. A null type
     * throws NullPointerException from the string switch.
     */
    private String formatType(String type) {
        String type_format = "月";
        switch (type) {
            case "D":
                type_format = "日";
                break;
            case "W":
                type_format = "周";
                break;
        }
        return type_format;
    }
}
