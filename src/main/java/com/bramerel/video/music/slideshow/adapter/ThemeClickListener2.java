/*
 * Applies a tapped frame: it calls setFrame on the activity, deletes FFmpegHelper.frameFile and
 * decodes the drawable. It then stretches the drawable to MyApplication.videoWidth by videoHeight,
 * writes it as a PNG to that file and rebinds the frame list so the check marks follow the new
 * selection.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.bramerel.video.music.slideshow.MyApplication;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import photo.tovideo.editor.music.collage.R;

final class ThemeClickListener2 implements View.OnClickListener {
    final FrameAdapter adapter;
    final int resId;
    final int index;

    ThemeClickListener2(FrameAdapter adapter, int resId, int index) {
        this.adapter = adapter;
        this.resId = resId;
        this.index = index;
    }

    public final void onClick(View view) {
        // Tapping the frame already selected does nothing; with selectedFrame 0, tapping row 0
        // still runs, since its id is not 0.
        if (resId != adapter.activity.application.selectedFrame && resId != -1) {
            adapter.activity.setFrame(resId);
            // The file is deleted first, so if the stream below cannot be opened, no frame file is
            // left.
            FFmpegHelper.deleteFile(FFmpegHelper.frameFile);
            // Scaling ignores aspect ratio and uses no filtering; row 0 decodes ic_trans, the same
            // drawable as frameResources[0].
            Bitmap bitmap = Bitmap.createScaledBitmap(
                    index == 0 ? BitmapFactory.decodeResource(adapter.activity.getResources(), R.drawable.ic_trans) : BitmapFactory.decodeResource(adapter.activity.getResources(), resId),
                    MyApplication.videoWidth,
                    MyApplication.videoHeight,
                    false);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(FFmpegHelper.frameFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A frame file that cannot be opened is not written; PNG is lossless, so the quality
            // value 100 has no effect.
            if (fileOutputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                try {
                    fileOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            bitmap.recycle();
            System.gc();
            adapter.notifyDataSetChanged();
        }
    }
}
