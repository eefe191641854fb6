/*
 * Writes the start and end positions into their text fields as formatted times. A field is skipped
 * when its value has not changed or when it has focus, so text the user is typing is not
 * overwritten.
 */
package com.bramerel.video.music.slideshow.activity;

final class EditMusicalSyncTextTask implements Runnable {
    final ActivityEditMusical activity;

    EditMusicalSyncTextTask(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.startPos != activity.shownStartPos && !activity.startText.hasFocus()) {
            activity.startText.setText(ActivityEditMusical.getFormattedTime(activity, activity.startPos));
            // Recording the shown value makes later ticks skip setText until startPos changes
            // again.
            activity.shownStartPos = activity.startPos;
        }
        if (activity.endPos != activity.shownEndPos && !activity.endText.hasFocus()) {
            activity.endText.setText(ActivityEditMusical.getFormattedTime(activity, activity.endPos));
            activity.shownEndPos = activity.endPos;
        }
        // Re-posts activity.updateRunnable after 100 ms, which keeps the fields in sync on a
        // polling loop.
        activity.handler.postDelayed(activity.updateRunnable, 100L);
    }
}
