package com.jaygoo.widget;

/** Stand-in for the RangeSeekBar library (not served by any registry): one thumb and its value. */
public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}
