/*
 * Main screen of the app: it extends the web host activity with four named JavaScript bridges, a
 * fixed status bar colour, payment registration from the weixin_app_id manifest metadata and push
 * registration. It then runs the package updater, and either outcome loads the local index page.
 * Permission results pass through the updater and then the permission checker before they reach
 * the base class. A static field exposes the most recently created instance.
 */
package com.app.activity;

import ui.StatusBarHelper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.JsInterfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.permission.PermissionChecker;
import app.update.PackageUpdater;

import app.webbridge.LogBridge;
import app.webbridge.PayBridge;
import app.webbridge.StorageBridge;

import device.DeviceBridge;

import messaging.PageReadyNotifier;
import messaging.PushMessageHandler;

import app.pay.PayManager;

public class MainActivity extends WebActivity {

    /**
     * Set in onCreate after super.onCreate, so it is still null, or the previous instance, while
     * the base class builds the web view and calls addJsInterfaces.
     */
    public static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void addJsInterfaces(JsInterfaceHolder jsInterfaceHolder) {
        // Each bridge is visible to page scripts under the given name and receives the AgentWeb
        // created in the base onCreate plus this activity.
        jsInterfaceHolder.addJavaObject("nativeScript_device", new DeviceBridge(agentWeb, this));
        jsInterfaceHolder.addJavaObject("nativeScript_log", new LogBridge(agentWeb, this));
        jsInterfaceHolder.addJavaObject("nativeScript_pay", new PayBridge(agentWeb, this));
        jsInterfaceHolder.addJavaObject("nativeScript_storage", new StorageBridge(agentWeb, this));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        StatusBarHelper.setColor(this, Color.argb(0xff, 0x66, 0xbb, 0x6a));

        registerWeixin();

        AgentWebConfig.debug();
        if (AgentWebConfig.DEBUG) {
            Log.i("Info", "Debug 模式");
        } else {
            Log.i("Info", "release 模式");
        }
        checkPermissions();

        PushMessageHandler.register(this, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each handler returns false to stop the chain, so the base implementation runs only when
        // both return true.
        if (!PackageUpdater.onRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
            return;
        }
        if (!PermissionChecker.onRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void registerWeixin() {
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            // If metaData is null this line throws and the catch below logs it; if the key is
            // missing, null is passed on to register.
            String weixinAppId = appInfo.metaData.getString("weixin_app_id");
            PayManager.getInstance().register(this, weixinAppId);
        } catch (Exception e) {
            Log.e("weixin", "error: " + e.getMessage());
        }
    }

    public void loadLocalPage() {
        if (AgentWebUtils.isUIThread()) {
            loadUrl("file://" + PackageUpdater.getIndexPath());
            PageReadyNotifier.notifyReady(this);
        } else {
            // Only the posted branch catches exceptions, printing them instead of letting them
            // reach the UI thread.
            AgentWebUtils.runInUiThread(() -> {
                try {
                    loadUrl("file://" + PackageUpdater.getIndexPath());
                    PageReadyNotifier.notifyReady(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The success and failure callbacks both load the local index, so the page loads whatever the
     * update outcome.
     */
    public void checkPermissions() {

        PackageUpdater updater = new PackageUpdater(this);

        updater.checkAndUpdate(
                this::loadLocalPage,
                this::loadLocalPage
        );
    }
}
