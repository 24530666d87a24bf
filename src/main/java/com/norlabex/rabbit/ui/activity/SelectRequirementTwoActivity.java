/*
 * Shows a two-pane picker of requirement categories: the left list holds the top-level categories
 * passed in the intent, and the right list shows the children of whichever one is selected.
 * initViews reads the extras, finds the left index whose id matches the passed category, and fills
 * the right list from that entry's children. Tapping a left row moves the selection and swaps the
 * right list's data. Tapping a right row either returns that child category to the caller or opens
 * ReleaseRequirementsActivity with it, depending on the apply flag set by the starter used.
 */
package com.norlabex.rabbit.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Category;
import com.norlabex.rabbit.ui.adapter.LeftCategoryAdapter;
import com.norlabex.rabbit.ui.adapter.RightCategoryAdapter;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 需求二级分类
 */
public class SelectRequirementTwoActivity extends BaseActivity{

    /**
     * Request code passed by startActivityForApply; the caller matches it in its result handling
     * and reads the chosen category from the "cat" extra.
     */
    public static final int REQUEST_CODE_APPLY = 100;

    @BindView(R.id.leftCategoryRV)
    RecyclerView leftCategoryRV;
    @BindView(R.id.rightCategoryRV)
    RecyclerView rightCategoryRV;
    @BindView(R.id.titleTV)
    TextView titleTV;

    private LeftCategoryAdapter leftCategoryAdapter;
    private RightCategoryAdapter rightCategoryAdapter;

    private List<Category> leftCategories,rightCategories;
    private int selectIndex; // 左边默认选择

    private Category category; //传过来的分类

    private static final String EXTRA_CATEGORIES = "extra_categories";
    private static final String EXTRA_SELECTED_CATEGORY = "extra_selected_category";
    private static final String EXTRA_IS_RELEASE_SERVICE = "extra_is_release_service";
    private static final String EXTRA_IS_APPLY = "extra_is_apply";
    /**
     * True only when the screen is started through startActivityForApply with true; the other
     * starter never sets the extra, so it reads false there.
     */
    private boolean isApply;

    /**
     * The list is cast to Serializable, so the list passed must implement it (ArrayList does) or
     * the cast throws ClassCastException. isApply stays false, so a right-row tap opens the
     * release screen and forwards the release-service flag given here.
     */
    public static void startSelectRequirementTwoActivity(Context context, List<Category> categories, Category category, boolean isReleaseService){
        Intent intent = new Intent(context, SelectRequirementTwoActivity.class);
        intent.putExtra(EXTRA_CATEGORIES, (Serializable) categories);
        intent.putExtra(EXTRA_SELECTED_CATEGORY, category);
        intent.putExtra(EXTRA_IS_RELEASE_SERVICE, isReleaseService);
        context.startActivity(intent);
    }

    /**
     * The release-service extra is not set on this path, so when isApply is false a right-row tap
     * forwards false.
     */
    public static void startActivityForApply(Activity activity, List<Category> categories, Category category, boolean isApply){
        Intent intent = new Intent(activity, SelectRequirementTwoActivity.class);
        intent.putExtra(EXTRA_CATEGORIES, (Serializable) categories);
        intent.putExtra(EXTRA_SELECTED_CATEGORY, category);
        intent.putExtra(EXTRA_IS_APPLY, isApply);
        activity.startActivityForResult(intent, REQUEST_CODE_APPLY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_requirement_two;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText("请选择需求类型");
        Intent intent = getIntent();
        leftCategories = (List<Category>) intent.getSerializableExtra(EXTRA_CATEGORIES);
        category = (Category) intent.getSerializableExtra(EXTRA_SELECTED_CATEGORY);
        isApply = getIntent().getBooleanExtra(EXTRA_IS_APPLY, false);

        // Order matters: selectIndex must be found before rightCategories is taken from that entry
        // and before the left adapter is built with it as its starting selection.
        selectIndex = getSelectIndex();
        rightCategories = leftCategories.get(selectIndex).getChild();

        leftCategoryAdapter = new LeftCategoryAdapter(mContext, leftCategories, selectIndex);
        // rightCategoryAdapter is assigned below, which works because this listener only runs on a
        // tap after initViews has finished. A left tap changes only the adapters, so selectIndex
        // and rightCategories keep their starting values.
        leftCategoryAdapter.setOnItemClickListener((parent, view, holder, position, o) -> {
            leftCategoryAdapter.setSelectIndex(position);
            rightCategoryAdapter.setDatas(leftCategories.get(position).getChild());
        });

        rightCategoryAdapter = new RightCategoryAdapter(mContext, rightCategories);
        rightCategoryAdapter.setOnItemClickListener((parent, view, holder, position, o) -> {
            // o is the tapped child, cast to Category; in apply mode it goes back in the "cat"
            // extra with RESULT_OK and this screen closes.
            if(isApply){
                Intent it1 = new Intent();
                it1.putExtra("cat",(Category)o);
                setResult(Activity.RESULT_OK,it1);
                finish();
            }else {
                // Outside apply mode this screen stays open under the release screen, and the
                // release-service flag is read again from the intent, defaulting to false.
                ReleaseRequirementsActivity.startReleaseRequirementsActivity(mContext, (Category) o, getIntent().getBooleanExtra(EXTRA_IS_RELEASE_SERVICE,false));
            }
        });

        leftCategoryRV.setLayoutManager(new LinearLayoutManager(mContext));
        leftCategoryRV.setAdapter(leftCategoryAdapter);
        rightCategoryRV.setLayoutManager(new LinearLayoutManager(mContext));
        rightCategoryRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(mContext));
        rightCategoryRV.setAdapter(rightCategoryAdapter);
    }

    @OnClick(R.id.backRL)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backRL:
                finish();
                break;
        }
    }

    /**
     * Linear scan by id: with left ids 3, 7 and 9 and a passed category of id 7, it returns 1. An
     * id that is not in the list gives 0, so the first category is selected.
     */
    private int getSelectIndex(){
        for(int i=0;i<leftCategories.size();i++){
            if(leftCategories.get(i).getId() == category.getId()){
                return i;
            }
        }
        return 0;
    }
}
