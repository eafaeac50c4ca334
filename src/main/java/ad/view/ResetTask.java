/*
 * Sets MainThreadState.enabled back to true each time it runs.
 */
package ad.view;

public final class ResetTask implements Runnable{
	 @Override
	 public final void run() {
		  MainThreadState.enabled = true;
	 }
}
