/*
 * A SuccessCallback that holds the arguments for the final apply step and, when executed, passes
 * them to applyVersionsAndFinish, so that step can wait until an earlier step reports success.
 */
package app.update;

import android.view.View;

public class ApplyVersionsTask
	implements PackageUpdater.SuccessCallback
{
    public final PackageUpdater updater;
    public final View view;
    public final PackageUpdater packageUpdater;
    public final String[] versions;
    public final PackageUpdater.SuccessCallback successCallback;
    public final PackageUpdater.FailureCallback failureCallback;
    
    public ApplyVersionsTask(final PackageUpdater updater, final View view, final PackageUpdater packageUpdater, final String[] versions, final PackageUpdater.SuccessCallback successCallback, final PackageUpdater.FailureCallback failureCallback) {
        this.updater = updater;
        this.view = view;
        this.packageUpdater = packageUpdater;
        this.versions = versions;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
    
    @Override
    public void execute() {
        // The call goes to updater while packageUpdater travels as an argument, and the two fields
        // need not hold the same object.
        updater.applyVersionsAndFinish(view, packageUpdater, versions, successCallback, failureCallback);
    }
}
