/*
 * Reads one key from the shared preferences file on the main thread. It calls the named JavaScript
 * function with the value as a quoted string literal, or with no argument when the key is absent.
 */
package app.webbridge;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 获取值
 */
public class StorageGetRunnable implements Runnable {
    public final StorageBridge storageBridge;
    public final Context context;
    public final String key;
    public final String callback;

    public StorageGetRunnable(StorageBridge storageBridge, Context context, final String key, final String callback) {
        this.storageBridge = storageBridge;
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        SharedPreferences settings = context.getSharedPreferences(StorageBridge.PREFS_NAME, Context.MODE_PRIVATE);

        String value = settings.getString(key, null);
        // An absent key calls the callback with no arguments, so the page never receives a null
        // string.
        if (value == null) {
            storageBridge.agentWeb.getJsAccessEntrace().quickCallJs(callback);
        } else {
            // Escape the value so it stays a single JS string literal
            String escaped = value.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // For example, a stored value a'b is passed as the argument 'a\'b'.
            storageBridge.agentWeb.getJsAccessEntrace().quickCallJs(callback, "'" + escaped + "'");//回调
        }
    }
}
