/*
 * Edits one photo, named by the PhotoEditLauncher.EXTRA_PATH extra, with a colour tint, a line of
 * text and stickers, and saves the result as a new JPEG. onCreate decodes a reduced copy of the
 * photo, builds one tinted thumbnail per FILTER_COLORS entry for the filter gallery and fills the
 * three horizontal tool lists; the tabs then switch which tool panel is visible. The gallery, the
 * on-screen tint and the saved image all use SRC_ATOP with the same colour table, indexed by
 * gallery position. Done and up both go through EditorAdCloseListener, after the interstitial when
 * one is loaded. applyEdits writes the file and puts it into the selection at
 * MyApplication.editPosition.
 */
package com.bramerel.video.music.slideshow.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.adapter.FontAdapter;
import com.bramerel.video.music.slideshow.adapter.GalleryAdapter;
import com.bramerel.video.music.slideshow.adapter.StickerAdapter;
import com.bramerel.video.music.slideshow.model.ImageItem;
import com.bramerel.video.music.slideshow.util.AdsUtils;
import com.bramerel.video.music.slideshow.util.PhotoEditLauncher;
import com.google.android.gms.ads.InterstitialAd;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;

/**
 * Edits one photo: a colour filter, a text and stickers; done saves them into a new image that
 * replaces the photo at MyApplication.editPosition.
 */
public class ActivityEditorPhoto extends AppCompatActivity implements View.OnClickListener {
    /** The plain colour filters, drawn over the photo (the first is none). */
    static final int[] FILTER_COLORS = {0, 0x66FF0000, 0x6600FF00, 0x660000FF, 0x66FFFF00, 0x66FF00FF,
            0x6600FFFF, 0x66FF8000, 0x668000FF, 0x66804000, 0x66000000, 0x66FFFFFF};
    /**
     * One thumbnail per FILTER_COLORS entry in the same order, so a gallery position is also a
     * colour index; the list is static and cleared in each onCreate, so it holds only the latest
     * editor's thumbnails.
     */
    public static ArrayList galleryBitmaps = new ArrayList();
    /**
     * The menu item last chosen, kept so the code run after the ad closes can tell done from up.
     */
    int actionId;
    Bitmap photo;
    GalleryAdapter galleryAdapter;
    InterstitialAd interstitialAd;
    EditorAdCloseListener closeListener;
    View photoContainer;
    View photoFrame;
    ImageView photoView;
    TextView textPreview;
    public TextView selectedText;
    public ImageView selectedSticker;
    public ViewGroup stickerContainer;
    View galleryPanel;
    public View optionsLayout;
    public View stickerPanel;
    public View.OnTouchListener stickerTouchListener = new EditorStickerTouchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_photo);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        photoContainer = findViewById(R.id.photoContainer);
        photoFrame = findViewById(R.id.photoFrame);
        photoView = (ImageView) findViewById(R.id.photoView);
        textPreview = (TextView) findViewById(R.id.textPreview);
        stickerContainer = (ViewGroup) findViewById(R.id.stickerContainer);
        galleryPanel = findViewById(R.id.rvGallery);
        optionsLayout = findViewById(R.id.optionsLayout);
        stickerPanel = findViewById(R.id.rvStickers);

        photo = loadPhoto(getIntent().getStringExtra(PhotoEditLauncher.EXTRA_PATH));
        photoView.setImageBitmap(photo);
        // extractThumbnail crops the centre to 120 by 120, so every filter thumbnail has one size
        // whatever the photo's shape.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(photo, 120, 120);
        galleryBitmaps.clear();
        for (int color : FILTER_COLORS) {
            Bitmap filtered = Bitmap.createBitmap(thumb.getWidth(), thumb.getHeight(), Bitmap.Config.ARGB_8888);
            // Each thumbnail is drawn through the same kind of paint that applyEdits uses for the
            // saved photo, so it previews that result.
            new Canvas(filtered).drawBitmap(thumb, 0, 0, filterPaint(color));
            galleryBitmaps.add(filtered);
        }
        galleryAdapter = new GalleryAdapter(this);
        ArrayList<Integer> stickers = new ArrayList<Integer>();
        stickers.add(R.drawable.sticker1);
        stickers.add(R.drawable.sticker2);
        stickers.add(R.drawable.sticker3);
        stickers.add(R.drawable.sticker4);
        setList(R.id.rvGallery, galleryAdapter);
        setList(R.id.rvFonts, new FontAdapter(this));
        setList(R.id.rvStickers, new StickerAdapter(this, stickers));
        ((ColorSeekBar) findViewById(R.id.colorSeekBar)).setOnColorChangeListener(new EditorTextColorListener(this));
        findViewById(R.id.tvFilter).setOnClickListener(this);
        findViewById(R.id.tvText).setOnClickListener(this);
        findViewById(R.id.tvSticker).setOnClickListener(this);

        closeListener = new EditorAdCloseListener(this);
        interstitialAd = AdsUtils.createInterstitial(this, getString(R.string.admob_full_id));
        interstitialAd.setAdListener(closeListener);
        // Posted so it runs after the container has been laid out and its size is known.
        photoContainer.post(new EditorPhotoLayoutFitMeasured(this));
    }

    void setList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /** Decodes the photo at most about 1280 pixels on its longer side. */
    static Bitmap loadPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode fills only the size fields of options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Integer division of the longer side by 1280, never below 1: a 3000-pixel side gives 2,
        // and any side under 2560 gives 1 and decodes at full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    static Paint filterPaint(int color) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_ATOP paints the colour only where the bitmap has pixels and keeps each pixel's
        // alpha, so the tint never fills transparent areas.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        return paint;
    }

    /** Shows the tool panel of the tapped tab and hides the others. */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each panel is visible only for its own tab, so after a tap on any of the three tabs
        // exactly one panel shows.
        galleryPanel.setVisibility(id == R.id.tvFilter ? View.VISIBLE : View.GONE);
        optionsLayout.setVisibility(id == R.id.tvText ? View.VISIBLE : View.GONE);
        stickerPanel.setVisibility(id == R.id.tvSticker ? View.VISIBLE : View.GONE);
        if (id == R.id.tvText) {
            // The text becomes the edit target and any sticker selection is dropped, so only one
            // overlay carries the frame.
            selectedText = textPreview;
            selectedSticker = null;
            textPreview.requestFocus();
            refreshEditViews();
        }
        // The panel changes the photo area's size; refit once it is laid out again.
        photoFrame.post(new EditorPhotoLayoutFitView(this));
    }

    public void applyFilter(int position) {
        // position indexes FILTER_COLORS in the order of galleryBitmaps; ImageView applies the
        // same SRC_ATOP mode as filterPaint.
        photoView.setColorFilter(FILTER_COLORS[position], PorterDuff.Mode.SRC_ATOP);
    }

    public void setTextTypeface(Typeface typeface) {
        textPreview.setTypeface(typeface);
    }

    /** Frames the text or sticker being edited. */
    public void refreshEditViews() {
        // Resource 0 removes the background, so only the current target shows the frame drawable.
        textPreview.setBackgroundResource(selectedText != null ? R.drawable.edit_overlay_frame : 0);
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View sticker = stickerContainer.getChildAt(i);
            sticker.setBackgroundResource(sticker == selectedSticker ? R.drawable.edit_overlay_frame : 0);
        }
    }

    /** Draws photo, filter, text and stickers into a new file that replaces the edited photo. */
    void applyEdits() {
        // Clearing the selection and hiding the cursor first keeps the edit frame and caret out of
        // the image, because view.draw also paints a view's background.
        selectedText = null;
        selectedSticker = null;
        refreshEditViews();
        textPreview.setCursorVisible(false);
        Bitmap edited = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(edited);
        // The photo is drawn at its own pixel size with the tint at the gallery's selected
        // position, so the output has the decoded photo's dimensions.
        canvas.drawBitmap(photo, 0, 0, filterPaint(FILTER_COLORS[galleryAdapter.selectedPosition]));
        // From the photo frame's coordinates to the photo's pixels.
        Matrix toPhoto = new Matrix();
        // The image matrix maps the drawable into photoView's content box; its inverse takes
        // on-screen positions back onto the drawable.
        photoView.getImageMatrix().invert(toPhoto);
        // Canvas steps act on a point in reverse order: an overlay point is first shifted by
        // photoView's position and padding, then mapped through the inverted matrix, then scaled
        // from the drawable's intrinsic size to the bitmap's pixels, e.g. 2000 / 1000 = 2 when the
        // drawable reports half the bitmap's width.
        canvas.scale((float) photo.getWidth() / photoView.getDrawable().getIntrinsicWidth(),
                (float) photo.getHeight() / photoView.getDrawable().getIntrinsicHeight());
        canvas.concat(toPhoto);
        canvas.translate(-photoView.getLeft() - photoView.getPaddingLeft(), -photoView.getTop() - photoView.getPaddingTop());
        // Empty text is skipped, so no empty box is drawn.
        if (textPreview.length() > 0) {
            drawOverlay(canvas, textPreview);
        }
        // Stickers are drawn in child order, so later ones cover earlier ones as they do on
        // screen.
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            drawOverlay(canvas, stickerContainer.getChildAt(i));
        }
        // The millisecond timestamp gives each save its own file name.
        File file = new File(FFmpegHelper.outputDir, "edit_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            edited.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
        } catch (IOException e) {
            // On a write error the method stops here, so the selection keeps the original photo.
            return;
        }
        ImageItem item = new ImageItem();
        item.imagePath = file.getAbsolutePath();
        // The new ImageItem carries only the path; any other state of the item it replaces is
        // dropped.
        MyApplication.getInstance().selectedImages.set(MyApplication.editPosition, item);
    }

    static void drawOverlay(Canvas canvas, View view) {
        // save and restore confine the translation to this one view, so overlays do not shift each
        // other.
        canvas.save();
        // left and top give the laid-out place and translationX/Y the offset added on top of it;
        // both are needed to match where the view appears.
        canvas.translate(view.getLeft() + view.getTranslationX(), view.getTop() + view.getTranslationY());
        view.draw(canvas);
        canvas.restore();
    }

    static void finishEditor(ActivityEditorPhoto editor) {
        editor.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        actionId = item.getItemId();
        if (actionId == R.id.action_done || actionId == android.R.id.home) {
            // With no ad loaded, the listener's onAdClosed is called directly, so the same
            // finishing code runs either way.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                closeListener.onAdClosed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
