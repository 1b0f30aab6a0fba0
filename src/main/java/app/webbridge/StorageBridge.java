/*
 * Gives web content a small key-value store backed by a private SharedPreferences file named
 * st_db. Each JavaScript call parses its JSON argument and posts a set, get or remove runnable to
 * the main looper, so the work runs after the call returns. Values are read back through a named
 * JavaScript callback.
 */
package app.webbridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * 存储
 */
public class StorageBridge {

    public static final String STORAGE_NAME = "storage";//原生方法名称

    public AgentWeb agentWeb;//容器
    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The three runnables all open the preferences file under this name.
     */
    public static final String PREFS_NAME = "st_db";

    public StorageBridge(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }

    /**
     * 设置值
     */
    @JavascriptInterface
    public void StorageSetItem(String jsonData) {
        JSONObject jd = (JSONObject) JSON.parse(jsonData);
        String key = jd.getString("key");
        String value = jd.getString("value");
        // The write happens later, not inside this call. A get posted afterwards still sees it,
        // because both run in order on the same main-thread queue.
        handler.post(new StorageSetRunnable(this, this.context, key, value));
    }

    /**
     * 获取值
     */
    @JavascriptInterface
    public void StorageGetItem(String jsonData) {
        JSONObject jd = (JSONObject) JSON.parse(jsonData);
        String key = jd.getString("key");
        String callback = jd.getString("callback");
        // Nothing is returned here; the value arrives later through the named callback function.
        handler.post(new StorageGetRunnable(this, this.context, key, callback));
    }

    /**
     * 移除值
     */
    @JavascriptInterface
    public void StorageRemoveItem(String jsonData) {
        JSONObject jd = (JSONObject) JSON.parse(jsonData);
        String key = jd.getString("key");
        // A missing key field gives a null key.
        handler.post(new StorageRemoveRunnable(this, this.context, key));
    }

}
