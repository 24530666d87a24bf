/*
 * Shows a company's details from a ShopDetail.DataBean that arrives over EventBus rather than
 * through arguments. The fragment registers as a sticky subscriber in initViews, so the last
 * posted DataBean is delivered at once on the main thread. That DataBean fills the text views and
 * a horizontal list of power images, and tapping an image opens PhotoShowActivity. ButterKnife
 * binds the views in onCreateView, and onDestroyView unbinds them and unregisters from EventBus.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopDetail;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.ui.adapter.PowerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyDesFragment extends BaseFragment {

    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.main_product)
    TextView main_product;
    @BindView(R.id.ren_name)
    TextView ren_name;
    @BindView(R.id.ren_address)
    TextView ren_address;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.ren_location)
    TextView ren_location;
    @BindView(R.id.ren_person)
    TextView ren_person;
    @BindView(R.id.ren_book)
    TextView ren_book;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    private Unbinder mUnbinder;

    private ShopDetail.DataBean mData;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public CompanyDesFragment() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_des;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {

        // Registering only after the views exist matters, because the sticky event can be
        // delivered during register and initContent writes into the views.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void initContent(ShopDetail.DataBean mData) {
        // A null event leaves the views as they are.
        if (mData != null) {
            company_name.setText(mData.getCompany_name());
            address.setText(mData.getCity_name());
            main_product.setText(mData.getTag());
            ren_name.setText(mData.getCompany_name());
            ren_address.setText(mData.getArea());
            ren_location.setText(mData.getTrade());
            ren_person.setText(mData.getLaw());
            create_time.setText(mData.getFound_time());
            // With an empty power list, no adapter is set on the RecyclerView.
            if (mData.getPower().size() != 0) {
                final PowerAdapter adapter = new PowerAdapter(mActivity, mData.getPower());
                recycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                recycle.setAdapter(adapter);
                adapter.setOnClick(new PowerAdapter.OnClicks() {
                    @Override
                    public void LookPowr(int position) {
                        // The click position indexes the same power list the adapter was built
                        // from.
                        PhotoShowActivity.startPhotoShowActivity(mActivity, mData.getPower().get(position));
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // The isRegistered check means unregister runs only when this fragment is actually
        // registered, for example not when initViews never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
