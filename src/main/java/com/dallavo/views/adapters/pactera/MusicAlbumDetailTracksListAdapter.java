/*
 * Lists an album's tracks in a list adapter. Each row has a checkbox, name, duration and an
 * expandable panel holding audition and add-to-cart controls. getView reuses rows through a
 * ViewHolder kept as the view tag, and sets divider padding, text colors and check state from the
 * bound Track. Opening one panel first collapses every panel among the visible children, and the
 * divider under the opened row is animated away until it closes. The adapter registers itself as
 * the audition listener and redraws all rows when onFinished arrives.
 */
package com.dallavo.views.adapters.pactera;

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
import com.dallavo.models.db.bean.Track;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.ExpandableLayoutItem;

import java.util.ArrayList;
import java.util.List;

public class MusicAlbumDetailTracksListAdapter extends ArrayAdapter<Track> implements DownloadAuditionHelper.Auditionlistener {
    private Context mContext;
    private List<Track> trackList;
    private LayoutInflater mLayotuInflater;
    private DataChangeListener dataChangeListener;
    /**
     * -1 means no selection; the track with this id gets the highlight name color.
     */
    private long mSelectTrackId;
    private static final int ANIMATION_DURATION = 200;
    /**
     * Shared by show and hide: while a 200 ms animation runs, any further show or hide call is
     * dropped. A delayed Handler task clears the flag after the same time.
     */
    private Boolean isAnimationRunning = false;

    public void setmSelectTrackId(long id) {
        mSelectTrackId = id;
    }

    public long getmSelectTrackId() {
        return mSelectTrackId;
    }

    public MusicAlbumDetailTracksListAdapter(Context context, ArrayList<Track> values) {
        super(context, 0, values);
        // The same list is given to ArrayAdapter, so getCount and trackList.get agree on size and
        // order.
        trackList = values;
        mContext = context;
        mSelectTrackId = -1;
        mLayotuInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //add audition listener
        DownloadAuditionHelper.getInstance(mContext).setAuditionListener(this);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayotuInflater.inflate(R.layout.music_album_detail_expandable_list_item,
                    parent, false);

            viewHolder = new ViewHolder(convertView);
            View inflatedLine = convertView.findViewById(R.id.album_detail_expandable_item_dividing_line);
            // The divider padding is saved once per inflated row, in left, top, right, bottom
            // order. A row reused after being the last one can then get its original padding back.
            viewHolder.dividerPadding = new int[]{inflatedLine.getPaddingLeft(), inflatedLine.getPaddingTop(),
                    inflatedLine.getPaddingRight(), inflatedLine.getPaddingBottom()};
            convertView.setTag(viewHolder);

        }
        // The extra divider padding for the last row is applied on every bind; other rows get back
        // the padding they were inflated with.
        View dividingLine = convertView.findViewById(R.id.album_detail_expandable_item_dividing_line);
        // The last row gets horizontal and top padding from dimensions and no bottom padding;
        // other rows get their saved padding.
        if (position == getCount() - 1) {
            dividingLine.setPadding(convertView.getResources()
                            .getDimensionPixelSize(R.dimen.album_detail_list_dividing_line_padding_horizantal),
                    convertView.getResources()
                            .getDimensionPixelSize(R.dimen.album_detail_list_dividing_line_padding_top),
                    convertView.getResources()
                            .getDimensionPixelSize(R.dimen.album_detail_list_dividing_line_padding_horizantal),
                    0
            );
        } else {
            dividingLine.setPadding(viewHolder.dividerPadding[0], viewHolder.dividerPadding[1],
                    viewHolder.dividerPadding[2], viewHolder.dividerPadding[3]);
        }
        final Track track = trackList.get(position);
        viewHolder.trackName.setText(track.getName());
        viewHolder.trackDuration.setText(track.getDuration());

        String trackPrice = UtilsFunction.convert2DecimalFormat(track.getPrice());
        // The name is highlighted when the track is the selected one or its price formats to
        // "0.00" or "00.00".
        if ((mSelectTrackId != -1 && track.getId() == mSelectTrackId) || trackPrice.equals("0.00") || trackPrice.equals("00.00")) {
            viewHolder.trackName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryProgressText));
        } else {
            viewHolder.trackName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryAlbumTitle));
        }

        viewHolder.trackAuditionInfo.setTag(track);
        viewHolder.addTrackToCartInfo.setTag(track);
        if (track.isChecked()) {
            viewHolder.trackChecked.setChecked(true);
        } else {
            viewHolder.trackChecked.setChecked(false);
        }
        ExpandableLayoutItem boundExpandLayout = (ExpandableLayoutItem) convertView.findViewById(R.id.expand_layout);
        // boundTrack is the Track this row showed last. If the row now shows another track while
        // its panel is open, the panel closes at once and the arrow and divider are restored, so
        // an open panel does not carry over to a different track.
        if (viewHolder.boundTrack != track && boundExpandLayout.isOpened()) {
            boundExpandLayout.hideNow();
            viewHolder.expandableToggleButton.setBackgroundResource(R.drawable.icn_expandable_arrow_down);
            dividingLine.setVisibility(View.VISIBLE);
            dividingLine.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        viewHolder.boundTrack = track;
        // Tagging the button with its own panel and divider lets the click handler find them from
        // the clicked view alone.
        viewHolder.expandableToggleButton.setTag(R.id.expand_layout,
                convertView.findViewById(R.id.expand_layout));
        viewHolder.expandableToggleButton.setTag(R.id.album_detail_expandable_item_dividing_line,
                convertView.findViewById(R.id.album_detail_expandable_item_dividing_line));
        viewHolder.expandableToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!((ExpandableLayoutItem) v.getTag(R.id.expand_layout)).isOpened()) {
                    // Only children currently attached to parent are collapsed here; rows scrolled
                    // off screen are handled by the boundTrack check in getView.
                    int j = parent.getChildCount();
                    // collapse every other opened item before expanding this one
                    for (int i = 0; i < j; ++i) {
                        View expandView = parent.getChildAt(i)
                                .findViewById(R.id.expand_layout);
                        View dtv = parent.getChildAt(i)
                                .findViewById(R.id.album_detail_expandable_item_dividing_line);
                        if (expandView instanceof ExpandableLayoutItem) {
                            ((ExpandableLayoutItem) expandView).hideNow();
                            // A child with an expand layout is assumed to contain a divider as
                            // well; its height is reset because hide leaves a fixed height behind.
                            dtv.setVisibility(View.VISIBLE);
                            dtv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            dtv.invalidate();
                            expandView.findViewById(R.id.expandable_toggle_button).setBackgroundResource(R.drawable.icn_expandable_arrow_down);
                        }
                    }
                    ((ExpandableLayoutItem) v.getTag(R.id.expand_layout)).show();
                    v.setBackgroundResource(R.drawable.icn_expandable_arrow_up);
                    // The divider under the opened row shrinks away, and show brings it back when
                    // the panel closes.
                    hide((View) (v.getTag(R.id.album_detail_expandable_item_dividing_line)));

                } else {
                    ((ExpandableLayoutItem) v.getTag(R.id.expand_layout)).hide();
                    v.setBackgroundResource(R.drawable.icn_expandable_arrow_down);
                    show((View) (v.getTag(R.id.album_detail_expandable_item_dividing_line)));
                }
            }
        });

        viewHolder.trackCheckedLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // view is the row layout, so the checkbox inside it is toggled. The new state is
                // written to the Track so it survives row reuse, and the listener receives the
                // position with isCheckAll false.
                CheckBox check = (CheckBox) view.findViewById(R.id.track_checked);
                check.setChecked(!check.isChecked());
                track.setIsChecked(check.isChecked());
                if (dataChangeListener != null) {
                    dataChangeListener.onListDataChangelistner(position, false);
                }
            }
        });
        // A track with a null or empty download URL gets a disabled checkbox, a grey name that
        // replaces the color chosen above, and a hidden normal section. mContext must be an
        // AlbumDetailActivity, since it is cast to call setIncomplete on every bind of such a row.
        if (track.getDownloadUrl() == null || track.getDownloadUrl().equals("")) {
            viewHolder.trackCheckedLL.setEnabled(false);
            viewHolder.trackChecked.setEnabled(false);
            viewHolder.trackName.setTextColor(Color.parseColor("#B3B3B3"));
            viewHolder.normal.setVisibility(View.GONE);
            ((AlbumDetailActivity) mContext).setIncomplete();
        } else {
            viewHolder.trackCheckedLL.setEnabled(true);
            viewHolder.trackChecked.setEnabled(true);
            viewHolder.normal.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onFinished() {
        // Redraws every row once the audition helper reports completion.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.track_checked_ll)
        RelativeLayout trackCheckedLL;
        @BindView(R.id.track_name)
        TextView trackName;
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
        int[] dividerPadding;
        /**
         * The track this row last showed, compared by reference in getView.
         */
        Track boundTrack;

        ViewHolder(View view) {
            ButterKnife.bind(MusicAlbumDetailTracksListAdapter.ViewHolder.this, view);
        }
    }

    public interface DataChangeListener {
        void onListDataChangelistner(int position, boolean isCheckAll);
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    private void show(final View v) {
        if (!isAnimationRunning) {
            // Measures v at the parent's width with unbounded height to get its natural height,
            // then grows it from 0. Example: with a target of 40 px, interpolated time 0.5 gives
            // 20 px.
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targetHeight = v.getMeasuredHeight();
            v.getLayoutParams().height = 0;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                    // At the end the height becomes WRAP_CONTENT rather than the measured number,
                    // so later content changes still resize the view.
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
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
            // The flag is cleared after a fixed delay rather than when the animation ends; the
            // Handler posts to the looper of the thread that calls show.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimationRunning = false;
                }
            }, ANIMATION_DURATION);
        }
    }

    private void hide(final View v) {
        if (!isAnimationRunning) {
            // Starts from the last measured height. Example: 30 px at interpolated time 0.5 gives
            // 30 - 15 = 15 px.
            final int initialHeight = v.getMeasuredHeight();
            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                    if (interpolatedTime == 1) {
                        // At the end the view is set to GONE and keeps its last fixed height,
                        // which getView and the collapse loop reset to WRAP_CONTENT.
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
            anim.setDuration(ANIMATION_DURATION);
            v.startAnimation(anim);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimationRunning = false;
                }
            }, ANIMATION_DURATION);
        }
    }
}
