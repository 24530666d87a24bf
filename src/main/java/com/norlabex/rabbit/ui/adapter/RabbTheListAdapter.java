/*
 * Renders one ranking card per string key. Keys 0, 1 and 2 pick the reading, hot and collection
 * rankings (server types 1, 2 and 3), each requested with a page size of 3. Every bind builds a
 * fresh inner list adapter and fires a new topList request. A non-empty result fills both that
 * card's cover-flow gallery and its inner list. Any other key sets no title and sends no request,
 * so the inner list stays empty. Tapping an inner article broadcasts it; request failures are only
 * logged.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.views.fancycoverflow.FancyCoverFlow;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RabbTheListAdapter extends CommonAdapter<String> {

    /**
     * Shared by all rows. Each successful response replaces it. Rows start their inner list
     * empty until their own request returns.
     */
    private List<LiveArticle> articles = new ArrayList<>();


    public RabbTheListAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Runs on every bind, including rebinds of a recycled row, so each bind sends another request
     * and replaces the inner list adapter.
     */
    @Override
    protected void convert(ViewHolder holder, final String item, int position) {
        RecyclerView rabbTabListItemRecycle = holder.getView(R.id.rl);
        FancyCoverFlow tabListItemRecycle = holder.getView(R.id.main_gallery);
        tabListItemRecycle.dp2px();
        tabListItemRecycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        TextView tv_type = holder.getView(R.id.tv_type);
        // Query map for topList, filled below according to the row key.
        final Map<String, String> params = new HashMap<String, String>();


        // Starts empty; the subscriber fills it through setDatas once the response arrives.
        final RabbTheListItemAdapter adapter = new RabbTheListItemAdapter(this.mContext, new ArrayList<LiveArticle>());
        rabbTabListItemRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        rabbTabListItemRecycle.setAdapter(adapter);
        // The clicked item is cast to LiveArticle and sent as the "list" extra of a broadcast.
        // Receivers must read it under that key, and nothing is opened here.
        adapter.setOnItemClickListener((parent, view, viewHolder, itemPosition, o) -> {
            LiveArticle article = (LiveArticle) o;
            Intent intent1 = new Intent("com.norlabex.fatrabbit.rabbthelist");
            intent1.putExtra("list", article);
            mContext.sendBroadcast(intent1);
        });
        // Key 0 is the reading ranking: server type 1, page size 3.
        if (item.equals("0")) {
            tv_type.setText("阅读榜");
            params.put("type", "1");
            params.put("page_size", "3");

            Subscriber<List<LiveArticle>> liveSubscriber = new Subscriber<List<LiveArticle>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged, so the row keeps its empty inner list.
                    Log.e("asa", "onError: " + e.toString());
                }

                @Override
                public void onNext(List<LiveArticle> o) {
                    Log.e("asa", "onNext: " + o.toString());
                    // A null or empty result leaves the row as it was: the gallery gets no new
                    // adapter and the inner list stays empty.
                    if (o != null && o.size() > 0) {
                        articles = o;
                        FancyCoverFlowSampleAdapter faAdapter = new FancyCoverFlowSampleAdapter(RabbTheListAdapter.this.mContext, articles);
                        tabListItemRecycle.setAdapter(faAdapter);
                        // Selects index 1, the second article in the gallery.
                        tabListItemRecycle.setSelection(1);
                        // One list object now backs the gallery adapter, the inner list and the
                        // shared field.
                        adapter.setDatas(articles);

                    }


                }
            };

            // ApiClient::map turns the response into the article list the subscriber takes.
            ApiClient.getApi().topList(params).map(ApiClient::map).subscribe(liveSubscriber);

        }


        // Key 1 is the hot ranking, server type 2. Its subscriber matches key 0's, except that it
        // does not log results.
        if (item.equals("1")) {
            tv_type.setText("热门榜");
            params.put("type", "2");
            params.put("page_size", "3");

            Subscriber<List<LiveArticle>> liveSubscriber = new Subscriber<List<LiveArticle>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("asa", "onError: " + e.toString());
                }

                @Override
                public void onNext(List<LiveArticle> o) {

                    if (o != null && o.size() > 0) {
                        articles = o;
                        FancyCoverFlowSampleAdapter faAdapter = new FancyCoverFlowSampleAdapter(RabbTheListAdapter.this.mContext, articles);
                        tabListItemRecycle.setAdapter(faAdapter);
                        tabListItemRecycle.setSelection(1);
                        adapter.setDatas(articles);

                    }


                }
            };

            ApiClient.getApi().topList(params).map(ApiClient::map).subscribe(liveSubscriber);
        }

        // Key 2 is the collection ranking, server type 3, handled the same way.
        if (item.equals("2")) {
            tv_type.setText("收藏榜");
            params.put("type", "3");
            params.put("page_size", "3");

            Subscriber<List<LiveArticle>> liveSubscriber = new Subscriber<List<LiveArticle>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("asa", "onError: " + e.toString());
                }

                @Override
                public void onNext(List<LiveArticle> o) {

                    if (o != null && o.size() > 0) {
                        articles = o;
                        FancyCoverFlowSampleAdapter faAdapter = new FancyCoverFlowSampleAdapter(RabbTheListAdapter.this.mContext, articles);
                        tabListItemRecycle.setAdapter(faAdapter);
                        tabListItemRecycle.setSelection(1);
                        adapter.setDatas(articles);

                    }


                }
            };

            ApiClient.getApi().topList(params).map(ApiClient::map).subscribe(liveSubscriber);
        }


    }


}
