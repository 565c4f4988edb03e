/*
 * Drives an expandable list where each group is a coupon and its children are the goods that
 * coupon may apply to, letting the user tie each coupon to at most one goods item and each item to
 * at most one coupon. Two maps hold that pairing in both directions. A pair counts as selected
 * only when both maps agree, which the group view, the child view and the export all check. Click
 * handlers edit the maps and notify the listener, and the caller reads the result back as
 * CouponBundle objects through getCouponBundlesFromSelectedItems.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.AlbumV2;
import com.dallavo.models.db.bean.Coupon;
import com.dallavo.models.db.bean.CouponBundle;
import com.dallavo.models.db.bean.GoodsV2;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.views.HiResToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Group order, fixed once in the constructor from the map's key set, so positions follow
     * HashMap iteration order.
     */
    private Coupon [] mGroupItems;
    private HashMap<Coupon, ArrayList<GoodsV2>> mCouponDividedGoods;
    /**
     * Coupon to the goods item it is applied to; a null value and a missing key both mean the
     * coupon is unselected.
     */
    private HashMap<Coupon, GoodsV2> mCouponBoundGoods;
    /**
     * Reverse of the map above, used to tell whether a goods item is already taken by some coupon.
     */
    private HashMap<GoodsV2, Coupon> mGoodsBoundCoupon;
    private SelectionChangeListener mSelectionChangeListener;

    public interface SelectionChangeListener {
        void notifySelectionChanged();
    }

    /**
     * Takes the grouped goods and, optionally, earlier selections as id pairs. Every coupon is
     * first entered with no item, then each bundle is matched by comparing coupon and goods ids as
     * strings. For example, a bundle with coupon id "7" and goods id "42" binds coupon 7 to its
     * goods 42 in both maps. A bundle whose goods id is not in that coupon's list leaves the
     * coupon unbound.
     */
    public ExpandableListViewAdapter(HashMap<Coupon, ArrayList<GoodsV2>> couponDividedGoods, ArrayList<CouponBundle> couponBundles,
                                     Context context, SelectionChangeListener selectionChangeListener) {
        mCouponDividedGoods = couponDividedGoods;
        mCouponBoundGoods = new HashMap<>();
        mGoodsBoundCoupon = new HashMap<>();
        Coupon[] couponKey = mCouponDividedGoods.keySet().toArray(new Coupon[mCouponDividedGoods.keySet().size()]);
        mGroupItems = couponKey;
        //every coupon starts without a bound goods item
        for (Coupon c: couponKey) {
            mCouponBoundGoods.put(c, null);
        }
        mContext = context;
        mSelectionChangeListener = selectionChangeListener;
        //if there is default selection
        if (couponBundles != null && couponBundles.size() > 0) {
            for (CouponBundle couponBundle : couponBundles) {
                for (HashMap.Entry<Coupon, ArrayList<GoodsV2>> entry : mCouponDividedGoods.entrySet()) {
                    Coupon coupon = entry.getKey();
                    ArrayList<GoodsV2> goods = entry.getValue();
                    // The break after the goods loop stops at the first coupon whose id matches,
                    // even when none of its goods match.
                    if (coupon != null && String.valueOf(coupon.getId()).equals(couponBundle.getCouponId())) {
                        for (GoodsV2 goodsIter : goods) {
                            if (String.valueOf(goodsIter.getId()).equals(couponBundle.getGoodId())) {
                                mCouponBoundGoods.put(coupon, goodsIter);
                                mGoodsBoundCoupon.put(goodsIter, coupon);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return (mCouponDividedGoods != null) ? mCouponDividedGoods.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A coupon mapped to a null list reports zero children, so its group shows no rows.
        return ((mCouponDividedGoods != null) && (mCouponDividedGoods.get(mGroupItems[groupPosition]) != null)) ?
                mCouponDividedGoods.get(mGroupItems[groupPosition]).size() : 0;
    }

    @Override
    public Coupon getGroup(int groupPosition) {
        return mGroupItems[groupPosition];
    }

    @Override
    public GoodsV2 getChild(int groupPosition, int childPosition) {
        // Child positions index the coupon's list directly, so rows appear in the order of the
        // caller's lists.
        return mCouponDividedGoods.get(mGroupItems[groupPosition]).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions and hasStableIds reports false, so they shift whenever the lists
        // change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses a recycled row's holder from its tag when possible, sets the checkbox from the two
     * maps, and installs a click handler that selects or clears this coupon.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CouponGroupViewHolder couponHolder;
        if (convertView != null) {
            couponHolder = (CouponGroupViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_select_group, null);
            couponHolder = new CouponGroupViewHolder(convertView);
            convertView.setTag(couponHolder);
        }
        final Coupon thisGroup = getGroup(groupPosition);
        final GoodsV2 thisGroupBoundItem = mCouponBoundGoods.get(thisGroup);
        // The box is checked only when the coupon's item also points back at a coupon with the
        // same id; a one-sided entry shows as unchecked.
        if ((thisGroupBoundItem != null) && (mGoodsBoundCoupon.get(thisGroupBoundItem) != null) && (mGoodsBoundCoupon.get(thisGroupBoundItem).getId() == thisGroup.getId())) {
            couponHolder.mCouponSelection.setChecked(true);
        } else {
            couponHolder.mCouponSelection.setChecked(false);
        }
        couponHolder.mCouponName.setText(thisGroup.getTitle());
        // The listener is replaced on every bind and captures this call's group and bound item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View accessibilityView) {
                CheckBox couponSelection = accessibilityView.findViewById(R.id.coupon_selection);
                if (!couponSelection.isChecked()) {
                    int i;
                    // Scans the children in order and takes the first one not held by any coupon.
                    // With children A held elsewhere and B and C free, B is bound.
                    for (i = 0; i < getChildrenCount(groupPosition); i ++) {
                        //bind the coupon to the first goods item not yet bound to any coupon
                        if (mGoodsBoundCoupon.get(mCouponDividedGoods.get(thisGroup).get(i)) == null) {
                            mCouponBoundGoods.put(thisGroup, mCouponDividedGoods.get(thisGroup).get(i));
                            mGoodsBoundCoupon.put(mCouponDividedGoods.get(thisGroup).get(i), thisGroup);
                            break;
                        }
                    }
                    // i reaching the child count means no free item was found, which includes a
                    // group with no children, so the box stays unchecked and a toast explains.
                    if (i == getChildrenCount(groupPosition)) {
                        HiResToast.showToast(mContext, R.string.no_items_to_apply_coupon, Toast.LENGTH_SHORT);
                    } else {
                        couponSelection.setChecked(true);
                    }
                } else {
                    couponSelection.setChecked(false);
                    // Clearing uses the item captured when this row was bound and removes the
                    // coupon key entirely rather than storing null; both the views and the export
                    // treat the two alike.
                    mGoodsBoundCoupon.remove(thisGroupBoundItem);
                    mCouponBoundGoods.remove(thisGroup);
                }
                if (mSelectionChangeListener != null) {
                    mSelectionChangeListener.notifySelectionChanged();
                }
            }
        });
        // Also records the group position under a layout-id key, separate from the holder kept in
        // the plain tag.
        convertView.setTag(R.layout.coupon_select_group, groupPosition);
        return convertView;
    }

    /**
     * Inflates a new row on every call, picks an album or track layout from the coupon type, greys
     * the row when it cannot be chosen, and marks the chosen item with a struck price plus a
     * discounted price. It also wires a row click that moves the coupon to this item.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View view;
        final Coupon thisGroup = getGroup(groupPosition);
        final GoodsV2 thisGroupBoundItem = mCouponBoundGoods.get(thisGroup);
        final GoodsV2 thisItem = getChild(groupPosition, childPosition);
        boolean isThisGroupBound = thisGroupBoundItem != null;
        // An item is available when no coupon holds it or when the coupon holding it has this
        // group's id.
        boolean isThisItemAvailable = (mGoodsBoundCoupon.get(thisItem) == null) || (mGoodsBoundCoupon.get(thisItem).getId() == thisGroup.getId());
        BaseListViewHolder holder;
        String type = thisGroup.getType();
        // Coupon types "A", "M" and "ZA" show album rows; any other type, including null, shows
        // track rows.
        if (!"A".equals(type) && !"M".equals(type) && !"ZA".equals(type)) {
            // The first child gets the shadowed variant of the layout.
            if (childPosition == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.coupon_select_child_track_with_shadow, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.coupon_select_child_track, null);
            }
            holder = new TrackListViewHolder(view);
            ((TrackListViewHolder) holder).mTrackTitle.setText(thisItem.getName());
            ((TrackListViewHolder) holder).mPrice.setText(mContext.getString(R.string.string_price_in_chinese_yuan, mCouponDividedGoods.get(mGroupItems[groupPosition]).get(childPosition).getPrice()));
            List<AlbumV2> albums = thisItem.getAlbums();
            if (albums != null && albums.size() > 0) {
                ((TrackListViewHolder) holder).mTrackAlbumName.setText(mContext.getString(
                        R.string.coupon_selection_track_list_track_belong_to, albums.get(0).getName()));
            }

            // Text is greyed when another coupon holds the item or when this coupon has no item
            // yet.
            if (!isThisItemAvailable || !isThisGroupBound) {
                ((TrackListViewHolder) holder).mTrackTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ssColorFontDis));
                ((TrackListViewHolder) holder).mPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ssColorFontDis));
                ((TrackListViewHolder) holder).mTrackAlbumName.setTextColor(ContextCompat.getColor(mContext, R.color.ssColorFontDis));
            }
        } else {
            if (childPosition == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.coupon_select_child_album_with_shadow, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.coupon_select_child_album, null);
            }
            holder = new AlbumListViewHolder(view);
            // Album rows show the goods' discount-price field as the base price, and the coupon
            // discount further down is applied to that same field; track rows use getPrice
            // instead.
            ImageLoaderUtil.displayImage(thisItem.getSmallIcon(), ((AlbumListViewHolder) holder).mAlbumImage);
            ((AlbumListViewHolder) holder).mAlbumTitle.setText(thisItem.getName());
            ((AlbumListViewHolder) holder).mPrice.setText(mContext.getString(R.string.string_price_in_chinese_yuan, thisItem.getDiscountPrice()));
            ((AlbumListViewHolder) holder).mArtist.setText(thisItem.getAritst());

            if (!isThisItemAvailable || !isThisGroupBound) {
                ((AlbumListViewHolder) holder).mAlbumTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ssColorFontDis));
                ((AlbumListViewHolder) holder).mPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ssColorFontDis));
                ((AlbumListViewHolder) holder).mArtist.setTextColor(ContextCompat.getColor(mContext, R.color.ssColorFontDis));
            }
        }
        view.setTag(holder);
        // The row is freshly inflated, so these settings only switch spacing from the layout's own
        // state. The last child of the last group keeps a trailing space, the last child of any
        // other group loses its divider and space, and every last child gets bottom padding.
        if (isLastChild) {
            if (groupPosition == getGroupCount() - 1) {
                holder.mItemSpace.setVisibility(View.VISIBLE);
            } else {
                holder.mItemDivider.setVisibility(View.GONE);
                holder.mItemSpace.setVisibility(View.GONE);
            }
            holder.mItemBottomPadding.setVisibility(View.VISIBLE);
        }
        if (childPosition == 0) {
            holder.mItemTopPadding.setVisibility(View.VISIBLE);
        }

        // The row is checked only when it is the coupon's item and the reverse map still points at
        // a coupon with the same id.
        if (isThisGroupBound && (thisGroupBoundItem.getId() == thisItem.getId())) {
            if ((mGoodsBoundCoupon.get(thisGroupBoundItem) != null) && (mGoodsBoundCoupon.get(thisGroupBoundItem).getId() == thisGroup.getId())) {
                holder.mGoodsSelection.setChecked(true);
                if (holder instanceof TrackListViewHolder) {
                    // With discount 80 and price "12.50", getDiscountPrice gives 10.0. The
                    // original price is then struck through and greyed, and the new figure is
                    // shown beside it.
                    double discountPrice = getDiscountPrice(thisGroup.getDiscount(), mCouponDividedGoods.get(mGroupItems[groupPosition]).get(childPosition).getPrice());
                    ((TrackListViewHolder) holder).mPrice.setPaintFlags(((TrackListViewHolder) holder).mPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TrackListViewHolder) holder).mPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ssColorFontDis));
                    ((TrackListViewHolder) holder).mDiscountPrice.setVisibility(View.VISIBLE);
                    ((TrackListViewHolder) holder).mDiscountPrice.setText(mContext.getString(R.string.string_price_in_chinese_yuan_discount, discountPrice));
                } else if (holder instanceof AlbumListViewHolder) {
                    double discountPrice = getDiscountPrice(thisGroup.getDiscount(), thisItem.getDiscountPrice());
                    ((AlbumListViewHolder) holder).mPrice.setPaintFlags(((AlbumListViewHolder) holder).mPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((AlbumListViewHolder) holder).mPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ssColorFontDis));
                    ((AlbumListViewHolder) holder).mDiscountPrice.setVisibility(View.VISIBLE);
                    ((AlbumListViewHolder) holder).mDiscountPrice.setText(mContext.getString(R.string.string_price_in_chinese_yuan_discount, discountPrice));
                }
            } else {
                holder.mGoodsSelection.setChecked(false);
            }
        } else {
            holder.mGoodsSelection.setChecked(false);
        }

        //click the whole row to select "enabled" item
        if (isThisGroupBound) {
            // The handler is attached only to rows of a coupon that already has an item, so rows
            // of an unselected coupon ignore clicks.
            view.findViewById(R.id.item_content_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton b = v.findViewById(R.id.goods_selection);
                    boolean wasItemChecked = b.isChecked();
                    // Picking an available, unchecked item frees the coupon's previous item in the
                    // reverse map, then binds both directions to this one; other rows' buttons are
                    // not touched here.
                    if (isThisItemAvailable) {
                        if (!wasItemChecked) {
                            b.setChecked(true);
                            mGoodsBoundCoupon.remove(thisGroupBoundItem);
                            mCouponBoundGoods.put(thisGroup, thisItem);
                            mGoodsBoundCoupon.put(thisItem, thisGroup);
                        }
                        // Clicking the already checked item changes nothing but still notifies the
                        // listener.
                        if (mSelectionChangeListener != null) {
                            mSelectionChangeListener.notifySelectionChanged();
                        }
                    } else {
                        HiResToast.showToast(mContext, R.string.item_occupied_by_other, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Scales a decimal price string by a percentage; "30" at 75 gives 22.5. A string that
     * Double.parseDouble cannot read throws NumberFormatException.
     */
    private double getDiscountPrice(int discount, String priceString) {
        return Double.parseDouble(priceString) * discount / 100.0;
    }

    // get coupon bundles from user selections
    public ArrayList<CouponBundle> getCouponBundlesFromSelectedItems() {
        // Skips coupons with no item and pairs the reverse map no longer confirms. Ids are written
        // as strings, the same form the constructor reads back, and the list order follows HashMap
        // iteration.
        ArrayList<CouponBundle> result = new ArrayList<>();
        for (HashMap.Entry<Coupon, GoodsV2> entry : mCouponBoundGoods.entrySet()) {
            Coupon key = entry.getKey();
            GoodsV2 value = entry.getValue();
            if (value == null) {
                continue;
            }
            // only keep goods whose bound coupon is this coupon
            if ((mGoodsBoundCoupon.get(value) != null) && (mGoodsBoundCoupon.get(value).getId() == key.getId())) {
                CouponBundle coupon = new CouponBundle();
                coupon.setGoodId(String.valueOf(value.getId()));
                coupon.setCouponId(String.valueOf(key.getId()));
                result.add(coupon);
            }
        }
        return result;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    /**
     * Holder for a group row; ButterKnife fills its annotated fields from the view when it is
     * constructed.
     */
    protected static class CouponGroupViewHolder {
        @BindView(R.id.coupon_selection)
        CheckBox mCouponSelection;

        @BindView(R.id.coupon_name)
        TextView mCouponName;

        CouponGroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fields shared by track and album rows, which getChildView uses for the selection button and
     * spacing whatever the row kind.
     */
    protected abstract static class BaseListViewHolder {
        @BindView(R.id.goods_selection)
        RadioButton mGoodsSelection;

        @BindView(R.id.item_divider)
        View mItemDivider;

        @BindView(R.id.item_space)
        View mItemSpace;

        @BindView(R.id.item_top_padding)
        View mItemTopPadding;

        @BindView(R.id.item_bottom_padding)
        View mItemBottomPadding;

        BaseListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Track row fields; the price view shows the goods' getPrice value and the discount view stays
     * hidden until the row is the selected one.
     */
    protected static class TrackListViewHolder extends BaseListViewHolder {
        @BindView(R.id.track_title)
        TextView mTrackTitle;

        @BindView(R.id.track_album_name)
        TextView mTrackAlbumName;

        @BindView(R.id.track_price)
        TextView mPrice;

        @BindView(R.id.track_price_discount)
        TextView mDiscountPrice;

        TrackListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Album row fields, including the cover image loaded through ImageLoaderUtil from the goods'
     * small icon.
     */
    protected static class AlbumListViewHolder extends BaseListViewHolder {
        @BindView(R.id.album_image)
        ImageView mAlbumImage;

        @BindView(R.id.album_title)
        TextView mAlbumTitle;

        @BindView(R.id.album_price)
        TextView mPrice;

        @BindView(R.id.album_price_discount)
        TextView mDiscountPrice;

        @BindView(R.id.album_artist)
        TextView mArtist;

        AlbumListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
