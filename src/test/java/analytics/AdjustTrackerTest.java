/*
 * Robolectric tests for AdjustTracker that swap Adjust's static default instance for a recorder,
 * so each SDK call lands in a list in call order. The tests then check the events built, the
 * package id and info URL, the init config, and session tracking.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustInstance;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustTrackerTest {
    /**
     * JUnit makes a new test object for each test, so this list starts empty every time.
     */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void recordAdjust() throws Exception {
        // Reflection replaces Adjust's private static instance before each test, so calls go to
        // the recorder instead of the SDK.
        Field field = Adjust.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, new AdjustInstance() {
            @Override
            public void onCreate(AdjustConfig config) {
                calls.add(config);
            }

            @Override
            public void trackEvent(AdjustEvent event) {
                calls.add(event);
            }

            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onPause() {
                calls.add("pause");
            }
        });
    }

    @Test
    public void eventsReachAdjust() {
        AdjustTracker.trackEvent("abc123");
        AdjustTracker.trackCustomEvent("def456", "level_5");
        AdjustTracker.trackAdRevenue("ghi789", 3, "USD");
        // The indices match the order of the three calls above.
        AdjustEvent plain = (AdjustEvent) calls.get(0);
        AdjustEvent custom = (AdjustEvent) calls.get(1);
        AdjustEvent revenue = (AdjustEvent) calls.get(2);
        assertEquals("abc123", plain.eventToken);
        assertEquals("def456", custom.eventToken);
        assertEquals("level_5", custom.callbackId);
        // The int 3 passed above must come back as exactly 3.0.
        assertEquals(3.0, revenue.revenue, 0);
        assertEquals("USD", revenue.currency);
    }

    @Test
    public void infoUrlEndsInPkgId() {
        assertEquals("FAAP", AdjustTracker.getPkgId());
        assertEquals("https://api.tracker.example/info/get?pkg=FAAP", AdjustTracker.getInfoUrl());
    }

    @Test
    public void initAdjustConfiguresAndRegistersCallbacks() {
        AdjustTracker.initAdjust();
        // The config must carry the very Application object Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), ((AdjustConfig) calls.get(0)).context);
        // Cleared so that only lifecycle calls from the activity remain.
        calls.clear();
        Robolectric.buildActivity(Activity.class).setup();
        // One activity yields two resumes, which fits callbacks registered both at app start and
        // by the call above.
        assertEquals(List.of("resume", "resume"), calls);
    }

    @Test
    public void appStartTracksSessions() {
        // setup drives create, start and resume; pause then follows.
        Robolectric.buildActivity(Activity.class).setup().pause();
        assertEquals(List.of("resume", "pause"), calls);
    }
}
