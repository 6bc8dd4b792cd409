/*
 * Collects a user's review of a business (four star ratings, an average price, a recommended dish
 * and text) and posts it to Api/Enterprise/Comment. The dish field cannot be typed into: touching
 * it opens SelectReCommandCai for a result, and onActivityResult fills the field and CommentMenuId
 * from the returned extras. onClickOk checks login, then the three text fields in turn, and stops
 * at the first empty one with a toast before any request is built. When started with flag 1, the
 * request carries the order id, and a successful post returns result 1 with the list position to
 * the caller; otherwise success just closes the screen.
 */
package com.cyneria.coloo.ui.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.OtherBaseActivity;
import com.cyneria.coloo.ui.tab3.MyDingDanActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class FaBiaoPingLunActivity extends OtherBaseActivity implements
		View.OnTouchListener {
	private EditText mEditTextaAvgPrice;
	private EditText mEditTextCaiName;
	private EditText mEditTextPL;

	private RatingBar mRatingBartTotalScore;
	private RatingBar mRatingBartEnvScore;
	private RatingBar mRatingBarTasteScore;
	private RatingBar mRatingBarServiceScore;
	private String enterpriseId;
	/**
	 * Id of the dish picked in SelectReCommandCai. It stays null until a result with code 1
	 * arrives, and it is sent as CommentMenuId.
	 */
	private String CommentMenuId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabiaopinglun_layout);
		// Business id passed by the caller. It goes into the comment request and is handed on to
		// the dish picker.
		enterpriseId = getIntent().getStringExtra("id");
		initViews();

	}

	private void initViews() {
		mRatingBartTotalScore = (RatingBar) findViewById(R.id.ratingbarTotalScore);
		mRatingBartEnvScore = (RatingBar) findViewById(R.id.ratingbarEnvScore);
		mRatingBarTasteScore = (RatingBar) findViewById(R.id.ratingbarTasteScore);
		mRatingBarServiceScore = (RatingBar) findViewById(R.id.ratingbarServiceScore);
		mEditTextaAvgPrice = (EditText) findViewById(R.id.editAvgPrice);
		mEditTextCaiName = (EditText) findViewById(R.id.editCaiName);
		mEditTextPL = (EditText) findViewById(R.id.editPl);

		mEditTextCaiName.setOnTouchListener(this);
		// TYPE_NULL keeps the soft keyboard from opening, so the dish name can only come from the
		// picker started in onTouch.
		mEditTextCaiName.setInputType(InputType.TYPE_NULL);

	}

	public void onClickOk(View v) {
		String userId = SharedPreferenceUtils.getInstance(
				getApplicationContext()).getUserid();
		// A stored user id of "-1" means no one is logged in, and nothing is sent.
		if (userId.equalsIgnoreCase("-1"))
			Toast.makeText(getApplicationContext(), "你还没有登录,无法评论!",
					Toast.LENGTH_SHORT).show();
		else {
			String avgprice = mEditTextaAvgPrice.getText().toString();
			// The checks run in the order price, dish, text, and only the first empty field gets a
			// toast. The fields are not trimmed, so a lone space passes.
			if (avgprice.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "请输入人均消费!",
						Toast.LENGTH_SHORT).show();
			} else {
				String caiName = mEditTextCaiName.getText().toString();
				if (caiName.equalsIgnoreCase("")) {
					Toast.makeText(getApplicationContext(), "请选择推荐菜!",
							Toast.LENGTH_SHORT).show();
				} else {
					String pl = mEditTextPL.getText().toString();
					if (pl.equalsIgnoreCase("")) {
						Toast.makeText(getApplicationContext(), "请输入评论内容!",
								Toast.LENGTH_SHORT).show();

					} else {
						// RatingBar values are floats, so a half-star rating such as 3.5 is sent
						// as it is.
						float TotalScore = mRatingBartTotalScore.getRating();
						float EnvScore = mRatingBartEnvScore.getRating();

						float TasteScore = mRatingBarTasteScore.getRating();
						float ServiceScore = mRatingBarServiceScore.getRating();
						RequestParams params = new RequestParams();
						params.put("id", enterpriseId);
						params.put("userid", userId);
						// A flag of 1 marks a review started from an order, and then order_id from
						// the same intent is added. Any other or missing flag (default 0) leaves
						// it out.
						if (getIntent().getIntExtra("flag", 0) == 1) {
							params.put("order_id", getIntent()
									.getStringExtra("order_id"));
						}
						params.put("ScoreForStar1", TotalScore);
						params.put("ScoreForStar2", EnvScore);
						params.put("ScoreForStar3", TasteScore);
						params.put("ScoreForStar4", ServiceScore);
						params.put("Content", pl);
						params.put("CommentPrice", avgprice);
						params.put("CommentMenuId", CommentMenuId);
						params.put("CommentMenu", caiName);
						System.out.println(CommentMenuId);
						System.out.println(caiName);
						RestClient.post("Api/Enterprise/Comment", params,
								new JsonHttpResponseHandler() {
									@Override
									public void onSuccess(int statusCode,
											Header[] headers,
											JSONObject response) {
										super.onSuccess(statusCode, headers,
												response);
										try {
											// A state of 1 is success, 7 means this user already
											// reviewed the business, and anything else is a
											// failure. A reply without a state key throws and ends
											// in the catch.
											int state = response.getInt("state");
											if (state == 1) {

												Toast.makeText(
														getApplicationContext(),
														"发表评论成功!",
														Toast.LENGTH_SHORT)
														.show();
												// In the order case, the result intent echoes the
												// caller's position extra (default 0) so the caller
												// can tell which row was reviewed. setResult comes
												// before finish so that the result is delivered.
												if (getIntent().getIntExtra(
														"flag", 0) == 1) {
													Intent intent = new Intent(
															FaBiaoPingLunActivity.this,
															MyDingDanActivity.class);
													intent.putExtra(
															"position",
															getIntent()
																	.getIntExtra(
																			"position",
																			0));
													setResult(1, intent);
													finish();
												} else
													onClickCancle(null);
											} else if (state == 7) {
												Toast.makeText(
														getApplicationContext(),
														"您已经对商户发表过评论!",
														Toast.LENGTH_SHORT)
														.show();
											}

											else {
												Toast.makeText(
														getApplicationContext(),
														"发表评论失败!",
														Toast.LENGTH_SHORT)
														.show();
											}

										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(
													getApplicationContext(),
													"发表评论失败!",
													Toast.LENGTH_SHORT).show();

										}

									}

									// Only the JSONObject variant of onFailure is overridden here,
									// and it shows the failure toast.
									@Override
									public void onFailure(int statusCode,
											Header[] headers,
											Throwable throwable,
											JSONObject errorResponse) {

										super.onFailure(statusCode, headers,
												throwable, errorResponse);
										Toast.makeText(getApplicationContext(),
												"发表评论失败!", Toast.LENGTH_SHORT)
												.show();
									}
								});

					}
				}
			}
		}
	}

	public void onClickCancle(View v) {
		// Closes the screen and plays the slide-back animation. A successful post that was not
		// started from an order also ends here.
		finish();
		AnimCommon.set(R.anim.slide_left_enter, R.anim.slide_right_exit);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1, sent by the dish picker, is handled, and the request code is not
		// checked.
		switch (resultCode) {
		case 1:
			// The picker returns the dish id and name. The id is kept for the request, and the
			// name is shown in the read-only field.
			CommentMenuId = data.getStringExtra("id");
			mEditTextCaiName.setText(data.getStringExtra("name"));
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// The picker opens only on ACTION_UP, so one tap starts it once rather than on each down
		// or move event.
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			case R.id.editCaiName:
				Intent intent = new Intent(this, SelectReCommandCai.class);
				intent.putExtra("id", enterpriseId);
				startActivityForResult(intent, 1);
				AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);

				break;
			}
		}
		// Returning false lets the EditText handle the touch as well.
		return false;
	}

}
