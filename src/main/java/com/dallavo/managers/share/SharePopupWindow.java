/*
 * Shows a full-screen, dimmed popup with a grid of share targets and a QR code image, and routes a
 * tap on a target to the matching platform handler. The static show methods wrap the content in a
 * ShareContentBody and display the window; the constructor builds the grid from the targets whose
 * display flag is set in LocalPreferences. A tap loads the cached share keys, then onShareToSNS
 * gets a handler from ShareHandlerFactory and calls requestShare with either a built share URL or
 * the body's link. Long-pressing the QR code saves its bitmap in a background task that dismissal
 * cancels.
 */
package com.dallavo.managers.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dallavo.R;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.AlbumShareKey;
import com.dallavo.models.http.bean.CacheDataContent;
import com.dallavo.universal.net.Api;
import com.dallavo.utils.CacheDataInfo;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePopupWindow extends PopupWindow {

	private static final String TAG = "SharePopupWindow";

	private ShareAppInfo[] mAppsInfo;
	private Activity mActivity;
	private View mRootView;
	private ShareContentBody mShareContentBody;
	private Context mContext;
	private Window mParentWindow;
	private List<ShareAppInfo> mAppsInfoList;
	private DataRequestManager mDataRequestManager;
	private WaitingProgressDialog mWaitingProgressDialog;
	
	private ImageView mCodeImageView;
	private SavePictureTask mTask = null;

	/**
	 * The albumId only reaches the share flow as the id; the link passed on is a fixed download
	 * page, used only when that id is not positive.
	 */
	public static void show(Activity activity, long albumId, final String title, final String summary, final String imageUrl
			, final int infoType, final boolean is24BitAudioExist, final boolean is360RAAudioExist) {
		LogUtils.d(TAG, "show id = " + albumId + " title =  summary = " + summary + " imageUrl = " + imageUrl);
		String shareLink = "http://a.app.qq.com/o/simple.jsp?pkgname=com.dallavo";
		showSharePopupWindow(activity, shareLink, title, summary, imageUrl, albumId, infoType, is24BitAudioExist, is360RAAudioExist);
	}

	/**
	 * Same as the long overload; the int id is widened when passed to showSharePopupWindow.
	 */
	public static void show(Activity activity, int albumId, final String title, final String summary, final String imageUrl
			, final int infoType, final boolean is24BitAudioExist, final boolean is360RAAudioExist) {
		String shareLink = "http://a.app.qq.com/o/simple.jsp?pkgname=com.dallavo";
		showSharePopupWindow(activity, shareLink, title, summary, imageUrl, albumId, infoType, is24BitAudioExist, is360RAAudioExist);
	}

	public static void showSharePopupWindow(Activity activity, String shareLink, String title, String summary, String imageUrl,
											 long albumId, int infoType, boolean is24BitAudioExist, boolean is360RAAudioExist) {
		LogUtils.d(TAG, "show downloadUrl = " + shareLink + " title =  summary = " + summary + " imageUrl = " + imageUrl);
		ShareContentBody shareContentBody = new ShareContentBody(shareLink, title, summary, imageUrl);
		SharePopupWindow sharePopupWindow = new SharePopupWindow(activity, shareContentBody, albumId, infoType, is24BitAudioExist, is360RAAudioExist);
		// Anchored on the decor view so the popup covers the whole Activity window, centred with
		// no offset.
		sharePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	public SharePopupWindow(final Activity activity,
							 final ShareContentBody shareContentBody,
							 final long albumId, final int infoType, final boolean is24BitAudioExist, final boolean is360RAAudioExist) {
		// The three arrays are parallel and ordered like ShareConstant codes 1 to 5, so index i
		// describes code i + 1.
		int[] iconsId = { R.drawable.icn_album_detail_share_wechat,
				R.drawable.icn_album_detail_share_moments,
				R.drawable.icn_album_detail_share_sinaweibo,
				R.drawable.icn_album_detail_share_qq,
				R.drawable.icn_album_detail_share_qzone };

		int[] iconNames = { R.string.share_to_weixin_scene_session,
				R.string.share_to_weixin_timeline,
				R.string.share_to_sina_weibo,
				R.string.share_to_tencent_qq_friend,
				R.string.share_to_tencent_qq_qzone };

		int[] appName = { R.string.weixin,
				R.string.weixin,
				R.string.sina_weibo,
				R.string.tencent_qq,
				R.string.tencent_qq };
		
		// One entry per platform, each with the visibility flag read from LocalPreferences.
		mAppsInfo = new ShareAppInfo[5];

		mAppsInfo[0] = new ShareAppInfo(ShareConstant.WX_SESSION, LocalPreferences.getInstance(mContext).getShareWXSession(),
				iconsId[0], iconNames[0], appName[0]);
		mAppsInfo[1] = new ShareAppInfo(ShareConstant.WX_TIMELINE, LocalPreferences.getInstance(mContext).getShareWXTimeline(),
				iconsId[1], iconNames[1], appName[1]);
		mAppsInfo[2] = new ShareAppInfo(ShareConstant.SINA_WEIBO, LocalPreferences.getInstance(mContext).getShareSinaWeibo(),
				iconsId[2], iconNames[2], appName[2]);
		mAppsInfo[3] = new ShareAppInfo(ShareConstant.TX_QQ_FRIEND, LocalPreferences.getInstance(mContext).getShareQQFriend(),
				iconsId[3], iconNames[3], appName[3]);
		mAppsInfo[4] = new ShareAppInfo(ShareConstant.TX_QQ_QZONE, LocalPreferences.getInstance(mContext).getShareQQQzone(),
				iconsId[4], iconNames[4], appName[4]);
		
		// Holds only the displayed targets, in the same order as the grid rows built below, so a
		// grid position indexes straight into this list.
		mAppsInfoList = new ArrayList<ShareAppInfo>();

		mActivity = activity;
		mContext = mActivity.getApplicationContext();
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		mRootView = layoutInflater.inflate(R.layout.window_share_popup, null);
		mShareContentBody = shareContentBody;
		mParentWindow = mActivity.getWindow();
		mDataRequestManager = new DataRequestManager(activity);
		mWaitingProgressDialog = new WaitingProgressDialog(activity);
		setContentView(mRootView);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Dismiss when the touch is released above the sliding panel
		mRootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Top edge of the sliding panel, compared with the touch y measured in the root
				// view; a release with a smaller y is above the panel and closes the window.
				int height = mRootView.findViewById(R.id.slideUpMainLayout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Every touch on the root is consumed, so only a release above the panel has an
				// effect here.
				return true;
			}
		});
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		// Example: with Sina Weibo hidden, the grid has four cells and position 2 maps to the
		// TX_QQ_FRIEND entry of mAppsInfoList.
		for (int index = 0; index < mAppsInfo.length; index++) {
			if (mAppsInfo[index].getIsDisplay()) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("image", mAppsInfo[index].getIconId());
				item.put("text", mContext.getString(mAppsInfo[index].getDescription()));
				data.add(item);

				mAppsInfoList.add(mAppsInfo[index]);
			}
		}

		// Binds each map's image id and label text to the icon and name views of the item layout,
		// matching keys to view ids by order.
		SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, data,
				R.layout.listitem_app_icon, new String[] { "image", "text" },
				new int[] { R.id.appIconImageView, R.id.appNameTextView });
		GridView gridView = (GridView) mRootView.findViewById(R.id.slideUpGridView);
		gridView.setAdapter(simpleAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				getAppIdToShare(view, position, albumId, infoType, is24BitAudioExist, is360RAAudioExist);
			}
		});

		mCodeImageView = (ImageView) mRootView.findViewById(R.id.share_qr_code);
		mCodeImageView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Kept in mTask so the dismiss listener can cancel a save still running.
				mTask = new SavePictureTask();
				mTask.execute();
				return true;
			}
		});
		
		setOutsideTouchable(true);
		setFocusable(true);
		// Dims the Activity behind the popup; the dismiss listener restores the normal alpha.
		UtilsFunction.setBackgroundAlpha(mActivity, Constants.WINDOWS_BG_ALPHA_GRAY_6);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setOnDismissListener(new PopupWindowDismissListener());
		setAnimationStyle(R.style.share_win_anim);
	}
	
	/**
	 * Shows a progress dialog, fetches the cached content asynchronously and, once all three
	 * platform keys are present, passes the tapped target's code and app name to onShareToSNS.
	 * Every outcome, success or failure, cancels the dialog and dismisses the popup, so each tap
	 * ends the window.
	 */
	private void getAppIdToShare(final View view
		 , final int position, final long id, final int infoType, final boolean is24BitAudioExist, final boolean is360RAAudioExist) {
		if (mWaitingProgressDialog != null) {
			mWaitingProgressDialog.showProgressDialog();
		}
		CacheDataInfo.getInstance().getCacheDataContent(mContext, new CacheDataInfo.LoadCacheDataCallBack() {
			@Override
			public void onSuccess(CacheDataContent cacheDataContent) {

				if (mWaitingProgressDialog != null) {
					mWaitingProgressDialog.cancel();
				}
				if (cacheDataContent != null && cacheDataContent.getAlbumShareKey() != null) {
					AlbumShareKey albumShareKey = cacheDataContent.getAlbumShareKey();
					// All three keys must be non-empty even though only the tapped platform's key
					// is used.
					if (TextUtils.isEmpty(albumShareKey.getShareAlbumQQAppId())
							|| TextUtils.isEmpty(albumShareKey.getShareAlbumWechatAppId())
							|| TextUtils.isEmpty(albumShareKey.getShareAlbumSinaAppKey())) {
						HiResToast.showToast(mContext, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
						LogUtils.e(TAG, "getShareAlbumKey... app id is null");
					} else {
						// position comes from the grid, whose rows line up with mAppsInfoList.
						onShareToSNS(view, mAppsInfoList.get(position).getIndex()
								, mContext.getString(mAppsInfoList.get(position).getName()), mShareContentBody, albumShareKey, id, infoType, is24BitAudioExist, is360RAAudioExist);
					}
				} else {
					HiResToast.showToast(mContext, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
					LogUtils.e(TAG, "cacheDataContent... content is null");
				}
				dismiss();
			}

			@Override
			public void onError() {
				if (mWaitingProgressDialog != null) {
					mWaitingProgressDialog.cancel();
				}
				HiResToast.showToast(mContext, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
				dismiss();
			}
		});
	}

	/**
	 * Picks the app key for the platform code which, creates a handler and, if its client is
	 * installed, sends the share. With a positive id the title gets a type prefix and the link is
	 * built by getShareUrl; otherwise the body's title and link are sent unchanged. The summary
	 * always comes from the share_summary resource, and the body's image URL is passed in both
	 * cases.
	 */
	public void onShareToSNS(View view, int which,
							 final String appName,
							 final ShareContentBody shareContentBody,
							 final AlbumShareKey albumShareKey,
							 final long id,
							 final int infoType,
							 final boolean is24BitAudioExist,
							 final boolean is360RAAudioExist) {
		LogUtils.d(TAG, "onShareToSNS " + which);

		final String summary = mContext.getString(R.string.share_summary);

		LogUtils.d(TAG, "title: " + shareContentBody.getTitle() + " summary:" + summary + " link:" + shareContentBody.getLink());

		// Stays null for codes outside 1 to 5, in which case nothing is shared and no message
		// appears.
		ShareHandler shareHandler = null;

		switch (which) {
			case ShareConstant.WX_SESSION:
			case ShareConstant.WX_TIMELINE:
				shareHandler = ShareHandlerFactory.getInstance().createShareHandler(mActivity, which, albumShareKey.getShareAlbumWechatAppId());
				break;
			case ShareConstant.SINA_WEIBO:
				shareHandler = ShareHandlerFactory.getInstance().createShareHandler(mActivity, which, albumShareKey.getShareAlbumSinaAppKey());
				break;
			case ShareConstant.TX_QQ_FRIEND:
			case ShareConstant.TX_QQ_QZONE:
				shareHandler = ShareHandlerFactory.getInstance().createShareHandler(mActivity, which, albumShareKey.getShareAlbumQQAppId());
				break;
		}

		if (shareHandler != null) {
			if (shareHandler.isShareClientInstalled()) {
				if (id > 0) {
					String title = shareContentBody.getTitle();
					shareHandler.requestShare(getTitle(title, infoType)
							, summary
							, getShareUrl((int) id, infoType, is24BitAudioExist, is360RAAudioExist, which)
							, shareContentBody.getImageUrl());
				} else {
					shareHandler.requestShare(shareContentBody.getTitle()
							, summary
							, shareContentBody.getLink()
							, shareContentBody.getImageUrl());
				}
			} else {
				// The resource string takes the app name resolved in getAppIdToShare as its format
				// argument.
				String content = String.format(mActivity.getResources().getString(R.string.share_no_app_installed), appName);
				Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Wraps the title in the album, list or track format string for infoType 1, 2 or 4; any other
	 * type, including 3, returns the title unchanged.
	 */
	private String getTitle(String title, int infoType) {
		switch (infoType) {
			case 1:
				title = String.format(this.mContext.getString(R.string.share_album), title);
				break;
			case 2:
				title = String.format(this.mContext.getString(R.string.share_list), title);
				break;
			case 4:
				title = String.format(this.mContext.getString(R.string.share_track), title);
				break;
		}
		return title;
	}

	/**
	 * Builds the server share URL from the id, content type, audio type and channel. The audio
	 * type prefers hires over 360ra and falls back to download. For example, id 42, infoType 1,
	 * 24-bit audio present and WX_TIMELINE give a URL ending in
	 * id=42&shareType=album&type=hires&channel=wechat_moments. An unknown which or infoType leaves
	 * that parameter empty.
	 */
	public String getShareUrl(int albumId, int infoType, boolean is24BitAudioExist, boolean is360RAAudioExist, int which) {
		String type = is24BitAudioExist ? "hires"
				: is360RAAudioExist ? "360ra"
				: "download";

		String shareForm = "";
		switch (which) {
			case ShareConstant.WX_SESSION:
				shareForm = "wechat";
				break;
			case ShareConstant.WX_TIMELINE:
				shareForm = "wechat_moments";
				break;
			case ShareConstant.SINA_WEIBO:
				shareForm = "weibo";
				break;
			case ShareConstant.TX_QQ_FRIEND:
				shareForm = "qq_friend";
				break;
			case ShareConstant.TX_QQ_QZONE:
				shareForm = "qq_zone";
				break;
		}
		String shareType = "";
		switch (infoType) {
			case 1:
				shareType = "album";
				break;
			case 2:
				shareType = "musiclist";
				break;
			case 4:
				shareType = "track";
				break;
		}
		return Api.HOST + "user/share/v2/android?id=" + albumId + "&shareType=" + shareType + "&type=" + type + "&channel=" + shareForm;
	}

	private class PopupWindowDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			UtilsFunction.setBackgroundAlpha(mActivity, Constants.WINDOWS_BG_ALPHA_NORMAL);
			// A finished save needs no cancel; a running one is interrupted, and AsyncTask then
			// skips onPostExecute and its toast.
			if(mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING){
				mTask.cancel(true);
			}
		}
	}
	
	class SavePictureTask extends AsyncTask<Void, Integer, Boolean>{
		private Bitmap bitmapCode;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Read on the UI thread before the background step; the QR image must hold a
			// BitmapDrawable or this cast throws.
			BitmapDrawable bitmapDrawableCode = (BitmapDrawable) mCodeImageView.getDrawable();
			bitmapCode = bitmapDrawableCode.getBitmap();
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			// Returns false without saving if cancel already ran.
			if(!isCancelled()){
				boolean isSaveSuccess = UtilsFunction.savePicture(mContext, bitmapCode);
				return isSaveSuccess;
			} else {
				return false;
			}
		}
		@Override
		protected void onPostExecute(Boolean isSaveSuccess) {
			super.onPostExecute(isSaveSuccess);
			// A success toast needs both an uncancelled task and a true result from savePicture;
			// any other result shows the failure toast.
			if(!isCancelled() && isSaveSuccess){
				HiResToast.showToast(mContext, mContext.getString(R.string.share_code_save_success), Toast.LENGTH_SHORT);
			}else{
				HiResToast.showToast(mContext, mContext.getString(R.string.share_code_save_fail), Toast.LENGTH_SHORT);
			}
		}
	}
}
