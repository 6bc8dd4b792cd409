/*
 * Fetches an APK described by the Drug_version endpoint, then downloads and installs it.
 * checkVersion parses the response's Data field into a VersionInfo via JSonUtils and picks a file
 * in the external Download directory. It then hands the URL to downLoad, which shows the spinner
 * dialog while AsyncHttpClient saves the file and passes it to CommonUtil.installAPK on success.
 * Unlike UpdateManager, there is no version comparison and no confirmation dialog.
 */
package com.cyneria.coloo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.VersionInfo;
import com.cyneria.coloo.http.RestClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

public class DownloadMkManager {
    private Context context;
    /**
     * Built once in the constructor and reused for every download. It is not cancellable by the
     * user, so it stays up until the download handler closes it.
     */
    private ProgressDialog downlodadApkProgressDialog;

    public DownloadMkManager(Context context) {
        this.context = context;
        downlodadApkProgressDialog = new ProgressDialog(context);
        downlodadApkProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        downlodadApkProgressDialog.setTitle("下载");
        downlodadApkProgressDialog.setMessage("正在下载美康APP请稍候...");
        downlodadApkProgressDialog.setCancelable(false);
    }

    public void checkVersion() {
        RestClient.get("Api/Enterprise/Drug_version", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    // Only state 1 proceeds; any other state ends without any message.
                    if (response.getInt("state") == 1) {
                        final VersionInfo obj = JSonUtils.parseVerionInfo(response.getString("Data"));
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // A version code of 12, for example, gives mk_12.apk inside the
                            // external storage Download directory.
                            String apkFileName = "mk_" + String.valueOf(obj.getVersionCode()) + ".apk";
                            File apkFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, apkFileName);
                            downLoad(obj.getUrl(), apkFile);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.sdcarderror), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // JSON key lookups and parse errors thrown inside this callback end up here
                    // and produce the failure toast.
                    e.printStackTrace();
                    downlodadApkProgressDialog.hide();
                    Toast.makeText(context, "获取美康应用失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void downLoad(String path, File saveDir) {
        String url = path;
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            url = "http://" + path;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // Shown before the request starts. onFinish runs after either success or failure and
        // dismisses it.
        downlodadApkProgressDialog.show();
        client.get(url, new FileAsyncHttpResponseHandler(saveDir) {

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                Log.e("Error:", String.valueOf(throwable.getMessage()));
                Toast.makeText(context, "获取美康应用失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                CommonUtil.installAPK(context, file);
            }

            @Override
            public void onFinish() {
                downlodadApkProgressDialog.dismiss();
            }

        });
    }
}
