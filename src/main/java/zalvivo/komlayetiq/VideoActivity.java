/*
 * Plays video.mp4 in a VideoView with MediaController play, pause and seek controls, starting as
 * soon as the screen is created. The path is a content URI on the package name, so a
 * ContentProvider with that authority must serve the file.
 */
package zalvivo.komlayetiq;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoActivity extends AppCompatActivity {

    VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.axe);

        mVideoView = findViewById(R.id.SampleVideoView);

        MediaController controller = new MediaController(this);

        mVideoView.setMediaController(controller);

        Uri uri = Uri.parse("content://" + this.getPackageName() + "/video.mp4");

        mVideoView.setVideoPath(uri.toString());

        // start() may run before the video is prepared; VideoView keeps it as the target state and
        // begins playback once preparation finishes.
        mVideoView.start();

    }

}
