/*
 * Checks the story name typed into a dialog and starts video creation with it. An empty name, or
 * one whose .mp4 already exists in the output directory, shows a toast and puts focus back on the
 * input.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import com.videolib.libffmpeg.FFmpegHelper;

import photo.tovideo.editor.music.collage.R;

final class PreviewSaveNameListener implements DialogInterface.OnClickListener {

    final ActivityPreviewSlide previewSlide;
    final View nameInput;

    PreviewSaveNameListener(ActivityPreviewSlide source, View nameInput) {
        this.previewSlide = source;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Appending an empty string turns the editable text into a String, which is also stored on
        // the activity.
        previewSlide.outputName = ((EditText) nameInput).getText() + "";
        if (previewSlide.outputName.equals("")) {
            Toast.makeText(previewSlide, R.string.please_enter_story_name_, Toast.LENGTH_SHORT).show();
            nameInput.setFocusable(true);
            nameInput.setSelected(true);
        } else {
            File outputDir = new File(FFmpegHelper.outputDir.getAbsolutePath());
            // For example, the name trip checks for trip.mp4 in the output directory.
            File outputFile = new File(outputDir, previewSlide.outputName + ".mp4");
            if (outputFile.exists()) {
                Toast.makeText(previewSlide, R.string.video_name_already_exist_, Toast.LENGTH_SHORT).show();
                nameInput.setFocusable(true);
                nameInput.setSelected(true);
            } else {
                ActivityPreviewSlide.startVideoCreation(previewSlide, (EditText)nameInput);
            }
        }
    }
}
