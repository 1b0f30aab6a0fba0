/*
 * Dialog button handler that opens the update dialog's store URL in whatever app handles it.
 */
package app.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenUrlClickListener
	implements DialogInterface.OnClickListener
{
    public final ShowUpdateDialogTask task;
    
    public OpenUrlClickListener(final ShowUpdateDialogTask task) {
        this.task = task;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(task.url));
        // NEW_TASK lets the viewer start as its own task. Any launch failure, such as no app for
        // the URL, is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            task.updater.activity.startActivity(intent);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
