/*
 * Robolectric tests of the start-up package update in MainActivity against a local UpdateServer
 * fed with zip packages built in a temporary folder. They cover a full package plus a patch, an
 * up-to-date start, a stored copy with bad content, a forced store update, an unreadable server
 * reply, an unreachable server, and the deferred install of the newest version.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.app.Host;
import com.app.R;
import com.app.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import updateserver.UpdateServer;

/**
 * The package update started by MainActivity, against the update server stand-in reached through
 * the code's own URL (the hosts file and trust store settings of the pom).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Created lazily by packages() and shared by every zip and server within one test.
     */
    File packages;
    UpdateServer server;

    /**
     * Keeps the started server so stop() can shut it down after the test.
     */
    UpdateServer serve(UpdateServer server) {
        this.server = server.start();
        return server;
    }

    UpdateServer serve(boolean mustUpdate, String appStoreUrl) throws Exception {
        return serve(new UpdateServer(packages(), mustUpdate, appStoreUrl, Host.trustStore()));
    }

    File packages() throws Exception {
        if (packages == null) {
            packages = Files.createTempDirectory("packages").toFile();
        }
        return packages;
    }

    /**
     * Adds a package named base whose index page carries the second argument, which tests later
     * compare with Host.index().
     */
    void zip(String base, String index) throws Exception {
        Host.zip(packages(), base, index);
    }

    @After
    public void stop() {
        // A test that never calls serve leaves server null.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Waits up to 30 seconds for the web view to load any URL, and fails otherwise.
     */
    static MainActivity startAndLoad(boolean answerPermissions) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (answerPermissions) {
            Host.answerPermissions(activity, true);
        }
        assertTrue(Host.runUntil(() -> Host.web(activity).getLastLoadedUrl() != null, 30000));
        return activity;
    }

    @Test
    public void downloadsTheFullPackageAndThePatchAndLoadsTheNewest() throws Exception {
        // A full package v1.0.0 plus the patch v1.0.1_p; the page must end up with the patch's
        // index, v1.0.1.
        zip("v1.0.0", "v1.0.0");
        zip("v1.0.1_p", "v1.0.1");
        serve(true, null);

        MainActivity activity = startAndLoad(true);

        assertEquals("file://" + PackageUpdater.html5Dir + "/index.html", Host.web(activity).getLastLoadedUrl());
        assertEquals("v1.0.1", Host.index());
        ProgressBar progressBar = activity.findViewById(R.id.update_progress);
        // A finished update leaves the bar full and the update view hidden.
        assertEquals(progressBar.getMax(), progressBar.getProgress());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.update_view).getVisibility());
    }

    @Test
    public void upToDateLoadsWithoutExtracting() throws Exception {
        zip("v1.0.10", "v1.0.10");
        serve(true, null);
        // The first start installs v1.0.10; the second start must treat it as current.
        startAndLoad(true);
        // An older package left in the download folder, whose name sorts after the newest as text
        Files.write(new File(PackageUpdater.downloadDir, "v1.0.9_0.zip").toPath(), new byte[0]);
        // Overwriting the installed page reveals whether the second start extracts again, since
        // any extraction would replace this text.
        Files.write(new File(PackageUpdater.html5Dir, "index.html").toPath(), "local".getBytes(StandardCharsets.UTF_8));

        // As text, v1.0.9 follows v1.0.10 because 9 beats 1 at the first differing character, so
        // only a version-aware order keeps v1.0.10 as newest.
        startAndLoad(false);

        assertEquals("local", Host.index());
    }

    @Test
    public void packageWhoseCrcDoesNotMatchItsNameIsDownloadedAgain() throws Exception {
        zip("v1.0.0", "v1.0.0");
        serve(true, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The key names the package, and the stored zip gets that name with three junk bytes, so
        // its content cannot match the checksum the name carries.
        String name = server.versions().keySet().iterator().next();
        new File(PackageUpdater.unpkgDir).mkdirs();
        // The file is written before the permissions are answered, so it is in place before the
        // update runs.
        Files.write(new File(PackageUpdater.unpkgDir, name + ".zip").toPath(), new byte[]{1, 2, 3});

        Host.answerPermissions(activity, true);
        assertTrue(Host.runUntil(() -> Host.web(activity).getLastLoadedUrl() != null, 30000));

        // A fresh copy was fetched instead of using the bad file, so v1.0.0 loads.
        assertEquals("v1.0.0", Host.index());
    }

    @Test
    public void mustUpdateWithAStoreUrlShowsTheDialogThatOpensTheStore() throws Exception {
        zip("v1.0.0", "v1.0.0");
        // A forced update that names a store URL; a dialog is expected instead of a download.
        serve(true, "market://details?id=com.app");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.answerPermissions(activity, true);
        assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新新版本", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Other activities may have been started earlier, so intents are taken off until the
        // ACTION_VIEW one turns up.
        while (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("market://details?id=com.app", intent.getDataString());
    }

    @Test
    public void unreadableBodyShowsTheErrorDialogWhoseButtonLoadsTheLocalPage() throws Exception {
        // A server whose reply body is cut-off JSON, so the update information cannot be read.
        serve(new UpdateServer(packages(), false, null, Host.trustStore()) {
            @Override
            protected String body() {
                return "{\"path\":";
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.answerPermissions(activity, true);
        assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("获取信息失败", shadowOf(dialog).getMessage());
        // Nothing has loaded while the error dialog is up; the positive button then leads on to
        // the bundled page.
        assertNull(Host.web(activity).getLastLoadedUrl());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.runUntil(() -> Host.web(activity).getLastLoadedUrl() != null, 5000));
        // v0.0.0 marks the page shipped inside the app.
        assertTrue(Host.index().contains("v0.0.0"));
    }

    @Test
    public void failedRequestHidesTheUpdateViewAndLoadsTheBundledPage() throws Exception {
        // No server is started, so the update request fails.
        MainActivity activity = startAndLoad(true);

        assertEquals("file://" + PackageUpdater.html5Dir + "/index.html", Host.web(activity).getLastLoadedUrl());
        assertTrue(Host.index().contains("v0.0.0"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.update_view).getVisibility());
    }

    @Test
    public void withoutMustUpdateAllButTheNewestAreInstalledAndTheNewestIsFetchedForTheNextStart() throws Exception {
        zip("v1.0.0", "v1.0.0");
        zip("v1.0.1", "v1.0.1");
        zip("v1.0.2", "v1.0.2");
        serve(false, null);
        // The third key is taken as the newest, which relies on the server's key order.
        String newest = (String) server.versions().keySet().toArray()[2];

        MainActivity first = startAndLoad(true);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.update_view).getVisibility());
        // Without mustUpdate, the first start installs up to v1.0.1 and leaves the newest aside.
        assertEquals("v1.0.1", Host.index());
        File fetched = new File(PackageUpdater.unpkgDir, newest + ".zip");
        // The newest zip arrives after the page is shown, so the test waits for the file to
        // appear.
        assertTrue(Host.runUntil(fetched::exists, 30000));

        startAndLoad(false);
        // The next start installs the fetched v1.0.2.
        assertEquals("v1.0.2", Host.index());
    }
}
