/*
 * A Runnable that only hides the given view; INVISIBLE keeps its space in the layout, unlike GONE.
 */
package app.update;

import android.view.View;

public class HideViewOnDownloadedTask
	implements Runnable
{
    public final PackageUpdater updater;
    public final View view;
    
    public HideViewOnDownloadedTask(final PackageUpdater updater, final View view) {
        this.updater = updater;
        this.view = view;
    }
    
    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
    }
}
