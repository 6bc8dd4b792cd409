/*
 * Runs the member-centre tab. On creation it looks up its views. If the saved user id is the "-1"
 * logged-out value, it shows the login and register buttons. Otherwise it shows the stored
 * nickname and posts the id to the member index endpoint, then formats the returned counts into
 * the text views. The click handlers open the related screens only for a logged-in user, and each
 * one stores a transition pair in AnimCommon, which onPause applies and then clears. Screens
 * started for a result report back to onActivityResult, which either stores a new login and
 * reloads the counts or restores the logged-out view.
 */
package com.cyneria.coloo.ui.tab3;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.UserLoginInfoObject;
import com.cyneria.coloo.domain.UserOrderStatueObject;
import com.cyneria.coloo.http.RestClient;
import com.cyneria.coloo.ui.MainBaseActivity;
import com.cyneria.coloo.ui.loginregister.LoginRegisterActivity;
import com.cyneria.coloo.utils.AnimCommon;
import com.cyneria.coloo.utils.JSonUtils;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class Tab3_ActivityMain extends MainBaseActivity {

    /**
     * Count displays that initData fills from the member index response; the nickname view is set
     * either from preferences or from a login result.
     */
    private TextView mTextViewDD;
    private TextView mTextViewJiFen;
    private TextView mTextViewPL;
    private TextView mTextViewSCNum;
    private TextView mTextViewnickName;
    private TextView mTextViewFK;

    /**
     * The buttons stay visible only while no user id is stored, and are hidden once a login result
     * arrives.
     */
    private Button mButtonLogin;
    private Button mButtonRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab3_main_layout);
        // initViews must run first because getData's callback writes into the views it looks up.
        initViews();
        getData();
    }

    private void getData() {
        String userid = SharedPreferenceUtils.getInstance(getApplicationContext())
                .getUserid();
        // "-1" is the stored id when no one is logged in. In that case no request is made and only
        // a toast appears, so the count views keep whatever they already show.
        if (userid.equalsIgnoreCase("-1")) {
            Toast.makeText(getApplicationContext(), "您还没有登陆,无法收藏,请登录后收藏！", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userid", userid);
        // The response's "state" decides the outcome: 1 means success, and its "Data" field is a
        // JSON string parsed into a UserOrderStatueObject. Any other state is ignored without a
        // message.
        RestClient.post("Api/Member/index", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            int state = response.getInt("state");
                            if (state == 1) {
                                initData(JSonUtils
                                        .parseUserorderStatue(response
                                                .getString("Data")));
                            }
                        } catch (Exception e) {
                            // Reached when "state" or "Data" is missing or the parse throws. The
                            // user sees the same toast as for a failed request.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "获取数据失败!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                        Toast.makeText(getApplicationContext(), "获取数据失败!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each count is inserted into a format string resource and rendered with Html.fromHtml, so
     * those resources may hold HTML markup. The one-argument fromHtml is deprecated, which is why
     * the warning is suppressed. The comment and feedback formats take two values each, in the
     * order passed below, so their resources need two placeholders.
     */
    @SuppressWarnings("deprecation")
    protected void initData(UserOrderStatueObject obj) {
        mTextViewJiFen.setText(Html.fromHtml(String.format(getResources()
                .getString(R.string.jfformat), obj.getIntegral())));

        mTextViewSCNum.setText(Html.fromHtml(String.format(getResources()
                .getString(R.string.scformat), obj.getCollection())));

        mTextViewPL.setText(Html.fromHtml(String.format(getResources()
                .getString(R.string.plformat), obj.getComment(), obj.getMenu_comment())));

        mTextViewDD.setText(Html.fromHtml(String.format(getResources()
                .getString(R.string.ddformat), obj.getOrder())));

        mTextViewFK.setText(Html.fromHtml(String.format(getResources()
                .getString(R.string.fkformat), obj.getFeedback(), obj.getFeedback_process())));

    }

    private void initViews() {
        mTextViewnickName = (TextView) findViewById(R.id.textViewUseName_id);
        mTextViewJiFen = (TextView) findViewById(R.id.textViewJiFen_id);
        mTextViewSCNum = (TextView) findViewById(R.id.textView_sc_num_id);
        mTextViewPL = (TextView) findViewById(R.id.textView_pl_num_id);
        mTextViewDD = (TextView) findViewById(R.id.textView_dd_num_id);
        mTextViewFK = (TextView) findViewById(R.id.textView_FK_num_id);
        mButtonLogin = (Button) findViewById(R.id.btn_login);
        mButtonRegister = (Button) findViewById(R.id.btn_register);
        // Same logged-out test as getData. The nickname is copied from preferences without the
        // "昵称:" prefix that onActivityResult adds.
        String userID = SharedPreferenceUtils.getInstance(getApplicationContext())
                .getUserid();
        if (userID.equalsIgnoreCase("-1")) {
            mButtonLogin.setVisibility(View.VISIBLE);
            mButtonRegister.setVisibility(View.VISIBLE);
        } else {
            mTextViewnickName.setText(SharedPreferenceUtils.getInstance(getApplicationContext()).getNickname());
            mButtonLogin.setVisibility(View.GONE);
            mButtonRegister.setVisibility(View.GONE);
        }
    }

    /**
     * 点击登录
     *
     * @param view
     */
    public void onClicklogin(View view) {
        // Flag 0 here and Flag 1 in onClickRegister tell the shared LoginRegisterActivity which
        // action was chosen. Its answer comes back through onActivityResult.
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        intent.putExtra("Flag", 0);
        startActivityForResult(intent, 0);
        // The fade pair is only stored, not applied. onPause hands it to overridePendingTransition
        // as this activity leaves the foreground.
        AnimCommon.set(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 点击注册
     *
     * @param view
     */
    public void onClickRegister(View view) {
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        intent.putExtra("Flag", 1);
        // Request code 1 is also used by onClickMySelfSet. onActivityResult never reads the
        // request code, so the overlap does not matter there.
        startActivityForResult(intent, 1);
        AnimCommon.set(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 点击我的订单
     *
     * @param view
     */
    public void onClickMyDingDan(View view) {
        // Every My* handler repeats this guard, so a logged-out tap shows a toast and starts
        // nothing.
        String userID = SharedPreferenceUtils.getInstance(getApplicationContext())
                .getUserid();
        if (userID.equalsIgnoreCase("-1")) {
            Toast.makeText(getApplicationContext(), "您还没有登陆,无法查看订单,请登录后查看!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MyDingDanActivity.class);
        startActivity(intent);
        // The slide pair is stored the same way and applied by onPause right after startActivity.
        AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }

    /**
     * 点击我的积分
     *
     * @param view
     */
    public void onClickMyJIFen(View view) {
        String userID = SharedPreferenceUtils.getInstance(getApplicationContext())
                .getUserid();
        if (userID.equalsIgnoreCase("-1")) {
            Toast.makeText(getApplicationContext(), "您还没有登陆,无法查看积分,请登录后查看!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MyJiFenActivity.class);
        startActivity(intent);
        AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }

    /**
     * 点击我的评论
     *
     * @param view
     */
    public void onClickMyPingLun(View view) {
        String userID = SharedPreferenceUtils.getInstance(getApplicationContext())
                .getUserid();
        if (userID.equalsIgnoreCase("-1")) {
            Toast.makeText(getApplicationContext(), "您还没有登陆,无法查看积分,请登录后查看!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MyPingLunActivity.class);
        startActivity(intent);
        AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }

    /**
     * 点击我的收藏
     *
     * @param view
     */
    public void onClickMyShouChang(View view) {
        String userID = SharedPreferenceUtils.getInstance(getApplicationContext())
                .getUserid();
        if (userID.equalsIgnoreCase("-1")) {
            Toast.makeText(getApplicationContext(), "您还没有登陆,无法查看积分,请登录后查看!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), MyShouChangActivity.class);
        startActivity(intent);
        AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }

    /**
     * 点击我的投诉反馈
     *
     * @param view
     */
    public void onClickMyTouSuFabKun(View view) {
        String userID = SharedPreferenceUtils.getInstance(getApplicationContext())
                .getUserid();
        if (userID.equalsIgnoreCase("-1")) {
            Toast.makeText(getApplicationContext(), "您还没有登陆,无法查看积分,请登录后查看!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MyTouSuFanKuiActivity.class);
        startActivity(intent);
        AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }

    /**
     * 点击个人设置
     *
     * @param view
     */
    public void onClickMySelfSet(View view) {
        String userID = SharedPreferenceUtils.getInstance(getApplicationContext())
                .getUserid();
        if (userID.equalsIgnoreCase("-1")) {
            Toast.makeText(getApplicationContext(), "您还没有登陆,无法查看积分,请登录后查看!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), SelfSetActivity.class);
        // Started for a result so that onActivityResult's case 2 can re-check the stored id. If
        // settings leaves it at "-1", the logged-out view is restored.
        startActivityForResult(intent, 1);
        AnimCommon.set(R.anim.slide_right_enter, R.anim.slide_left_exit);
    }

    /**
     * Branches on resultCode, not requestCode, so the calling screens are told apart only by what
     * they return. Result 1 must carry a UserLoginInfoObject extra; result 2 carries nothing and
     * only triggers a re-check.
     */
    @Override
    /**
     *  从登陆界面跳转过来，返回登录信息
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                UserLoginInfoObject obj = (UserLoginInfoObject) data
                        .getSerializableExtra("UserLoginInfoObject");
                mTextViewnickName.setText("昵称:" + obj.getNickname());
                // Saving must come before getData, which reads the user id back from preferences.
                // Otherwise the request would still see "-1" and be skipped.
                SharedPreferenceUtils.getInstance(getApplicationContext())
                        .saveUserInfoForLogin(obj);
                mButtonLogin.setVisibility(View.GONE);
                mButtonRegister.setVisibility(View.GONE);
                getData();
                break;
            case 2:
                String userID = SharedPreferenceUtils
                        .getInstance(getApplicationContext()).getUserid();
                // If an id is still stored, result 2 changes nothing on screen.
                if (userID.equalsIgnoreCase("-1")) {
                    mButtonLogin.setVisibility(View.VISIBLE);
                    mButtonRegister.setVisibility(View.VISIBLE);
                    mTextViewnickName.setText("您还没有登陆");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Both ids must be non-zero, so a half-set pair is ignored. Applying the pair here works
        // because onPause follows the startActivity or finish that stored it, and clear runs right
        // after so the pair is used once.
        if (AnimCommon.in != 0 && AnimCommon.out != 0) {
            super.overridePendingTransition(AnimCommon.in, AnimCommon.out);
            AnimCommon.clear();
        }
        super.onPause();
    }
}
