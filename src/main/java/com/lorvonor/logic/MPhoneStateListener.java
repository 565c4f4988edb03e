/*
 * Stops music when the phone starts ringing or a call goes off-hook, passing the context given at
 * construction to MusicService.stop.
 */
package com.lorvonor.logic;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.lorvonor.service.MusicService;
import com.dallavo.utils.LogUtils;

/**
 * @函数功能: 音乐播放时电话呼入, 停止播放逻辑
 */
public class MPhoneStateListener extends PhoneStateListener {
    private Context mContext;
    public MPhoneStateListener(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        LogUtils.d("MPhoneStateListener", "MPhoneStateListener state: " + state + " incomingNumber: " + incomingNumber);
        // Only the ringing and off-hook states act. A return to idle does nothing here, so
        // playback is not restarted when a call ends.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING://电话呼入
                LogUtils.d("MPhoneStateListener", "MPhoneStateListener onCallStateChanged endCall");
                MusicService.stop(mContext);//停止播放
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // 通话中
                MusicService.stop(mContext);//停止播放
                break;
        }
    }

}
