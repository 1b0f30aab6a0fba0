/*
 * Lifecycle hooks in which only destruction does anything. When MainActivity is destroyed, its
 * static reference is dropped, so later lookups see null instead of a dead activity. All other
 * callbacks are empty.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.app.App;
import com.app.activity.MainActivity;

/**
 * The activity lifecycle callbacks App registers. Clears MainActivity.instance when that activity is
 * destroyed.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final App app;

    public ActivityCallbacks(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This is an identity check: destroying a different MainActivity, such as an old one after
        // a newer one took its place, leaves the reference alone.
        if (activity == MainActivity.instance) {
            MainActivity.instance = null;
        }
    }
}
