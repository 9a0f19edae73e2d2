/*
 * Loops a video on a presentation screen. Playback starts in show, pauses in hide or when onSelect
 * reports that another presentation is in front, and stops in dismiss. An empty path leaves the
 * view without a source, and show then does not start it.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.widget.VideoView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.print.sunmi_printer.BasePresentation;

/**
 * Customer-screen video (Dual_Screen_Type 2): plays the file chosen in DualScreenSettings
 * (LINK_MEDIA) in a loop while shown.
 */
public class VideoDisplay extends BasePresentation {
    private final String path;
    private VideoView videoView;

    public VideoDisplay(Context outerContext, Display display, String path) {
        super(outerContext, display);
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_display);
        videoView = findViewById(R.id.vv_video_display);
        // Looping is set on each prepared player, so the video restarts after every end.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        if (!TextUtils.isEmpty(path)) videoView.setVideoURI(Uri.parse(path));
    }

    @Override
    public void show() {
        super.show();
        if (videoView != null && !TextUtils.isEmpty(path)) videoView.start();
    }

    @Override
    public void hide() {
        // Pauses before hiding; a later show or selection resumes from the paused point.
        if (videoView != null) videoView.pause();
        super.hide();
    }

    @Override
    public void dismiss() {
        // stopPlayback ends the player before the presentation is dismissed.
        if (videoView != null) videoView.stopPlayback();
        super.dismiss();
    }

    @Override
    public void onSelect(boolean selected) {
        // Before onCreate there is no view to start or pause.
        if (videoView == null) return;
        if (selected) videoView.start();
        else videoView.pause();
    }
}
