/*
 * Application subclass that publishes itself through static fields on creation, then starts Adjust
 * tracking.
 */
package comcc.script.javafun;

import android.app.Application;

import analytics.AdjustTracker;
import analytics.ContextHolder;

public class GlobalApplication extends Application {
    private static GlobalApplication instance;

    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate runs, getInstance returns null.
        instance = this;
        ContextHolder.context = this;
        AdjustTracker.initAdjust();
    }
}
