/*
 * Tests the title-card screen, whose two tabs hold the start and end card fragments, reached
 * through their static getInstance() accessors. Helpers drive a card as a user would: tap its
 * title, open the typing box, enter text and press Done, then choose fonts and stickers from tool
 * lists. The done flow saves both cards as images around the two selected photos and opens the
 * slideshow preview, which the test polls for because it is started later. setUp clears
 * hasFixedEnds and adds two bare names, a.jpg and b.jpg, as the selection.
 */
package com.bramerel.video.music.slideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;
import com.videolib.libffmpeg.FFmpegHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import photo.tovideo.editor.music.collage.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityTittleSlideTest {
    MyApplication app;
    ActivityTittleSlide slide;

    @Before public void setUp() {
        app = MyApplication.getInstance();
        MyApplication.hasFixedEnds = false;
        FFmpegHelper.outputDir.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ImageItem item = new ImageItem();
            item.imagePath = name;
            app.selectedImages.add(item);
        }
        // visible() attaches the window so views get real sizes, which the colour bar touch
        // divides by.
        slide = Robolectric.buildActivity(ActivityTittleSlide.class).setup().visible().get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View startPage() {
        return StartFrameFrag.getInstance().getView();
    }

    View endPage() {
        return EndFrameFrag.getInstance().getView();
    }

    TextView title(View page) {
        return (TextView) page.findViewById(R.id.txtCardTitle);
    }

    void tab(int i) {
        slide.tabLayout.getTabAt(i).select();
        idle();
    }

    /**
     * Returns the input so callers can check whether Done hid it: type() expects it gone with the
     * new text shown, while a blank entry is rejected.
     */
    EditText enter(View page, String text) {
        title(page).performClick();
        page.findViewById(R.id.btnTypeText).performClick();
        EditText input = (EditText) page.findViewById(R.id.textInput);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        return input;
    }

    void type(View page, String text) {
        assertEquals(View.GONE, enter(page, text).getVisibility());
        assertEquals(text, title(page).getText().toString());
    }

    /**
     * Opens the tool's list on the page and taps the given row; the idle lets the list lay out
     * first.
     */
    void pick(View page, int tool, int list, int row) {
        slide.findViewById(tool).performClick();
        idle();
        ((RecyclerView) page.findViewById(list)).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    AlertDialog answerYes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test public void tabsSwitchPagesAndEndEditing() {
        assertEquals(0, slide.viewPager.getCurrentItem());
        assertEquals(slide.getString(R.string.title_start_text), title(startPage()).getText().toString());
        assertEquals(slide.getString(R.string.title_end_text), title(endPage()).getText().toString());
        // Choosing a tool with the title selected starts editing and shows the tool container;
        // switching tabs ends it, and back on tab 0 the default panel shows with no text selected.
        title(startPage()).performClick();
        slide.findViewById(R.id.imgFont).performClick();
        assertTrue(slide.isEditing);
        assertEquals(View.VISIBLE, StartFrameFrag.container.getVisibility());
        tab(1);
        assertEquals(1, slide.viewPager.getCurrentItem());
        assertFalse(slide.isEditing);
        tab(0);
        assertEquals(0, slide.viewPager.getCurrentItem());
        assertEquals(View.GONE, StartFrameFrag.container.getVisibility());
        assertEquals(View.VISIBLE, startPage().findViewById(R.id.defaultPanel).getVisibility());
        assertNull(StartFrameFrag.getInstance().selectedText);
    }

    @Test public void eachCardTakesTextColourFontAndSticker() {
        for (int i = 0; i < 2; i++) {
            tab(i);
            View page = i == 0 ? startPage() : endPage();
            String shown = title(page).getText().toString();
            // A single space counts as no text: it toasts and keeps the old title.
            enter(page, " ");
            assertTrue(ShadowToast.getTextOfLatestToast().equalsIgnoreCase(slide.getString(R.string.please_add_some_text)));
            assertEquals(shown, title(page).getText().toString());
            type(page, "Card " + i);
            View bar = page.findViewById(R.id.colorSeekBar);
            // A touch one third along the bar gives hue 360 × 1/3 = 120 at full saturation and
            // value, pure green.
            float x = bar.getWidth() / 3f;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 2, 0));
            assertEquals(Color.HSVToColor(new float[]{360f * x / bar.getWidth(), 1f, 1f}), title(page).getCurrentTextColor());
            Typeface before = title(page).getTypeface();
            // Font row 1 must give a different Typeface instance; sticker row 2 must show a
            // drawable on the card.
            pick(page, R.id.imgFont, R.id.fontList, 1);
            assertNotSame(before, title(page).getTypeface());
            pick(page, R.id.imgSticker, R.id.stickerList, 2);
            ImageView sticker = (ImageView) page.findViewById(R.id.imgCardSticker);
            assertEquals(View.VISIBLE, sticker.getVisibility());
            assertNotNull(sticker.getDrawable());
        }
    }

    @Test public void previewRendersBothCardsAsFirstAndLastPhotosAndOpensThePreview() throws Exception {
        // Rendering before any typing gives a card image kept to show that the saved start card
        // changed.
        StartFrameFrag.getInstance().render();
        Bitmap untyped = BitmapFactory.decodeFile(app.selectedImages.get(0).imagePath);
        type(startPage(), "HELLO");
        tab(1);
        type(endPage(), "BYE");
        shadowOf(slide).clickMenuItem(R.id.action_done);
        answerYes();
        Intent next = null;
        // Up to 1000 rounds of a 5 ms sleep and an idle, about five seconds, wait for the preview
        // activity to be started.
        for (int i = 0; i < 1000 && next == null; i++) {
            Thread.sleep(5);
            idle();
            next = shadowOf(slide).getNextStartedActivity();
        }
        assertEquals(ActivityPreviewSlide.class.getName(), next.getComponent().getClassName());
        assertTrue(slide.isFinishing());
        // The selection becomes start card, a.jpg, b.jpg, end card; both cards are saved in the
        // output directory, the end one as title_end.png, at the video size.
        assertEquals(4, app.selectedImages.size());
        assertEquals("a.jpg", app.selectedImages.get(1).imagePath);
        File first = new File(app.selectedImages.get(0).imagePath);
        File last = new File(app.selectedImages.get(3).imagePath);
        assertEquals(FFmpegHelper.outputDir, first.getParentFile());
        assertEquals(new File(FFmpegHelper.outputDir, "title_end.png"), last);
        assertTrue(MyApplication.hasFixedEnds && MyApplication.startFrameSaved && MyApplication.endFrameSaved);
        Bitmap start = BitmapFactory.decodeFile(first.getPath());
        assertEquals(MyApplication.videoWidth, start.getWidth());
        assertEquals(MyApplication.videoHeight, start.getHeight());
        // The typed words are white pixels in the middle band, other than the untyped card's.
        assertTrue(whitePixels(start) > 100);
        assertFalse(start.sameAs(untyped));
        assertTrue(whitePixels(BitmapFactory.decodeFile(last.getPath())) > 50);
    }

    int whitePixels(Bitmap card) {
        int count = 0;
        // Scans only the middle third of rows and counts pixels whose red and blue both exceed
        // 200.
        for (int y = card.getHeight() / 3; y < card.getHeight() * 2 / 3; y++) {
            for (int x = 0; x < card.getWidth(); x++) {
                if (Color.red(card.getPixel(x, y)) > 200 && Color.blue(card.getPixel(x, y)) > 200) count++;
            }
        }
        return count;
    }

    @Test public void resetAsksThenReturnsToTheEndCardWithFreshCards() {
        tab(1);
        type(endPage(), "Changed");
        tab(0);
        // Reset asks first, so the pager stays on tab 0 until the positive answer, which closes
        // the dialog, moves to the end card tab and restores its default title.
        shadowOf(slide).clickMenuItem(R.id.action_reset);
        assertEquals(0, slide.viewPager.getCurrentItem());
        assertFalse(answerYes().isShowing());
        assertEquals(1, slide.viewPager.getCurrentItem());
        assertEquals(1, slide.tabLayout.getSelectedTabPosition());
        assertEquals(slide.getString(R.string.title_end_text), title(endPage()).getText().toString());
    }
}
