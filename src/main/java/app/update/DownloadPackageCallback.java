package app.update;

// A patch download: on completion the walk goes on with the next step
public class DownloadPackageCallback
	extends DownloadVersionCallback
{
    public DownloadPackageCallback(final PackageUpdater updater, final PackageUpdater.ProgressListener progressListener, final int index, final String version, final PackageUpdater.StepCallback step, final int next, final PackageUpdater.FailureCallback failureCallback) {
        super(updater, progressListener, index, version, () -> step.next(next, step), failureCallback);
    }
}
