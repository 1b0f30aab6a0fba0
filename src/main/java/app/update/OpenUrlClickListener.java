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
        final Uri parse = Uri.parse(task.url);
        final Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.addFlags(268435456);
        try {
            task.updater.activity.startActivity(intent);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
