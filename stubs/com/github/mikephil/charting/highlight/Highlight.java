// Stand-in for the MPAndroidChart library (not served by any registry here): only what the app calls.
package com.github.mikephil.charting.highlight;

/** A highlighted value; the stand-in highlights nothing. */
public class Highlight {
}
