/*
 * Shows the logged-in user's account figures. It fetches them once at creation, using the session
 * uid as the request target, and stores the result in the session. Taps on the rows open the
 * detail screens, and the back icon closes the screen.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity {

	@BindView(R.id.tv_yue)
	TextView mYueTv;

	@BindView(R.id.tv_jifen)
	TextView mJifenTv;

	@BindView(R.id.titleTV)
	TextView mTitleTv;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_account;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mTitleTv.setText("我的账户");
		// Needs a logged-in session; the login object is used directly.
		String uid = mSession.getUserLogin().getUid();

		Map<String, String> map = new HashMap<>();
		map.put("target",uid);
		// On success, the UserInfo is cached in the session before the texts are set; the error
		// handler does nothing, so the views keep their current text.
		ApiClient.getApi().cardinfo(map).map(ApiClient::map).subscribe(new Action1<UserInfo>() {
			@Override
			public void call(UserInfo info) {
				mSession.setUserInfo(info);
				mYueTv.setText(""+info.getPoints_amount());
				mJifenTv.setText(""+info.getPoints_amount());
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
			}
		});
	}

	@OnClick({R.id.rl_yue,R.id.rl_jifen,R.id.rl_ticket,R.id.backIV})
	public void onClick(View view){
		// Each bound id either opens its detail screen or, for the back icon, finishes.
		switch (view.getId()){
			case R.id.rl_yue:  //余额明细
				startActivity(new Intent(MyAccountActivity.this,BalanceDetailActivity.class));
				break;
			case R.id.rl_jifen:  //积分
				startActivity(new Intent(MyAccountActivity.this,MyPointsActivity.class));

				break;
			case R.id.rl_ticket:  //购物券
				startActivity(new Intent(MyAccountActivity.this,MyTicketActivity.class));
				break;
			case R.id.backIV :
				finish();
				break;
		}
	}
}
