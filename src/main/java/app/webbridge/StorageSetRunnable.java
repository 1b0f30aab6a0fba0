/*
 * Stores one string under a key in the shared preferences file and commits it synchronously when
 * run.
 */
package app.webbridge;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置值
 */
public class StorageSetRunnable implements Runnable {

    public final StorageBridge storageBridge;
    public final Context context;
    public final String key;
    public final String value;

    public StorageSetRunnable(StorageBridge storageBridge, Context context, final String key, final String value) {
        this.storageBridge = storageBridge;
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        SharedPreferences settings = context.getSharedPreferences(StorageBridge.PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        // Replaces any earlier value for the key. A null value passed to putString is treated by
        // SharedPreferences as removing the key.
        editor.putString(key, value);
        // commit blocks until the write finishes, on the main thread when posted by the bridge.
        editor.commit();
    }
}
