/*
 * Shares static state: one Handler, bound to the looper of the thread that loads the class, one
 * ResetTask instance, and an enabled flag that ResetTask sets back to true.
 */
package ad.view;

import android.os.Handler;

public final class MainThreadState {
	
	public static final Handler mainHandler = new Handler();
	public static final ResetTask resetTask = new ResetTask();
    public static boolean enabled = true;
    
}
