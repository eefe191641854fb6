package com.bramerel.video.music.slideshow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.activity.ActivityPlayVideo;
import com.bramerel.video.music.slideshow.activity.ActivityPreviewSlide;
import com.bramerel.video.music.slideshow.activity.ActivityPro;
import com.bramerel.video.music.slideshow.model.ImageItem;
import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.bramerel.video.music.slideshow.util.EventTracker;
import com.video.theme.data.MelodyType;
import com.video.theme.data.ThemeType;
import com.videolib.libffmpeg.FFmpegHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

import photo.tovideo.editor.music.collage.R;

@RunWith(RobolectricTestRunner.class)
public class SerVideoCreTest {

    MyApplication app;
    int imageFrames;

    @Before
    public void setUp() throws Exception {
        app = MyApplication.getInstance();
        // Saved so tearDown can restore it; the cancel test raises this static to 4000.
        imageFrames = MyApplication.imageFrames;
        File photos = new File(FFmpegHelper.baseDir, "photos");
        photos.mkdirs();
        app.selectedImages.clear();
        app.videoImages.clear();
        // Three 640x480 JPEGs in red, green and blue, so the picked images have a size that
        // differs from the video's.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            ImageItem item = new ImageItem();
            item.imagePath = new File(photos, "photo" + i + ".jpg").getAbsolutePath();
            write(photo, Bitmap.CompressFormat.JPEG, new File(item.imagePath));
            app.selectedImages.add(item);
        }
        app.selectedTheme = ThemeType.FADE;
        MyApplication.stopCreation = false;
        // Sets the STOP entry to FALSE before each test, as tearDown does after it.
        EventTracker.getInstance().put("STOP", Boolean.FALSE);
        // The melody, copied out of the app's raw resources as the preview does.
        app.selectedMusic = MelodyType.Music1;
        File melody = new File(FFmpegHelper.tempDir, "temp.mp3");
        InputStream in = app.getResources().openRawResource(MelodyType.Music1.getMusicResId());
        OutputStream out = new FileOutputStream(melody);
        byte[] buffer = new byte[4096];
        // Copies 4 KB at a time until read returns -1 at the end of the resource.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        out.close();
        MusicInfo music = new MusicInfo();
        music.path = melody.getAbsolutePath();
        app.setMusicData(music);
        // A frame: a yellow band along the top, the rest transparent.
        app.selectedFrame = R.drawable.frame1;
        // As large as the video, so the band's rows keep their positions: rows 0 to 39 are yellow,
        // and the pixel check at y = 10 falls inside them.
        Bitmap frame = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                frame.setPixel(x, y, Color.YELLOW);
            }
        }
        write(frame, Bitmap.CompressFormat.PNG, FFmpegHelper.frameFile);
    }

    @After
    public void tearDown() {
        MyApplication.imageFrames = imageFrames;
        EventTracker.getInstance().put("STOP", Boolean.FALSE);
        new File(FFmpegHelper.outputDir, "holiday.mp4").delete();
    }

    static void write(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws Exception {
        OutputStream out = new FileOutputStream(file);
        // Quality 95 applies to the JPEGs only; PNG is lossless and ignores it.
        bitmap.compress(format, 95, out);
        out.close();
    }

    static void idle() throws InterruptedException {
        // Runs the callbacks the ffmpeg thread has posted. The 50 ms sleep lets that thread and
        // ffmpeg move on, so a loop of 1200 idles waits at least a minute.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    ActivityController<ActivityPro> showProgress() {
        // The name is passed without ".mp4"; the service side appends it in startSaving.
        return Robolectric.buildActivity(ActivityPro.class, new Intent().putExtra(Intent.EXTRA_TEXT, "holiday")).setup();
    }

    // As ActivityPreviewSlide.startVideoCreation starts it: the name in its static videoName.
    ServiceController<SerVideoCre> startSaving() {
        ActivityPreviewSlide.videoName = "holiday.mp4";
        // Flags 0 and start id 1, as the system would pass for a first start.
        return Robolectric.buildService(SerVideoCre.class, new Intent()).create().startCommand(0, 1);
    }

    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The delimiter "\\A" makes the whole output one token. It is read before waitFor, so a
        // full pipe can't stall the process.
        String output = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
        process.waitFor();
        return output;
    }

    @Test
    public void savesThePhotosWithMelodyAndFrameThenPlaysTheVideo() throws Exception {
        ActivityPro pro = showProgress().get();
        ProgressBar bar = (ProgressBar) pro.findViewById(R.id.pro_progress);
        startSaving();
        Intent next = null;
        boolean sawFirstHalf = false;
        for (int i = 0; i < 1200 && next == null; i++) {
            idle();
            // Progress in 1 to 25 belongs to the frame-making stage, which ends before ffmpeg
            // starts.
            sawFirstHalf |= bar.getProgress() > 0 && bar.getProgress() <= 25;
            next = shadowOf(pro).getNextStartedActivity();
        }
        assertEquals(ActivityPlayVideo.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("File_path");
        assertEquals(new File(FFmpegHelper.outputDir, "holiday.mp4").getAbsolutePath(), path);
        assertTrue(sawFirstHalf);
        assertEquals(100, bar.getProgress());
        assertTrue(pro.isFinishing());

        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:format=duration",
                "-of", "default=nw=1", path);
        assertTrue(probe, probe.contains("codec_type=video\nwidth=480\nheight=480"));
        assertTrue(probe, probe.contains("codec_type=audio"));
        // Adds 9, the length of "duration=", and reads up to the end, since the format's duration
        // is printed last.
        float duration = Float.parseFloat(probe.substring(probe.indexOf("duration=") + 9).trim());
        // The preview's length: two photos with their transitions, then the last still.
        float expected = (2 * (MyApplication.imageFrames + 21) + MyApplication.imageFrames) * MyApplication.frameDuration;
        // Allows two frames either way for rounding in the encoder.
        assertEquals(expected, duration, 2 * MyApplication.frameDuration);
        // The frame's yellow band lies over the photos.
        String pixel = run("sh", "-c", "ffmpeg -v error -ss 0.5 -i '" + path
                + "' -frames:v 1 -vf crop=2:2:240:10 -f rawvideo -pix_fmt rgb24 - | od -An -tu1 -N3");
        String[] rgb = pixel.trim().split("\\s+");
        // Yellow is about 255, 255, 0; the margins allow for JPEG and encoder colour loss.
        assertTrue(pixel, Integer.parseInt(rgb[0]) > 200 && Integer.parseInt(rgb[1]) > 200 && Integer.parseInt(rgb[2]) < 60);
    }

    @Test
    public void cancelAsksThenStopsFfmpegAndLeavesNoFile() throws Exception {
        MyApplication.imageFrames = 4000; // a long video, so ffmpeg is still running when cancelled
        ActivityController<ActivityPro> controller = showProgress();
        ActivityPro pro = controller.get();
        ProgressBar bar = (ProgressBar) pro.findViewById(R.id.pro_progress);
        // Names the video through a VideoName extra instead of the static field that startSaving
        // sets.
        ServiceController<SerVideoCre> service = Robolectric.buildService(SerVideoCre.class,
                new Intent().putExtra("VideoName", "holiday.mp4")).create().startCommand(0, 1);
        // Waits until progress passes 25, the point where ffmpeg is encoding.
        for (int i = 0; i < 1200 && bar.getProgress() <= 25; i++) {
            idle();
        }
        assertTrue(bar.getProgress() > 25);

        pro.findViewById(R.id.pro_cancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // No keeps the saving going.
        assertFalse(pro.isFinishing());

        pro.findViewById(R.id.pro_cancel).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File video = new File(FFmpegHelper.outputDir, "holiday.mp4");
        // At least 2 s for the destroyed process to end and for the executor's onFailure and
        // onFinish to reach the main looper.
        for (int i = 0; i < 40; i++) {
            idle();
        }
        assertTrue(pro.isFinishing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(video.exists());
        assertNull(shadowOf(pro).getNextStartedActivity());
    }

    @Test
    public void progressMapsFramesToFirstQuarterAndFfmpegTimeToTheRest() throws Exception {
        ActivityPro pro = showProgress().get();
        ProgressBar bar = (ProgressBar) pro.findViewById(R.id.pro_progress);
        // Created but never started, so nothing is saved; the progress pieces are driven directly.
        SerVideoCre service = Robolectric.buildService(SerVideoCre.class).create().get();
        // 33 of the 66 frames of three photos: half of the first quarter.
        for (int i = 0; i < 33; i++) {
            app.videoImages.add("frame" + i);
        }
        new SerVideoCreFramesProgress(service).run();
        // 33 of 66 frames is half of the first quarter: 25 × 33 / 66 = 12.5, and the bar shows 12.
        assertEquals(12, bar.getProgress());

        service.videoSeconds = 8;
        SerVideoCreCallback callback = new SerVideoCreCallback(service);
        callback.onProgress("frame=   80 fps=0.0 q=28.0 size=     0kB time=00:00:04.00 bitrate=N/A speed=8x");
        // time=00:00:04.00 out of 8 seconds fills half of the remaining 75: 25 + 37.5 = 62.5,
        // shown as 62.
        assertEquals(62, bar.getProgress());
        callback.onProgress("Stream mapping:");
        // A line without time= leaves the bar where it was.
        assertEquals(62, bar.getProgress());
        callback.onProgress("frame=  160 fps=0.0 q=-1.0 Lsize=    33kB time=00:00:08.00 bitrate=88.0kbits/s");
        // 8 of 8 seconds fills the bar to 100.
        assertEquals(100, bar.getProgress());
    }
}
