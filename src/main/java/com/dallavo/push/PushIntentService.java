/*
 * Receives callbacks from the push SDK's intent service for client ID assignment, pass-through
 * messages, command results and notification events. The client ID is sent to the app server once
 * per change. It is first compared with the last ID saved in the "getui" preferences and stored
 * there only after the server accepts it. Other callbacks defer to the superclass or read message
 * fields into locals. Two helpers send delivery and click feedback for a pass-through message,
 * each with its own fixed action code.
 */
package com.dallavo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.QueryTagCmdMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class PushIntentService extends GTIntentService {


    @Override
    public void onReceiveClientId(Context context, String cid) {
        /**
         * 单推版本 : 绑定用户id与cid,将用户id与cid绑定
         */
        SharedPreferences sp = getSharedPreferences("getui", MODE_PRIVATE);
        String lastCid = sp.getString("cid", "");
        // A matching saved ID skips the request. The ID is saved only in onSuccess, so a failed
        // request keeps the old value and a later callback with the same ID sends it again.
        if (cid.equals(lastCid)){
            return;
        }
        HttpClient.setPushCid(cid, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean tBaseBean) {
                SharedPreferences.Editor editor = getSharedPreferences("getui", MODE_PRIVATE).edit();
                editor.putString("cid", cid);
                editor.apply();
            }

        });
    }

    /**
     * 接收透传消息，指令消息在onReceiveCommandResult
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
            String s = "";
            // The payload bytes are decoded with the platform default charset.
            byte[] payload = gtTransmitMessage.getPayload();
            s = new String(payload);
            String taskId = gtTransmitMessage.getTaskId();
            String messageId = gtTransmitMessage.getMessageId();
        }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        super.onReceiveOnlineState(context, b);
    }

    /**
     * 命令结果响应：设置标签与查询标签
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // The action code picks which message subclass the command is cast to; other codes fall
        // through untouched.
        int cmd = gtCmdMessage.getAction();
        if (cmd == 10009) {
            // 设置标签
            if (cmd == 10009) {
                SetTagCmdMessage setTagCmdMsg = (SetTagCmdMessage) gtCmdMessage;
                String sn = setTagCmdMsg.getSn();
                String code = setTagCmdMsg.getCode();
            }
        } else if (cmd == 10012) {
            // 过滤标签查询
            QueryTagCmdMessage queryTagCmdMsg = (QueryTagCmdMessage) gtCmdMessage;
        }
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        super.onNotificationMessageArrived(context, gtNotificationMessage);
    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        super.onNotificationMessageClicked(context, gtNotificationMessage);
    }

    @Override
    public void areNotificationsEnabled(Context context, boolean b) {
        super.areNotificationsEnabled(context, b);
    }

    //通知接收方 已经收到透传消息
    public boolean pushGtShow(Context context, String taskId, String messageId) {
        // Reports receipt of a pass-through message, using a fixed action code that differs from
        // the one pushGtClick sends.
        boolean b = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60001);
        return b;
    }

    /**
     * 个推透传消息点击事件发生后的反馈
     * @param context 上下文
     * @param taskId 消息任务id
     * @param messageId 消息id
     * @return boolean
     */
    public boolean pushGtClick(Context context, String taskId, String messageId) {
        // Passes the caller's messageId through unchanged, unlike PushActivity.pushClick, which
        // sends a generated digest in that position.
        boolean b = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60002);
        return b;
    }

    public static void createIntent(Context context) {
        Intent intent = new Intent(context, PushActivity.class);
        intent.setData(Uri.parse("gtpushscheme://com.getui.push/detail?"));
        intent.setPackage(context.getPackageName());
        intent.putExtra("payload", "payloadStr");
        intent.putExtra("gttask", "");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.toUri(Intent.URI_INTENT_SCHEME);
    }
}
