/*
 * Shows a project screen for the project id passed in its Intent: it lists the project's member
 * names, lets the user pick one of two icon states, and posts a comment. startProManageActivity
 * puts id and comment into the Intent, and handleIntent reads them back during initViews. onResume
 * reloads the member names every time the screen becomes visible. Tapping the names opens
 * ChooseProPersonActivity for the same id, and because the list is fetched again in onResume,
 * returning from it shows what the server now holds. commit sends the text in commetEt together
 * with the id, and the activity finishes when the server answers with code 0.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProPerson;
import com.norlabex.rabbit.network.core.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ProgrammManageActivity extends BaseActivity {

    /**
     * These fields are filled by ProgrammManageActivity_ViewBinding with the views that have the
     * same ids.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.proNameTv)
    TextView proNameTv;
    @BindView(R.id.closeIv)
    ImageView closeIv;
    @BindView(R.id.uncloseIv)
    ImageView uncloseIv;
    @BindView(R.id.commetEt)
    EditText commetEt;
    @BindView(R.id.publishBtn)
    TextView publishBtn;

    /**
     * Project id from the Intent, 0 when the extra is absent; it is sent as "id" in both requests.
     */
    private int id;
    /**
     * Comment passed in by the caller, used only to prefill commetEt.
     */
    private String comment;
    /**
     * Records which of the two icons was tapped last, starting as true; only onClick changes it.
     */
    private boolean isClose = true;

    /**
     * comment may be null or empty, in which case commetEt is not prefilled.
     */
    public static void startProManageActivity(Context context,int id,String comment){
        Intent intent = new Intent(context, ProgrammManageActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("comment",comment);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programm_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // handleIntent sets id, which getDataFromServer sends from onResume.
        handleIntent();

        titleTV.setText("项目管理");
    }

    private void handleIntent(){
        id = getIntent().getIntExtra("id",0);
        comment = getIntent().getStringExtra("comment");
        // TextUtils.isEmpty covers both null and "", so in either case the field keeps its layout
        // default.
        if (!TextUtils.isEmpty(comment)){
            commetEt.setText(comment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the names current after the user returns from
        // ChooseProPersonActivity.
        getDataFromServer();
    }

    private void getDataFromServer(){
        Map map = new HashMap();
        map.put("id",id);
        // ApiClient::map turns the response into the List<ProPerson> that onNext receives.
        ApiClient.getApi().projectUsers(map).map(ApiClient::map).subscribe(new Subscriber<List<ProPerson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ProPerson> proPersons) {
                // Joins names with "、" between them and none after the last, so [A, B, C] becomes
                // "A、B、C", and an empty list sets the label to "".
                StringBuilder sb = new StringBuilder();
                for (int i=0;i<proPersons.size();i++){
                    if (i == (proPersons.size() -1)){
                        sb.append(proPersons.get(i).getU_name());
                    }else {
                        sb.append(proPersons.get(i).getU_name() + "、");
                    }
                }
                proNameTv.setText(sb.toString());
            }
        });
    }

    /**
     * One handler serves five views and picks the action by view id.
     */
    @OnClick({R.id.backIV, R.id.closeIv, R.id.proNameTv, R.id.uncloseIv, R.id.publishBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.closeIv:
                // The two icons act as a pair: the selected one gets icon_cart_c and the other
                // gets icon_card_d, and the uncloseIv case mirrors this.
                isClose = true;
                closeIv.setImageResource(R.mipmap.icon_cart_c);
                uncloseIv.setImageResource(R.mipmap.icon_card_d);
                break;
            case R.id.proNameTv:
                // Opens the member chooser for this project id.
                ChooseProPersonActivity.startChooseProPersionActivity(this,id,1  );
                break;
            case R.id.publishBtn:
                commit();
                break;
            case R.id.uncloseIv:
                isClose = false;
                uncloseIv.setImageResource(R.mipmap.icon_cart_c);
                closeIv.setImageResource(R.mipmap.icon_card_d);
                break;
        }
    }

    private void commit(){
        // This local shadows the comment field, so the current text of commetEt is sent, not the
        // text from the Intent.
        String comment = commetEt.getText().toString();
        // Empty text stops here with a toast and sends no request.
        if (TextUtils.isEmpty(comment)){
            ShowMessage.showToast(this,"请输入项目评价");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("content",comment);
        // This response is not passed through ApiClient::map, so onNext sees both the code and the
        // message.
        ApiClient.getApi().projectComment(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request only shows a toast, and the user stays on the screen
                // to try again.
                ShowMessage.showToast(ProgrammManageActivity.this,"评价提交失败，请检查网络后重试");
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                // The server's message is always shown, but only code 0 closes the screen; any
                // other code leaves the text in place for another attempt.
                ShowMessage.showToast(ProgrammManageActivity.this,stringBaseResponse.getMsg());
                if (stringBaseResponse.getCode() == 0){
                    finish();
                }
            }
        });
    }
}
