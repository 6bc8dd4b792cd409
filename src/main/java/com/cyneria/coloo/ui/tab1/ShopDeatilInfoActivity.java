/*
 * Shows one enterprise's details, read from the Serializable "EnterpriseObjectInfo" extra, as text
 * in a fixed set of TextViews.
 */
package com.cyneria.coloo.ui.tab1;

import android.os.Bundle;
import android.widget.TextView;

import com.cyneria.coloo.R;
import com.cyneria.coloo.domain.EnterpriseObjectInfo;
import com.cyneria.coloo.ui.OtherBaseActivity;

public class ShopDeatilInfoActivity extends OtherBaseActivity {
	private EnterpriseObjectInfo obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shopdetailinfo_layout);
		// initViews dereferences obj straight away, so the activity expects this extra to be
		// present.
		obj = (EnterpriseObjectInfo) getIntent().getSerializableExtra(
				"EnterpriseObjectInfo");
		initViews();
	}

	/**
	 * Only the area, hall capacity, style and block-booking lines get a label, and the first two
	 * also get a unit. is_block 1 shows 可以, and any other value shows 不可以. The other fields are
	 * set as received.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.textViewArea_id)).setText("营业面积:"
				+ obj.getBusiness_area() + "平方米");
		((TextView) findViewById(R.id.textViewPeopleCount_id)).setText("大厅容量:"
				+ obj.getCapability() + "人");
		((TextView) findViewById(R.id.textViewEnvStyle_id)).setText("环境风格:"
				+ obj.getEnvironment_style());
		
		((TextView) findViewById(R.id.textViewBaoChang_id)).setText("包场:"
				+ (obj.getIs_block() == 1 ? "可以" : "不可以"));
		((TextView) findViewById(R.id.textViewYuDingPhoneNumber))
				.setText(obj.getHot_tel());
		
		((TextView) findViewById(R.id.textViewCaiStyle)).setText(obj.getStr_type());
		((TextView) findViewById(R.id.textViewYingYeShiJian))
				.setText(obj.getBusiness_hour());
		((TextView) findViewById(R.id.textViewYingYeAddress))
				.setText(obj.getBusiness_address());
		((TextView) findViewById(R.id.textViewluXian)).setText(obj
				.getRoad_book());
		((TextView) findViewById(R.id.textViewShiHe)).setText(obj.getScene());
		((TextView) findViewById(R.id.textViewWuZheKouXiang)).setText(obj
				.getException());
		((TextView) findViewById(R.id.textViewAction)).setText(obj.getNotice());
		((TextView) findViewById(R.id.textViewCanPaking)).setText(obj.getPark());
		((TextView) findViewById(R.id.textViewCanShuaKa)).setText(obj
				.getCharge());
		((TextView) findViewById(R.id.textViewCanBaoJian)).setText(obj
				.getCompartment());
		((TextView) findViewById(R.id.textViewTeSeFuWu)).setText(obj
				.getSpecial_service());
		((TextView) findViewById(R.id.textViewDesc))
				.setText(obj.getDescription());
		((TextView) findViewById(R.id.textViewWuFanFenXiang)).setText(obj
				.getNo_item());
	}
}
