/*
 * Base activity that gives the app's screens shared layout binding, title-bar sizing and event
 * handling. setContentView binds the views and then grows the title bar by the status bar height,
 * so subclasses only pass their layout. Registration with the default EventBus lasts from onResume
 * to onPause, so the subscriber methods here and in subclasses act only while the screen is in the
 * foreground. They react to service and network events by stopping playback or showing dialogs.
 * The class also posts usage records to the server and offers helpers for status bar and cutout
 * sizes.
 */
package com.lorvonor.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lorvonor.AppConfig;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.NetBroadcastReceiver;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.DisplayUtils;
import com.lorvonor.widget.CallbackErrorDialog;
import com.lorvonor.widget.CannotPlayDialog;
import com.lorvonor.widget.DuoRenXiaXianDialog;
import com.lorvonor.widget.NetWorkChangeDialog;
import com.lorvonor.widget.UpdateAccountDialog;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.DensityUtil;
import com.dallavo.utils.LogUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ButterKnifeActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs right after the layout is set, so subclasses get their views without
        // binding themselves.
        ButterKnife.bind(this);
        changeStatusBarHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events posted while the screen is paused are missed, not queued, because the
        // subscription exists only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetBroadcastReceiver.NetWorkChangeEvent event) {
        // Only streamed playback is stopped on a network change; local tracks keep playing and no
        // dialog is shown.
        if (CurrentMusicBean.getInstance().isPlay() && !CurrentMusicBean.getInstance().getMusicDetailBean().isLocal()) {
            MusicService.stop(getApplicationContext());
            NetWorkChangeDialog netWorkChangeDialog = new NetWorkChangeDialog(ButterKnifeActivity.this, event.isNoNetwork());
            netWorkChangeDialog.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is kept on only when a device id is set and the connection flag is not
        // negative. This is checked once, when the activity is created.
        if (AppConfig.mDeviceID > 0 && AppConfig.isDacConnect >= 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallbackErrorEvent(AppConfig.CallbackErrorEvent event) {
        String response = event.getResponse();
        CallbackErrorDialog callbackErrorDialog = new CallbackErrorDialog(this, response, event.getMsg());
        callbackErrorDialog.show();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFromServiceEvent(MusicService.NetWorkChangeFromServiceEvent event) {
        if (CurrentMusicBean.getInstance().getMusicDetailBean() != null && !CurrentMusicBean.getInstance().getMusicDetailBean().isLocal()) {
            NetWorkChangeDialog netWorkChangeDialog = new NetWorkChangeDialog(ButterKnifeActivity.this);
            netWorkChangeDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowUpDateAccountDialog(MusicService.ShowUpDateAccountDialog event) {
        // Any exception thrown while building or showing the dialog is caught and dropped here.
        try {

            UpdateAccountDialog updateAccountDialog = new UpdateAccountDialog(ButterKnifeActivity.this, event.getIsFreeTrial());
            updateAccountDialog.show();
        } catch (Exception e) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowUpDateAccountDialog(MusicService.CannotPlayDialog event) {


        // Text carried by the event is shown when present; otherwise the dialog's own default
        // content is used.
        if (event.getText() != null) {
            CannotPlayDialog updateAccountDialog = new CannotPlayDialog(ButterKnifeActivity.this, event.getText());
            updateAccountDialog.show();
        } else {
            CannotPlayDialog updateAccountDialog = new CannotPlayDialog(ButterKnifeActivity.this);
            updateAccountDialog.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowUpDateAccountDialog(MusicService.SegmentError event) {
        DuoRenXiaXianDialog updateAccountDialog = new DuoRenXiaXianDialog(ButterKnifeActivity.this);
        updateAccountDialog.show();


    }

    /**
     * Reports a viewed item without waiting for the result. The source goes under the key
     * property, and the success callback only logs the name.
     */
    public void putRecord(String name, String source) {

        RequestBody requestBody = new RequestBody();
        requestBody.put("name", name);
        requestBody.put("property", source);

        HttpClient.putRecord(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                LogUtils.i("message", "------------------>>>name==" + name);

            }
        });
    }

    /**
     * Posts a click report built from the four arguments; only onSuccess is overridden here, and
     * it just logs the name.
     */
    public void putClickRecord(int no, int position, String name, String property) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("position", no);
        requestBody.put("property", property);
        requestBody.put("no", position);
        requestBody.put("name", name);
        HttpClient.putClickRecord(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                LogUtils.i("message", "------------------>>>banner==" + name);

            }
        });
    }

    /**
     * Reads an integer system property through reflection on a hidden platform class, where 1
     * means true. Any failure, such as the class or method being absent, gives false.
     */
    private static boolean isNotch() {
        boolean notch = false;

        try {
            @SuppressLint("PrivateApi") Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("getInt", String.class, int.class);
            Object invoke = get.invoke(null, "ro.miui.notch", 0);
            notch = (int) invoke == 1;
        } catch (Throwable ignored) {
        }


        return notch;
    }

    /**
     * 设置可以显示到刘海里面（小米）
     * @param window
     */
    public void setDisplayInNotch(Activity window) {
        // 小米刘海屏
        try {
            // The flags are set through reflection because addExtraFlags is not part of the public
            // Window API. On platforms without it the exception is ignored and nothing changes.
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(window.getWindow(), 0x00000100 | 0x00000200 | 0x00000400);
        } catch (Exception e) {
        }
    }

    /**
     * 获取刘海区域高度
     * @param context
     * @return
     */
    public int getStatusBarHeight(Context context) {
        // The value is in pixels, not dp.
        int result = 0;
        // This reads the status bar height. It returns 0 when the platform has
        // no such dimen.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取刘海宽度，返回的是原始像素值
     * @param context
     * @return
     */
    public static int getNotchWidth(Context context) {
        // Same lookup as the status bar height, returning 0 when the dimen does not exist.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("notch_width", "dimen", "android");

        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置全面屏显示
     * @param window
     * @param context
     */
    public static void setFullScreenWindowLayout(Window window, Context context) {
        int statusHeight = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resId);
        }
        // The window is laid out behind the status bar, with a transparent bar color, only when a
        // height was found. Its y position is then set to that height, for example 72 for a 72 px
        // bar. With a height of 0 nothing changes.
        if (statusHeight > 0) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏背景色
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.y = statusHeight;
            window.setAttributes(attributes);
        }
    }

    /**
     * 狀态栏高度view
     * @param activity
     * @return
     */
    private static View createStatusBarView(Activity activity, @ColorInt int color) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        // Full width and exactly as tall as the status bar, so the view can stand in for the bar's
        // background color.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }


    /**
     * 更改头部高度
     */
    public void changeStatusBarHeight() {
        // Layouts without a title_layout view are skipped. Its height becomes 40 dp in pixels plus
        // the status bar height; at 120 px and 72 px, the bar is 192 px tall. Errors while setting
        // the parameters are ignored.
        View inflate = findViewById(R.id.title_layout);
        if (inflate != null) {
            try {
                inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 40.0F) + getStatusBarHeight(this)));
            } catch (Exception e) {

            }
        }
    }
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The argument is ignored and true is always passed, so the task moves back even when this
        // is called from an activity that is not its root.
        return super.moveTaskToBack(true);
    }
}
