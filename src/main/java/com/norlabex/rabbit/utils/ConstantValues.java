/*
 * Shared constant keys, broadcast action names, message and push type codes and a result code used
 * across the app.
 */
package com.norlabex.rabbit.utils;

public class ConstantValues {
    public static final String CASE_TITLE = "case_title";
    /**
     * GOODS_ID and SERVICE_ID share the same string, so either constant reads or writes the same
     * key.
     */
    public static final String GOODS_ID = "id";
    public static final String SERVICE_ID = "id";
    public static final String IS_APPLY = "is_apply";
    public static final String TYPE = "type";
    public static final boolean BACK_FINSH = true;
    //主界面刷新广播
    public static final String ACTION_MAIN_REFRESH = "com.norlabex.rabbit.main.refersh";
    //订单刷新广播
    public static final String ACTION_REFRESH = "com.norlabex.rabbit.order.refersh";
    //支付失败接收广播
    public static final String ACTION_PAY_FAILED = "com.norlabex.rabbit.pay.failed";
    //支付失败接收广播，用于处理非法session
    public static final String ACTION_PAY_FAILED_SESSION = "com.norlabex.rabbit.pay.failed1";

    //信息条类型
    public static final int MESSAGE_TYPE_ORDER = 1;
    /**
     * The message type codes form one sequence from 1 to 11 with no value reused, so comparing a
     * type against them matches at most one.
     */
    public static final int MESSAGE_TYPE_GOODS = 2;
    public static final int MESSAGE_TYPE_SERVICE_DETAIL = 3;
    public static final int MESSAGE_TYPE_H5 = 4;
    //项目进度
    public static final int MESSAGE_TYPE_PRO_SPEED = 5;
    /**详情页显示的类型**/
    //服务所需详情
    public static final int MESSAGE_TYPE_REQ_DETAIL = 6;
    //案例详情
    public static final int MESSAGE_TYPE_SHOP_EXAMPLE = 7;
    //开店日志详情
    public static final int MESSAGE_TYPE_LOG_DETAIL = 8;
    //任务详情
    public static final int MESSAGE_TYPE_TASK_DETAIL = 9;
    //开店
    public static final int MESSAGE_TYPE_RUN_SHOP = 10;
    public static final int MESSAGE_TYPE_SESSION = 11;
    //新增项目进度的结果码
    public static final int RESULT_CODE_ADD_PRO_SPEED = 100;

    public final static String APP_ID = "YOUR_WECHAT_APP_ID";

    //推送消息类型
    public static final int PUSH_TYPE_GOODS_ORDER_DETAIL = 1;
    /**
     * Push type codes are a separate numbering that also starts at 1, so a push type value
     * overlaps the MESSAGE_TYPE codes and should not be compared against them.
     */
    public static final int PUSH_TYPE_SERVICE_ORDER_DETAIL = 2;
    public static final int PUSH_TYPE_REQUIRE_DETAIL = 3;



}
