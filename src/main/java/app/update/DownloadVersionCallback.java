/*
 * A FileDownloader listener for one version package. It turns byte counts into a 0 to 1 share for
 * progressListener, tagged with the step index. On completion it reports a full step before
 * running successCallback; on error it prints the trace and runs failureCallback. Pending, paused
 * and warn do nothing.
 */
package app.update;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DownloadVersionCallback
	extends FileDownloadListener
{
    public final PackageUpdater updater;
    public final PackageUpdater.ProgressListener progressListener;
    public final int index;
    public final String version;
    public final PackageUpdater.SuccessCallback successCallback;
    public final PackageUpdater.FailureCallback failureCallback;
    
    public DownloadVersionCallback(final PackageUpdater updater, final PackageUpdater.ProgressListener progressListener, final int index, final String version, final PackageUpdater.SuccessCallback successCallback, final PackageUpdater.FailureCallback failureCallback) {
        this.updater = updater;
        this.progressListener = progressListener;
        this.index = index;
        this.version = version;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
    
    @Override
    protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
    }
    
    @Override
    protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        // A total of zero or less means the size is unknown, so 0 is reported rather than an
        // infinite or NaN float share; 512 of 2048 bytes gives 0.25.
        progressListener.onProgress(totalBytes > 0 ? (float) soFarBytes / totalBytes : 0, index);
    }
    
    @Override
    protected void completed(final BaseDownloadTask task) {
        // Reporting 1 first leaves the step full even when no progress event reached totalBytes.
        progressListener.onProgress(1, index);
        successCallback.execute();
    }
    
    @Override
    protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
    }
    
    @Override
    protected void error(final BaseDownloadTask task, final Throwable e) {
        e.printStackTrace();
        failureCallback.execute();
    }
    
    @Override
    protected void warn(final BaseDownloadTask task) {
    }
}
