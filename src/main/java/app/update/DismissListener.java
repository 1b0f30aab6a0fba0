/*
 * Closes the dialog, then runs the failure callback stored in its HideViewAndShowFetchError task.
 */
package app.update;

import android.content.DialogInterface;

public class DismissListener
	implements DialogInterface.OnClickListener
{
    public final HideViewAndShowFetchError task;
    
    public DismissListener(final HideViewAndShowFetchError task) {
        this.task = task;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        // Dismissing first means the dialog is gone before the failure path runs.
        task.failureCallback.execute();
    }
}
