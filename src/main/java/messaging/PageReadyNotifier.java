package messaging;

import com.app.activity.WebActivity;

public class PageReadyNotifier {
    // The local page is in place, so the start-up indicator goes.
    public static void notifyReady(WebActivity activity) {
        activity.removeIndicator();
    }
}
