/*
 * Receives WeChat's callback intents. onCreate and onNewIntent pass each intent to an IWXAPI built
 * with WXloginHelper's app id, which calls back onReq or onResp. A login answer is forwarded to
 * WXloginHelper, and any request or answer ends the activity.
 */
package com.dallavo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallavo.login.WXloginHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat returns to after a login or a share: a login answer goes to WXloginHelper,
 * then the screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, WXloginHelper.getInstance().getWXAppId());
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the running activity is
        // reused.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only answers of the login type are forwarded; any other answer just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            WXloginHelper.getInstance().onLoginResult(resp);
        }
        finish();
    }
}
