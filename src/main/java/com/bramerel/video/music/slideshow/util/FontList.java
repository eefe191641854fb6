package com.bramerel.video.music.slideshow.util;

/**
 * The font files in assets/fonts, in the order the font pickers list them.
 */
public class FontList {
    public static String[] fontNames = {"sans_light.ttf", "serif.ttf", "serif_italic.ttf", "mono.ttf", "mono_bold.ttf"};
}
