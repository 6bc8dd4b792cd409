/*
 * Checks the server for a newer build of this app and, if the user agrees, downloads and installs
 * it. checkVersion parses the Version endpoint's Data field into a VersionInfo and compares its
 * versionCode with CommonUtil.getAppVersionCode. A higher remote code opens a dialog whose
 * positive button picks a file in external storage and calls downLoad. downLoad shows the spinner
 * until AsyncHttpClient finishes, then hands the saved file to CommonUtil.installAPK.
 */
package com.cyneria.coloo.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class UpdateManager {
    private Context context;
    /**
     * Created once and reused. It is not cancellable, so it stays until onFinish dismisses it.
     */
    private ProgressDialog downlodadApkProgressDialog;

    public UpdateManager(Context context) {
        this.context = context;
        downlodadApkProgressDialog = new ProgressDialog(context);
        downlodadApkProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        downlodadApkProgressDialog.setTitle("自动更新");
        downlodadApkProgressDialog.setMessage("正在下载更新文件请稍候...");
        downlodadApkProgressDialog.setCancelable(false);
    }

    public void checkVersion() {
        RestClient.get("Api/Enterprise/Version", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A state other than 1 produces no message at all, unlike a parse failure,
                    // which shows the toast in the catch block.
                    if (response.getInt("state") == 1) {
                        final VersionInfo obj = JSonUtils.parseVerionInfo(response.getString("Data"));
                        // The comparison is strictly greater: a remote 5 against an installed 5
                        // shows the up-to-date toast, while a remote 6 opens the update dialog.
                        if (obj.getVersionCode() > CommonUtil.getAppVersionCode(context)) {
                            showUpdateVersionDialog(obj);
                        } else {
                            Toast.makeText(context, R.string.versionnew, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "获取应用版本数据失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showUpdateVersionDialog(final VersionInfo versionInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("检测到最新版本-" + versionInfo.getVersionName());
        builder.setMessage(versionInfo.getDescription());
        builder.setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice dialog closes before the download spinner can appear.
                dialog.dismiss();
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // A version code of 6 saves as mmdays_6.apk in the external Download
                    // directory. The prefix differs from the mk_ files that DownloadMkManager
                    // writes.
                    String apkFileName = "mmdays_" + String.valueOf(versionInfo.getVersionCode()) + ".apk";
                    File apkFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, apkFileName);
                    downLoad(versionInfo.getUrl(), apkFile);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.sdcarderror), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Declining only closes the dialog. Nothing is remembered, so a later checkVersion call
        // offers the update again.
        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    private void downLoad(String path, File saveDir) {
        String url = path;
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            url = "http://" + path;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        downlodadApkProgressDialog.show();
        client.get(url, new FileAsyncHttpResponseHandler(saveDir) {

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                Log.e("Error:", String.valueOf(throwable.getMessage()));
                Toast.makeText(context, "下载更新文件失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                CommonUtil.installAPK(context, file);
            }

            @Override
            public void onFinish() {
                // Runs after either onSuccess or onFailure, so the spinner closes in both cases.
                downlodadApkProgressDialog.dismiss();
            }

        });
    }
}
