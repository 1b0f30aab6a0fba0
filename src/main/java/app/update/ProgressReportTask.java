package app.update;

public class ProgressReportTask
	implements Runnable
{
    public final PackageUpdater updater;
    public final int index;
    public final int length;
    public final float progress;
    
    public ProgressReportTask(final PackageUpdater updater, final int index, final int length, final float progress) {
        this.updater = updater;
        this.index = index;
        this.length = length;
        this.progress = progress;
    }
    
    // Step index of length steps, progress the share of the current step done
    @Override
    public void run() {
        updater.progressBar.setProgress((int) ((index + progress) / length * updater.progressBar.getMax()));
    }
}
