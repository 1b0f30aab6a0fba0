/*
 * Keeps a local HTML5 bundle in step with a server list of zip packages, each either a full
 * package or a patch whose name ends in "_p". checkAndUpdate waits for permissions via
 * runWhenPermitted, which parks its callback in the static pendingCallback until
 * onRequestPermissionsResult. It then installs the bundled default package, fetches the version
 * JSON and picks between a store dialog, downloading, extracting or finishing. Downloads land in
 * unpkgDir and are CRC-checked against their names; once extracted into html5Dir they move to
 * downloadDir, whose newest entry is the installed version. The constructor sets the static
 * directories that the static methods read.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.app.R;
import com.app.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import net.jalvovia.HttpUtil;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.FileDownloader;
import app.permission.PermissionHelper;
import app.permission.SettingsOpenListener;

public class PackageUpdater
{
    public static final String TAG = "UPDATE";
    public static final String VERSION_URL = "https://updates.example/api/app_version";
    public static final int TIMEOUT_MS = 20000;
    /**
     * Bound to the main looper; view changes and dialogs raised from the HTTP and download
     * callbacks are posted through it.
     */
    public Handler handler;
    public Activity activity;
    public ProgressBar progressBar;
    /**
     * Static and shared by all instances: each constructor call overwrites these paths, and the
     * static helpers read whatever the last one set.
     */
    public static String downloadDir;
    public static String unpkgDir;
    public static String html5Dir;
    /**
     * Callback waiting for permissions; runWhenPermitted sets it and runPendingCallback clears it
     * after running it.
     */
    public static SuccessCallback pendingCallback;
    
    public PackageUpdater(final Activity activity) {
        handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        FileDownloader.setup(activity);
        // getExternalFilesDir returns null when shared storage is unavailable. The download and
        // staging dirs then fall back to private app dirs, while html5Dir is always private.
        final File externalDir = this.activity.getExternalFilesDir(null);
        String externalPath = externalDir != null ? externalDir.getAbsolutePath() : null;
        // Appends a slash only if one is missing, so "files" and "files/" both lead to
        // "files/download_pkg".
        if (externalPath != null && externalPath.charAt(externalPath.length() - 1) != '/') {
            externalPath += '/';
        }
        PackageUpdater.downloadDir = ((externalPath == null) ? activity.getDir("download_pkg", Context.MODE_PRIVATE).getAbsolutePath() : (externalPath + "download_pkg"));
        PackageUpdater.unpkgDir = ((externalPath == null) ? activity.getDir("download_unpkg", Context.MODE_PRIVATE).getAbsolutePath() : (externalPath + "download_unpkg"));
        PackageUpdater.html5Dir = activity.getDir("html5", Context.MODE_PRIVATE).getAbsolutePath();
    }
    
    // True unless the version name ends with "_p"
    public boolean isNotPatchPackage(final String version) {
        // lastIndexOf finds the final "_p". For "v2_AB12_p" (length 9) it is 7, which equals 9 -
        // 2, so that name is a patch.
        return version.lastIndexOf("_p") != version.length() - 2;
    }
    
    /**
     * Streams the whole file through a CRC32 checksum one byte at a time and returns it as
     * uppercase hex. It returns null if the file can't be opened or read.
     */
    public String computeFileCrc(final String path) {
        String result = null;
        final CRC32 crc32 = new CRC32();
        FileInputStream fileInputStream = null;
        CheckedInputStream checkedInputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(path));
            checkedInputStream = new CheckedInputStream(fileInputStream, crc32);
            while (checkedInputStream.read() != -1) {}
            // Long.toHexString drops leading zeros, so a checksum of 0x00ABCDEF becomes "ABCDEF",
            // and the CRC part of a version name must be written the same way.
            result = Long.toHexString(crc32.getValue()).toUpperCase();
        }
        catch (final FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
        finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                }
                catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            if (checkedInputStream != null) {
                try {
                    checkedInputStream.close();
                }
                catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    
    /**
     * Looks for the zip in downloadDir first, then in unpkgDir, and accepts it only if its CRC
     * matches the name. A failed check deletes the file so the next download starts fresh.
     */
    public boolean isVersionDownloaded(final String version) {
        final String downloadPath = PackageUpdater.downloadDir + String.format("/%s.zip", version);
        String path;
        if (FileUtils.exists(downloadPath)) {
            path = downloadPath;
        }
        else {
            final String unpkgPath = PackageUpdater.unpkgDir + String.format("/%s.zip", version);
            if (!FileUtils.exists(unpkgPath)) {
                return false;
            }
            path = unpkgPath;
        }
        // The part after "_" is the expected CRC of the package
        final String[] split = version.split("_");
        if (split.length > 1) {
            // For "v1_ABC_p", split[1] is "ABC". computeFileCrc returns null on read errors, which
            // never equals split[1], so an unreadable file is deleted too.
            if (split[1].equals(computeFileCrc(path))) {
                return true;
            }
        }
        else if ("v0.0.0".equals(version)) {
            return true;
        }
        FileUtils.delete(path);
        return false;
    }
    
    public static boolean hasStoragePermissions(Context context) {
        // True only when none of the four network and storage permissions is denied.
        return PackageManager.PERMISSION_DENIED != ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") && PackageManager.PERMISSION_DENIED != ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") && PackageManager.PERMISSION_DENIED != ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") && PackageManager.PERMISSION_DENIED != ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
    }
    
    public static boolean isAllowedPermissionRequest(final String[] permissions) {
        // Only the first requested permission is checked against the four the updater asks for; an
        // empty array also passes.
        return permissions.length <= 0 || permissions[0].equals("android.permission.ACCESS_NETWORK_STATE") || permissions[0].equals("android.permission.ACCESS_WIFI_STATE") || permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE") || permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE");
    }
    
    public static void runPendingCallback() {
        // The callback runs before the field is cleared, so if it throws it stays pending and
        // runWhenPermitted(activity, null) can retry it.
        if (PackageUpdater.pendingCallback != null) {
            PackageUpdater.pendingCallback.execute();
            PackageUpdater.pendingCallback = null;
        }
    }
    
    public static String getIndexPath() {
        // Returns null until some package has reached downloadDir. Otherwise it returns the fixed
        // html5Dir/index.html path without checking that the file exists.
        if (getLatestLocalVersion() == null) {
            return null;
        }
        return String.format("%s/%s", PackageUpdater.html5Dir, "index.html");
    }
    
    public static boolean onRequestPermissionsResult(final Activity activity, final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Code 1 is the one runWhenPermitted uses; results for any other code return true
        // untouched.
        if (requestCode == 1) {
            // If every permission is now held, the parked callback runs at once, whatever
            // grantResults says.
            if (hasStoragePermissions(activity)) {
                runPendingCallback();
                return true;
            }
            if (isAllowedPermissionRequest(permissions)) {
                int index;
                // Stops at the first denied entry; e.g. grantResults {GRANTED, DENIED} stops at
                // index 1, which points to permissions[1].
                for (index = 0; index < grantResults.length && grantResults[index] != PackageManager.PERMISSION_DENIED; ++index) {}
                // An interrupted request delivers empty arrays, leaving no denied permission to report
                if (index >= grantResults.length || index >= permissions.length) {
                    return false;
                }
                // When PermissionHelper.checkPermission reports true for that permission, no
                // settings dialog is shown and the callback stays pending.
                if (PermissionHelper.checkPermission(activity, permissions[index], false)) {
                    return false;
                }
                // Asks the user to enable the named permission; the button is handed to
                // SettingsOpenListener for this activity.
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
                alertDialog.setTitle("提示");
                alertDialog.setMessage("App运行需要打开[" + PermissionHelper.describePermission(permissions[index]) + "]权限");
				alertDialog.setPositiveButton("确定", new SettingsOpenListener(activity));
                alertDialog.create().show();
            }
            // Returns false whenever permissions are still missing, so pendingCallback stays set
            // for a later retry.
            return false;
        }
        return true;
    }
    
    public static void runWhenPermitted(final Activity activity, final SuccessCallback successCallback) {
        // A null callback keeps the previously parked one, so callers can retry it; a non-null one
        // replaces it.
        if (successCallback != null) {
            PackageUpdater.pendingCallback = successCallback;
        }
        if (PackageUpdater.pendingCallback == null) {
            return;
        }
        // Without permissions, the request goes out with code 1 and the callback waits for
        // onRequestPermissionsResult. Otherwise it runs at once on the calling thread.
        if (!hasStoragePermissions(activity)) {
            ActivityCompat.requestPermissions(activity, new String[] { "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, 1);
            return;
        }
        runPendingCallback();
    }
    
    /**
     * Entry point of the update check. The whole body runs inside the permission-gated callback,
     * so nothing happens until runWhenPermitted executes it.
     */
    public void checkAndUpdate(final SuccessCallback successCallback, final FailureCallback failureCallback) {
        runWhenPermitted(this.activity, () -> {
            // Installs the bundled package before any network call, so html5Dir holds a page even
            // if the fetch fails. This callback touches views directly, so it has to run on the
            // main thread.
            extractDefaultPackage();
            final View updateView = activity.findViewById(R.id.update_view);
            updateView.setVisibility(View.VISIBLE);
            progressBar = activity.findViewById(R.id.update_progress);
            // Both failure paths post their work to the main handler, so they can be called from
            // the HTTP or download callbacks on any thread.
            final FailureCallback hideAndFail = () -> handler.post(new HideViewAndFail(this, updateView, failureCallback));
            final FailureCallback showFetchError = () -> handler.post(new HideViewAndShowFetchError(this, updateView, failureCallback));
            try {
                final HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(VERSION_URL, null, "GET", new UpdateRequestHeaders(this), TIMEOUT_MS);
                HttpUtil.executeAsync(httpRequest, (error, httpResponse) -> {
                    // Transport errors and empty bodies hide the view and fail; malformed or
                    // incomplete JSON shows the fetch error dialog instead.
                    if (error != null) {
                        hideAndFail.execute();
                        return;
                    }
                    final String body = httpResponse.body;
                    if (body != null && body.length() > 0) {
                        try {
                            // A non-object body makes this cast throw, and a missing versions
                            // array makes versions.size() throw. Both reach the catch below and
                            // show the fetch error. mustUpdate reads as false when absent.
                            final JSONObject json = (JSONObject) JSON.parse(body);
                            final String path = json.getString("path");
                            final boolean mustUpdate = json.getBooleanValue("mustUpdate");
                            final JSONArray versions = json.getJSONArray("versions");
                            final JSONObject android = json.getJSONObject("android");
                            if (path == null || android == null) {
                                showFetchError.execute();
                                return;
                            }
                            // An empty list means nothing to install: hide the view and succeed,
                            // falling back to the error dialog if the success callback throws.
                            if (versions.size() == 0) {
                                handler.post(new HideViewAndRunFallback(this, updateView, successCallback, showFetchError));
                                return;
                            }
                            final String appStoreUrl = android.getString("appStoreUrl");
                            final String localVersion = getLatestLocalVersion();
                            // The list is read oldest first, so its last entry is the newest
                            // version. That entry is compared directly with the installed file
                            // name.
                            final String latestVersion = versions.getString(versions.size() - 1);
                            final String[] versionArray = versions.toArray(new String[0]);
                            for (final String version : versionArray) {
                                // Each name becomes a file name and a URL segment, so a single
                                // name containing a path separator or NUL rejects the whole list.
                                if (!isPackageFileName(version)) {
                                    showFetchError.execute();
                                    return;
                                }
                            }
                            final SuccessCallback applyVersionsTask = new ApplyVersionsTask(this, updateView, this, versionArray, successCallback, showFetchError);
                            if (versions.size() == 0) {
                                applyVersionsTask.execute();
                                return;
                            }
                            // A forced update with a store URL, when the device is not already on
                            // the newest version, only shows the store dialog. Neither callback
                            // runs and the update view stays visible.
                            if (!latestVersion.equals(localVersion) && appStoreUrl != null && appStoreUrl.length() > 0 && mustUpdate) {
                                handler.post(new ShowUpdateDialogTask(this, appStoreUrl));
                                return;
                            }
                            // Already on the newest version: hide the view and succeed. The
                            // success callback is called directly from the HTTP callback, not
                            // through the handler.
                            if (latestVersion.equals(localVersion)) {
                                handler.post(new HideViewOnLatestTask(this, updateView));
                                successCallback.execute();
                                return;
                            }
                            // Forced update without a store URL: fetch the whole chain, then run
                            // applyVersionsTask. Any download failure hides the view and fails.
                            if (mustUpdate) {
                                downloadVersions(path, versionArray, applyVersionsTask, hideAndFail);
                                return;
                            }
                            // Install everything but the newest version first, then fetch the newest in the background
                            if (versionArray.length >= 2 && !versionArray[versionArray.length - 2].equals(localVersion)) {
                                final List<String> list = Arrays.asList(versionArray);
                                final List<String> trimmed = new ArrayList<>(list);
                                trimmed.remove(list.size() - 1);
                                downloadVersions(path, trimmed.toArray(new String[0]), () -> {
                                    // Extraction runs here directly, not on the handler. Even when
                                    // it fails, the background download below still starts.
                                    handler.post(new HideViewOnDownloadedTask(this, updateView));
                                    try {
                                        if (extractVersions(trimmed.toArray(new String[0]))) {
                                            successCallback.execute();
                                        }
                                        else {
                                            hideAndFail.execute();
                                        }
                                    }
                                    catch (final Exception extractError) {
                                        hideAndFail.execute();
                                    }
                                    // Errors of this background fetch are only logged, since the
                                    // caller has already been given success or failure.
                                    try {
                                        downloadVersions(path, versionArray, () -> {},
                                                () -> Log.d(TAG, String.format("[pkg] %s download error", versionArray[versionArray.length - 1])));
                                    }
                                    catch (final Exception downloadError) {}
                                }, hideAndFail);
                                return;
                            }
                            // If the newest chain is already on disk and CRC-valid, apply it
                            // without downloading.
                            if (hasValidVersion(versionArray)) {
                                applyVersionsTask.execute();
                                return;
                            }
                            // Otherwise download in the background and succeed right away with the
                            // installed bundle; hasValidVersion finds the finished downloads on a
                            // later check.
                            downloadVersions(path, versionArray, () -> {},
                                    () -> Log.d(TAG, String.format("[pkg] %s download error", versionArray[versionArray.length - 1])));
                            handler.post(new HideViewTask(this, updateView));
                            successCallback.execute();
                        }
                        catch (final Exception parseError) {
                            parseError.printStackTrace();
                            showFetchError.execute();
                        }
                    }
                    else {
                        hideAndFail.execute();
                    }
                });
            }
            catch (final Exception ex) {
                // Failures to build or start the request also hide the view and fail.
                hideAndFail.execute();
            }
        });
    }
    
    /**
     * Queues the view hide on the handler, then extracts the given versions on the calling thread,
     * so the hide may take effect after extraction starts. A false result or any exception runs
     * the failure callback.
     */
    public void applyVersionsAndFinish(final View view, final PackageUpdater packageUpdater, final String[] versions, final SuccessCallback successCallback, final FailureCallback failureCallback) {
        handler.post(new HideViewTask(this, view));
        try {
            if (packageUpdater.extractVersions(versions)) {
                successCallback.execute();
            }
            else {
                failureCallback.execute();
            }
        }
        catch (final Exception ex) {
            failureCallback.execute();
        }
    }
    
    public boolean hasValidVersion(final String[] versions) {
        // Walks back from the newest version; each must be downloaded and CRC-valid until a full
        // package closes the chain. E.g. {v1_A, v2_B_p, v3_C_p} checks v3, v2, then v1 and returns
        // true, and a list of only patches falls through to false. The check also deletes any file
        // whose CRC fails.
        for (int i = 0; i < versions.length; ++i) {
            if (!isVersionDownloaded(versions[versions.length - 1 - i])) {
                return false;
            }
            if (isNotPatchPackage(versions[versions.length - 1 - i])) {
                return true;
            }
        }
        Log.d("update", "version list error");
        return false;
    }
    
    private static boolean isPackageFileName(final String name) {
        return name != null && !name.isEmpty() && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }
    
    public static String getLatestLocalVersion() {
        // Only packages that extracted successfully are moved into downloadDir, so its newest file
        // name stands for the installed version. Returns null when the listing yields nothing.
        final String[] listFiles = FileUtils.listFiles(PackageUpdater.downloadDir);
        if (listFiles == null || listFiles.length == 0) {
            return null;
        }
        Arrays.sort(listFiles, PackageUpdater::compareVersionNames);
        final String latestPath = listFiles[listFiles.length - 1];
        // Takes the last path segment and strips ".zip", so a path ending in "v2_B_p.zip" gives
        // "v2_B_p", which keeps its CRC part for comparison with server names.
        final String[] split = latestPath.split("/");
        return split[split.length - 1].replaceAll("\\.zip", "");
    }
    
    // Compares runs of digits by their value, so that v1.0.10 comes after v1.0.9
    private static int compareVersionNames(final String a, final String b) {
        // Splits at every boundary between digits and non-digits; e.g. "v1.0.10" splits into v, 1,
        // ., 0, ., 10.
        final String runs = "(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)";
        final String[] x = a.split(runs);
        final String[] y = b.split(runs);
        for (int i = 0; i < x.length && i < y.length; ++i) {
            final boolean digits = x[i].matches("\\d+") && y[i].matches("\\d+");
            // Digit runs compare as BigInteger, so long runs cannot overflow; other runs compare
            // as plain strings.
            final int order = digits ? new BigInteger(x[i]).compareTo(new BigInteger(y[i])) : x[i].compareTo(y[i]);
            if (order != 0) {
                return order;
            }
        }
        // If all shared runs tie, the name with more runs sorts later, so "v1.0" (4 runs) comes
        // before "v1.0.1" (6 runs).
        return x.length - y.length;
    }
    
    // Walks back from the newest version, fetching patches until a full package is reached
    public void downloadVersions(final String baseUrl, final String[] versions, final SuccessCallback successCallback, final FailureCallback failureCallback) {
        
        // Finds the newest full package; with none, fullIndex stays 0. For {v1_A, v2_B_p, v3_C,
        // v4_D_p} it is 2, which gives count 2 for the progress total.
        int fullIndex = 0;
        for (int i = 0; i < versions.length; ++i) {
            if (isNotPatchPackage(versions[versions.length - i - 1])) {
                fullIndex = versions.length - i - 1;
                break;
            }
        }
        final int count = versions.length - fullIndex;
        // count is 0 only when versions is empty; the 1 keeps the progress total positive.
        final int length = (count == 0 ? 1 : count);
        // Ensures exactly one slash before the file name, so "pkgs" and "pkgs/" both become
        // "pkgs/".
        final String path = ((baseUrl.charAt(baseUrl.length() - 1) == '/') ? baseUrl : (baseUrl + "/"));
        final ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(final float progress, final int index) {
                // Progress is posted to the main handler with the step index n and the total.
                handler.post(new ProgressReportTask(PackageUpdater.this, index, length, progress));
            }
        };
        
		final StepCallback step = new StepCallback() {
            @Override
            public void next(final int n, final StepCallback step) {
                // Step n handles the n-th version counting back from the newest, so patches are
                // fetched newest first until the full package ends the chain.
                if (n < versions.length) {
                    final String version = versions[versions.length - 1 - n];
					if (isNotPatchPackage(version)) {
                        // A full package already on disk ends the chain at once. Otherwise it is
                        // re-downloaded to unpkgDir, and its listener gets the success and failure
                        // callbacks.
                        if (isVersionDownloaded(version)) {
                            successCallback.execute();
                            return;
                        }
                        FileDownloader.getImpl().create(path + version + ".zip").setPath(PackageUpdater.unpkgDir + "/" + version + ".zip").setForceReDownload(true).setListener(new DownloadVersionCallback(PackageUpdater.this, progressListener, n, version, successCallback, failureCallback)).start();
                    }
                    else {
                        final int next = n + 1;
						// A patch already on disk is skipped. Otherwise its download listener is
						// handed step and next to continue the chain.
						if (isVersionDownloaded(version)) {
                            step.next(next, step);
                            return;
                        }
                        FileDownloader.getImpl().create(path + version + ".zip").setPath(PackageUpdater.unpkgDir + "/" + version + ".zip").setForceReDownload(true).setListener(new DownloadPackageCallback(PackageUpdater.this, progressListener, n, version, step, next, failureCallback)).start();
                    }
                    return;
                }
                else if (versions.length == 0) {
                    successCallback.execute();
                    return;
                }
                failureCallback.execute();
            }
        };
        // Starts the chain at the newest version.
        step.next(0, step);
    }
    
    public void extractDefaultPackage() {
        // On every call, copies the bundled asset html5/v0.0.0.zip into unpkgDir, replacing the
        // old copy. It extracts the package only if html5Dir has no index.html yet.
        try (final InputStream input = activity.getAssets().open("html5/v0.0.0.zip")) {
            FileUtils.delete(PackageUpdater.unpkgDir + "/" + "v0.0.0" + ".zip");
 			final String zipPath = PackageUpdater.unpkgDir + "/" + "v0.0.0" + ".zip";
			FileUtils.writeFile(zipPath, outputStream -> {
                try {
                    final byte[] buffer = new byte[1024];
                    while (true) {
                        final int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                    // Rethrown so the outer catch aborts the install after logging.
                    throw ex;
                }
            });
            // extractVersion prefers a v0.0.0.zip already in downloadDir over the fresh copy. A
            // missing asset or a write error returns early through the catch, without the error
            // log below.
            if (FileUtils.exists(PackageUpdater.html5Dir + "/index.html") || this.extractVersion("v0.0.0")) {
                return;
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return;
        }
        Log.e(TAG, "extract origin error");
    }
    
    public boolean extractVersion(final String version) throws Exception {
        // Takes the zip from downloadDir if present, otherwise from unpkgDir, and extracts it into
        // html5Dir. Returns false if neither zip exists or if index.html is absent afterwards.
        FileUtils.ensureDir(PackageUpdater.html5Dir);
        boolean fromUnpkg = false;
        String zipPath = PackageUpdater.downloadDir + String.format("/%s.zip", version);
        if (!FileUtils.exists(zipPath)) {
            zipPath = PackageUpdater.unpkgDir + String.format("/%s.zip", version);
            if (!FileUtils.exists(zipPath)) {
                return false;
            }
            fromUnpkg = true;
        }
        ZipExtractor.extract(zipPath, PackageUpdater.html5Dir);
        Log.d(TAG, String.format("[pkg] extact %s", version));
        // The check looks at html5Dir as a whole, so an index.html left by an earlier package also
        // passes.
        if (!FileUtils.exists(PackageUpdater.html5Dir + "/index.html")) {
            Log.d(TAG, "不存在index.html文件");
            return false;
        }
        // Move the extracted package into the download directory
        if (fromUnpkg) {
            // Any stale target is removed first, and the staged zip is deleted only after the copy
            // is written. From then on getLatestLocalVersion can report this version.
            final String target = PackageUpdater.downloadDir + String.format("/%s.zip", version);
            FileUtils.ensureDir(PackageUpdater.downloadDir);
            FileUtils.delete(target);
            FileUtils.readFile(zipPath, inputStream -> FileUtils.writeFile(target, outputStream -> {
                final byte[] buffer = new byte[4096];
                while (true) {
                    final int read = inputStream.read(buffer, 0, 4096);
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }));
            FileUtils.delete(zipPath);
        }
        return true;
    }
    
    // Extracts the newest full package, then the patches after it
    public boolean extractVersions(final String[] versions) throws Exception {
        
        // Uses the same newest-full-package search as downloadVersions but applies packages oldest
        // first. For {v1_A, v2_B_p, v3_C, v4_D_p} it extracts v3_C then v4_D_p, and older entries
        // are ignored.
        int fullIndex = 0;
        for (int i = 0; i < versions.length; ++i) {
            if (isNotPatchPackage(versions[versions.length - i - 1])) {
                fullIndex = versions.length - i - 1;
                break;
            }
        }
        // Stops at the first failed package, leaving the files of the packages already extracted
        // in html5Dir.
        for (int j = fullIndex; j < versions.length; ++j) {
            if (!extractVersion(versions[j])) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Plain no-argument callbacks, so lambdas can implement them.
     */
    public interface SuccessCallback {
        void execute();
    }
    
    public interface FailureCallback {
        void execute();
    }
    
    public interface ProgressListener {
        void onProgress(final float progress, final int index);
    }
    
    /**
     * The callback receives itself as step, so the anonymous implementation in downloadVersions
     * can recurse and hand itself to download listeners.
     */
    interface StepCallback {
        void next(final int index, final StepCallback step);
    }
}
