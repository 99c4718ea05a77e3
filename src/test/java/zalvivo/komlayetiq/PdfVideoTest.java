/*
 * Checks two screens: PdfActivity, opened with a file name and page that are placed in static
 * Constants fields before it is built, and VideoActivity, whose VideoView is pointed at a content
 * URI. The PDF test reads the window title, the progress dialog and the bookmark outline logged
 * under tag "p_p". It then runs the activity down to destroy and expects the static
 * Constants.pdfView to be cleared. The video test opens the view's URI through the content
 * resolver and compares the result with the packaged asset. It also checks that an unknown name
 * fails.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import zalvivo.komlayetiq.AdapterHolder.Constants;
import zalvivo.komlayetiq.AdapterHolder.PdfActivity;

/** The PDF viewer opened directly (behind the licence check) and the video. */
public class PdfVideoTest extends AppTest {

    @Test
    public void pdfViewerTitlesThePageDismissesTheDialogAndLogsBookmarks() {
        // PdfActivity reads these static fields while it is set up, so they must be written before
        // buildActivity; the expected title shows page index 0 as "1" of 4 pages.
        Constants.pdfFile = "mezhu_s.pdf";
        Constants.pageNumber = 0;
        ActivityController<PdfActivity> screen = Robolectric.buildActivity(PdfActivity.class).setup();
        PdfActivity viewer = screen.get();
        assertEquals("mezhu_s.pdf 1 / 4", viewer.getTitle().toString());
        assertFalse(Constants.progressDialog.isShowing());
        List<String> logged = new ArrayList<>();
        // Messages are collected in the order they were logged; each outline line carries one dash
        // per nesting level, then the title and the page index.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("p_p")) logged.add(item.msg);
        List<String> outline = new ArrayList<>();
        outline.add("- Chapter 1, p 0");
        outline.add("-- Section 1.1, p 0");
        outline.add("- Chapter 2, p 1");
        assertEquals(outline, logged);

        // The test expects that destroying the activity nulls the shared static Constants.pdfView.
        screen.pause().stop().destroy();
        assertNull(Constants.pdfView);
        idle(3000);
    }

    @Test
    public void videoPlaysTheAssetServedByTheProvider() throws Exception {
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class).setup().get();
        VideoView video = player.findViewById(R.id.SampleVideoView);
        // The path is the app's content authority followed by the asset name, and START is the
        // state after playback was asked for.
        assertEquals("content://zalvivo.komlayetiq/video.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The player's part: it opens the URI through the content resolver.
        AssetFileDescriptor served = player.getContentResolver().openAssetFileDescriptor(Uri.parse(shadowOf(video).getVideoPath()), "r");
        // Equal lengths between the resolver's descriptor and openFd on the same asset show that
        // the provider serves that asset.
        AssetFileDescriptor asset = player.getAssets().openFd("video.mp4");
        assertEquals(asset.getLength(), served.getLength());
        served.close();
        asset.close();
        // A name with no matching asset must surface from the resolver as FileNotFoundException.
        assertThrows(FileNotFoundException.class, () ->
                player.getContentResolver().openAssetFileDescriptor(Uri.parse("content://zalvivo.komlayetiq/none.mp4"), "r"));
    }
}
