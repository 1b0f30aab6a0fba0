/*
 * Stand-in for the Downloader library's task manager, which no registry here serves: the running
 * download tasks, kept by tag.
 */
package downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public class DownloadTaskManager {

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    public final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public void addTask(String tag, Future<?> task) {
        tasks.put(tag, task);
    }

    // Cancels the task of that tag and forgets it
    public void cancelTask(String tag) {
        Future<?> task = tasks.remove(tag);
        if (task != null) {
            task.cancel(true);
        }
    }
}
