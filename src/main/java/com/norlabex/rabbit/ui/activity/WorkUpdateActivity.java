/*
 * Shows a work-report menu screen and sends each tap to the matching next screen. getLayoutId
 * supplies the layout, and initViews styles the title bar. onClick dispatches on the tapped view's
 * id. Six entries open their screen only when the session has a logged-in user, and otherwise open
 * the login screen. Help opens a web page from the base config when one exists, and back closes
 * the screen. The bound fields are filled by WorkUpdateActivity_ViewBinding.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.network.Session;

public class WorkUpdateActivity extends BaseActivity {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.line_day)
    LinearLayout Dayline;
    @BindView(R.id.line_week)
    LinearLayout Weekline;
    @BindView(R.id.line_month)
    LinearLayout Monthline;
    @BindView(R.id.line_looked)
    LinearLayout Lookedline;
    @BindView(R.id.img_mygroup)
    ImageView Mygroupimg;
    @BindView(R.id.img_help)
    ImageView Helpimg;
    @BindView(R.id.img_logreceiver)
    ImageView Logreceiverimg;

    /**
     * Reassigned on every checkLogin call, so it only reflects the most recent lookup.
     */
    private Session mSession;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_update;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitbleBar();
    }

    /**
     * setTextSize(18) is in scaled pixels, and fake bold thickens the glyphs through the paint
     * rather than switching typeface.
     */
    private void initTitbleBar() {
        titleTV.setText("工作汇报");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
    }

    /**
     * Re-reads the session on each tap, so a login completed elsewhere takes effect on the next
     * click without recreating this screen.
     */
    private boolean checkLogin() {
        mSession = Session.getSession();
        return mSession.getUserLogin() != null;
    }

    /**
     * Only taps on these ids reach this method, and each id needs a case below or the tap does
     * nothing.
     */
    @OnClick({R.id.backIV, R.id.img_help,R.id.img_logreceiver,  R.id.img_mygroup,R.id.line_day, R.id.line_looked, R.id.line_month, R.id.line_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_day:// 日汇报
                // mContext comes from the base activity. For example, with no user login the day
                // entry opens the login screen instead of the report screen.
                if (checkLogin()) {
                    startActivity(new Intent(this, WriteLogActivity.class));
                } else
                    LoginActivity.startLoginActivity(mContext);
                break;
            case R.id.line_week://周汇报
                if (checkLogin()) {
                    startActivity(new Intent(this, WeekLogActivity.class));
                } else
                    LoginActivity.startLoginActivity(mContext);
                break;
            case R.id.line_month://月汇报
                if (checkLogin()) {
                    startActivity(new Intent(this, MonthLogActivity.class));
                } else
                    LoginActivity.startLoginActivity(mContext);
                break;
            case R.id.line_looked:
                if (checkLogin()) {
                    startActivity(new Intent(this, DutyActivity.class));
                } else
                    LoginActivity.startLoginActivity(mContext);
                break;
            case R.id.img_mygroup:
                if (checkLogin()) {
                    startActivity(new Intent(this, MyBookActivity.class));
                } else
                    LoginActivity.startLoginActivity(mContext);
                break;
            case R.id.img_logreceiver://日志接收人
                if (checkLogin()) {
                    startActivity(new Intent(this, LookLogActivity.class));
                } else
                    LoginActivity.startLoginActivity(mContext);
                break;
            // Help needs no login, and when the base config is null the tap is silently ignored.
            case R.id.img_help://帮助
                 BaseConfig config = Session.getSession().getBaseConfig();
                if(config!=null){
                    WebViewActivity.showH5(this,config.getWork_help());
                }
                break;
            case R.id.backIV:
                finish();
                break;
        }
    }
}
