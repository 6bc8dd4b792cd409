/*
 * Loads a shop's records as soon as it is constructed. The constructor binds the adapter to
 * listView_id, flips viewSwitcher_id to its loading child 0, and posts the screen's "id" extra to
 * path, with itself as the response handler. When the JSON arrives, onSuccess parses "Data"
 * through parse and hands the items to the adapter. Both callbacks shown end by switching back to
 * child 1.
 */
package com.cyneria.coloo.ui.tab1;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.R;
import com.cyneria.coloo.adapter.ListDataAdapter;
import com.cyneria.coloo.http.RestClient;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The one load that the screens of a shop's records share: shows the loading view, asks path for
 * the records of the enterprise in the screen's "id" extra and puts them into the list.
 */
class ShopRecordsLoader<T> extends JsonHttpResponseHandler {
	private final Activity activity;
	private final ListDataAdapter<T> adapter;
	/**
	 * Gson needs the full list type passed in, because T is erased at runtime and a plain
	 * ArrayList.class would yield untyped maps.
	 */
	private final Type listType;
	private final ViewSwitcher mViewSwitcher;

	ShopRecordsLoader(Activity activity, String path, ListDataAdapter<T> adapter, Type listType) {
		this.activity = activity;
		this.adapter = adapter;
		this.listType = listType;
		mViewSwitcher = (ViewSwitcher) activity.findViewById(R.id.viewSwitcher_id);
		((ListView) activity.findViewById(R.id.listView_id)).setAdapter(adapter);
		mViewSwitcher.setDisplayedChild(0);
		RequestParams params = new RequestParams();
		params.put("id", activity.getIntent().getStringExtra("id"));
		RestClient.post(path, params, this);
	}

	ArrayList<T> parse(String data) {
		return new Gson().fromJson(data, listType);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// A state other than 1 adds nothing and shows no toast; only the view switches back.
			if (response.getInt("state") == 1) {
				// When addItems returns 0, the hasloadfinished string is shown instead of an
				// error.
				if (adapter.addItems(parse(response.getString("Data"))) == 0)
					toast(activity.getResources().getString(R.string.hasloadfinished));
			}
		} catch (Exception e) {
			e.printStackTrace();
			toast("获取数据失败!");
		}
		mViewSwitcher.setDisplayedChild(1);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		mViewSwitcher.setDisplayedChild(1);
		toast("获取数据失败!");
	}

	private void toast(String text) {
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
}
