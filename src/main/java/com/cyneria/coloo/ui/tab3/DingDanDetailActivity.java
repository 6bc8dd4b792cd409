/*
 * Shows one order's details, passed in through the starting intent. For orders still in one of two
 * cancellable states, it offers a cancel button that posts a removal request to the server. The
 * screen's result starts as RESULT_CANCELED and becomes RESULT_OK only after the server confirms
 * the cancellation. That result tells the list screen to update the row.
 */
package com.cyneria.coloo.ui.tab3;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.HistoryOrderInfo;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class DingDanDetailActivity extends OtherBaseActivity {
	@InjectView(R.id.contentInfo)
	TextView mTextView;

	@InjectView(R.id.cancel_button)
	Button cancelButton;

	private HistoryOrderInfo mHistoryOrderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingdandetail_layout);
		// Must follow setContentView, since the injector looks up contentInfo and cancel_button in
		// the inflated layout.
		ButterKnife.inject(this);
		// Requires an extra under this key whose order state is non-null; the state checks below
		// and initViews() both read it.
		mHistoryOrderInfo = (HistoryOrderInfo) getIntent().getSerializableExtra("HistoryOrderInfo");
		// 只有已预约或者待就餐状态下，才能取消订单！
		if (mHistoryOrderInfo.getOrder_state().equalsIgnoreCase("已预约") || mHistoryOrderInfo.getOrder_state().equalsIgnoreCase("待就餐"))
			cancelButton.setVisibility(View.VISIBLE);
		else {
			cancelButton.setVisibility(View.GONE);
		}
		initViews();

		// Default result, so leaving without a successful cancel reports no change to the caller.
		setResult(RESULT_CANCELED);
	}

	@OnClick(R.id.cancel_button)
	void cancel() {
		// The dialog stays up until onFinish(), which runs after either callback below.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在取消订单...");
		progressDialog.show();
		RequestParams params = new RequestParams();

		String uid = SharedPreferenceUtils.getInstance(this).getUserid();
		// The server identifies the order by its order number, sent as "id", together with the
		// stored user id.
		params.put("id", mHistoryOrderInfo.getOrder_no());
		params.put("userid", uid);
		RestClient.post("Api/Member/RemoveOrder", params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println(response.toString());
				try {
					int state = response.getInt("state");
					// Any other state, or a reply without an integer state (getInt throws), ends
					// in the failure toast.
					if (state == 1) {
						Toast.makeText(DingDanDetailActivity.this, "订单取消成功！", Toast.LENGTH_SHORT).show();
						// Disabling the button stops a second removal request for an order that is
						// already cancelled.
						cancelButton.setEnabled(false);
						cancelButton.setText("订单取消成功");
						setResult(RESULT_OK);
					} else {
						Toast.makeText(DingDanDetailActivity.this, "订单取消失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(DingDanDetailActivity.this, "订单取消失败！", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Toast.makeText(DingDanDetailActivity.this, "订单取消失败！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				progressDialog.dismiss();
			}
		});
	}

	private void initViews() {
		// Builds one line per field with a fixed label, joined by newlines with no trailing
		// newline; for example an appointment number of 4 gives the line "就餐人数:4人".
		StringBuffer sb = new StringBuffer("餐厅名称:" + mHistoryOrderInfo.getEnterprise_name());
		sb.append('\n');
		sb.append("订单编号:" + mHistoryOrderInfo.getOrder_no());
		sb.append('\n');
		sb.append("订单状态:" + mHistoryOrderInfo.getOrder_state());
		sb.append('\n');
		sb.append("下单时间:" + mHistoryOrderInfo.getOrder_time());
		sb.append('\n');
		sb.append("就餐时间:" + mHistoryOrderInfo.getAppointment_time());
		sb.append('\n');
		sb.append("就餐人数:" + mHistoryOrderInfo.getAppointment_number() + "人");
		sb.append('\n');
		sb.append("位置要求:" + mHistoryOrderInfo.getArea_demands());
		sb.append('\n');
		sb.append("其它要求:" + mHistoryOrderInfo.getOther_demands());
		// Orders in the state compared here also get five lines of amounts, discount and points.
		if (mHistoryOrderInfo.getOrder_state().equalsIgnoreCase("已就餐")) {
			sb.append('\n');
			sb.append("餐费总金额:" + mHistoryOrderInfo.getTotal_case() + "元");
			sb.append('\n');
			sb.append("订单折扣:" + mHistoryOrderInfo.getDiscount() + "折");
			sb.append('\n');
			sb.append("实际消费金额:" + mHistoryOrderInfo.getPayment_case() + "元");
			sb.append('\n');
			sb.append("抵扣积分:" + mHistoryOrderInfo.getUse_point());
			sb.append('\n');
			sb.append("获得积分:" + mHistoryOrderInfo.getGet_point());
		}
		mTextView.setText(sb.toString());
	}

}
