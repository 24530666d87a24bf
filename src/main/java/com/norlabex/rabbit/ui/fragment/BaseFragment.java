package com.norlabex.rabbit.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.utils.ProgressUtils;

/**
 * Base for the app's fragments. It inflates getLayoutId(), binds the views with ButterKnife and
 * then calls initViews. mActivity and mContext are the host activity from onAttach on.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    protected Session mSesson;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mContext = context;
        mSesson = Session.getSession();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(View view, @Nullable Bundle savedInstanceState);

    /**
     * Called by the host's back handling; true means this fragment handled the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void showLoading() {
        showLoading("正在加载");
    }

    public void showLoading(String msg) {
        ProgressUtils.show(mActivity);
    }

    public void dismissLoading() {
        ProgressUtils.dismiss();
    }

    public void cancelLoading() {
        ProgressUtils.dismiss();
    }

    public void showToast(String msg) {
        ShowMessage.showToast(mActivity, msg);
    }

    /**
     * Adds the fragment over R.id.fragment_page and hides this one, so back shows this one again
     * with its state.
     */
    public void replaceFragment1(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.slide_in_right, R.anim.slide_out_right);
        transaction.add(R.id.fragment_page, fragment);
        transaction.hide(this);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
