/*
 * Checks that the manifest's App registers its connectivity receiver at startup. It also checks
 * that a set-up MainActivity records itself as the single instance, places the web view in its
 * container and registers every name in Host.BRIDGES, and that destroying the activity clears the
 * instance.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appAndMainActivityStartFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The receiver is looked up through the connectivity action, so App must already have
        // registered it by the time the application exists.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertNotNull(app.networkReceiver);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertSame(activity, MainActivity.getInstance());
        assertSame(activity.findViewById(R.id.container), activity.container);
        // The web view's parent is the same container view the layout inflated.
        assertSame(activity.container, activity.agentWeb.getWebView().getParent());
        for (String name : Host.BRIDGES) {
            // The bridge name is the failure message, so an assertion failure names the missing
            // bridge.
            assertNotNull(name, Host.web(activity).getJavascriptInterface(name));
        }

        // The lifecycle callbacks App registered clear the instance when the activity goes
        controller.pause().stop().destroy();
        assertNull(MainActivity.getInstance());
    }
}
