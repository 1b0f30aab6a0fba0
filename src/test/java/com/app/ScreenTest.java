/*
 * Exercises MainActivity's screen behaviour after setup: the status bar colour, back navigation
 * into the web view, and pause and resume passed on to the web view. It also covers dropping the
 * loading indicator once the local page loads, and WeChat registration when the application has no
 * meta-data.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;

import com.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    final ShadowWebView web = Host.web(activity);

    @Test
    public void statusBarBackKeyPauseAndResume() {
        assertEquals(Color.argb(0xff, 0x66, 0xbb, 0x6a), activity.getWindow().getStatusBarColor());

        web.setCanGoBack(true);
        // With web history present, the back key is consumed (onKeyDown returns true) and becomes
        // exactly one goBack call.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());

        controller.pause();
        assertTrue(web.wasOnPauseCalled());
        controller.resume();
        assertTrue(web.wasOnResumeCalled());
    }

    @Test
    public void loadingTheLocalPageDropsTheIndicator() {
        assertNotNull(activity.findViewById(R.id.indicator));

        activity.loadLocalPage();
        // The looper is idled before checking, so any work that loadLocalPage posted has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.findViewById(R.id.indicator));
        // The page comes from local storage, so the loaded URL uses the file scheme.
        assertTrue(web.getLastLoadedUrl().startsWith("file://"));
    }

    @Test
    public void registerWeixinWithoutTheMetaDataOnlyLogs() {
        // The application meta-data is set to null, and the log is cleared so that only entries
        // written by registerWeixin are counted.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        ShadowLog.clear();

        activity.registerWeixin();

        // Exactly one entry under "weixin", and no exception escapes.
        assertEquals(1, ShadowLog.getLogsForTag("weixin").size());
    }
}
