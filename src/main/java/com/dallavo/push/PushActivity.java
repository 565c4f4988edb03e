/*
 * Routes a tapped push notification to the right screen and then reports the click back to the
 * push SDK. onCreate and onNewIntent both pass their intent to handleSkipPage. It starts the home
 * screen first, reads a JSON string extra named "payload" and picks a target activity from its
 * shareType, id and type fields. After routing, the activity finishes itself and sends click
 * feedback through pushClick. No state is kept between intents; each call rebuilds everything from
 * the intent it receives.
 */
package com.dallavo.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvonor.app.HiresAlbumListActivity;
import com.lorvonor.app.HomeActivity;
import com.lorvonor.app.MusicAlbumActivity;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.app.SongMenuDetailActivity;
import com.lorvonor.app.WebActivity;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.utils.Constants;
import com.dallavo.utils.PrivacyUtil;
import com.igexin.base.api.GTBase;
import com.igexin.sdk.PushManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleSkipPage(getIntent());
    }

    /**
     * Home is started before any check, so even a null intent or an empty payload leaves the user
     * on the home screen.
     */
    private void handleSkipPage(Intent intent){
        startActivity(new Intent(this, HomeActivity.class));
        if (intent != null) {
            String payload = intent.getStringExtra("payload");
            if (!TextUtils.isEmpty(payload)) {
                // Every field defaults to an empty string, so a parse failure still leaves a value
                // to switch on.
                JSONObject jsonObj = null;
                String id = "";
                String type = "";
                String shareType = "";
                String channel = "";
                String albumIdOfTrack = "";

                // Fields are read in order, and each cast expects a string value. If a key is
                // missing, get throws, and that field and every later one keep their empty
                // defaults. For example, a payload without "channel" still sets id, type and
                // shareType but leaves albumIdOfTrack empty.
                try {
                    jsonObj = new JSONObject(payload);
                    id = (String) jsonObj.get("id");
                    type = (String) jsonObj.get("type");
                    shareType = (String) jsonObj.get("shareType");
                    channel = (String) jsonObj.get("channel");
                    albumIdOfTrack = (String) jsonObj.get("albumIdOfTrack");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty or unknown shareType falls through to default, so nothing opens beyond
                // home.
                switch (shareType) {
                    case "int_browser":
                        // A URL opens only when it is http or https with a host, either in the
                        // in-app web view here or in an external viewer below.
                        if (isWebUrl(id)) {
                            startActivity(new Intent(this, WebActivity.class).putExtra("url", id));
                        }
                        break;
                    case "ext_browser":
                        if (isWebUrl(id)) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(id)));
                        }
                        break;
                    case "track":
                        // With privacy consent the track plays directly, where a type of "360ra"
                        // selects the 360RA property and any other type selects hires. id must be
                        // a decimal integer here.
                        if (PrivacyUtil.isIsAgree(this)) {
                            startActivity(new Intent(this, PlayActivity.class)
                                    .putExtra("property", TextUtils.equals("360ra", type) ? "360RA" : "hires")
                                    .putExtra("musicId", Integer.parseInt(id))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            // Without consent the album screen opens instead, pointed at the album
                            // and the shared track when their IDs are present.
                            Intent intentTrack = new Intent(this, MusicAlbumActivity.class)
                                    .putExtra("isIA", TextUtils.equals("360ra", type));//判断分享的是否是ia
                            if (!TextUtils.isEmpty(albumIdOfTrack)) {
                                intentTrack.putExtra("album_id", Integer.parseInt(albumIdOfTrack));
                            }

                            if (!TextUtils.isEmpty(id)) {
                                intentTrack.putExtra("shared_track_id", Integer.valueOf(id));
                            }
                            startActivity(intentTrack);
                        }
                        break;
                    case "album":
                        Intent intentAlbum;
                        // The "download" type uses a different album screen and a long ID, so the
                        // same id string is parsed as an int or a long depending on type.
                        if (!TextUtils.equals("download", type)){
                            intentAlbum = new Intent(this, MusicAlbumActivity.class);
                            intentAlbum.putExtra("isIA", TextUtils.equals("360ra", type));//判断分享的是否是ia
                            if (!TextUtils.isEmpty(id)) {
                                intentAlbum.putExtra("album_id", Integer.parseInt(id));
                            }
                        } else {
                            intentAlbum = new Intent(this, AlbumDetailActivity.class);
                            if (!TextUtils.isEmpty(id)) {
                                intentAlbum.putExtra("album_id", Long.valueOf(id));
                            }
                        }
                        startActivity(intentAlbum);
                        break;
                    case "zone"://跳到专区
                        // Same split as for albums: "download" uses a long special ID and other
                        // types an int area ID. id is parsed without an emptiness check in both
                        // branches, so it must be numeric.
                        if (!TextUtils.equals("download", type)) {
                            Intent intentTarget = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                            intentTarget.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                            intentTarget.putExtra("areaid", Integer.parseInt(id));
                            intentTarget.putExtra("isIA", TextUtils.equals("360ra", type));

                            startActivity(intentTarget);
                        } else {
                            Intent intentTarget = new Intent(getApplicationContext(), AlbumListActivity.class);
                            intentTarget.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                            intentTarget.putExtra("album_special_id", Long.parseLong(id));
                            startActivity(intentTarget);
                        }
                        break;
                    case "musiclist":
                        // An empty id still opens the song menu screen, just without the
                        // songmenu_id extra.
                        Intent intentTarget = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                        if (!TextUtils.isEmpty(id)) {
                            intentTarget.putExtra("songmenu_id", Integer.parseInt(id));
                        }
                        startActivity(intentTarget);
                        break;
                    default:
                        break;
                }
            }
            // Reached for any non-null intent, with or without a payload.
            finish();
            // finish only marks the activity to close, so the feedback below still runs with the
            // intent that was just routed.
            pushClick(intent);
        }
    }

    /**
     * Intents delivered to an existing instance are routed the same way as in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleSkipPage(intent);
    }

    /**
     * Accepts only http or https in any letter case, with a non-empty host. For example, a URI
     * with scheme HTTPS and a host passes, while a mailto URI or one with no host fails.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * Sends click feedback to the push SDK using the task ID from "gttask" and the action code
     * from "gtaction". The second argument is a hex MD5 digest of the task ID, the client ID and a
     * random UUID with its hyphens removed, so it differs on every call. Returns true only when
     * gtaction is present, parses as an int and the SDK accepts the feedback; any exception yields
     * false.
     */
    public boolean pushClick(Intent intent) {
        boolean flag = false;
        try {
            String taskId = intent.getStringExtra("gttask");
            String messageId = intent.getStringExtra("gtaction");

            String jsonTemp = taskId + PushManager.getInstance().getClientid(this) + UUID.randomUUID().toString().replaceAll("-", "");
            byte[] buffer = MessageDigest.getInstance("MD5").digest(jsonTemp.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, but leading zero bytes are dropped, so the hex
            // string can be shorter than 32 characters.
            String sb = new BigInteger(1, buffer).toString(16);
            if (messageId != null) {
                int messageIdTemp = Integer.parseInt(messageId);
                flag = PushManager.getInstance().sendFeedbackMessage(GTBase.context, taskId, sb, messageIdTemp);
            }
        } catch (Exception e) {
        }
        return flag;
    }
}
