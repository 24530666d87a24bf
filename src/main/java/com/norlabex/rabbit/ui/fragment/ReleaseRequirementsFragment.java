/*
 * Shows the activity_release_requirements layout and sets its title text in initViews; a click on
 * backRL reaches onClick through the binding class.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;

public class ReleaseRequirementsFragment extends BaseFragment {
    @BindView(R.id.titleTV)
    TextView titleTV;

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; it must contain titleTV and backRL, which the binding
        // class requires.
        return R.layout.activity_release_requirements;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        titleTV.setText("发布需求");
    }

    @OnClick({ R.id.backRL})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backRL:
                break;
        }
    }
}
