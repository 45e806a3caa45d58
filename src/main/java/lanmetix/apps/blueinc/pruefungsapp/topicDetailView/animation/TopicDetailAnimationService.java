/*
 * Fades the topic detail screen's bottom layout, title and button row in and out. The start method
 * posts three delayed fade-ins: the bottom layout (500 ms) and the title (400 ms) start after 150
 * ms, and the buttons (400 ms) start after 300 ms, so the buttons appear last. The finish method
 * runs 50 ms fade-outs immediately and hides all three views at once.
 */
package lanmetix.apps.blueinc.pruefungsapp.topicDetailView.animation;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopicDetailAnimationService {

    public static void doStartUpAnimationOfBottomLinearLayout(LinearLayout bottomLayout, TextView mainListText, LinearLayout buttonLayout) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread such as the UI thread, where the runnables then run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setDuration(500);
                fadeInAnimation.setRepeatCount(0);
                fadeInAnimation.setRepeatMode(0);
                bottomLayout.startAnimation(fadeInAnimation);
                // Switching to VISIBLE is what keeps the view shown after the alpha animation
                // ends, because the animation does not persist its final alpha.
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }, 150);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(400);
                animation.setRepeatCount(0);
                animation.setRepeatMode(0);
                mainListText.startAnimation(animation);
                mainListText.setVisibility(View.VISIBLE);
            }
        }, 150);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(400);
                animation.setRepeatCount(0);
                animation.setRepeatMode(0);
                buttonLayout.startAnimation(animation);
                buttonLayout.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    public static void doFinishAnimationOfBottomLinearLayout(LinearLayout bottomLayout, TextView mainListText, LinearLayout buttonLayout) {
        // This one animation instance is shared by the bottom layout and the title; the button row
        // gets its own instance below.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(50);
        fadeOutAnimation.setRepeatCount(0);
        fadeOutAnimation.setRepeatMode(0);

        bottomLayout.startAnimation(fadeOutAnimation);
        // INVISIBLE keeps the layout space; the running animation still draws the fade while the
        // view is already marked hidden.
        bottomLayout.setVisibility(View.INVISIBLE);

        mainListText.startAnimation(fadeOutAnimation);
        mainListText.setVisibility(View.INVISIBLE);

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(50);
        animation.setRepeatCount(0);
        animation.setRepeatMode(0);
        buttonLayout.startAnimation(animation);
        buttonLayout.setVisibility(View.INVISIBLE);
    }
}
