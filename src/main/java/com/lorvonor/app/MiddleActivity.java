package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

/**
 * Has no screen of its own: reads link data from the launching intent, opens the matching detail
 * screen, then closes.
 */
public class MiddleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("LinkedME", "onCreate: MiddleActivity is called." );
        LinkProperties mLMLinkProperties = getIntent().getParcelableExtra("lmLinkProperties");
        LMUniversalObject lmUniversalObject = getIntent().getParcelableExtra("lmUniversalObject");
        if (mLMLinkProperties != null) {
            Log.i("LinkedME-Demo", "Channel " + mLMLinkProperties.getChannel());
            Log.i("LinkedME-Demo", "control params " + mLMLinkProperties.getControlParams());
            Log.i("LinkedME-Demo", "link(深度链接) " + mLMLinkProperties.getLMLink());
            Log.i("LinkedME-Demo", "是否为新安装 " + mLMLinkProperties.isLMNewUser());

            HashMap<String, String> params = mLMLinkProperties.getControlParams();
            String type = params.get("type");
            // Only "playlist" and "album" with a non-empty id open a screen; any other type, or
            // missing link properties, just closes.
            if (type != null) {
                if (type.equals("playlist") && !TextUtils.isEmpty(params.get("id"))) {
                    Intent intent = new Intent(this, SongMenuDetailActivity.class);
                    intent.putExtra("songmenu_id", Integer.parseInt(params.get("id")));
                    startActivity(intent);
                } else if (type.equals("album") && !TextUtils.isEmpty(params.get("id"))) {
                    Intent intent = new Intent(this, MusicAlbumActivity.class);
                    intent.putExtra("album_id", Integer.parseInt(params.get("id")));
                    startActivity(intent);
                }
            }
        }
        // Runs on every path, so this activity never stays on the back stack after forwarding.
        finish();
    }
}
