/*
 * Renders a theme's preview frames as JPEG files and appends their paths to
 * MyApplication.videoImages. onStartCommand takes the theme from the intent or from the app and
 * starts a SerCreatorImaThread with it. In createFrames, fitPhoto scales the current and the next
 * photo to the video size, drawTransition paints one step between them on a reused canvas, and
 * stopRequested is checked before and after each write. isRunning is true while a run is inside
 * createFrames.
 */
package com.bramerel.video.music.slideshow.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.IBinder;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.util.EventTracker;
import com.video.theme.data.ThemeType;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Writes the preview frames of the selected photos for one theme: for each photo its still, then
 * 21 frames of the theme's transition toward the next photo (the last photo turns toward the
 * first), 22 entries a photo in MyApplication.videoImages.
 */
public class SerCreatorIma extends Service {

    /**
     * Set on entering createFrames and cleared in its finally block.
     */
    public static boolean isRunning = false;

    /**
     * The step index k runs 0 to 21 and t = k / 21 runs 0, 1/21 … 1, giving one still plus 21
     * transition frames per photo.
     */
    static final int TRANSITION_FRAMES = 21;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra falls back to the app's current theme.
        String themeName = intent == null ? null : intent.getStringExtra("selected_theme");
        if (themeName == null) {
            themeName = ((MyApplication) getApplication()).getSelectedTheme();
        }
        new SerCreatorImaThread(this, themeName, startId).start();
        // If the process is killed, the system does not recreate the service to finish the run.
        return START_NOT_STICKY;
    }

    static boolean stopRequested(MyApplication app, String themeName) {
        // Stops on the global flag, on the tracker's STOP event being Boolean.TRUE, or when the
        // app's theme is no longer the one being rendered.
        return MyApplication.stopCreation || Boolean.TRUE.equals(EventTracker.getInstance().get("STOP"))
                || !themeName.equals(app.getSelectedTheme());
    }

    // Runs one at a time; a run goes on from the frames already in videoImages.
    public static synchronized void createFrames(MyApplication app, String themeName) {
        isRunning = true;
        // The name must be a ThemeType constant, or valueOf throws.
        ThemeType theme = ThemeType.valueOf(themeName);
        int width = MyApplication.videoWidth;
        int height = MyApplication.videoHeight;
        File folder = new File(FFmpegHelper.tempDir, themeName);
        // One bitmap and canvas are reused for every frame of the run.
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Bitmap photo = null;
        Bitmap next = null;
        String photoPath = null;
        String nextPath = null;
        try {
            // One folder per theme under tempDir keeps the frames of different themes apart.
            folder.mkdirs();
            while (!stopRequested(app, themeName)) {
                // The next index is the number already recorded, so a new run carries on from
                // earlier frames.
                int index = app.videoImages.size();
                int count = app.selectedImages.size();
                // With 5 photos the indices are 0 to 109; an empty selection makes the limit 0, so
                // the loop exits before the % count below.
                if (index >= count * (TRANSITION_FRAMES + 1)) {
                    break;
                }
                // E.g. index 47 is photo 2 (47 / 22) at step 3 (47 % 22), so t = 3/21.
                int photoIndex = index / (TRANSITION_FRAMES + 1);
                String path = app.selectedImages.get(photoIndex).imagePath;
                // For the last photo the wrap makes photo 0 the next one.
                String followingPath = app.selectedImages.get((photoIndex + 1) % count).imagePath;
                // Decodes again only when the pair changes, so all 22 frames of a photo share two
                // decodes.
                if (!path.equals(photoPath) || !followingPath.equals(nextPath)) {
                    photo = fitPhoto(path, width, height);
                    next = fitPhoto(followingPath, width, height);
                    photoPath = path;
                    nextPath = followingPath;
                }
                drawTransition(canvas, theme, photo, next,
                        (index % (TRANSITION_FRAMES + 1)) / (float) TRANSITION_FRAMES);
                // Index 47 becomes frame00047.jpg, so file names sort in frame order.
                File file = new File(folder, String.format(Locale.US, "frame%05d.jpg", index));
                FileOutputStream stream = new FileOutputStream(file);
                frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.close();
                // If a stop came during the write, or the list no longer holds exactly index
                // entries, the frame is not recorded, so each position keeps matching its file
                // name.
                if (stopRequested(app, themeName) || app.videoImages.size() != index) {
                    break;
                }
                app.videoImages.add(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so an exception in the loop still marks the run as over.
            isRunning = false;
        }
    }

    // The photo scaled to fit width x height, centred on black.
    static Bitmap fitPhoto(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the image, halved once more, still covers the target on both
        // sides; e.g. 4000x3000 for 1280x720 gives 2, decoding at 2000x1500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        Bitmap fitted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fitted);
        canvas.drawColor(Color.BLACK);
        // The smaller ratio wins, leaving black bars; e.g. 2000x1500 into 1280x720 scales by 0.48
        // to 960x720, with 160 px bars left and right.
        float scale = Math.min(width / (float) source.getWidth(), height / (float) source.getHeight());
        int w = Math.round(source.getWidth() * scale);
        int h = Math.round(source.getHeight() * scale);
        canvas.drawBitmap(source, null, new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        // Only the fitted copy is kept.
        source.recycle();
        return fitted;
    }

    // t = 0 is the still photo, t = 1 the next photo in full.
    static void drawTransition(Canvas canvas, ThemeType theme, Bitmap photo, Bitmap next, float t) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        switch (theme) {
            // Slide themes draw both photos offset and return; at t 0.5 and width 1280 the photo
            // moves 640 px left and the next photo fills the right half.
            case SLIDE_LEFT:
                int x = Math.round(width * t);
                canvas.drawBitmap(photo, -x, 0, paint);
                canvas.drawBitmap(next, width - x, 0, paint);
                return;
            case SLIDE_UP:
                int y = Math.round(height * t);
                canvas.drawBitmap(photo, 0, -y, paint);
                canvas.drawBitmap(next, 0, height - y, paint);
                return;
            default:
                // Other themes start from the full current photo and draw the next one over it.
                canvas.drawBitmap(photo, 0, 0, paint);
        }
        // At t = 0 the frame is the plain still.
        if (t == 0) {
            return;
        }
        // save/restore drops the clip set by CIRCLE or BLINDS before the next frame.
        canvas.save();
        switch (theme) {
            case FADE:
                // t 0.5 draws the next photo at alpha 128 over the current one.
                paint.setAlpha(Math.round(255 * t));
                break;
            case ZOOM:
                // At t 0.5 on 1280x720 the next photo fills a 640x360 rect from 320,180.
                int w = Math.round(width * t / 2);
                int h = Math.round(height * t / 2);
                canvas.drawBitmap(next, null, new Rect(width / 2 - w, height / 2 - h, width / 2 + w, height / 2 + h), paint);
                canvas.restore();
                return;
            case CIRCLE:
                Path circle = new Path();
                // At t = 1 the radius is half the diagonal, so the circle reaches every corner.
                circle.addCircle(width / 2f, height / 2f, t * (float) Math.hypot(width, height) / 2, Path.Direction.CW);
                canvas.clipPath(circle);
                break;
            case BLINDS:
                Path blinds = new Path();
                // At 720 px high the bands start every 90 px, and at t 0.5 each shows its top 45
                // px of the next photo.
                for (int top = 0; top < height; top += height / 8) {
                    blinds.addRect(0, top, width, top + t * height / 8, Path.Direction.CW);
                }
                canvas.clipPath(blinds);
                break;
        }
        // Themes without a case here draw the next photo unclipped and at full alpha.
        canvas.drawBitmap(next, 0, 0, paint);
        canvas.restore();
    }
}
