/*
 * A dialog button listener that does nothing but dismiss its own dialog.
 */
package app.permission;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
