/*
 * Builds a page-view log record for an activity and sends it through DataRequestManager, logging
 * only the outcome. sendPvLog fills the common fields first and then hands the record to
 * setSpecialLogInfo. Subclasses can therefore add to or overwrite those fields, or return null to
 * skip sending.
 */
package com.dallavo.activities.base;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;

public class BaseMusicActivity extends AppCompatActivity {
    private static final String TAG = "BaseMusicActivity";

    protected PVLog setBasicLogInfo() {
        PVLog log = new PVLog();
        log.setLogType("pv");
        log.setMachineType(DeviceConfig.getProduct());
        log.setPlatForm("ANDROID");
        log.setClientVer(DeviceConfig.getAppVersionName(this));

        // The local IP address is added only once the user's privacy consent is recorded;
        // otherwise the IP field is left unset.
        if (PrivacyUtil.isIsAgree(this)) {
            log.setIP(DeviceConfig.getLocalIpAddress());
        }

        return log;
    }

    protected void sendPvLog() {
        PVLog pvLog = setBasicLogInfo();
        pvLog = setSpecialLogInfo(pvLog);
        // A null from setSpecialLogInfo cancels the send, and no request is made.
        if (pvLog == null) {
            return;
        }
        DataRequestManager request = new DataRequestManager(this);
        request.sendMusicLogInfo(pvLog, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<Object>>() {
            @Override
            public void onSuccess(BaseHttpResponse<Object> response) {
                LogUtils.d(TAG,"onSuccess resultCode : " + response.getResult().getCode(), new Object[0]);
            }

            @Override
            public void onFailure(Throwable ex, int statusCode, String responseString) {
                LogUtils.d(TAG,"onFailure resultCode : " + responseString, new Object[0]);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.d(TAG,"onError resultCode : " + errorMsg, new Object[0]);
            }
        });
    }

    /**
     * The default hook returns the record unchanged, so each page view is sent with only the basic
     * fields.
     */
    protected PVLog setSpecialLogInfo(PVLog pvLog) {
        return pvLog;
    }
}
