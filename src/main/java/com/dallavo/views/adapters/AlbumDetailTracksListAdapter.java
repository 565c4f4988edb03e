/*
 * Fills each row of an album's track list and handles taps on the row. getView reuses a row's
 * holder from its tag, then sets the divider padding, texts, colours and enablement from the Track
 * at that position. The row's click handlers change the Track's checked flag, save cart entries,
 * or start and stop an audition preview; they report back through DataChangeListener or by
 * refreshing the whole list. The toggle arrow collapses every row currently attached to the list
 * before animating the tapped row open, and show and hide share one flag that drops any animation
 * started within 200 ms of another. The audition helper calls onFinished, which refreshes the
 * list.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.downloadservice.DownloadAuditionHelper;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.Track;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.ExpandableLayoutItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailTracksListAdapter extends ArrayAdapter<Track> implements
        DownloadAuditionHelper.Auditionlistener {

    /**
     * Length in milliseconds of both the divider animations and of the window in which
     * isAnimationRunning stays set.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * Same list passed to the ArrayAdapter superclass, so getView reads items by the same
     * positions that getCount counts.
     */
    private List<Track> trackList;
    private LayoutInflater mLayotuInflater;
    private Context mContext;
    /**
     * Id of the track to highlight, with -1 meaning none. Callers set it through
     * setmSelectTrackId, and it is read on every bind.
     */
    private long mSelectTrackId;
    /**
     * Set by show or hide and cleared by a delayed post ANIMATION_DURATION later; while it is set,
     * both methods do nothing.
     */
    private Boolean isAnimationRunning = false;

    /**
     * Optional; every click handler checks it for null before calling it.
     */
    private DataChangeListener dataChangeListener;

    /**
     * Row view references, bound when a row is first inflated and stored as the row's tag so
     * recycled rows skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.rl_check)
        RelativeLayout rl_check;
        @BindView(R.id.track_price_ll)
        LinearLayout trackPriceLL;
        @BindView(R.id.track_checked_ll)
        RelativeLayout trackCheckedLL;
        @BindView(R.id.track_name)
        TextView trackName;
        @BindView(R.id.track_price1)
        TextView trackPrice1;
        @BindView(R.id.track_price)
        TextView trackPrice;
        @BindView(R.id.track_size)
        TextView trackSize;
        @BindView(R.id.track_duration)
        TextView trackDuration;
        @BindView(R.id.track_checked)
        CheckBox trackChecked;
        @BindView(R.id.expandable_toggle_button)
        ImageView expandableToggleButton;

        @BindView(R.id.track_audition_info)
        LinearLayout trackAuditionInfo;
        @BindView(R.id.add_track_to_cart_info)
        TextView addTrackToCartInfo;
        @BindView(R.id.track_audition_tv)
        TextView trackAuditionTextView;
        @BindView(R.id.normal)
        LinearLayout normal;
        @BindView(R.id.unavailable_download)
        TextView unavailable_download;
        @BindView(R.id.track_artist)
        TextView track_artist;
        @BindView(R.id.song_index)
        TextView song_index;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public AlbumDetailTracksListAdapter(Context context, ArrayList<Track> trackList) {
        super(context, 0, trackList);
        this.trackList = trackList;
        this.mContext = context;
        this.mSelectTrackId = -1;
        mLayotuInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Registers this adapter with the helper obtained for this context, so that the helper's
        // onFinished callback reaches this list.
        DownloadAuditionHelper.getInstance(mContext).setAuditionListener(this);
    }

    /**
     * Takes effect on the next bind, so visible rows only pick it up once the list is refreshed.
     */
    public void setmSelectTrackId(long mSelectTrackId) {
        this.mSelectTrackId = mSelectTrackId;
    }

    public long getmSelectTrackId() {
        return this.mSelectTrackId;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder = null;

        // A recycled row already carries its holder and its saved divider padding in tags, so only
        // a newly inflated row records them.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayotuInflater.inflate(R.layout.album_detail_expandable_list_item, parent, false);
            // The layout's own padding of the dividing line is kept so that rows other than the
            // last can be restored to it.
            View inflatedLine = convertView.findViewById(R.id.album_detail_expandable_item_dividing_line);
            // Saved as left, top, right, bottom, in that order, as read back in the else branch
            // below.
            inflatedLine.setTag(R.id.album_detail_expandable_item_dividing_line, new int[]{inflatedLine.getPaddingLeft(),
                    inflatedLine.getPaddingTop(), inflatedLine.getPaddingRight(), inflatedLine.getPaddingBottom()});

            // get ui reference
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The last-row padding is applied on every bind; other rows get the layout's padding back.
        View dividingLine = convertView.findViewById(R.id.album_detail_expandable_item_dividing_line);
        // Only the final row gets the dimension-based padding with a zero bottom; for example,
        // with 5 tracks only position 4 takes this branch. Rows are recycled, so the else branch
        // must restore the saved padding, or a row that was once last would keep it.
        if (position == getCount() - 1) {
            dividingLine.setPadding(
                    convertView.getResources().getDimensionPixelSize(R.dimen.album_detail_list_dividing_line_padding_horizantal),
                    convertView.getResources().getDimensionPixelSize(R.dimen.album_detail_list_dividing_line_padding_top),
                    convertView.getResources().getDimensionPixelSize(R.dimen.album_detail_list_dividing_line_padding_horizantal),
                    0);
        } else {
            int[] linePadding = (int[]) dividingLine.getTag(R.id.album_detail_expandable_item_dividing_line);
            dividingLine.setPadding(linePadding[0], linePadding[1], linePadding[2], linePadding[3]);
        }

        final Track track = trackList.get(position);
        // Non-purchasable tracks hide the check box area and the cart entry. The prices use
        // INVISIBLE rather than GONE, so they keep their space.
        if (!track.getPurchasable()) {
            holder.rl_check.setVisibility(View.GONE);
            holder.trackChecked.setVisibility(View.GONE);
            holder.trackPrice.setVisibility(View.INVISIBLE);
            holder.trackPrice1.setVisibility(View.INVISIBLE);
            holder.addTrackToCartInfo.setVisibility(View.GONE);
        } else {
            holder.rl_check.setVisibility(View.VISIBLE);
            holder.trackChecked.setVisibility(View.VISIBLE);
            holder.trackPrice.setVisibility(View.VISIBLE);
            holder.trackPrice1.setVisibility(View.VISIBLE);
            holder.addTrackToCartInfo.setVisibility(View.VISIBLE);
        }
        holder.trackName.setText(track.getName());
        holder.track_artist.setText(track.getArtist());
        holder.song_index.setText(Integer.toString(track.getTrackNo()));
        holder.trackDuration.setText(track.getDuration());
        holder.trackPrice.setText(UtilsFunction.convert2DecimalFormat(track.getPrice()));

        // This formatted price is reused by both colour checks below; a result of "0.00" or
        // "00.00" counts as free.
        String price = UtilsFunction.convert2DecimalFormat(track.getPrice());

        // The name takes the highlight colour for the selected track or for a free one. When
        // mSelectTrackId is -1, only the price test can apply.
        if((mSelectTrackId != -1 && track.getId() == mSelectTrackId) || price.equals("0.00") || price.equals("00.00")) {

            holder.trackName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryProgressText));
        } else {
            holder.trackName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryAlbumTitle));
        }

        // Free tracks get white price text on the discount background. Other tracks clear the
        // background, which a recycled row may still carry.
        if(price.equals("0.00") || price.equals("00.00")) {
            holder.trackPrice.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryWhiteText));
            holder.trackPriceLL.setBackgroundResource(R.drawable.icn_albumview_list_discount_bg);
        }else{
            holder.trackPrice.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryListTitle));
            holder.trackPriceLL.setBackground(null);
        }
        holder.trackSize.setText("" + track.getSize());
        holder.trackAuditionInfo.setTag(track);
        holder.addTrackToCartInfo.setTag(track);

        // The check state comes from the Track itself, so toggles survive row recycling.
        if (track.isChecked()) {
            holder.trackChecked.setChecked(true);
        } else {
            holder.trackChecked.setChecked(false);
        }

        // The toggle carries its own row's expand layout and divider as tags under these ids, so
        // the click listener can reach them from the view alone.
        holder.expandableToggleButton.setTag(R.id.expand_layout, convertView.findViewById(R.id.expand_layout));
        holder.expandableToggleButton.setTag(R.id.album_detail_expandable_item_dividing_line, convertView.findViewById(R.id.album_detail_expandable_item_dividing_line));
        holder.expandableToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping an open row collapses it with its own animation and brings back its
                // divider through show.
                if (((ExpandableLayoutItem) view.getTag(R.id.expand_layout)).isOpened()) {

                    ((ExpandableLayoutItem) view.getTag(R.id.expand_layout)).hide();

                    view.setBackgroundResource(R.drawable.icn_expandable_arrow_down);
                    // show bottom line of this item.
                    show((View) view.getTag(R.id.album_detail_expandable_item_dividing_line));
                } else {

                    // Before opening, every row currently attached to the list is collapsed
                    // immediately and gets its divider and down arrow back, so at most one
                    // attached row stays open. Rows that are off screen are not touched here.
                    int count = parent.getChildCount();

                    for (int i = 0; i < count; i++) {
                        View viewExpand = parent.getChildAt(i).findViewById(R.id.expand_layout);
                        View viewBottomLine = parent.getChildAt(i).findViewById(R.id.album_detail_expandable_item_dividing_line);

                        if (viewExpand instanceof ExpandableLayoutItem) {

                            ((ExpandableLayoutItem) viewExpand).hideNow();
                            viewBottomLine.setVisibility(View.VISIBLE);
                            viewBottomLine.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            viewBottomLine.invalidate();

                            viewExpand.findViewById(R.id.expandable_toggle_button).setBackgroundResource(R.drawable.icn_expandable_arrow_down);
                        }
                    }

                    ((ExpandableLayoutItem) view.getTag(R.id.expand_layout)).show();
                    view.setBackgroundResource(R.drawable.icn_expandable_arrow_up);
                    // hide bottom line of this item.
                    hide((View) view.getTag(R.id.album_detail_expandable_item_dividing_line));
                }


            }
        });
        // The audition tap only acts once the privacy check calls positiveClick; negativeClick
        // does nothing.
        holder.trackAuditionInfo.setOnClickListener(view -> PrivacyUtil.checkShowPrivacyDialog(mContext,
                new PrivacyUtil.PrivacyClick() {
                    @Override
                    public void positiveClick() {
                        // Toggles the preview. If this track's audition URL is playing, the
                        // preview stops; otherwise it starts under a key made of the id followed
                        // by the name, so id 12 and name "Intro" give "12Intro". Both paths
                        // refresh the list, so every row redraws its audition icon and label.
                        if (DownloadAuditionHelper.getInstance(mContext).isPlay(track.getAuditionUrl())) {
                            DownloadAuditionHelper.getInstance(mContext).exitDownloadAudition();

                            notifyDataSetChanged();
                        } else {

                            DownloadAuditionHelper.getInstance(mContext).startDownloadAudition(track.getAuditionUrl(), track.getId() + track.getName());

                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void negativeClick() {

                    }
                }));

        // A row whose track is playing is forced open without animation and its divider is
        // collapsed to zero height, so the stop control stays visible after rebinding. Rows that
        // are not playing are not collapsed here.
        if (DownloadAuditionHelper.getInstance(mContext).isPlay(track.getAuditionUrl())) {
            holder.trackAuditionInfo.findViewById(R.id.track_audition_icon)
                    .setBackgroundResource(R.drawable.icn_expandable_list_stop);
            holder.trackAuditionTextView.setText(R.string.album_detail_info_track_audition_stop);

            ((ExpandableLayoutItem) convertView.findViewById(R.id.expand_layout)).showNow();

            View viewBottomLine = convertView.findViewById(R.id.album_detail_expandable_item_dividing_line);

            viewBottomLine.setVisibility(View.GONE);
            viewBottomLine.getLayoutParams().height = 0;
            viewBottomLine.invalidate();
        } else {
            holder.trackAuditionInfo.findViewById(R.id.track_audition_icon)
                    .setBackgroundResource(R.drawable.icn_expandable_list_headset);
            holder.trackAuditionTextView.setText(R.string.album_detail_info_track_audition_start);
        }

        // Adds only this track to the cart. It returns early when checkCartGoodsCountLimit refuses
        // one more item; otherwise it saves the converted entry and reports the position with
        // check set to true.
        holder.addTrackToCartInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (track != null) {
                    boolean isCanAdd = CartGoods.checkCartGoodsCountLimit(mContext, 1);
                    if (!isCanAdd) {
                        return;
                    }
                    CartGoods.converTrackToCartGood(track).save();
                    if (dataChangeListener != null) {
                        dataChangeListener.onListDataChangelistner(position, true);
                    }
                }
            }
        });

        // A tap on the wrapper toggles the check box inside it and copies the new state onto the
        // Track, then reports the position with check set to false. Tracks that are not
        // purchasable ignore the tap.
        holder.trackCheckedLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (track.getPurchasable()) {
                    CheckBox mCheckBox = view.findViewById(R.id.track_checked);
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    track.setIsChecked(mCheckBox.isChecked());
                    if (dataChangeListener != null) {
                        dataChangeListener.onListDataChangelistner(position, false);
                    }
                }
            }
        });

        // A track with a null or empty download URL is shown as unavailable. This block runs after
        // the colour and price steps above, so its grey name and "-" price override them. It also
        // needs the context to be an AlbumDetailActivity, because of the cast used to call
        // setIncomplete.
        if (track.getDownloadUrl() == null || track.getDownloadUrl().equals("")) {
            holder.trackCheckedLL.setEnabled(false);
            holder.trackChecked.setEnabled(false);
            holder.trackName.setTextColor(Color.parseColor("#B3B3B3"));
            holder.trackPrice.setText("-");
            holder.normal.setVisibility(View.GONE);
            holder.unavailable_download.setVisibility(View.VISIBLE);
            ((AlbumDetailActivity) mContext).setIncomplete();
        } else {
            // Only enablement and the two panels are reset here; the name colour and price text
            // were already set above for this track.
            holder.trackCheckedLL.setEnabled(true);
            holder.trackChecked.setEnabled(true);
            holder.normal.setVisibility(View.VISIBLE);
            holder.unavailable_download.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Refreshing redraws all rows, so each row's audition icon and label match what the helper now
     * reports as playing.
     */
    @Override
    public void onFinished() {
        notifyDataSetChanged();
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Animates v from zero to its height as measured at the parent's width; a target of 30 px
     * gives 15 px halfway through. At the end it sets WRAP_CONTENT so later content changes still
     * size the view. Calls made while another show or hide is running are dropped, not queued.
     */
    private void show(final View v) {
        if (!isAnimationRunning) {
            // The parent must already be laid out, because its width fixes the width the divider
            // is measured at.
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targetHeight = v.getMeasuredHeight();

            v.getLayoutParams().height = 0;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            a.setDuration(ANIMATION_DURATION);
            v.startAnimation(a);

            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimationRunning = false;
                }
            }, ANIMATION_DURATION);
        }
    }

    /**
     * Shrinks v from its last measured height to nothing and sets it GONE at the end; 30 px at 40%
     * of the way gives 30 - 12 = 18 px. The same drop-while-running rule as show applies.
     */
    private void hide(final View v) {
        if (!isAnimationRunning) {
            final int initialHeight = v.getMeasuredHeight();
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            a.setDuration(ANIMATION_DURATION);
            v.startAnimation(a);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimationRunning = false;
                }
            }, ANIMATION_DURATION);
        }
    }

    /**
     * Receives the position that changed; check is true after a cart add and false after a check
     * box toggle.
     */
    public interface DataChangeListener {
        void onListDataChangelistner(int position, boolean check);
    }
}
