/*
 * Main-thread task that hides the update view and shows a one-button error alert.
 */
package app.update;

import android.app.AlertDialog;
import android.view.View;

import com.app.activity.MainActivity;

public class HideViewAndShowFetchError
	implements Runnable
{
    public final PackageUpdater updater;
    public final View view;
    public final PackageUpdater.FailureCallback failureCallback;
    
    public HideViewAndShowFetchError(final PackageUpdater updater, final View view, final PackageUpdater.FailureCallback failureCallback) {
        this.updater = updater;
        this.view = view;
        this.failureCallback = failureCallback;
    }
    
    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
        // The dialog is built on MainActivity.getInstance(), not on the updater's activity, so
        // that instance must exist when this runs. The button is handled by DismissListener.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("获取信息失败");
		alertDialog.setPositiveButton("确定", new DismissListener(this));
        alertDialog.create().show();
    }
}
