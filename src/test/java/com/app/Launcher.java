package com.app;

import android.content.Intent;

import com.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import updateserver.UpdateServer;

/**
 * The start command, mvn -Pstart test (see README): serves one package from the update server
 * stand-in, starts App and MainActivity from the launcher intent as Android does, grants the
 * permissions when the app asks, lets the update finish and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        File packages = Files.createTempDirectory("packages").toFile();
        Host.zip(packages, "v1.0.0", "<!DOCTYPE html><html><body><p>v1.0.0</p></body></html>");
        UpdateServer server = new UpdateServer(packages, true, null, Host.trustStore()).start();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            Host.answerPermissions(activity, true);
            Host.runUntil(() -> Host.web(activity).getLastLoadedUrl() != null, 60000);

            System.out.println("Update server versions: " + server.versions().keySet());
            System.out.println("Web view loaded: " + Host.web(activity).getLastLoadedUrl());
            System.out.println("Page: " + Host.index());
            for (String name : Host.BRIDGES) {
                System.out.println("Bridge " + name + ": " + Host.web(activity).getJavascriptInterface(name).getClass().getName());
            }
        } finally {
            server.stop();
        }
    }
}
