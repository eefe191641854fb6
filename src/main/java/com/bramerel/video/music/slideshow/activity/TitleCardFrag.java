package com.bramerel.video.music.slideshow.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.video.music.slideshow.FontChangeListener;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.adapter.FontAdapter;
import com.bramerel.video.music.slideshow.adapter.StickerAdapter;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.ArrayList;
import java.util.Arrays;

import photo.tovideo.editor.music.collage.R;

/**
 * What the start and the end card share: a card of texts over a background. Tapping one of its
 * texts selects it for a new text, a colour or a font; a sticker goes on the card. Each page binds
 * its own listeners and keeps its own statics.
 */
public abstract class TitleCardFrag extends Fragment implements FontChangeListener {
    View frameLayout;
    View overlayLayout;
    View defaultPanel;
    View textPanel;
    View colorPanel;
    View toolPanel;
    View fontList;
    View stickerList;
    ImageView stickerView;
    TextView selectedText;
    EditText textInput;

    // Finds the card's views and sets the page's listeners on them.
    View bind(View view, View.OnClickListener selectListener, ColorSeekBar.OnColorChangeListener colorListener, TextView.OnEditorActionListener submitListener) {
        frameLayout = view.findViewById(R.id.frameLayout);
        overlayLayout = view.findViewById(R.id.overlayLayout);
        defaultPanel = view.findViewById(R.id.defaultPanel);
        textPanel = view.findViewById(R.id.btnTypeText);
        colorPanel = view.findViewById(R.id.colorSeekBar);
        toolPanel = view.findViewById(R.id.container);
        stickerView = (ImageView) view.findViewById(R.id.imgCardSticker);
        textInput = (EditText) view.findViewById(R.id.textInput);
        view.findViewById(R.id.txtCardTitle).setOnClickListener(selectListener);
        view.findViewById(R.id.txtCardSubtitle).setOnClickListener(selectListener);
        textPanel.setOnClickListener(new TitleToolClickListener((ActivityTittleSlide) getActivity()));
        ((ColorSeekBar) colorPanel).setOnColorChangeListener(colorListener);
        textInput.setOnEditorActionListener(submitListener);
        FontAdapter fontAdapter = new FontAdapter(getActivity());
        fontAdapter.fontListener = this;
        fontList = ActivityTittleSlide.showList(view, R.id.fontList, fontAdapter);
        StickerAdapter stickerAdapter = new StickerAdapter(getActivity(), new ArrayList<Integer>(Arrays.asList(R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4)));
        stickerAdapter.listener = this;
        stickerList = ActivityTittleSlide.showList(view, R.id.stickerList, stickerAdapter);
        return view;
    }

    abstract Runnable showKeyboardTask();

    abstract void hideKeyboard(View v);

    /** 0: the card alone (editing ends), 1: fonts, 2: stickers, 3: the input box for the selected text. */
    void setPosition(int position) {
        toolPanel.setVisibility(position == 1 || position == 2 ? View.VISIBLE : View.GONE);
        fontList.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        stickerList.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        textInput.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            selectedText = null;
            defaultPanel.setVisibility(View.VISIBLE);
            textPanel.setVisibility(View.INVISIBLE);
            colorPanel.setVisibility(View.INVISIBLE);
            hideKeyboard(textInput);
        } else if (position == 3) {
            textInput.setText(selectedText.getText());
            textInput.requestFocus();
            textInput.post(showKeyboardTask());
        }
    }

    void addText(String text) {
        selectedText.setText(text);
    }

    @Override
    public void onFontChanged(Typeface typeface) {
        if (selectedText != null) {
            selectedText.setTypeface(typeface);
        }
    }

    @Override
    public void onStickerSelected(int drawableId) {
        stickerView.setImageResource(drawableId);
        stickerView.setVisibility(View.VISIBLE);
    }

    /** Draws the card at the video size into fileName, first or last photo; runs on PreviewFrameSaver's thread. */
    void render(String fileName, boolean first) {
        View card = (View) frameLayout.getParent();
        Bitmap bitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) bitmap.getWidth() / card.getWidth(), (float) bitmap.getHeight() / card.getHeight());
        card.draw(canvas);
        ActivityTittleSlide.saveCard(bitmap, fileName, first);
    }
}
