package com.bramerel.video.music.slideshow.util;

import java.util.HashMap;

/**
 * Process-wide flags that the screens set and the services read ("STOP", "MUSIC").
 */
public class EventTracker {

    private static final EventTracker instance = new EventTracker();

    private final HashMap<String, Object> values = new HashMap<>();

    public static EventTracker getInstance() {
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
