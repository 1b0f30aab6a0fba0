/*
 * Stand-in for the Downloader library's logger (see DownloadTaskManager.java).
 */
package downloader;

import android.util.Log;

public class DownloadLogger {

    private static final DownloadLogger INSTANCE = new DownloadLogger();

    // Whether stack traces are printed
    public boolean debug;

    public static DownloadLogger getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
