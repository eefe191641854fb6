/*
 * Tests the photo-arranging screen and the photo editor it opens, under Robolectric. select fills
 * the app's shared selectedImages list with grey PNGs written to a temp folder and sets the static
 * hasFixedEnds flag. Tests click cells' remove and edit buttons, then drive the editor's filter,
 * text, font, colour and sticker tools with clicks and synthetic touches. The saved bitmap's
 * pixels are then read back. Other tests check that a re-saved title card shows its new colour and
 * that confirming Next opens the title-card screen.
 */
package com.bramerel.video.music.slideshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;
import com.videolib.libffmpeg.FFmpegHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import photo.tovideo.editor.music.collage.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityEditPhotoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by select; the app singleton whose selection the screen edits.
     */
    MyApplication app;

    /** n grey 200x150 photos as the selection. */
    void select(int n, boolean fixedEnds) throws Exception {
        app = MyApplication.getInstance();
        // Cleared so a second select in the same test starts from an empty selection.
        app.selectedImages.clear();
        MyApplication.hasFixedEnds = fixedEnds;
        for (int i = 0; i < n; i++) {
            File file = tmp.newFile();
            // Each photo is 200x150 ARGB filled with grey and stored as lossless PNG.
            Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            ImageItem item = new ImageItem();
            item.imagePath = file.getPath();
            app.selectedImages.add(item);
        }
    }

    static void idle() {
        // Runs every task already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityEditPhoto open() {
        ActivityEditPhoto activity = Robolectric.buildActivity(ActivityEditPhoto.class).setup().get();
        // Lets posted adapter and layout work run so the list's cells exist.
        idle();
        return activity;
    }

    static View cell(android.app.Activity activity, int list, int position) {
        // position is an index among attached child views. It matches the adapter position while
        // the first item is on screen, as with these short lists.
        View view = ((RecyclerView) activity.findViewById(list)).getChildAt(position);
        return view;
    }

    /**
     * Counts the cells whose remove button is visible, i.e. how many photos the screen lets the
     * user remove right now.
     */
    static int removable(ActivityEditPhoto activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvSelectedPhotos);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ivRemove).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void removeTakesOnePhotoOutAndTheListFollows() throws Exception {
        select(5, false);
        String third = app.selectedImages.get(2).imagePath;
        ActivityEditPhoto activity = open();
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rvSelectedPhotos)).getChildCount());
        // Removing the cell at index 1 of 5 leaves 4 photos, and the one that was third moves to
        // index 1.
        cell(activity, R.id.rvSelectedPhotos, 1).findViewById(R.id.ivRemove).performClick();
        idle();
        assertEquals(4, app.selectedImages.size());
        assertEquals(third, app.selectedImages.get(1).imagePath);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvSelectedPhotos)).getChildCount());
    }

    @Test
    public void titleCardEndsAndTheMinimumAreNeverRemovable() throws Exception {
        select(5, true);
        ActivityEditPhoto activity = open();
        // With fixed ends, the first and last cells are title cards and hide their remove button,
        // so only the 3 middle photos are removable.
        assertEquals(View.GONE, cell(activity, R.id.rvSelectedPhotos, 0).findViewById(R.id.ivRemove).getVisibility());
        assertEquals(View.GONE, cell(activity, R.id.rvSelectedPhotos, 4).findViewById(R.id.ivRemove).getVisibility());
        assertEquals(3, removable(activity));
        cell(activity, R.id.rvSelectedPhotos, 2).findViewById(R.id.ivRemove).performClick();
        idle();
        // After one removal, 4 cells remain and none can be removed.
        assertEquals(0, removable(activity));

        select(4, false);
        activity = open();
        assertEquals(4, removable(activity));
        cell(activity, R.id.rvSelectedPhotos, 0).findViewById(R.id.ivRemove).performClick();
        idle();
        // Without fixed ends, all 4 photos start removable, and after one removal the 3 left
        // cannot be removed.
        assertEquals(0, removable(activity));
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state, sent straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void editReplacesThePhotoWithTheFilteredTextedImage() throws Exception {
        select(3, false);
        String original = app.selectedImages.get(1).imagePath;
        ActivityEditPhoto activity = open();
        cell(activity, R.id.rvSelectedPhotos, 1).findViewById(R.id.ivEdit).performClick();
        // Edit starts ActivityEditorPhoto; that intent is then used to build the editor itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEditorPhoto.class.getName(), intent.getComponent().getClassName());

        ActivityEditorPhoto editor = Robolectric.buildActivity(ActivityEditorPhoto.class, intent).setup().get();
        idle();
        editor.findViewById(R.id.tvFilter).performClick();
        idle();
        // Picks the second filter, which the corner check below expects to leave a strong red
        // tint.
        cell(editor, R.id.rvGallery, 1).performClick();
        editor.findViewById(R.id.tvText).performClick();
        idle();
        TextView text = (TextView) editor.findViewById(R.id.textPreview);
        text.setText("HELLO");
        cell(editor, R.id.rvFonts, 1).performClick();
        View colorBar = editor.findViewById(R.id.colorSeekBar);
        // A touch a third of the way across the colour bar selects green, as the assertion
        // requires.
        touch(colorBar, MotionEvent.ACTION_DOWN, colorBar.getWidth() / 3f, 5);
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        editor.findViewById(R.id.tvSticker).performClick();
        idle();
        cell(editor, R.id.rvStickers, 1).performClick();
        idle();
        View sticker = ((ViewGroup) editor.findViewById(R.id.stickerContainer)).getChildAt(0);
        // Dragging the first sticker by (60, 40) should move it 60 px horizontally.
        touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
        touch(sticker, MotionEvent.ACTION_MOVE, 60, 40);
        touch(sticker, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(60f, sticker.getTranslationX(), 0.1f);

        // Done finishes the editor and points the selection's entry at a newly saved file.
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(editor.isFinishing());
        String edited = app.selectedImages.get(1).imagePath;
        assertNotEquals(original, edited);
        Bitmap out = BitmapFactory.decodeFile(edited);
        assertEquals(200, out.getWidth());
        // Pixel (2,2) lies away from the text and the sticker, so it shows the filter alone.
        int corner = out.getPixel(2, 2);
        assertTrue("red filter", Color.red(corner) > Color.green(corner) + 60);
        int green = 0;
        int blue = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y);
                // Strongly green pixels with little red and blue come from the green text; the
                // red-tinted background can't pass this test.
                if (Color.green(c) > 200 && Color.red(c) < 100 && Color.blue(c) < 100) {
                    green++;
                }
                // Strongly blue pixels with low red are counted as the sticker.
                if (Color.blue(c) > 200 && Color.red(c) < 80) {
                    blue++;
                }
            }
        }
        assertTrue("text pixels " + green, green > 20);
        assertTrue("sticker pixels " + blue, blue > 200);
    }

    @Test
    public void aTitleCardRenderedAgainShowsAsItIsNow() throws Exception {
        select(3, false);
        // saveCard writes into the output folder, so it must exist first.
        FFmpegHelper.outputDir.mkdirs();
        Bitmap card = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // The same card file is saved red, then blue, and the screen is reopened each time. The
        // second pass fails if the thumbnail still shows the older image.
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            card.eraseColor(color);
            ActivityTittleSlide.saveCard(card, "title_start.png", true);
            ActivityEditPhoto activity = open();
            ActivitySelectionPhotoTest.settle();
            ImageView thumb = (ImageView) cell(activity, R.id.rvSelectedPhotos, 0).findViewById(R.id.ivThumb);
            assertEquals(color, ActivitySelectionPhotoTest.colorOf(thumb));
        }
    }

    @Test
    public void nextAsksThenOpensTheTitleCards() throws Exception {
        select(3, false);
        ActivityEditPhoto activity = open();
        // Set to true so the test can check that confirming Next clears it.
        app.isEditMode = true;
        shadowOf(activity).clickMenuItem(R.id.action_done);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityTittleSlide.class.getName(), intent.getComponent().getClassName());
        // The default is true, so the check also fails when the extra is missing.
        assertFalse(intent.getBooleanExtra("ISFROMPREVIEW", true));
        assertFalse(app.isEditMode);
    }
}
