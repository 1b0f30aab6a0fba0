/*
 * Main-thread task posted when the local package already matches the newest server version; it
 * only makes the update view invisible.
 */
package app.update;

import android.view.View;

public class HideViewOnLatestTask
	implements Runnable
{
    public final PackageUpdater updater;
    public final View view;
    
    public HideViewOnLatestTask(final PackageUpdater updater, final View view) {
        this.updater = updater;
        this.view = view;
    }
    
    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
    }
}
