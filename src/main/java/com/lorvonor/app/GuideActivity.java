/*
 * Runs the launch screen: it routes on the stored privacy status, then walks a fixed chain of
 * checks (preCheck 2, 1, 0, then 3) whose last step starts Adjust attribution, a one-second
 * countdown timer and the download of startup pages. The pages come back from HttpClient and
 * become ImageViews in a ViewPager with a dot indicator whose red marker follows the scroll. The
 * countdown reaching zero and the skip/confirm buttons both open HomeActivity, after first opening
 * any deep link Adjust stored in the static adjustUrl. A tap on a page of a known type opens that
 * target on top of HomeActivity. A separate main method checks build constants off-device.
 */
package com.lorvonor.app;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvonor.AppConfig;
import com.lorvonor.adapter.GuideViewPagerAdatper;
import com.lorvonor.utils.DisplayUtils;
import com.torvano.activity.IAMainActivity;
import com.dallavo.R;
import com.dallavo.database.DataBaseHelper;
import com.dallavo.universal.bean.StartUpBean;
import com.dallavo.universal.bean.StartUpListBean;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.utils.Constants;
import com.dallavo.utils.PrivacyUtil;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends ButterKnifeActivity {
    /**
     * Deep link handed over by the Adjust listener; static so it outlives the listener callback,
     * and it is opened once and then cleared when the countdown ends or a button is clicked.
     */
    public static Uri adjustUrl;
    private GuideViewPagerAdatper adapter;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.v_redpoint)
    View vRedpoint;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    private List<ImageView> viewList = new ArrayList<>();
    /**
     * Pixel gap between the left edges of the first two indicator dots. It is measured after
     * layout and stays 0 until then, or when there are fewer than two dots.
     */
    private int distance;
    /**
     * Image URLs in server order; its size decides how many pages are built and which page counts
     * as the last.
     */
    private List<String> imageUrls = new ArrayList<>();
    private AlertDialog mLawCheckDialog = null;
    private AlertDialog mPermissionDialog = null;
    private boolean mIsLawConfirmChecked = false;
    private BroadcastReceiver mUsbReceiver;
    /**
     * Set only when the permission explanation dialog has been shown; onRequestPermissionsResult
     * uses it to decide whether a denial is stored.
     */
    private boolean isPremissinShowed = false;
    /**
     * Created in onCreate and scheduled in preCheck(3); a java.util.Timer cannot take new tasks
     * once cancelled, so preCheck(3) must run before any cancel.
     */
    private Timer timer;
    /**
     * Seconds left on the skip label. Ticks start after 1000 ms and repeat every 1000 ms, so 5
     * gives about five seconds before home opens.
     */
    private int countdown = 5;
    // Counts the skip button down each tick and opens the home screen at zero
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdown = countdown - 1;
            tv_skip.setText("跳过 " + countdown + "s ");
            // Only the exact value 0 triggers the exit, so a late tick that pushes countdown below
            // zero never starts HomeActivity a second time.
            if (countdown == 0) {
                timer.cancel();
                if (adjustUrl != null) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, adjustUrl);
                    startActivity(intent1);
                }
                // Cleared so the same deep link is not opened again by a later launch, since the
                // field is static.
                adjustUrl = null;
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // Forwards the URI this activity was started with, so HomeActivity can act on the
                // incoming link.
                intent.setData(getIntent().getData());
                startActivity(intent);
                finish();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Guards unregisterReceiver in onDestroy; the receiver must only be unregistered when this
     * flag was set on registration.
     */
    private boolean tag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_guide);
        ButterKnife.bind(this);
        // When launched from the launcher into a task that already holds activities, this instance
        // is closed so the existing task shows instead of the splash restarting.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        timer = new Timer();
        SharedPreferences sharedPreferences = getSharedPreferences("version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("versionCode", 30630);
        editor.apply();
        // Status "none" asks via dialog, "simple" goes straight to the reduced home screen, and
        // any other value starts the full flow. Accepting the dialog runs the same three steps as
        // the else branch.
        if (TextUtils.equals("none", DataBaseHelper.getInstance(getApplicationContext()).getPrivacyStatus())) {
            PrivacyUtil.showPrivacyDialogForGuide(this, new PrivacyUtil.PrivacyClick() {
                @Override
                public void positiveClick() {
                    init();
                    AppConfig.setupDatabase();
                    com.dallavo.universal.utils.Database.register(AppConfig.instance);
                }

                @Override
                public void negativeClick() {
                    startActivity(new Intent(GuideActivity.this, SimpleHomeActivity.class));
                    finish();
                }
            });
        } else if (TextUtils.equals("simple", DataBaseHelper.getInstance(getApplicationContext()).getPrivacyStatus())) {
            startActivity(new Intent(GuideActivity.this, SimpleHomeActivity.class));
            finish();
        } else {
            init();
            AppConfig.setupDatabase();
            com.dallavo.universal.utils.Database.register(AppConfig.instance);
        }
    }

    private void init() {
        SharedPreferencesUtils.getInstance(GuideActivity.this).putSecret(SharedPreferencesUtils.KEY_USER_ABC);
        SharedPreferencesUtils.getInstance(GuideActivity.this).putAuthSecret(SharedPreferencesUtils.KEY_USER_AUTH_SECRET);
        // Starts the check chain at step 2. Each step calls the next, and step 0 either continues
        // to step 3 or waits for the permission result.
        preCheck(2);
        writeChannel();
    }

    private void writeChannel() {
        // Runs off the main thread because it does file I/O; failures are only printed, and the
        // launch flow never waits for it.
        new Thread(() -> {
            File rootFile = null;
            // From API 30 the internal files dir is used, otherwise the app-specific external dir.
            // channel.txt is overwritten each launch with "channel==" followed by the Walle
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                rootFile = getFilesDir();
            } else {
                rootFile = getExternalFilesDir(null);
            }
            File channelTextFile = new File(rootFile, "channel.txt");
            FileOutputStream fos = null;
            try {
                String vendor = "channel==" + WalleChannelReader.getChannel(AppConfig.instance);
                fos = new FileOutputStream(channelTextFile);
                fos.write(vendor.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Only onSuccess is handled, so on failure no pages or listeners are set up and the countdown
     * alone leads on to home.
     */
    private void getStartUpImage() {
        HttpClient.getStartUpPage(new Callback<StartUpListBean>() {
            @Override
            public void onSuccess(StartUpListBean resultBean) {
                // Fills imageUrls in the same order as the server list, so index i in both
                // refers to the same page.
                for (int i = 0; i < resultBean.getStartupPage().size(); i++) {
                    imageUrls.add(resultBean.getStartupPage().get(i).getIcon());
                }
                // Pages are built only after imageUrls is filled, because init(List) iterates over
                // imageUrls.
                init(resultBean.getStartupPage());
                initListener();
            }
        });
    }

    private void initAdjust() {
        // Activity-level Adjust setup; offline mode is switched on here and turned off again in
        // preCheck(3) right after this call.
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "" +
                "production");
        config.setLogLevel(LogLevel.VERBOSE);
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deepLink) {
                if (deepLink != null) {
                    adjustUrl = deepLink;
                    return true;
                }
                return false;
            }
        });
        Adjust.onCreate(config);
        Adjust.setOfflineMode(true);
    }

    private void init(List<StartUpBean> startUpBeans) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Loops over imageUrls but reads startUpBeans by the same index, so both lists must
        // stay the same length and order.
        for (int i = 0; i < imageUrls.size(); i++) {
            StartUpBean startUpBean = startUpBeans.get(i);
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Caches both source and decoded images on disk and decodes at full 32-bit colour,
            // which costs memory per page in exchange for quality.
            Glide.with(getApplicationContext()).
                    load(imageUrls.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = startUpBean.getType();
                    Intent newIntent = new Intent(GuideActivity.this, HomeActivity.class);
                    newIntent.setData(getIntent().getData());
                    if (type != null){
                        switch (type) {
                            case "musiclist":
                                Intent songMenuIntent = new Intent(GuideActivity.this, SongMenuDetailActivity.class);
                                songMenuIntent.putExtra("songmenu_id", startUpBean.getContent_id());
                                startActivities(new Intent[]{newIntent, songMenuIntent});
                                timer.cancel();
                                finish();
                                break;
                            case "album":
                                Intent albumIntent = new Intent(GuideActivity.this, MusicAlbumActivity.class);
                                albumIntent.putExtra("album_id", startUpBean.getContent_id());
                                startActivities(new Intent[]{newIntent, albumIntent});
                                timer.cancel();
                                finish();
                                break;
                            case "streamingarea":
                                Intent streamingIntent = new Intent(GuideActivity.this, HiresAlbumListActivity.class);
                                streamingIntent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                                streamingIntent.putExtra("areaid", startUpBean.getContent_id());
                                startActivities(new Intent[]{newIntent, streamingIntent});
                                timer.cancel();
                                finish();
                                break;
                            case "360RAhome":
                                Intent raIntent = new Intent(getApplicationContext(), IAMainActivity.class);
                                startActivities(new Intent[]{newIntent,raIntent});
                                timer.cancel();
                                finish();
                                break;
                            case "other":
                                Intent webIntent = new Intent(GuideActivity.this, WebActivity.class);
                                webIntent.putExtra("url",startUpBean.getContent());
                                webIntent.putExtra("title",startUpBean.getTitle());
                                startActivities(new Intent[]{newIntent, webIntent});
                                timer.cancel();
                                finish();
                                break;
                        }
                    }
                }
            });
            viewList.add(iv);//添加到页面列表里
            //设置引导页小原点对应的指示器
            View pointView = new View(getApplicationContext());
            pointView.setBackgroundResource(R.mipmap.icn_general_swith_unfocus);
            // Dots are 10dp square; every dot after the first gets a 20px left margin, so the gap
            // depends on screen density only through the dot width.
            int pointSize = DisplayUtils.dp2px(this,10);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(pointSize, pointSize);
            if (i != 0) {//如果不是第0个点，就添加一个20的margin
                params1.leftMargin = 20;
            }
            pointView.setLayoutParams(params1);
            llPoints.addView(pointView);
        }
        adapter = new GuideViewPagerAdatper(viewList);//创建适配器
        vpGuide.setAdapter(adapter);//和vp设置相应的适配器

    }

    private void initListener() {
        // Layout can fire many times, so distance is simply recomputed each time. With fewer than
        // two dots getChildAt(1) yields null, the exception is swallowed, and distance stays 0.
        vRedpoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    //当布局加载完成后，执行一下代码，onGlobalLayout会执行多次
                    distance = llPoints.getChildAt(1).getLeft() - llPoints.getChildAt(0).getLeft();
                } catch (Exception e) {
                }
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }

            /**
             * @param i     当前滚动的位置0
             * @param v     百分比效果0---1
             * @param j    滚动像素距离
             */
            @Override
            public void onPageScrolled(int i, float v, int j) {
                    // The confirm button shows only while the scroll starts from the last page,
                    // e.g. with 3 URLs it appears at i = 2.
                    if (i + 1 == imageUrls.size()) {
                        btn_confirm.setVisibility(View.VISIBLE);
                    } else {
                        btn_confirm.setVisibility(View.GONE);
                    }
                // The red marker moves by the dot gap times the fractional page. With distance 40,
                // i = 1 and v = 0.5 the left margin becomes 60.
                float leftMargin = distance * (i+v);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vRedpoint.getLayoutParams();
                layoutParams.leftMargin = Math.round(leftMargin);
                vRedpoint.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
    }

    /**
     * Skip and confirm share this exit: open any stored Adjust link, then start HomeActivity with
     * the incoming URI, and stop the countdown so its handler cannot start home again.
     */
    @OnClick({R.id.tv_skip, R.id.btn_confirm})
    public void onViewClicked(View view) {
            if (adjustUrl != null) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, adjustUrl);
                startActivity(intent1);
            }
            adjustUrl = null;
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.setData(getIntent().getData());
            startActivity(intent);
            timer.cancel();
            finish();
    }


    /**
     * Step codes: 2 calls 1, 1 calls 0, 0 checks the notification permission, and 3 starts Adjust,
     * the countdown and the page download. Step 3 is reached either directly from step 0 or from
     * onRequestPermissionsResult.
     */
    private void preCheck(int index) {
        switch (index) {
            case 0:
                if (CheckPermission()) {
                    preCheck(3);
                    break;
                }
                break;
            case 1:
                CheckPrivacy();
                break;
            case 2:
                CheckLawAccepted();
                break;
            case 3:
                initAdjust();
                //5S无操作自动跳至首页
                Adjust.setOfflineMode(false);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 1000, 1000);
                getStartUpImage();
                break;
            default:
                break;
        }
    }
    private void myRequetPermission() {
        int WifiPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE);
        if (WifiPermissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 1);
        }
    }

    public boolean CheckPermission() {
        // A stored earlier denial skips asking again and reports success, so the flow goes on
        // without the permission.
        if (SharedPreferencesUtils.getInstance(this).getPermissionDeni()) {
            return true;
        }
        String[] permissions;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.POST_NOTIFICATIONS
            };
            com.dallavo.utils.DeviceConfig.init(this);
        } else {
            permissions = new String[]{
                    Manifest.permission.POST_NOTIFICATIONS
            };
        }

        // Built in the same order as permissions, so index i in both arrays refers to the same
        // permission.
        int[] permissionGrants = new int[permissions.length];

        boolean isAllPermissionGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if ((ContextCompat.checkSelfPermission(this, permissions[i])) != PackageManager.PERMISSION_GRANTED) {
                isAllPermissionGranted = false;
                permissionGrants[i] = PackageManager.PERMISSION_DENIED;
            } else {
                permissionGrants[i] = PackageManager.PERMISSION_GRANTED;
            }
        }

        if (!isAllPermissionGranted) {
            // Returning false stops the chain here; it resumes in onRequestPermissionsResult under
            // request code 123.
            ActivityCompat.requestPermissions(this, permissions, 123);
            return false;
        }

        return true;
    }

    /**
     * Builds HTML for the explanation dialog from parallel arrays: only non-granted storage and
     * notification entries add text, joined by a blank line. Any other permission adds nothing,
     * and all granted gives an empty string.
     */
    private String getPermissionText(String[] permissions, int[] permissionGrants) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < permissionGrants.length; i++) {
            if (permissionGrants[i] != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    if (builder.length() > 0) {
                        builder.append("<br><br>");
                    }
                    builder.append(getString(R.string.permission_message_body_storage));
                }
            else if(Manifest.permission.POST_NOTIFICATIONS.equals(permissions[i])){
            if (builder.length() > 0) {
                builder.append("<br><br>");
            }
            builder.append(getString(R.string.permission_message_body_notice));
        }
            }
        }
        return builder.toString();
    }

    public boolean CheckLawAccepted() {
        preCheck(1);
        return true;
    }

    public boolean CheckPrivacy() {
        preCheck(0);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and drops queued ticks, so a message already posted cannot start
        // HomeActivity after this activity is gone.
        if(tag) {
            tag = false;
            unregisterReceiver(mUsbReceiver);
        }
        if(mLawCheckDialog != null){
            mLawCheckDialog.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every branch for code 123 ends in preCheck(3), so the launch continues whatever the user
        // chose. The branches differ only in DeviceConfig setup and whether a denial is stored.
        if (requestCode == 123) {
            boolean isAllPermissionGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionGranted = false;
                    break;
                }
            }

            // An empty result means the request was interrupted; it is treated as a denial and
            // stored, so the prompt is skipped next launch.
            if (grantResults.length == 0) {
                preCheck(3);
                SharedPreferencesUtils.getInstance(this).setPermissionDeni(true);
                return;
            }

            if (isAllPermissionGranted) {
                com.dallavo.utils.DeviceConfig.init(this);
                preCheck(3);
            } else {
                // After the explanation dialog was shown, a denial is not stored, so the request
                // can be made again on a later launch.
                if(isPremissinShowed){
                    com.dallavo.utils.DeviceConfig.init(this);
                    preCheck(3);
                }else{
                    preCheck(3);
                    SharedPreferencesUtils.getInstance(this).setPermissionDeni(true);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showPermissionDialog(final String[] permissions, final int[] permissionGrants) {
        isPremissinShowed = true;
        // The dialog is built once and reused; its text is fixed at that time, so a later call
        // with other arrays keeps the first message.
        if (mPermissionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.permission_message_title);

                builder.setMessage(Html.fromHtml(getPermissionText(permissions, permissionGrants)));

            builder.setPositiveButton(R.string.law_check_agree, new DialogInterface.OnClickListener() {

                // Dismissing and nulling before the new request makes the next
                // showPermissionDialog call build a fresh dialog.
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionDialog.dismiss();
                    mPermissionDialog = null;
                    ActivityCompat.requestPermissions(GuideActivity.this, permissions, 123);
                }
            });
            builder.setCancelable(false);
            mPermissionDialog = builder.show();
        } else {
            mPermissionDialog.show();
        }
    }

    /**
     * Stand-alone JVM check that prints the build constants and reports on stderr when hosts or
     * version numbers disagree; it never touches Android APIs.
     */
    public static void main(String[] args) {
        String host = Api.HOST;
        String shareHost = Api.SHARE_HOST;

        String version = "3.6.3";
        String[] versionNames = version.split("\\.");
        // Encodes major*10000 + minor*100 + patch, e.g. "1.2.3" gives 10203. The name needs
        // exactly three numeric parts, or parsing throws.
        int versionCodeCalulate = (Integer.parseInt(versionNames[0]) * 10000) + (Integer.parseInt(versionNames[1]) * 100) + (Integer.parseInt(versionNames[2]));

        System.out.println("" + "VersinCode is " + 30630 + ". VersionName is " + version + ". Host is " + host + ". ShareHost is " + shareHost + ".");

        String hostEnvironment = "";
        switch (host) {
            case "http://api.stage.example/":
                hostEnvironment = "stage";
                break;
            case "http://streaming.example/":
                hostEnvironment = "mirror";
                break;
            case "https://api.example/":
                hostEnvironment = "product";
                break;
            default:
                hostEnvironment = "error";
                break;
        }
        String shareHostEnvironment = "";
        switch (shareHost) {
            case "https://dev.example":
                shareHostEnvironment = "sandbox";
                break;
            case "https://share.example":
                shareHostEnvironment = "product";
                break;
            default:
                shareHostEnvironment = "error";
                break;
        }

        System.out.println("Host environment is " + hostEnvironment + ". Sharehost environment is " + shareHostEnvironment + ".");

        // Reports an error when either host is unknown, or when exactly one of the two is classed
        // as product. Stage or mirror API hosts with the sandbox share host pass.
        if ((hostEnvironment.equals("product") && !shareHostEnvironment.equals("product"))
                || shareHostEnvironment.equals("error") || hostEnvironment.equals("error")
                || shareHostEnvironment.equals("product") && !hostEnvironment.equals("product")) {
            System.err.println("Error,host environment do not match shareHost environment");
        }


        // Compares the hard-coded code that onCreate also stores in the "version" preferences
        // against the one derived from the version name.
        if (30630 != versionCodeCalulate) {
            System.err.println("Error,versionCode do not match the versionName.");
        }
    }
}
