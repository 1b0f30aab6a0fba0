/*
 * Deletes one key from the shared preferences file. It commits synchronously on the thread that
 * runs it, which is the main thread when the bridge posts it.
 */
package app.webbridge;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 移除值
 */
public class StorageRemoveRunnable implements Runnable {


    public final StorageBridge storageBridge;
    public final Context context;
    public final String key;

    public StorageRemoveRunnable(StorageBridge storageBridge, Context context,final String key) {
        this.storageBridge = storageBridge;
        this.context = context;
        this.key = key;
    }

    @Override
    public void run() {
        SharedPreferences settings = context.getSharedPreferences(StorageBridge.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        // commit writes before returning; removing an absent key leaves the stored entries
        // unchanged.
        editor.commit();
    }
}
