/*
 * Holds one static Context shared by the analytics code.
 */
package analytics;

import android.content.Context;

public abstract class ContextHolder {
    public static Context context;
}
