/*
 * Sends HTTP GET or POST requests with HttpURLConnection, either blocking through sendRequest or
 * on an AsyncTask through executeAsync, which wraps the request and callback in TaskParams. The
 * background task calls sendRequest and reports the outcome to HttpCallback from the worker
 * thread, not the UI thread. HTTPS URLs get their socket factory from SslSocketFactoryProvider.
 * The response carries the header map and a body made by joining all lines with line breaks
 * dropped.
 */
package net.jalvovia;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import ssl.SslSocketFactoryProvider;

/**
 * HTTP请求帮助类
 */
public final class HttpUtil {
    /**
     * Receives either an exception with a null response, or a null exception with the response.
     */
    public interface HttpCallback {
        void onResult(Exception e, HttpResponse response);
    }

    public static class HttpRequest {
        /**
         * 0 means unset; sendRequest replaces it with 5000 ms, used for both the connect and the
         * read timeout.
         */
        public int timeout = 0;
        public String url;
        /**
         * Already-encoded text: appended after '?' for GET, written as the body for POST.
         */
        public String params;
        /**
         * Compared case-sensitively with "GET" and "POST" and dereferenced directly, so it must
         * not be null.
         */
        public String method;
        public HashMap<String, String> headers;

        public HttpRequest() {

        }

        public HttpRequest(String url, String params, String method, HashMap<String, String> headers, int timeout) {
            this.timeout = timeout;

            this.url = url;
            this.params = params;
            this.method = method;
            this.headers = headers;
        }
    }

    public static class HttpResponse {
        public String body = "";
        public Map<String, List<String>> headers;
    }

    /**
     * Set to true on the first ensureHostnameVerifier call; later calls return at once.
     */
    public static boolean initialized;

    public static void ensureHostnameVerifier() {
        if (initialized) {
            return;
        }

        initialized = true;
    }

    /**
     * Errors that occur while starting the task reach the callback on the calling thread; errors
     * from the request itself arrive later from the background thread.
     */
    public static void executeAsync(final HttpRequest request, final HttpCallback callback) {
        try {
            AsyncRequestTask asyncRequestTask = new AsyncRequestTask();

            TaskParams params = new TaskParams();
            params.callback = callback;
            params.request = request;

            asyncRequestTask.execute(params);
        } catch (Exception e) {
            callback.onResult(e, null);
        }
    }

    private static class TaskParams {
        public HttpRequest request;
        public HttpCallback callback;
    }

    /**
     * Changes the passed request by filling in the default timeout, and rethrows any failure after
     * printing it.
     */
    public static HttpResponse sendRequest(HttpRequest request) throws Exception {
        if (request.timeout == 0) {
            request.timeout = 5000;
        }

        ensureHostnameVerifier();

        HttpResponse result = new HttpResponse();

        // 发送请求
        PrintWriter out = null;
        BufferedReader in = null;
        try {
            String getUrl = request.url;
            // Params become a query string only for GET; other methods never add them to the URL.
            if (request.method.equals("GET") && request.params != null) {
                getUrl = getUrl + "?" + request.params;
            }

            URL realUrl = new URL(getUrl);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            if (request.url.indexOf("https://") == 0) {
                SSLSocketFactory sslSocketFactory = SslSocketFactoryProvider.getSocketFactory();
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }

            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            // 自定义请求头
            if (request.headers != null) {
                for (String key : request.headers.keySet()) {
                    conn.setRequestProperty(key, request.headers.get(key));
                }
            }
            // Output must be enabled before the connection is used so the POST body can be
            // written.
            if (request.method.equals("POST")) {
                conn.setDoOutput(true);
                conn.setDoInput(true);
            }
            // 超时
            conn.setConnectTimeout(request.timeout);
            conn.setReadTimeout(request.timeout);
            conn.setUseCaches(false);
            httpConn.setRequestMethod(request.method);

            // 获取URLConnection对象对应的输出流
            if (request.method.equals("POST")) {
                out = new PrintWriter(conn.getOutputStream());
                // 发送请求参数
                if (request.params != null) {
                    out.print(request.params);
                }
                // flush输出流的缓冲
                out.flush();
            }

            // Reading the header fields sends the request, so this comes after the POST body is
            // flushed.
            result.headers = conn.getHeaderFields();

            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // readLine strips line terminators, so a reply of "a\nb" becomes "ab".
                result.body += line;
            }
        } catch (Exception e) {
            System.out.println("发送请求出现异常！" + e);
            e.printStackTrace();
            throw e;
        } finally {
            // Close failures are only printed, so they never replace the original exception or the
            // returned result.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 接口调用异步线程
     */
    protected static class AsyncRequestTask extends AsyncTask<TaskParams, Integer, HttpResponse> {

        public AsyncRequestTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public HttpResponse doInBackground(TaskParams... params) {
            HttpResponse result = null;

            try {
                // A success is reported from here, on the worker thread.
                result = sendRequest(params[0].request);

                params[0].callback.onResult(null, result);
            } catch (Exception e) {
                // A result means the request succeeded and the callback itself threw
                if (result == null) {
                    params[0].callback.onResult(e, null);
                }
                e.printStackTrace();
                result = null;
            }

            // The value is handed to onPostExecute, which does nothing with it.
            return result;
        }

        @Override
        public void onPostExecute(HttpResponse result) {
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }

        @Override
        public void onCancelled() {
        }

    }
}
