/*
 * Main-thread task that makes the update view invisible, keeping its layout space, once update
 * work no longer needs it.
 */
package app.update;

import android.view.View;

public class HideViewTask
	implements Runnable
{
    public final PackageUpdater updater;
    public final View view;
    
    public HideViewTask(final PackageUpdater updater, final View view) {
        this.updater = updater;
        this.view = view;
    }
    
    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
    }
}
