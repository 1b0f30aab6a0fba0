package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.app.activity.MainActivity;

import app.update.PackageUpdater;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Plays the part of Android under Robolectric: creates the services the app starts, runs the main
 * looper, and answers a permission request as a user would.
 */
public final class Host {

    // The page globals MainActivity registers
    public static final String[] BRIDGES = {"nativeScript_device", "nativeScript_log", "nativeScript_pay", "nativeScript_storage"};

    // Where the build writes the trust store that the JVM settings of the pom name
    public static File trustStore() {
        return new File(System.getProperty("javax.net.ssl.trustStore"));
    }

    public static void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 0);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    // Answers the last permission request as the system does: all granted, or all refused
    public static void answerPermissions(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    // A package zip holding just an index.html
    public static void zip(File dir, String base, String index) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, base + ".zip")))) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(index.getBytes(StandardCharsets.UTF_8));
        }
    }

    // The index.html of the package the app has extracted
    public static String index() throws IOException {
        return new String(Files.readAllBytes(new File(PackageUpdater.html5Dir, "index.html").toPath()), StandardCharsets.UTF_8);
    }

    public static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.agentWeb.getWebView());
    }
}
