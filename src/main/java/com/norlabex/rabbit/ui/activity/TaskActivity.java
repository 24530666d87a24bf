/*
 * Shows three task lists as ViewPager pages under a title bar and keeps a three-button RadioGroup
 * in step with the page shown. initTitbar styles the title and reveals the add icon. getDatas then
 * builds the three fragments and wires two listeners: a checked button moves the pager, and a
 * selected page checks the matching button. Tapping the add icon opens AddTaskActivity with
 * request code 1, and when that activity returns, whatever its result, a broadcast is sent.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.TaskAdapter;
import com.norlabex.rabbit.ui.fragment.MyDoTaskFragment;
import com.norlabex.rabbit.ui.fragment.MyReplTaskFragment;
import com.norlabex.rabbit.ui.fragment.MySendTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.btn1)
    RadioButton btn1;
    @BindView(R.id.btn2)
    RadioButton btn2;
    @BindView(R.id.btn3)
    RadioButton btn3;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitbar();
        getDatas();
    }

    private void getDatas() {

        // Fragment order fixes the page indexes: 0 for MySendTaskFragment, 1 for MyDoTaskFragment
        // and 2 for MyReplTaskFragment. The two listeners below map these to btn1, btn2 and btn3.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MySendTaskFragment());
        fragments.add(new MyDoTaskFragment());
        fragments.add(new MyReplTaskFragment());
        TaskAdapter adapter = new TaskAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);

        // The two listeners trigger each other. Checking btn2 sets page 1, and the pager then
        // reports page 1 and checks btn2 again. The loop ends there because each call now targets
        // the item that is already current.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.btn1:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.btn2:
                        viewpager.setCurrentItem(1);

                        break;
                    case R.id.btn3:
                        viewpager.setCurrentItem(2);

                        break;
                }

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indexes outside 0 to 2 check nothing; with three fragments no other index
                // occurs.
                switch (i) {
                    case 0:
                        group.check(R.id.btn1);
                        break;
                    case 1:
                        group.check(R.id.btn2);

                        break;
                    case 2:
                        group.check(R.id.btn3);

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.backIV, R.id.nextIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextIV:
                // Request code 1 is the one onActivityResult looks for.
                startActivityForResult(new Intent(this, AddTaskActivity.class), 1);
                break;
        }
    }

    private void initTitbar() {
        titleTV.setText("任务");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        // The size is in scaled pixels, the unit setTextSize uses by default.
        titleTV.setTextSize(18);
        nextIV.setImageResource(R.mipmap.icon_add_red);
        nextIV.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from AddTaskActivity with code 1, including a cancel, sends the broadcast,
        // because resultCode is not checked.
        if (requestCode == 1) {
            // Sent by action name only, so any receiver registered for that action gets it.
            sendBroadcast(new Intent("com.norlabex.refurbish"));
        }
    }
}
