/*
 * Builds the signed-in member screen: a header with avatar, nickname and membership grade, an
 * invite link, and a fixed seven-row menu in a RecyclerView. onCreate builds the rows and asks the
 * server whether inviting is enabled. Each onResume resets the coupon badge, then fires separate
 * requests for messages, discount coupons, experience coupons and VIP status, and redraws the
 * header from stored preferences. The callbacks write counts and flags into the shared items list
 * and refresh the adapter. Menu rows and header buttons check the login flag and send signed-out
 * users to the login screen.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.activities.FeedbackActivity;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.activities.SettingsActivity;
import com.dallavo.managers.share.SharePopupWindow;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.DiscountCouponBean;
import com.dallavo.universal.bean.InviteBean;
import com.dallavo.universal.bean.MemberShipBean;
import com.dallavo.universal.bean.MessageBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.VipBean;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.universal.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The click switch in init and the network callbacks address rows by index, so the order rows are
 * added in init is part of the contract.
 */
public class MembershipActivity extends ButterKnifeActivity {

    @BindView(R.id.membership_setting_recycler)
    RecyclerView vMembershipSettingRecycler;

    /**
     * Row 0 holds the unread-message count and "new" flag, row 1 the combined coupon count, and
     * rows 2 to 6 are static entries.
     */
    List<MemberShipBean> items;

    @BindView(R.id.membership_nickname)
    TextView membership_nickname;
    @BindView(R.id.membership_login)
    TextView membership_login;
    @BindView(R.id.membership_avatar)
    NetImageView membership_avatar;
    @BindView(R.id.is_Plus)
    ImageView is_Plus;

    @BindView(R.id.is_premium)
    ImageView is_premium;
    /**
     * Built once in init; the network callbacks call notifyDataSetChanged on it after changing
     * counts in items.
     */
    BaseQuickAdapter adapter;
    @BindView(R.id.membership_layout)
    LinearLayout membership_layout;
    @BindView(R.id.tv_invite)
    TextView tv_invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_membership);
        init();
        // The invite text view is only made visible when the server reports the feature as
        // enabled; no failure handler is given here.
        HttpClient.isOpenInvite(new Callback<InviteBean>() {
            @Override
            public void onSuccess(InviteBean inviteBean) {
                if (inviteBean.isEnabled()){
                    tv_invite.setVisibility(View.VISIBLE);
                }else {
                    tv_invite.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Must run before the first onResume, because onResume and setVipInfo index into items and
     * call the adapter.
     */
    private void init() {
        items = new ArrayList<MemberShipBean>();
        MemberShipBean item_message = new MemberShipBean(R.mipmap.icn_mine_alarm, "通知", false);
        items.add(item_message);

        MemberShipBean item_coupon = new MemberShipBean(R.mipmap.icn_mine_coupon, "优惠券", false);
        items.add(item_coupon);

        MemberShipBean item_mail = new MemberShipBean(R.mipmap.icon_mail, "内容订阅", false);
        items.add(item_mail);

        MemberShipBean item_setting = new MemberShipBean(R.mipmap.icn_mine_settings, "设置", false);
        items.add(item_setting);

        MemberShipBean item_feedback = new MemberShipBean(R.mipmap.icon_feedback, "意见与反馈", false);
        items.add(item_feedback);

        MemberShipBean item_share = new MemberShipBean(R.mipmap.icon_share, "推荐分享/关注公众号", false);
        items.add(item_share);

        MemberShipBean item_360Reality = new MemberShipBean(R.mipmap.reality, "360 Reality Audio官网", false);
        items.add(item_360Reality);

        // convert draws one menu row from its MemberShipBean, adding the count to the title when
        // there is one.
        adapter = new BaseQuickAdapter<MemberShipBean, BaseViewHolder>(R.layout._item_setting, items) {

            @Override
            protected void convert(BaseViewHolder helper, MemberShipBean item) {

                // For example, a coupon row with count 5 shows its title followed by "(5)", and a
                // count of 0 shows the bare title.
                if (item.getCount() > 0) {
                    helper.setText(R.id.item_title, item.getTitle() + "(" + item.getCount() + ")");
                } else {
                    helper.setText(R.id.item_title, item.getTitle());
                }
                ((ImageView) helper.getView(R.id.iv_icon)).setBackground(getResources().getDrawable(item.getIcon()));
                helper.setVisible(R.id.iv_new, item.isShowNew());
            }
        };
        vMembershipSettingRecycler.setAdapter(adapter);
        // Positions 0 to 4 need a logged-in user and fall back to the login screen otherwise;
        // position 5 opens the share popup and 6 opens a fixed web page, with no login check.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                            startActivity(new Intent(getApplicationContext(), MessageListActivity.class));

                        } else {
                            gotoLogin();
                        }
                        break;

                    case 1:
                        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                            startActivity(new Intent(getApplicationContext(), DiscountCouponActivity.class));
                        } else {
                            gotoLogin();
                        }

                        break;
                    case 2:
                        // Opens the in-app WebActivity at a path under Api.HOST, titled with the
                        // mail navigation string.
                        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                            startActivity(new Intent(getApplicationContext(), WebActivity.class)
                                    .putExtra("url", Api.HOST + "streaming/member_email/v1/android")
                                    .putExtra("title", getString(R.string.navigation_drawer_item_mail)));
                        } else {
                            gotoLogin();
                        }

                        break;
                    case 3:
                        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                        } else {
                            gotoLogin();
                        }

                        break;
                    case 4:
                        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                            startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
                        } else {
                            gotoLogin();
                        }

                        break;
                    case 5:
                        share();

                        break;
                    case 6:
                        geToWebAc("https://www.brand-store.example/minisite/pa/360_reality_audio/mobile/index.htm", "360 Reality Audio官网");

                        break;
                }

            }

        });
    }

    private void share() {
        // Opens the share popup, using a title formatted from the app name, a fixed description
        // string and a fixed cover image address.
        SharePopupWindow.show(MembershipActivity.this, 0, String.format(getResources().getString(R.string.share_app_name), getResources().getString(in.srain.cube.views.ptr.R.string.app_name)), getResources().getString(R.string.share_direction), "http://cdn.media-host.example/Hi-Res/flacs_20160429/Covers/LSO0664_512.jpg", 0, false, false);


    }

    /**
     * Runs on every return to the screen, so badges and the header reflect changes made in the
     * screens this one opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMessages();
        // Both coupon callbacks add to row 1's count, so it is zeroed first; without this the
        // total would grow on each resume. With 3 discount and 2 experience coupons the row reads
        // "(5)" after both replies arrive.
        items.get(1).setCount(0);
        getDiscountCoupon();
        getExperienceCoupon();
        // setVipInfo draws immediately from cached preferences; getVipInfo's callback stores fresh
        // data and calls setVipInfo again.
        getVipInfo();
        setVipInfo();
        // setVipInfo installs an equivalent listener afterwards, which replaces this one.
        membership_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the header's text: the literal set for logged-out users
                // leads to login, and any other text opens the members-area web page.
                if (membership_login.getText().toString().equals("去登录")) {
                    Intent intent = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
                    startActivity(intent);
                } else {
                    geToWebAc(Api.HOST + "streaming/members_area/v2/Android#", getString(R.string.activity_web));
                }
            }
        });
    }

    /**
     * Renders the header from LocalPreferences and SharedPreferencesUtils; for logged-out users it
     * also clears the message and coupon badges.
     */
    private void setVipInfo() {
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            try {
                membership_nickname.setVisibility(View.VISIBLE);
                membership_nickname.setText(LocalPreferences.getInstance(getApplicationContext()).getUser().getUserName());
                membership_avatar.setCircle(LocalPreferences.getInstance(getApplicationContext()).getUser().getUserIcon());

            } catch (Exception e) {
            }
            // The grade code chooses the badge: 300 shows only is_premium, 200 only is_Plus, 100
            // neither, and 0 a prompt to join; any other value takes the default branch.
            int userGrade = SharedPreferencesUtils.getInstance(this).getUserGrade();
            String gradeName = SharedPreferencesUtils.getInstance(getApplicationContext()).getString("gradeName");

            // An overdue membership skips the grade switch and shows the join prompt with both
            // badges hidden.
            if (!SharedPreferencesUtils.getInstance(getApplicationContext()).getUserOverdue()) {

                switch (userGrade) {
                    case 300:
                        membership_login.setText(gradeName);
                        is_Plus.setVisibility(View.GONE);
                        is_premium.setVisibility(View.VISIBLE);
                        break;
                    case 200:
                        membership_login.setText(gradeName);
                        is_Plus.setVisibility(View.VISIBLE);
                        is_premium.setVisibility(View.GONE);
                        break;
                    case 100:
                        membership_login.setText(gradeName);
                        is_Plus.setVisibility(View.GONE);
                        is_premium.setVisibility(View.GONE);
                        break;
                    case 0:
                        membership_login.setText("去开通会员");
                        is_Plus.setVisibility(View.GONE);
                        is_premium.setVisibility(View.GONE);
                        break;
                    // Unknown grade codes show the stored grade name together with the stored
                    // "vip_End_Time" value.
                    default:
                        is_Plus.setVisibility(View.GONE);
                        is_premium.setVisibility(View.GONE);
                        String vip_endTime = SharedPreferencesUtils.getInstance(getApplicationContext()).getString("vip_End_Time");
                        membership_login.setText(gradeName + "  体验到期：" + vip_endTime);
                        break;
                }
            } else {
                is_Plus.setVisibility(View.GONE);
                is_premium.setVisibility(View.GONE);
                membership_login.setText("去开通会员");

            }
        } else {
            // Clears both badges and the "new" flag and refreshes the list, since the network
            // callbacks may have set them while the user was logged in.
            membership_nickname.setText("");
            membership_nickname.setVisibility(View.GONE);
            membership_avatar.setImageResource((R.mipmap.icn_general_my_account));
            membership_login.setText("去登录");
            is_Plus.setVisibility(View.GONE);
            is_premium.setVisibility(View.GONE);
            items.get(0).setCount(0);
            items.get(1).setCount(0);
            items.get(0).setShowNew(false);
            adapter.notifyDataSetChanged();
        }
        membership_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (membership_login.getText().toString().equals("去登录")) {
                    Intent intent = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
                    startActivity(intent);
                } else {
                    geToWebAc(Api.HOST + "streaming/members_area/v2/Android#", getString(R.string.activity_web));
                }
            }
        });
    }

    /**
     * Handles the four header views wired by MembershipActivity_ViewBinding; the invite and VIP
     * entries need login, while back and the official-site link do not.
     */
    @OnClick({R.id.membership_vip, R.id.title_back, R.id.tv_official_website, R.id.tv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                    geToWebAc(Api.HOST + "streaming/invite/v1/android", "邀请好友");
                } else {
                    gotoLogin();
                }
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.membership_vip:
                if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                    geToWebAc(Api.HOST + "streaming/members_area/v2/Android#", getString(R.string.activity_web));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_official_website:
                geToWebAc("http://www.official-site.example/", "官网");
                break;
        }
    }

    /**
     * Uses the activity as context, while the other launches use the application context.
     */
    private void gotoLogin() {
        startActivity(new Intent(this, LoginPlatformListActivity.class));
    }

    /**
     * Every web page here goes through WebActivity, which receives its address in the "url" extra
     * and its heading in the "title" extra.
     */
    private void geToWebAc(String url, String title) {
        startActivity(new Intent(getApplicationContext(), WebActivity.class)
                .putExtra("url", url)
                .putExtra("title", title));
    }

    /**
     * Sets the unread count on row 0, or zero when none remain. The "new" marker is turned on when
     * any listed message has status 0, and the loop stops at the first one.
     */
    private void getMessages() {
        HttpClient.getMessages(new RequestBody(), new Callback<MessageBean>() {

            @Override
            public void onSuccess(MessageBean data) {
                if (data.getUnreadCount() > 0) {
                    items.get(0).setCount(data.getUnreadCount());
                } else {
                    items.get(0).setCount(0);
                }
                // The flag is cleared before the scan so that it turns off once every listed
                // message is read.
                items.get(0).setShowNew(false);
                if (data.getList() != null) {
                    for (MessageBean.Message message : data.getList()) {
                        // 0未阅读
                        if (message.getStatus() == 0) {
                            items.get(0).setShowNew(true);
                            break;
                        }
                    }
                }
                // Called on every successful reply, even when the list is null, so row 0's count
                // is always redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);

            }
        });
    }

    /**
     * Adds the number of returned discount coupons to row 1; a null list leaves the count
     * unchanged.
     */
    private void getDiscountCoupon() {
        HttpClient.getDiscountCoupon(new RequestBody(), new Callback<DiscountCouponBean>() {

            @Override
            public void onSuccess(DiscountCouponBean data) {
                if (data.getItems() != null) {
                    updateCouponCount(data.getItems().size());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both coupon callbacks call this, and each adds its size to row 1's current count, so the row
     * ends up showing the sum of the two lists.
     */
    private synchronized void updateCouponCount(int size) {
        int count = items.get(1).getCount();
        items.get(1).setCount(count + size);
    }

    private void getExperienceCoupon() {
        HttpClient.getExperienceCoupon(new RequestBody(), new Callback<DiscountCouponBean>() {

            @Override
            public void onSuccess(DiscountCouponBean data) {
                if (data.getItems() != null) {
                    updateCouponCount(data.getItems().size());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stores the VIP reply in preferences before calling setVipInfo, because setVipInfo reads
     * grade, name and expiry only from preferences.
     */
    private void getVipInfo() {
        HttpClient.isVip(new Callback<VipBean>() {
            @Override
            public void onSuccess(VipBean data) {
                SharedPreferencesUtils.getInstance(getApplicationContext()).putUserVipBean(data);
                setVipInfo();
            }
        });
    }

    @Override
    public void finish() {

        super.finish();

        // Uses no enter animation, and activity_out_to_left for this screen as it leaves.
        overridePendingTransition(0, R.anim.activity_out_to_left);

    }
}
