package com.cyneria.coloo.http;

import com.cyneria.coloo.constants.Constants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The one client all requests to the server go through. Paths are relative to the prefix, which is
 * Constants.PREFIX unless the "coloo.prefix" system property names another server.
 */
public class RestClient {
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    public static String getAbsoluteUrl(String relativeUrl) {
        return System.getProperty("coloo.prefix", Constants.PREFIX) + relativeUrl;
    }
}
