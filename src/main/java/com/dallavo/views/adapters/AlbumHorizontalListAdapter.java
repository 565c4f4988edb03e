/*
 * Shows a list of albums, each row with cover, name, artist and an optional label image, and
 * reports taps to an AdapterView.OnItemClickListener with a null parent and id 0. Constructor
 * arguments choose the row layout, whether hot-album rows get numbered ranking text, and whether
 * labels are drawn. getItemViewType returns the position, so RecyclerView pools holders per
 * position and onCreateViewHolder receives that position as its view type. changeRowHeight only
 * stores two flags read by showAlbumLabels, so its effect appears on the next bind of rows 0 and
 * 1.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Labels;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LayoutUtils;

import java.util.List;

public class AlbumHorizontalListAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context mContext;
  private final LayoutInflater mInflater;
  /**
   * Must be non-null once the list is shown: getItemCount and onBindViewHolder read it without a
   * check.
   */
  private List<Album> mAlbumDatas = null;
  private boolean mIsChangeFirstRow = false;
  private boolean mIsChangeSecondRow = false;
  private int itemLayoutID;
  private boolean mIsDisplayRanking;
  private AdapterView.OnItemClickListener mOnItemClickListener;
  private boolean mIsShowAlbumLabels; // 是否顯示專輯標籤

  public AlbumHorizontalListAdapter(
      Context context, List<Album> albums, int layoutID, boolean displayRanking, boolean isShowAlbumLabels) {
    this.mContext = context;
    mInflater = LayoutInflater.from(mContext);
    this.mAlbumDatas = albums;
    this.itemLayoutID = layoutID;
    this.mIsDisplayRanking = displayRanking;
    this.mIsShowAlbumLabels = isShowAlbumLabels;
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    // attachToRoot is false so RecyclerView attaches the row itself while layout params still come
    // from parent.
    View view = mInflater.inflate(itemLayoutID, parent, false);
    RecyclerView.ViewHolder viewHolder = new AlbumViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    final Album album = mAlbumDatas.get(position);
    final AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
    holder.mAlbumTitle.setText(album.getName());
    holder.mAlbumArtist.setText(album.getAritst());
    holder.albumItemMain.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (mOnItemClickListener != null) {
              // position is captured at bind time, so the listener reports the index this row was
              // bound at.
              mOnItemClickListener.onItemClick(null, view, position, 0);
            }
          }
        });

    holder.mAlbumID = album.getId();
    if (album.getSmallIcon() != null) {
      ImageLoaderUtil.displayImage(album.getSmallIcon(), holder.mAlbumImage);
    } else {
      // Without an icon the default cover is set explicitly, replacing any image loaded into this
      // holder earlier.
      holder.mAlbumImage.setImageResource(R.drawable.ic_albumview_cover_default);
    }

    if (itemLayoutID == R.layout.hot_album_item_main) {
      LayoutUtils.setViewSizeByOneFixedSide(holder.mAlbumImage, true, 1f);

      // Ranking text replaces the plain name set above; the number shown is position + 1, e.g.
      // position 0 uses the red string with 1 and position 3 the normal string with 4.
      if (mIsDisplayRanking) {
        if (position < 3) {
          holder.mAlbumTitle.setText(
              Html.fromHtml(
                  mContext.getString(
                      R.string.hot_album_list_item_red_text, position + 1, album.getName())));
        } else {
          holder.mAlbumTitle.setText(
              Html.fromHtml(
                  mContext.getString(
                      R.string.hot_album_list_item_normal_text, position + 1, album.getName())));
        }
      }
    }

    if (mIsShowAlbumLabels) {
      setAlbumLabels(holder, album, position);
    }
  }

  // 設定專輯標籤圖
  private void setAlbumLabels(final AlbumViewHolder holder, final Album album, int position) {
    List<Labels> albumLabels = album.getLabels();
    // 若有取到labes值，則顯示其标签图第一个。目前最多只有一張标签图會顯示
    if (albumLabels != null && albumLabels.size() > 0) {
      // Only the first label's icon URL is passed; a null or empty label list is treated as no
      // label.
      showAlbumLabels(holder, albumLabels.get(0).getIconURl(), position);
    } else {
      showAlbumLabels(holder, null, position);
    }
  }

  // 顯示專輯標籤
  private void showAlbumLabels(AlbumViewHolder holder, String labelURl, int position) {
    if (TextUtils.isEmpty(labelURl)) {
      // Without a label URL the image stays visible only on row 0 or 1 when changeRowHeight set
      // the matching flag, e.g. flags (true, false) keep it on position 0 and hide it on position
      // 1.
      if ((mIsChangeFirstRow && position == 0) || (mIsChangeSecondRow && position == 1)) {
        holder.albumLabelImage.setVisibility(View.VISIBLE);
      } else {
        holder.albumLabelImage.setVisibility(View.GONE);
      }
    } else {
      holder.albumLabelImage.setVisibility(View.VISIBLE);
      ImageLoaderUtil.displayImage(labelURl, holder.albumLabelImage);
    }
  }

  @Override
  public int getItemCount() {
    return mAlbumDatas.size();
  }

  public void changeRowHeight(boolean isChangeFirstRow, boolean isChangeSecondRow) {
    this.mIsChangeFirstRow = isChangeFirstRow;
    this.mIsChangeSecondRow = isChangeSecondRow;
  }

  @Override
  public int getItemViewType(int position) {
    return position;
  }

  public static class AlbumViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.album_list_item_image_main)
    ImageView mAlbumImage;

    @BindView(R.id.album_list_item_text_main)
    TextView mAlbumTitle;

    @BindView(R.id.album_label_image)
    ImageView albumLabelImage;

    @BindView(R.id.album_item_main)
    RelativeLayout albumItemMain;

    @BindView(R.id.album_artist)
    TextView mAlbumArtist;

    private Long mAlbumID;
    private RecyclerItemClickListener mListener;

    public AlbumViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
