// Stand-in for the MPAndroidChart library (not served by any registry here): only what the app calls.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuart
    }
}
