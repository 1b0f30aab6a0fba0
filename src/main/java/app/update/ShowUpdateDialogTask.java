/*
 * Main-thread task that shows a one-button update dialog; the button's listener reads the store
 * URL and activity back from this task.
 */
package app.update;

import android.app.AlertDialog;

import com.app.activity.MainActivity;

public class ShowUpdateDialogTask
	implements Runnable
{
    public final PackageUpdater updater;
    public final String url;
    
    public ShowUpdateDialogTask(final PackageUpdater updater, final String url) {
        this.updater = updater;
        this.url = url;
    }
    
    @Override
    public void run() {
        // Uses MainActivity.getInstance() as the dialog context, so that instance must be alive
        // when the task runs.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("更新新版本");
		alertDialog.setPositiveButton("确定", new OpenUrlClickListener(this));
        alertDialog.create().show();
    }
}
