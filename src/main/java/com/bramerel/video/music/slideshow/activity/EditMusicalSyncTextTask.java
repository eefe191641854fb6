package com.bramerel.video.music.slideshow.activity;

final class EditMusicalSyncTextTask implements Runnable {
    final ActivityEditMusical activity;

    EditMusicalSyncTextTask(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A field is rewritten only when its position changed and it has no focus, so the user's
        // typing is not overwritten.
        if (activity.startPos != activity.lastDisplayedStartPos && !activity.startText.hasFocus()) {
            activity.startText.setText(ActivityEditMusical.access$3600(activity, activity.startPos));
            activity.lastDisplayedStartPos = activity.startPos;
        }
        if (activity.endPos != activity.lastDisplayedEndPos && !activity.endText.hasFocus()) {
            activity.endText.setText(ActivityEditMusical.access$3600(activity, activity.endPos));
            activity.lastDisplayedEndPos = activity.endPos;
        }
        // Re-posts activity.timerRunnable after 100 ms, which keeps the fields in sync on a
        // polling loop.
        activity.handler.postDelayed(activity.timerRunnable, 100L);
    }
}
