/*
 * Shows a swipeable full-screen pager of images or media, starting at the "position" extra, with a
 * "current/total" counter. The "fig" extra picks the payload. With fig 1 it is a list of URL
 * strings, and with fig 2 a list of HotTalkInfo.UrlBean; both become ImgViewFragment pages. Any
 * other value expects a ProjectSpeed.SpeedListBean whose getImgs items become JCVidaoViewFragment
 * pages. Each branch builds one fragment per item, hands them to JcVidaoAdapter, jumps to the
 * start page and updates the counter on every page selection.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.norlabex.rabbit.ui.adapter.JcVidaoAdapter;
import com.norlabex.rabbit.ui.fragment.ImgViewFragment;
import com.norlabex.rabbit.ui.fragment.JCVidaoViewFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerImageActivity extends BaseActivity {

    @BindView(R.id.appraise_back)
    ImageView appraise_back;
    @BindView(R.id.photos_num)
    TextView photosNum;
    @BindView(R.id.photos_notes)
    TextView photosNotes;
    /**
     * Zero-based index of the shown page. The counter shows this value plus one.
     */
    int selectPosition;
    /**
     * Pager fragments, one per item, in item order.
     */
    private List<Fragment> list;

    @Override
    protected int getLayoutId() {
        return R.layout.viewpager_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        appraise_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager mPager = findViewById(R.id.img_viewpager);
        list=new ArrayList<>();
        Intent intent = getIntent();
        // Returning here leaves the pager without an adapter.
        if (intent==null)
            return;
        selectPosition=intent.getIntExtra("position",0);
        // fig is 0 when absent, which lands in the final branch and expects a SpeedListBean.
        int fig = intent.getIntExtra("fig", 0);
        if (fig==1){
            // If the list extra is missing this is null, and size() on the next line throws
            // NullPointerException.
            List<String> imgList= (List<String>) intent.getSerializableExtra("list");
            Log.e("Tag", "initViews: " + imgList.size());
            for (int i = 0; i < imgList.size(); i++) {
                list.add(new ImgViewFragment(imgList.get(i)));
            }
            // For position 2 and five images, the counter reads "3/5".
            photosNum.setText((selectPosition+1)+"/"+imgList.size());
            mPager.setAdapter(new JcVidaoAdapter(getSupportFragmentManager(), list));
            // This must follow setAdapter. The pager clamps a position past the end to the last
            // page.
            mPager.setCurrentItem(selectPosition);
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps selectPosition and the counter in step with swipes. imgList can be
                    // used here because it is effectively final.
                    selectPosition=i;
                    photosNum.setText((selectPosition+1)+"/"+imgList.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }else if (fig==2){
            List<HotTalkInfo.UrlBean> imgList= (List<HotTalkInfo.UrlBean>) intent.getSerializableExtra("list");
            Log.e("Tag", "initViews: " + imgList.size());
            for (int i = 0; i < imgList.size(); i++) {
                // Each page shows the UrlBean's getUrls value.
                list.add(new ImgViewFragment(imgList.get(i).getUrls()));
            }
            photosNum.setText((selectPosition+1)+"/"+imgList.size());
            mPager.setAdapter(new JcVidaoAdapter(getSupportFragmentManager(), list));
            mPager.setCurrentItem(selectPosition);
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    selectPosition=i;
                    photosNum.setText((selectPosition+1)+"/"+imgList.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }else {
            // getImgs is read again on each loop pass and in each counter update rather than being
            // stored once.
            ProjectSpeed.SpeedListBean  speedBean= (ProjectSpeed.SpeedListBean) intent.getSerializableExtra("list");
            for (int i = 0; i < speedBean.getImgs().size(); i++) {
                // These pages use JCVidaoViewFragment instead of ImgViewFragment.
                list.add(new JCVidaoViewFragment(speedBean.getImgs().get(i)));
            }
            photosNum.setText((selectPosition+1)+"/"+speedBean.getImgs().size());
            mPager.setAdapter(new JcVidaoAdapter(getSupportFragmentManager(), list));
            mPager.setCurrentItem(selectPosition);
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    selectPosition=i;
                    photosNum.setText((selectPosition+1)+"/"+speedBean.getImgs().size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

    }
}
