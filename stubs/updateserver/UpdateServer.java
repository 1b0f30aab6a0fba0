/*
 * Stand-in for the app's update server (https://updates.example), which cannot be had here. Serves
 * GET /api/app_version as PackageUpdater reads it, and each package at path + name + ".zip", all of
 * it computed from a folder of zips: a package's name is the zip's base name, "_" and the CRC32 of
 * the zip in upper-case hex; a zip whose base name ends in "_p" is a patch, and its name ends in
 * "_p". Versions are listed oldest first, by base name. It serves with the self-signed certificate
 * for updates.example that the build makes (build/android-resources.sh), in server.jks beside the
 * trust store that clients are to use.
 */
package updateserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    public static final String HOST = "updates.example";
    public static final String PASSWORD = "changeit";

    public final File packages;
    public final boolean mustUpdate;
    public final String appStoreUrl;
    public final HttpsServer server;

    public UpdateServer(File packages, boolean mustUpdate, String appStoreUrl, File trustStore) throws Exception {
        this.packages = packages;
        this.mustUpdate = mustUpdate;
        this.appStoreUrl = appStoreUrl;
        File keyStore = new File(trustStore.getParentFile(), "server.jks");
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/api/app_version", exchange -> send(exchange, body().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/packages/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/packages/".length()).replaceAll("\\.zip$", "");
            File zip = versions().get(name);
            if (zip == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, Files.readAllBytes(zip.toPath()));
        });
    }

    public UpdateServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    // The version list, as the app reads it
    protected String body() throws IOException {
        JSONObject android = new JSONObject();
        if (appStoreUrl != null) {
            android.put("appStoreUrl", appStoreUrl);
        }
        JSONObject json = new JSONObject(true);
        json.put("path", "https://" + HOST + "/packages/");
        json.put("mustUpdate", mustUpdate);
        json.put("versions", versions().keySet());
        json.put("android", android);
        return json.toJSONString();
    }

    // Name to zip, oldest first
    public Map<String, File> versions() throws IOException {
        File[] zips = packages.listFiles((dir, name) -> name.endsWith(".zip"));
        Arrays.sort(zips);
        Map<String, File> versions = new LinkedHashMap<>();
        for (File zip : zips) {
            String base = zip.getName().substring(0, zip.getName().length() - ".zip".length());
            boolean patch = base.endsWith("_p");
            CRC32 crc = new CRC32();
            crc.update(Files.readAllBytes(zip.toPath()));
            String crcHex = Long.toHexString(crc.getValue()).toUpperCase();
            versions.put((patch ? base.substring(0, base.length() - 2) : base) + "_" + crcHex + (patch ? "_p" : ""), zip);
        }
        return versions;
    }

    static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
