/*
 * Sets up process-wide state when the app starts and keeps the user agreement text once fetched.
 * onCreate records the instance for getInstance, turns on logging-only StrictMode in developer
 * mode and configures the shared ImageLoader; getGuidHtmlStr fetches the agreement on demand and
 * caches it in a field.
 */
package com.cyneria.coloo.app;

import android.app.Application;
import android.os.StrictMode;

import com.cyneria.coloo.constants.Constants;
import com.cyneria.coloo.http.RestClient;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication instance;
    private String guidHtmlStr;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        if (Constants.Config.DEVELOPER_MODE) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }
        super.onCreate();
        instance = this;
        // Image loading runs below normal thread priority, serves the newest requests first, keeps
        // one size per image in memory and names disk files by the MD5 of the image URI.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build());
    }

    /**
     * The user agreement as HTML. Blocks while it is fetched, so call it off the main thread. Never
     * null: a failed fetch gives a short notice instead, and is tried again next time.
     */
    public synchronized String getGuidHtmlStr() {
        // synchronized keeps two callers from fetching at once; the second waits and then finds
        // the cached text.
        if (guidHtmlStr == null) {
            // SyncHttpClient runs the handler on this thread before get returns, so the field is
            // already set by the return below.
            new SyncHttpClient().get(RestClient.getAbsoluteUrl(Constants.USER_AGREEMENT), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject response = new JSONObject(responseString);
                        // Any state but 1 leaves the field null, so the next call fetches again.
                        if (response.getInt("state") == 1) {
                            guidHtmlStr = response.getString("Data");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }
            });
        }
        return guidHtmlStr != null ? guidHtmlStr : "获取用户协议失败,请稍后重试!";
    }
}
