/*
 * A Runnable that hides the update view and then runs the failure callback, in that order, so the
 * failure path starts with the view already out of sight.
 */
package app.update;

import android.view.View;

public class HideViewAndFail
	implements Runnable
{
    public final PackageUpdater updater;
    public final View view;
    public final PackageUpdater.FailureCallback failureCallback;
    
    public HideViewAndFail(final PackageUpdater updater, final View view, final PackageUpdater.FailureCallback failureCallback) {
        this.updater = updater;
        this.view = view;
        this.failureCallback = failureCallback;
    }
    
    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
        failureCallback.execute();
    }
}
