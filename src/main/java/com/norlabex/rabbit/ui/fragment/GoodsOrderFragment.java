/*
 * Shows a paged list of goods orders for one status type and lets the user act on each order from
 * its row. getDataFromServer is the single loader: refresh, resume, every row action and each
 * broadcast receiver reset or advance the shared page counter and call it, and it merges results
 * into the orders list the adapter draws. Paying an order opens a bottom popup where zhifu selects
 * WeChat (1) or Alipay (2). The server is asked for a signed payment payload, which goes to that
 * SDK. The outcome comes back through broadcast receivers or the Handler, and they use mId to open
 * the paid order's detail screen. Four broadcast receivers are registered across onAttach,
 * initViews and lazyLoad, and onDetach unregisters each of them.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsOrderDetail;
import com.norlabex.rabbit.model.IndexAdvert;
import com.norlabex.rabbit.model.OrderGoods;
import com.norlabex.rabbit.model.OrderListItem;
import com.norlabex.rabbit.model.ShopPingInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.CommentActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.OrderDetailsActivity;
import com.norlabex.rabbit.ui.activity.ShopPingCartActivity;
import com.norlabex.rabbit.ui.adapter.GoodsOrderAdapter;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Created through newInstance so that the status type survives in the arguments bundle. initViews
 * reads it into type, and every list request sends it as "status".
 */
public class GoodsOrderFragment extends LazyBaseFragment {

  /**
   * Arguments key written by newInstance and read once in initViews.
   */
  private static final String EXTRA_TYPE = "extra_type";
  /**
   * Request code for the order detail screen; onActivityResult reloads the list when it comes
   * back.
   */
  private static final int REQUEST_CODE_DETAIL = 1;
  /**
   * Message.what for Alipay results posted from the payment thread to handler. It shares the value
   * 1 with REQUEST_CODE_DETAIL, but the two travel on separate channels.
   */
  private static final int SDK_PAY_FLAG = 1;


  @BindView(R.id.goodsOrderRV)
  RecyclerView goodsOrderRV;
  @BindView(R.id.goodsOrderSRL)
  SmartRefreshLayout goodsOrderSRL;
  @BindView(R.id.emptyRl)
  RelativeLayout emptyRl;
  Unbinder unbinder;
  private GoodsOrderAdapter goodsOrderAdapter;
  /**
   * One-based page index sent with each list request. Full reloads set it to 1 before calling
   * getDataFromServer, and load-more increments it.
   */
  private int page = 1;
  private int type;
  /**
   * Accumulates every loaded page. The same instance is given to the adapter and passed again to
   * setDatas, so clearing or appending here changes what is drawn.
   */
  private List<OrderListItem> orders;
  List<OrderListItem> list;
  private PopupWindow popupWindow;
  private RefreshReceiver refreshReceiver;
  /**
   * Built in buyAgain as the SKU id plus a trailing comma. mS1 is the same text with that comma
   * cut off: SKU 42 gives "42," and then "42".
   */
  private String mS = "";
  private int is_full_pay = 1;
  /**
   * Order id captured by changeIcon and read by the popup's pay button.
   */
  private int orderId;
  /**
   * Payment method chosen in the popup, 1 for WeChat and 2 for Alipay. changeIcon resets it to 1
   * each time the popup opens.
   */
  private int zhifu = 1;
  private IWXAPI msgApi;
  private PaySuccessReceiver paySuccessReceiver;
  private PayFailedReceiver payFailedReceiver;
  private TranslateAnimation animation;
  private OrderStatusReceiv mOrderStatusReceiv;
  /**
   * Id of the order being paid, set in payOrder. PaySuccessReceiver and the Alipay handler both
   * open this order's details after a successful payment.
   */
  private int mId;
  private InputDeleDialog mDeleDialog;
  private String mS1;

  /**
   * The old receiver is unregistered before a new one is made, so repeated calls leave one
   * registration instead of stacking duplicates that would each fire.
   */
  private void initPayFailedReceiver() {
    IntentFilter mFilter = new IntentFilter();
    mFilter.addAction("com.norlabex.rabbit.pay.failed");
    if (payFailedReceiver != null) {
      getActivity().unregisterReceiver(payFailedReceiver);
    }
    payFailedReceiver = new PayFailedReceiver();
    getActivity().registerReceiver(payFailedReceiver, mFilter);
  }

  /**
   * Follows the same replace-then-register pattern as initPayFailedReceiver, for the broadcast
   * that PaySuccessReceiver handles.
   */
  private void initPaySuccessReceiver() {
    IntentFilter mFilter = new IntentFilter();
    mFilter.addAction("com.norlabex.fatrabbit.doneService");
    if (paySuccessReceiver != null) {
      getActivity().unregisterReceiver(paySuccessReceiver);
    }
    paySuccessReceiver = new PaySuccessReceiver();
    getActivity().registerReceiver(paySuccessReceiver, mFilter);
  }


  public static GoodsOrderFragment newInstance(int type) {
    GoodsOrderFragment goodsOrderFragment = new GoodsOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(EXTRA_TYPE, type);
    goodsOrderFragment.setArguments(bundle);
    return goodsOrderFragment;
  }

  /**
   * The payment result receivers are registered only here, so WeChat outcomes are handled only
   * after the lazy load has run.
   */
  @Override
  void lazyLoad() {
    initPaySuccessReceiver();
    initPayFailedReceiver();
  }


  @Override
  public int getLayoutId() {
    return R.layout.fragment_goods_order;
  }


  /**
   * Every return to the foreground reloads from the first page, which shows status changes made on
   * other screens.
   */
  @Override
  public void onResume() {
    super.onResume();
    page = 1;
    getDataFromServer();
  }

  /**
   * Fired on the "com.norlabex.fatrabbit.doneService" broadcast. It clears loading and opens the
   * details of the order in mId.
   */
  public class PaySuccessReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      dismissLoading();
      startActivity(new Intent(context, OrderDetailsActivity.class)
          .putExtra("id", mId)
          .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
    }
  }

  /**
   * Clears the loading indicator that wxPay leaves up while the WeChat app handles payment; it
   * does nothing else.
   */
  public class PayFailedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      dismissLoading();
    }
  }


  /**
   * Order matters: type must be read before any list request, and orders must exist before
   * initOrderList hands it to the adapter.
   */
  @Override
  public void initViews(View view, @Nullable Bundle savedInstanceState) {
    type = getArguments().getInt(EXTRA_TYPE);
    orders = new ArrayList<>();
    registWx();
    initRefreshLayout();
    initOrderList();
    initMessageReciver();
  }

  /**
   * Registers OrderStatusReceiv on the activity after dropping any earlier instance, so one
   * broadcast causes one reload.
   */
  private void initMessageReciver() {
    IntentFilter mFilter = new IntentFilter();
    mFilter.addAction("com.norlabex.orderlist");
    if (mOrderStatusReceiv != null) {
      getActivity().unregisterReceiver(mOrderStatusReceiv);
    }
    mOrderStatusReceiv = new OrderStatusReceiv();
    getActivity().registerReceiver(mOrderStatusReceiv, mFilter);
  }


  private void initOrderList() {
    goodsOrderAdapter = new GoodsOrderAdapter(mActivity, orders);
    // Nested scrolling is turned off on the list, so the refresh layout drives pull-to-refresh and
    // load-more.
    goodsOrderRV.setNestedScrollingEnabled(false);
    goodsOrderRV.setLayoutManager(new LinearLayoutManager(mActivity));
    goodsOrderRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(mActivity));
    goodsOrderRV.setAdapter(goodsOrderAdapter);
    // Row taps open the order details for a result, so coming back triggers onActivityResult and a
    // reload.
    goodsOrderAdapter.setOnItemClickListener((view, contentView, viewHolder, layoutPosition, orderListItem) -> {
      OrderDetailsActivity.startOrderDetailActivityforResult(this, ((OrderListItem) orderListItem).getId(), OrderDetailsActivity.OrderType.TYPE_GOODS, REQUEST_CODE_DETAIL);
    });
    goodsOrderAdapter.setGoodsOrderOpeartionListener(new GoodsOrderAdapter.GoodsOrderOpeartionListener() {
      @Override
      public void delOrder(OrderListItem shopOrder) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle("提示");
        dialog.setPositiveButton("确定", (dialogInterface, i) -> {
          Map<String, Object> param = new HashMap<>();
          param.put("id", shopOrder.getId());
          ApiClient.getApi().shopOrderDelete(param).subscribe(new Subscriber<BaseResponse<IndexAdvert>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse<IndexAdvert> response) {
              // Both outcomes toast the server's message, but only code 0 reloads from page 1.
              // Errors are dropped silently.
              if (response.getCode() == 0) {
                ShowMessage.showToast(mActivity, response.getMsg());
                page = 1;
                getDataFromServer();
              } else {
                ShowMessage.showToast(mActivity, response.getMsg());
              }
            }
          });
        });
        dialog.setNegativeButton("取消", null);
        dialog.setMessage("确定要删除订单吗？");
        AlertDialog show = dialog.create();
        show.show();
        // AlertDialog buttons exist only after show(), which is why the colours are set after it.
        show.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        show.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
      }

      @Override
      public void cancelOrder(OrderListItem shopOrder) {
        // The dialog's setNum1 hook sends the cancel request for this row's id, and setNum is left
        // empty. The toast uses the dialog's own mContext.
        mDeleDialog = new InputDeleDialog(mActivity, "确定要取消订单吗？") {
          @Override
          protected void setNum1() {
            Map<String, Object> param = new HashMap<>();
            param.put("order_id", shopOrder.getId());
            ApiClient.getApi().shopOrderCancel(param).subscribe(new Subscriber<BaseResponse<String>>() {
              @Override
              public void onCompleted() {
                ProgressUtils.dismiss();
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onNext(BaseResponse<String> response) {
                // A successful cancel shows a fixed toast and reloads from page 1; any other code
                // shows the server message.
                if (response.getCode() == 0) {
                  ShowMessage.showToast(mContext, "取消成功");
                  page = 1;
                  getDataFromServer();
                } else {
                  ShowMessage.showToast(mContext, response.getMsg());
                }
              }
            });
          }

          @Override
          protected void setNum() {
          }
        };
        mDeleDialog.show();
      }

      @Override
      public void payOrder(OrderListItem shopOrder, TextView view) {
        mId = shopOrder.getId();
        changeIcon(mId, shopOrder.getAmount(), shopOrder.getDiscounts(), view);
      }

      @Override
      public void confirmOrder(OrderListItem shopOrder) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", shopOrder.getId());
        ProgressUtils.show(mActivity);
        ApiClient.getApi().shopNoticeShipping(param).subscribe(new Subscriber<BaseResponse<String>>() {
          @Override
          public void onCompleted() {
            ProgressUtils.dismiss();
          }

          @Override
          public void onError(Throwable e) {
            ProgressUtils.dismiss();
          }

          @Override
          public void onNext(BaseResponse<String> response) {
            if (response.getCode() == 0) {
              ShowMessage.showToast(mActivity, response.getMsg());
              page = 1;
              getDataFromServer();
            } else {
              ShowMessage.showToast(mActivity, response.getMsg());
            }
          }
        });

      }

      @Override
      public void commentOrder(OrderListItem shopOrder) {
        GoodsOrderDetail goodsOrderDetail = new GoodsOrderDetail();
        goodsOrderDetail.setSn(shopOrder.getSn());
        goodsOrderDetail.setGoods_list(shopOrder.getGoods_list());
        goodsOrderDetail.setPay_amount(shopOrder.getPay_amount());
        goodsOrderDetail.setDiscounts(shopOrder.getDiscounts());
        goodsOrderDetail.setId(shopOrder.getId());

        CommentActivity.startCommentActivity(getContext(), CommentActivity.CommentType.TYPE_GOODS, goodsOrderDetail);
      }

      @Override
      public void buyAgain(List<OrderGoods> detail) {
        if (mSesson.getUserLogin() != null) {
        for (int i = 0; i < detail.size(); i++) {
          if (detail.get(i).getType() == 2) {
            GoodsDetailActivity.startGoodsDetailActivity(mActivity, detail.get(i).getGoods_id());
          } else {
            int skuId = detail.get(i).getSku_id();

            mS = skuId + ",";
            mS1 = mS.substring(0, mS.length() - 1);
            addShopCart(mS1);

            // only the first regular item is added to the cart
            break;
          }
        }
      } else {
        LoginActivity.startLoginActivity(mActivity);
      }

      }

      @Override
      public void shouhuo(OrderListItem shopOrder) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", shopOrder.getId());
        ApiClient.getApi().shopOrderConfirm(param).subscribe(new Subscriber<BaseResponse<String>>() {
          @Override
          public void onCompleted() {
            ProgressUtils.dismiss();
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(BaseResponse<String> stringBaseResponse) {
            ShowMessage.showToast(getActivity(), stringBaseResponse.getMsg());
            page = 1;
            getDataFromServer();
          }
        });
      }


    });
  }

  /**
   * Adds one SKU, passed as a string, with type 1. Code 0 opens the shopping cart screen; other
   * codes toast the server message, and errors are ignored.
   */
  private void addShopCart(String skuId) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("sku_id", skuId);
    map.put("type", 1);
    ApiClient.getApi().addCart(map).subscribe(new Subscriber<ShopPingInfo>() {
      @Override
      public void onCompleted() {

      }
      @Override
      public void onError(Throwable e) {
      }
      @Override
      public void onNext(ShopPingInfo shopPingInfo) {
        if (shopPingInfo.getCode() == 0) {
          startActivity(new Intent(mActivity,
                ShopPingCartActivity.class));
        } else {
            ShowMessage.showToast(mActivity, shopPingInfo.getMsg());
          }
        }
      });
    }

    /**
     * Creates the WeChat API handle that wxPay later uses to send PayReq. It has to run before any
     * payment, which is why initViews calls it first.
     */
    private void registWx() {
      msgApi = WXAPIFactory.createWXAPI(getContext(), null);
      msgApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * Asks the server for a WeChat prepay payload for this order and passes it to the WeChat app.
     * On the success path the loading indicator stays up until one of the payment receivers
     * dismisses it. A null result or an error dismisses it right away.
     */
    private void wxPay(int id) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("order_id", id);
      map.put("type", 1);
      showLoading("提交订单中");
      ApiClient.getApi().wxPayOrder(map)
          .map(ApiClient::<String>map)
          .subscribe(result -> {
            if (result != null) {
              // The JSON keys read below must match the field names the server returns. A missing
              // key leaves that PayReq field null.
              JSONObject object = JSONObject.parseObject(result);
              PayReq request = new PayReq();
              request.appId = object.getString("appid");
              request.partnerId = object.getString("partnerid");
              request.prepayId = object.getString("prepayid");
              request.packageValue = object.getString("package");
              request.nonceStr = object.getString("noncestr");
              request.timeStamp = object.getString("timestamp");
              request.sign = object.getString("sign");
              msgApi.sendReq(request);
            } else {
              ShowMessage.showToast(getActivity(), "下单失败");
              dismissLoading();
            }
          }, e -> {
            dismissLoading();
            ShowMessage.showToast(getActivity(), "下单失败");
          });
    }

    /**
     * Asks the server for an Alipay order string, closes the loading indicator, then runs
     * PayTask.payV2 on a new thread because that call blocks until the user finishes. A null
     * payload or an error toasts a failure instead.
     */
    private void aliPay(int id) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("order_id", id);
      map.put("type", 1);
      showLoading("提交订单中");
      ApiClient.getApi()
          .aliPayOrder(map)
          .map(ApiClient::<String>map)
          .subscribe(payInfo -> {
            if (payInfo != null) {
              dismissLoading();
              Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                  PayTask aliPay = new PayTask(getActivity());
                  Map<String, String> result = aliPay.payV2(payInfo, true);

                  // The result map cannot touch views from the payment thread, so it is posted as
                  // a message to handler for main-thread handling.
                  Message msg = new Message();
                  msg.what = SDK_PAY_FLAG;
                  msg.obj = result;
                  handler.sendMessage(msg);
                }
              };
              Thread payThread = new Thread(payRunnable);
              payThread.start();
            } else {
              ShowMessage.showToast(getActivity(), "下单失败");
              dismissLoading();
            }
          }, e -> {
            dismissLoading();
            ShowMessage.showToast(getActivity(), "下单失败");
          });
    }


    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. Its
     * messages carry the Alipay result map in obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
      @Override
      public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
          case SDK_PAY_FLAG: {
            Map<String, String> map = (Map<String, String>) msg.obj;
            String memo = map.get("memo");
            String resultStatus = map.get("resultStatus");
            // "9000" is the only resultStatus treated as success: it toasts and opens the details
            // of order mId. Any other status toasts the SDK's memo text.
            if (TextUtils.equals(resultStatus, "9000")) {
              ShowMessage.showToast(getActivity(), "支付成功");
              startActivity(new Intent(mActivity,
                  OrderDetailsActivity.class)
                  .putExtra("id", mId)
                  .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
            } else {
              ShowMessage.showToast(getActivity(), memo);
            }
            break;
          }

          default:
            break;
        }
      }
    };


    private void initRefreshLayout() {
      // Pull-to-refresh restarts at page 1, so getDataFromServer replaces the list instead of
      // appending to it.
      goodsOrderSRL.setOnRefreshListener(layout -> {
        page = 1;
        getDataFromServer();
      });
      goodsOrderSRL.setOnLoadMoreListener(layout -> {
        // The page is incremented before the request. If the request fails, onError rolls it back.
        page++;
        getDataFromServer();
      });
    }

    /**
     * Loads one page for the current type and page. Page 1 replaces the list and later pages
     * append to it. The refresh layout is finished on both completion and error.
     */
    public void getDataFromServer() {
      Map<String, Object> param = new HashMap<>();
      param.put("status", type);
      param.put("page", page);
      ApiClient.getApi().shopOrderList(param).subscribe(new Subscriber<BaseResponse<List<OrderListItem>>>() {
        @Override
        public void onCompleted() {
          SmartRefreshLayoutUtils.onLoad(goodsOrderSRL);
        }

        @Override
        public void onError(Throwable e) {
          Log.e("error", e.toString());
          SmartRefreshLayoutUtils.onLoad(goodsOrderSRL);
          // Undoes the optimistic load-more increment so the same page is requested again: a
          // failed page 3 leaves page at 2, and the next load-more asks for 3 again.
          if (page > 1) {
            page--;
          }
        }

        @Override
        public void onNext(BaseResponse<List<OrderListItem>> orderListItemBaseResponse) {
          List<OrderListItem> orderListItems = orderListItemBaseResponse.getData();
          if (orderListItemBaseResponse.getCode() == 0) {
            // Clearing only on page 1 makes refreshes replace the rows and load-more extend them.
            if (page == 1) {
              orders.clear();
            }
            if ((orderListItems != null) && (orderListItems.size() > 0)) {
              list = orderListItems;
              emptyRl.setVisibility(View.GONE);
              orders.addAll(orderListItems);
            } else if (page == 1) {
              emptyRl.setVisibility(View.VISIBLE);
            }
            goodsOrderAdapter.setDatas(orders);
            // Load-more is switched off once a page comes back null or empty. A later refresh that
            // returns rows switches it back on.
            goodsOrderSRL.setEnableLoadMore(((orderListItems != null) && (orderListItems.size() > 0)));
          } else {
            ShowMessage.showToast(mActivity, orderListItemBaseResponse.getMsg());
          }
          // Runs for every response, success or not, so a loading indicator left by a payment is
          // also cleared here.
          dismissLoading();
        }
      });
    }


    /**
     * Registered on the attaching context so RefreshReceiver works before any view exists;
     * onDetach removes it.
     */
    @Override
    public void onAttach(Context context) {
      super.onAttach(context);

      IntentFilter mFilter = new IntentFilter();
      mFilter.addAction("com.norlabex.rabbit.order.refersh");
      refreshReceiver = new RefreshReceiver();
      context.registerReceiver(refreshReceiver, mFilter);
    }


    /**
     * Unregisters every receiver the fragment registered and dismisses a cancel dialog still on
     * screen. Three of the receiver fields are reset to null here.
     */
    @Override
    public void onDetach() {
      super.onDetach();
      if (refreshReceiver != null) {
        getContext().unregisterReceiver(refreshReceiver);
      }
      if (paySuccessReceiver != null) {
        getActivity().unregisterReceiver(paySuccessReceiver);
        paySuccessReceiver = null;
      }
      if (payFailedReceiver != null) {
        getActivity().unregisterReceiver(payFailedReceiver);
        payFailedReceiver = null;
      }
      if (mOrderStatusReceiv != null) {
        getActivity().unregisterReceiver(mOrderStatusReceiv);
        mOrderStatusReceiv = null;
      }
      if (mDeleDialog != null) {
        if (mDeleDialog.isShowing()) {
          mDeleDialog.dismiss();
        }
      }
    }

    /**
     * Builds and shows the payment popup for order id, anchored at the bottom over view. It shows
     * the amount and an optional discount line, resets the method to WeChat and wires the pay
     * button to wxPay or aliPay.
     */
    private void changeIcon(int id, String amount, String discounts, TextView view) {
      zhifu = 1;
      orderId = id;
      View popView = View.inflate(mActivity, R.layout.popwindow_zhifu, null);
      if ((popupWindow != null) && popupWindow.isShowing()) {
        popupWindow.dismiss();
      }
      popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      // Slides vertically from one parent height below the popup's position up to it, with no
      // horizontal movement, over 200 ms.
      animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
          TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
      animation.setInterpolator(new AccelerateInterpolator());
      animation.setDuration(200);
      ImageView weixin = (ImageView) popView.findViewById(R.id.weixin);
      ImageView allPayIv = (ImageView) popView.findViewById(R.id.allPayIv);
      TextView tvJiage = (TextView) popView.findViewById(R.id.tv_jiage);
      TextView tvJiage1 = (TextView) popView.findViewById(R.id.tv_jiage1);
      TextView yajinTv = (TextView) popView.findViewById(R.id.yajinTv);
      TextView preferentialTv = (TextView) popView.findViewById(R.id.preferential);
      TextView tvJine = (TextView) popView.findViewById(R.id.tv_jine);
      TextView tanchuanTv = (TextView) popView.findViewById(R.id.tanchuan);
      TextView nameTv = (TextView) popView.findViewById(R.id.name);
      Button button = popView.findViewById(R.id.pay);
      preferentialTv.setVisibility(View.GONE);
      tvJine.setText("支付金额");
      yajinTv.setVisibility(View.GONE);
      nameTv.setVisibility(View.INVISIBLE);
      tvJiage.setVisibility(View.GONE);
      tvJiage1.setVisibility(View.VISIBLE);
      nameTv.setText("在线支付");
      tvJiage1.setText("¥" + ConvertUtil.convertToFloat(amount, 1.0F));
      // A null discounts value hides the discount line; any other value, even an empty one, is
      // shown.
      if (discounts != null) {
        preferentialTv.setText("(已优惠￥" + discounts + ")");
        preferentialTv.setVisibility(View.VISIBLE);
      } else {
        preferentialTv.setVisibility(View.GONE);
      }
      // The close control opens InputzhifuDialog. Only its setNum hook closes the popup; setNum1
      // does nothing.
      popView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          InputzhifuDialog zhuziDaiyanDialog = new InputzhifuDialog(mActivity) {
            @Override
            protected void setNum() {
              if (popupWindow.isShowing()) {
                popupWindow.dismiss();
              }
            }

            @Override
            protected void setNum1() {
            }
          };
          zhuziDaiyanDialog.show();
        }
      });
      // The two rows and the two icons both toggle the method. The icons are redrawn only when the
      // choice actually changes.
      popView.findViewById(R.id.weixinRl).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (zhifu != 1) {
            zhifu = 1;
            weixin.setImageResource(R.mipmap.select);
            allPayIv.setImageResource(R.mipmap.unselect);
          }
        }
      });
      popView.findViewById(R.id.zhifuRl).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (zhifu != 2) {
            zhifu = 2;
            weixin.setImageResource(R.mipmap.unselect);
            allPayIv.setImageResource(R.mipmap.select);
          }
        }
      });
      weixin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (zhifu != 1) {
            zhifu = 1;
            weixin.setImageResource(R.mipmap.select);
            allPayIv.setImageResource(R.mipmap.unselect);
          }
        }
      });
      allPayIv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (zhifu != 2) {
            zhifu = 2;
            weixin.setImageResource(R.mipmap.unselect);
            allPayIv.setImageResource(R.mipmap.select);
          }
        }
      });
      // Reads zhifu at tap time. Any value other than 1 is sent to aliPay.
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (zhifu == 1) {
            wxPay(orderId);
          } else {
            aliPay(orderId);
          }
        }
      });
      if ((popupWindow != null) && popupWindow.isShowing()) {
        popupWindow.dismiss();
      }
      // Anchored at the bottom centre of the tapped view's window, then slid up by animation.
      popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      popView.startAnimation(animation);
    }

    /**
     * Any return from the detail screen triggers a reload with the current page value, whatever
     * resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      if (requestCode == REQUEST_CODE_DETAIL) {
        getDataFromServer();
      }
    }

    /**
     * Reloads from page 1 on the broadcast registered in onAttach.
     */
    public class RefreshReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
        page = 1;
        getDataFromServer();
      }
    }

    /**
     * Any "com.norlabex.orderlist" broadcast reloads the list from page 1 with the current status type.
     */
    public class OrderStatusReceiv extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
        page = 1;
        getDataFromServer();
      }
    }

  }
