/*
 * Plays the video whose address comes in the "videoUrl" extra, with standard playback controls,
 * starting as soon as the screen opens.
 */
package com.dorrivik.zuche.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dorrivik.zuche.R;

/**
 * 视频播放，extras "videoUrl"
 */
public class VideoPlayAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_play);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // The extra string is parsed into a Uri as it stands, so it must be a full address the
        // VideoView can open.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }
}
