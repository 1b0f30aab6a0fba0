/*
 * Main-thread task that hides the update view, then runs the success callback, and runs the
 * failure callback instead if that throws.
 */
package app.update;

import android.view.View;

public class HideViewAndRunFallback
	implements Runnable
{
    public final PackageUpdater updater;
    public final View view;
    public final PackageUpdater.SuccessCallback successCallback;
    public final PackageUpdater.FailureCallback failureCallback;
    
    public HideViewAndRunFallback(final PackageUpdater updater, final View view, final PackageUpdater.SuccessCallback successCallback, final PackageUpdater.FailureCallback failureCallback) {
        this.updater = updater;
        this.view = view;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
    
    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
        // Any exception from the success callback, checked or not, is caught here and routed to
        // the failure callback.
        try {
            successCallback.execute();
        } catch (final Exception e) {
            failureCallback.execute();
        }
    }
}
