/*
 * Static helpers around the Adjust SDK. initAdjust starts the SDK with the fixed app token in
 * production mode and registers a lifecycle callback so that activity pauses and resumes reach
 * Adjust for session tracking. Each track method builds an AdjustEvent from the caller's event key
 * and hands it to Adjust.trackEvent. pkgId is shared by getPkgId and getInfoUrl.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import comcc.script.javafun.GlobalApplication;

public abstract class AdjustTracker {
    private static String pkgId = "FAAP";
    private static String appToken = "YOUR_ADJUST_APP_TOKEN";

    public static void trackCustomEvent(String key, String eventData) {
        Log.i("CustomEvent ", "key:" + key);
        AdjustEvent adjustEvent = new AdjustEvent(key);
        // eventData is not attached as event parameters; it becomes the event's callback id.
        adjustEvent.setCallbackId(eventData);
        Adjust.trackEvent(adjustEvent);
    }

    public static void trackAdRevenue(String key, int revenue, String currency) {
        Log.i("Ad_Revenue ", "key:" + key + ", num: " + revenue + ", cy: " + currency);
        AdjustEvent adjustEvent = new AdjustEvent(key);
        // The int revenue is widened to the double that setRevenue takes, so 3 with "USD" is sent
        // as 3.0 USD.
        adjustEvent.setRevenue(revenue, currency);
        Adjust.trackEvent(adjustEvent);
    }

    public static String getPkgId() {
        return pkgId;
    }

    public static void initAdjust() {
        Log.i("AdjustMrg ", "Adjust_AppToken：" + appToken);
        // The context is read from ContextHolder when this runs, not when the class loads.
        AdjustConfig config = new AdjustConfig(ContextHolder.context, appToken, "production");
        config.setLogLevel(LogLevel.WARN);
        Adjust.onCreate(config);
        // Each call adds another callback instance, so calling initAdjust twice makes every pause
        // and resume reach Adjust twice.
        GlobalApplication.getInstance().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public static void trackEvent(String key) {
        Adjust.trackEvent(new AdjustEvent(key));
    }

    public static String getInfoUrl() {
        // pkgId is appended as is, with no URL encoding.
        return "https://api.tracker.example/info/get?pkg=" + pkgId;
    }

    /**
     * Forwards activity pause/resume to the Adjust SDK for session tracking.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        /**
         * Only pause and resume are forwarded; the other callbacks do nothing.
         */
        @Override
        public void onActivityPaused(Activity activity) {
            Log.i("AdjustMrg ", "onActivityPaused");
            Adjust.onPause();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.i("AdjustMrg ", "onActivityResumed");
            Adjust.onResume();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
