/*
 * Turns a touch-and-hold on a view into repeated calls of a subclass's repeatedAction. The action
 * runs once at touch down, again after the initial delay, and then at each repeat interval until
 * the finger is lifted or the gesture is cancelled. The shared flags doLoop and firstExecution
 * steer the single runnable posted to one Handler.
 */
package lanmetix.apps.blueinc.pruefungsapp.listener;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public abstract class RepeatActionsWhileTouchedListener implements View.OnTouchListener {

    Handler pressButtonHandler;
    Runnable pressButtonRunnable;
    boolean firstExecution = true;
    boolean doLoop = false;

    /**
     * The Handler binds to the Looper of the constructing thread, so the listener must be created
     * on a thread that has one, such as the main thread.
     */
    public RepeatActionsWhileTouchedListener(final int initialTimeMilliseconds, final int repeatIntervallInMilliseconds) {
        pressButtonHandler = new Handler();
        pressButtonRunnable = new Runnable() {
            @Override
            public void run() {
                Log.v("LONG_PRESS", "Do handler action post delayed");
                repeatedAction();
                if (doLoop) {
                    if (firstExecution) {
                        firstExecution = false;
                        // For example, with 500 and 100 the action runs at 0, 500, 600 and 700 ms,
                        // and so on.
                        pressButtonHandler.postDelayed(this, initialTimeMilliseconds);
                    } else {
                        pressButtonHandler.postDelayed(this, repeatIntervallInMilliseconds);
                    }
                }
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean returnValue = false;
        int actionType = motionEvent.getAction();
        switch (actionType) {
            case MotionEvent.ACTION_DOWN:
                doLoop = true;
                firstExecution = true;
                // Posting instead of calling directly runs the first action on the handler's
                // thread just after this event is handled.
                pressButtonHandler.post(pressButtonRunnable);
                Log.v("LONG_PRESS", "Start handler");
                // Returning true for ACTION_DOWN makes the view deliver the following UP or CANCEL
                // events to this listener; any other action returns false.
                returnValue = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doLoop = false;
                // Removing the pending callback stops the next delayed run at once; clearing
                // doLoop also keeps a run already in progress from rescheduling itself.
                pressButtonHandler.removeCallbacks(pressButtonRunnable);
                Log.v("LONG_PRESS", "Stop handler");
                returnValue = true;
                break;
        }
        return returnValue;
    }


    protected abstract void repeatedAction();
}
