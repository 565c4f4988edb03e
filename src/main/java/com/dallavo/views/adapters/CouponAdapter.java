/*
 * Feeds coupon rows to a list view. getView inflates a row or reuses one, keeps its
 * CouponViewHolder in the row's tag, and calls bindData to write one Coupon's badge, discount,
 * colours, texts and lock state into it. Text sizes and margins are read once in the constructor
 * and reused by showCouponUse. showCouponUse switches a row between a compact layout with a "use"
 * label for type "ZA" and a larger default. Rows are recycled, so each holder remembers the type
 * it last showed, and the layout is switched only when that type changes. A CouponLockListener set
 * by the caller receives the order id when an unlock button is tapped.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.models.db.bean.Coupon;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DensityUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;

import java.util.List;

public class CouponAdapter extends BaseAdapter{
	private static String TAG = "CouponAdapter";
	private Context mContext;
	/**
	 * Held by reference and not copied. getCount treats null as empty, but getItem and getView
	 * index the list directly.
	 */
	private List<Coupon> mCouponList;
	private float mDiscountTypeSizeSmall;
	private float mDiscountTypeSizeLarge;
	private float mCouponTypeSizeSmall;
	private float mCouponTypeSizeLarge;
	private int mMarginTopSmall;
	private int mMarginTopLarge;
	/**
	 * Stays null until setCouponLockListener is called. While it is null, unlock taps do nothing.
	 */
	private CouponLockListener mCouponLockListener;
	public CouponAdapter(Context context, List<Coupon> couponList){
		mContext = context;
		mCouponList = couponList;
		// Dimensions are read once here. Text sizes are converted from pixels to dip for
		// setTextSize, and margins stay in pixels for setMargins.
		mDiscountTypeSizeSmall = DensityUtil.px2dip(mContext,mContext.getResources().getDimension(R.dimen.font_size_coupon_item_small));
		mDiscountTypeSizeLarge = DensityUtil.px2dip(mContext,mContext.getResources().getDimension(R.dimen.font_size__coupon_item_large));
		mCouponTypeSizeSmall = DensityUtil.px2dip(mContext,mContext.getResources().getDimension(R.dimen.ssfont_size_large));
		mCouponTypeSizeLarge = DensityUtil.px2dip(mContext,mContext.getResources().getDimension(R.dimen.font_xlarge_size));
		mMarginTopSmall = mContext.getResources().getDimensionPixelSize(R.dimen.coupon_text_margin_top_small);
		mMarginTopLarge = mContext.getResources().getDimensionPixelSize(R.dimen.coupon_text_margin_top_large);
	}
	public void setCouponLockListener(CouponLockListener couponLockListener){
		this.mCouponLockListener = couponLockListener;
	}
	@Override
	public int getCount() {
		if(mCouponList == null){
			return 0;
		}
		return mCouponList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCouponList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Coupon coupon = mCouponList.get(position);
		CouponViewHolder viewHolder;
		// Only a new row is inflated and bound. A recycled row already carries the holder stored
		// in its tag here.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.item_coupon_list, parent, false);
			viewHolder = new CouponViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (CouponViewHolder) convertView.getTag();
		}
		bindData(viewHolder, coupon);
		return convertView;
	}
	private void bindData(CouponViewHolder viewHolder, final Coupon coupon){
		// All three resource ids are derived from the coupon's type string.
		int scopeBgId = UtilsFunction.getCouponScopeBgRes(coupon.getType());
		int scopeId = UtilsFunction.getCouponScopeTypeRes(coupon.getType());
		int couponTypeId = UtilsFunction.getCouponTypeRes(coupon.getType());
		viewHolder.mScopeText.setBackgroundResource(scopeBgId);
		viewHolder.mScopeText.setText(mContext.getResources().getString(scopeId));
		viewHolder.mCouponType.setText(mContext.getResources().getString(couponTypeId));
		String mDiscountStr;
		// The free value shows the free text in red. Any other value is shown in tenths, for
		// example 85 becomes "8.5" and 90 becomes "9.0", and drawn in blue.
		if(coupon.getDiscount() == Constants.COUPON_DISCOUNT_FREE){
			mDiscountStr = mContext.getResources().getString(R.string.coupon_discount_free);
			changeTextColor(viewHolder,mContext.getResources().getColor(R.color.ssColorRed));
		} else {
			double mDiscountTen = coupon.getDiscount() / 10.0;
			// String concatenation uses Double's own form, so a whole number keeps its ".0".
			String mDiscountTenStr = "" + mDiscountTen;
			mDiscountStr = String.format(mContext.getResources()
					.getString(R.string.coupon_discount), mDiscountTenStr);
			changeTextColor(viewHolder, mContext.getResources().getColor(R.color.couponColorBlue));
		}
		// ZA coupons show a "use" entry that opens the album list of the coupon's area
		if("ZA".equals(coupon.getType())){
			LogUtils.d(TAG,"coupon type is ZA");
			// If the previous coupon in this row was not the ZA type, switch the layout
			if(!"ZA".equals(viewHolder.mViewCouponType)){
				showCouponUse(viewHolder,true);
			}
			// Captured for the click handler. That handler is replaced on every ZA bind, so it
			// always targets the coupon currently in the row.
			final long areaId = coupon.getAreaId();
			viewHolder.mCouponRightView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtils.d(TAG,"coupon areaId is " + areaId);
					Intent intent = new Intent(mContext.getApplicationContext(), AlbumListActivity.class);
					intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
					intent.putExtra("album_special_id",areaId);
					mContext.startActivity(intent);
				}
			});
		}else{
			// 		If it was ZA type
			if("ZA".equals(viewHolder.mViewCouponType)) {
				// Restores the large sizes and hides the use label. Clearing the click handler
				// stops a non-ZA row from opening the album list left over from an earlier ZA
				// coupon.
				showCouponUse(viewHolder, false);
				viewHolder.mCouponRightView.setOnClickListener(null);
			}
		}
		// Recorded after the switch, so the next bind of this recycled holder compares against it.
		viewHolder.mViewCouponType = coupon.getType();
		viewHolder.mDiscountType.setText(mDiscountStr);
		viewHolder.mCouponName.setText(coupon.getTitle());
		viewHolder.mCouponDescription.setText(coupon.getDescription());
		viewHolder.mValidDate.setText(mContext.getResources().getString(R.string.coupon_expire_date,
				coupon.getExpireDate()));
		// A coupon with a non-empty order id hides its description and expiry and shows the lock
		// panel with its unlock button. Without an order id the row shows the reverse.
		boolean isUnlock = !TextUtils.isEmpty(coupon.getOrderId());

		viewHolder.mCouponDescription.setVisibility(isUnlock ? View.GONE : View.VISIBLE);
		viewHolder.mValidDate.setVisibility(isUnlock ? View.GONE : View.VISIBLE);
		viewHolder.mCouponLock.setVisibility(isUnlock ? View.VISIBLE : View.GONE);
		if(isUnlock){
			// The handler captures this coupon's order id and is replaced on each bind that has
			// one.
			viewHolder.mCouponUnlock.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mCouponLockListener != null){
						mCouponLockListener.unlockCoupon(coupon.getOrderId());
					}
				}
			});
		}
	}
	/**
	 * Called from bindData only when a row's type changes between ZA and non-ZA. Fresh
	 * LayoutParams are built each time, carrying only wrap-content size, a top margin and
	 * horizontal centring.
	 */
	public void showCouponUse(CouponViewHolder viewHolder,boolean isVisibility){
		TextView mDiscountType = viewHolder.mDiscountType;
		TextView mCouponType = viewHolder.mCouponType;
		LinearLayout.LayoutParams couponTypeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// If coupon type is ZA, coupon use will display. if coupon type is not ZA, used for rolling back
		// and following default set;
		if(isVisibility){
			mDiscountType.setTextSize(mDiscountTypeSizeSmall);
			mCouponType.setTextSize(mCouponTypeSizeSmall);
			couponTypeParams.setMargins(0,mMarginTopSmall,0,0);
		}else{
			mDiscountType.setTextSize(mDiscountTypeSizeLarge);
			mCouponType.setTextSize(mCouponTypeSizeLarge);
			couponTypeParams.setMargins(0,mMarginTopLarge,0,0);
		}
		couponTypeParams.gravity = Gravity.CENTER_HORIZONTAL;
		mCouponType.setLayoutParams(couponTypeParams);
		viewHolder.mCouponUse.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}
	/**
	 * Gives the discount and type texts the same colour, so both match the free or paid choice.
	 */
	public void changeTextColor(CouponViewHolder viewHolder,int color){
		viewHolder.mDiscountType.setTextColor(color);
		viewHolder.mCouponType.setTextColor(color);
	}
	/**
	 * Stored in the row's tag. Besides its bound views it keeps mViewCouponType, the coupon type
	 * last bound to this row.
	 */
	static class CouponViewHolder {
		@BindView(R.id.coupon_scope_badge_text)
		TextView mScopeText;
		@BindView(R.id.coupon_name)
		TextView mCouponName;
		@BindView(R.id.coupon_description)
		TextView mCouponDescription;
		@BindView(R.id.coupon_valid_date)
		TextView mValidDate;
		@BindView(R.id.coupon_discount_type)
		TextView mDiscountType;
		@BindView(R.id.coupon_type)
		TextView mCouponType;
		@BindView(R.id.coupon_use)
		TextView mCouponUse;
		@BindView(R.id.coupon_item_new)
		ImageView mItemNew;
		@BindView(R.id.coupon_stub)
		LinearLayout mCouponLock;
		@BindView(R.id.item_coupon_right_layout)
		RelativeLayout mCouponRightView;
		@BindView(R.id.coupon_unlock_button)
		Button mCouponUnlock;
		String mViewCouponType;
		CouponViewHolder(View view){
			ButterKnife.bind(this,view);//view inject by Butter Knife
		}
	}
	/**
	 * Receives the non-empty order id of the coupon whose unlock button was tapped.
	 */
	public interface CouponLockListener{
		public void unlockCoupon(String orderId);
	}
}
