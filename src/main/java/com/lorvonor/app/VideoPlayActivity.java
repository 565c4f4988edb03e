/*
 * Plays the video at the location in the "path" extra with standard media controls and uses the
 * "name" extra as the window title. The activity closes itself as soon as playback reaches the
 * end.
 */
package com.lorvonor.app;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavo.R;

/**
 * Plays a downloaded album video ("path"), with the video's name ("name") as title.
 */
public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_video_play);
        setTitle(getIntent().getStringExtra("name"));
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("path")));
        // Finishing on completion returns the user to the previous screen without a tap.
        videoView.setOnCompletionListener(mp -> finish());
        videoView.start();
    }
}
