/*
 * A dialog button listener that leaves the app for its details screen in system settings,
 * addressed by a package: URI built from the context's package name; open can also be called
 * directly from any Context.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

// Opens this app's system settings page, where the user grants permissions.
public class SettingsOpenListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public SettingsOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        open(activity);
    }

    public static void open(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets open start the settings screen from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
