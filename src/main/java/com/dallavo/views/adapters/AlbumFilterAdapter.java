/*
 * Holds the names offered by the album list filter and remembers one checked position, drawn in
 * the list title colour with a check icon. The static factories turn a string-array resource, a
 * Corp list or an AlbumCategory list into names in input order, so position i matches item i of
 * the source, with Corp and category names trimmed. The caller must set the drop-down layout
 * through setDropDownViewResource before rows are requested; getDropDownView then recycles or
 * inflates rows, fillValue styles them, and setCheckItem moves the check and redraws.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.AlbumCategory;
import com.dallavo.models.db.bean.Corp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 专辑列表筛选适配器 */
public class AlbumFilterAdapter extends ArrayAdapter<CharSequence> {
  private final List<CharSequence> mList;
  private final Context mContext;
  private int mCheckItemPosition = 0; //默认加载选中第一个挡案
  /**
   * Drop-down row layout, kept here because setDropDownViewResource is overridden without calling
   * super; it stays 0 until that call.
   */
  private int mDropDownResource;

  public AlbumFilterAdapter(
      Context context, int textViewResourceId, List<CharSequence> objects) {
    // The caller's id becomes the closed view's layout, and field id 0 makes ArrayAdapter treat
    // that whole layout as the TextView.
    super(context, textViewResourceId, 0, objects);
    this.mContext = context;
    this.mList = objects;
  }

  public static AlbumFilterAdapter createFromResource(
      Context context, int textArrayResId, int textViewResourceId) {
    CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
    return new AlbumFilterAdapter(context, textViewResourceId, Arrays.asList(strings));
  }

  public static AlbumFilterAdapter createFromCorpList(
      Context context, List<Corp> list, int textViewResourceId) {
    List<CharSequence> objects = new ArrayList<>();
    for (Corp item : list) {
      objects.add(item.getName().trim());
    }
    return new AlbumFilterAdapter(context, textViewResourceId, objects);
  }

  public static AlbumFilterAdapter createFromSubCategoryList(
      Context context, List<AlbumCategory> list, int textViewResourceId) {
    List<CharSequence> objects = new ArrayList<>();
    for (AlbumCategory item : list) {
      objects.add(item.getName().trim());
    }
    return new AlbumFilterAdapter(context, textViewResourceId, objects);
  }

  public void setCheckItem(int position) {
    mCheckItemPosition = position;
    notifyDataSetChanged();
  }

  public CharSequence getCheckItemName() {
    // Out-of-range positions give an empty string instead of throwing, e.g. with three names a
    // check of 3 or -1 returns "".
    if (mList == null || mCheckItemPosition < 0 || mList.size() <= mCheckItemPosition) {
      return "";
    }
    return mList.get(mCheckItemPosition);
  }

  public int getCheckItemPosition() {
    return mCheckItemPosition;
  }

  @Override
  public void setDropDownViewResource(int resource) {
    mDropDownResource = resource;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      // Inflated without a parent, so the row root's XML layout parameters are not applied; the
      // holder goes into the tag for reuse.
      convertView = LayoutInflater.from(mContext).inflate(mDropDownResource, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    fillValue(position, holder);
    return convertView;
  }

  /** Sets the item text and highlights the checked item. */
  private void fillValue(int position, ViewHolder holder) {
    holder.mText.setText(mList.get(position));

    // A checked position of -1 skips styling entirely, so the row keeps whatever colour and icon
    // its view last had.
    if (mCheckItemPosition != -1) {

      if (mCheckItemPosition == position) {
        holder.mText.setTextColor(
            mContext.getResources().getColor(R.color.colorPrimaryListTitle));
        holder.mText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            mContext.getResources().getDrawable(R.drawable.icn_list_checked),
            null);
      } else {
        holder.mText.setTextColor(
            mContext.getResources().getColor(R.color.colorPrimaryAlbumTitle));
        holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
  }

  static class ViewHolder {
    @BindView(R.id.drop_down_text)
    TextView mText;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
