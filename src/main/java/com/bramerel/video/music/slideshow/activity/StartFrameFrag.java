package com.bramerel.video.music.slideshow.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Page 0: the start card. Tapping one of its texts selects it for a new text, a colour or a font;
 * a sticker goes on the card. render() saves the card as the first photo.
 */
public class StartFrameFrag extends Fragment implements FontChangeListener {
    static StartFrameFrag instance;
    static View container;
    static boolean needsRedraw;

    View frameLayout;
    View overlayLayout;
    View defaultPanel;
    View textPanel;
    View colorPanel;
    View fontList;
    View stickerList;
    ImageView stickerView;
    TextView selectedText;
    EditText textInput;

    public static StartFrameFrag getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        instance = this;
        View view = inflater.inflate(R.layout.start_frame_frag, parent, false);
        frameLayout = view.findViewById(R.id.frameLayout);
        overlayLayout = view.findViewById(R.id.overlayLayout);
        defaultPanel = view.findViewById(R.id.defaultPanel);
        textPanel = view.findViewById(R.id.btnTypeText);
        colorPanel = view.findViewById(R.id.colorSeekBar);
        container = view.findViewById(R.id.container);
        stickerView = (ImageView) view.findViewById(R.id.imgCardSticker);
        textInput = (EditText) view.findViewById(R.id.textInput);
        view.findViewById(R.id.txtCardTitle).setOnClickListener(new StartTextSelectListener(this));
        view.findViewById(R.id.txtCardSubtitle).setOnClickListener(new StartTextSelectListener(this));
        textPanel.setOnClickListener(new TitleToolClickListener((ActivityTittleSlide) getActivity()));
        ((ColorSeekBar) colorPanel).setOnColorChangeListener(new StartColorPickListener(this));
        textInput.setOnEditorActionListener(new StartTextSubmitListener(this));
        FontAdapter fontAdapter = new FontAdapter(getActivity());
        fontAdapter.fontListener = this;
        fontList = ActivityTittleSlide.showList(view, R.id.fontList, fontAdapter);
        StickerAdapter stickerAdapter = new StickerAdapter(getActivity(), new ArrayList<Integer>(Arrays.asList(R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4)));
        stickerAdapter.listener = this;
        stickerList = ActivityTittleSlide.showList(view, R.id.stickerList, stickerAdapter);
        frameLayout.post(new StartLayoutSyncTask(this));
        return view;
    }

    /** 0: the card alone (editing ends), 1: fonts, 2: stickers, 3: the input box for the selected text. */
    void setPosition(int position) {
        container.setVisibility(position == 1 || position == 2 ? View.VISIBLE : View.GONE);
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
            textInput.post(new StartShowKeyboardTask(this));
        }
    }

    void hideKeyboard(View v) {
        v.post(new StartHideKeyboardTask(this, v));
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

    /** Draws the card at the video size; runs on PreviewFrameSaver's thread. */
    void render() {
        View card = (View) frameLayout.getParent();
        Bitmap bitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) bitmap.getWidth() / card.getWidth(), (float) bitmap.getHeight() / card.getHeight());
        card.draw(canvas);
        ActivityTittleSlide.saveCard(bitmap, "title_start.png", true);
    }
}
