/*
 * Base activity that stores each created instance in a static field, so engine code without a
 * Context of its own can reach it, and applies a navigation-bar choice during onCreate.
 */
package org.norvanex.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The engine's base activity: it keeps the running activity for static callers and, when the virtual buttons are
 * disabled, hides the navigation bar.
 */
public class NorvanexActivity extends Activity {
    /**
     * Null until the first onCreate, and afterwards the most recently created activity; it is
     * assigned only in onCreate.
     */
    private static Activity sContext = null;
    private boolean mEnableVirtualButton = true;

    public static Context getContext() {
        return sContext;
    }

    /**
     * The flag is read only in onCreate, so it affects the window only if set before this class's
     * onCreate runs, for example by a subclass before it calls super.onCreate.
     */
    public void setEnableVirtualButton(boolean value) {
        mEnableVirtualButton = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // IMMERSIVE_STICKY lets a swipe show the bar for a moment, after which it hides again on
        // its own.
        if (!mEnableVirtualButton) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
