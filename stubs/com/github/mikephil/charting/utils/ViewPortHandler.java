// Stand-in for the MPAndroidChart library (not served by any registry here): only what the app calls.
package com.github.mikephil.charting.utils;

/** The drawing area handed to value formatters; the stand-in keeps none. */
public class ViewPortHandler {
}
