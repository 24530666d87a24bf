/*
 * Declares the Retrofit service contract the app uses to reach its backend: each abstract method
 * binds one HTTP verb and path, and Retrofit.create builds the working implementation at runtime.
 * Request parameters travel as a Map passed with @Body, and the Retrofit instance's converter
 * serializes that Map into the request body. POST methods that take no parameter send an empty
 * body. Every result is an RxJava 1 Observable that issues its call when subscribed, so each
 * subscription sends a fresh request on whatever scheduler the caller picks. Replies are decoded
 * either into the shared BaseResponse wrapper or directly into a dedicated model type, and the
 * interface itself holds no state.
 */
package com.norlabex.rabbit.network;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.entity.Msg;
import com.norlabex.rabbit.entity.Msg1;
import com.norlabex.rabbit.model.Address;
import com.norlabex.rabbit.model.AdiscounfBean;
import com.norlabex.rabbit.model.AdvBean;
import com.norlabex.rabbit.model.Advert;
import com.norlabex.rabbit.model.AliPayInfo;
import com.norlabex.rabbit.model.AllCateBean;
import com.norlabex.rabbit.model.AllCateItemBean;
import com.norlabex.rabbit.model.BalanceDetailResponse;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.BannerCity;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.Bean;
import com.norlabex.rabbit.model.BeanInfo;
import com.norlabex.rabbit.model.BuyShop;
import com.norlabex.rabbit.model.CartCount;
import com.norlabex.rabbit.model.CaseBean;
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.model.CateLabel;
import com.norlabex.rabbit.model.Category;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.ClassonInfo;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.CollectListItem;
import com.norlabex.rabbit.model.CommentInfo1;
import com.norlabex.rabbit.model.CommonTabLayoutBean;
import com.norlabex.rabbit.model.CompanyLevel;
import com.norlabex.rabbit.model.CouponInfo;
import com.norlabex.rabbit.model.CreateProgramm;
import com.norlabex.rabbit.model.DailyGoodShopInfo;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.Demand;
import com.norlabex.rabbit.model.DemandBean;
import com.norlabex.rabbit.model.DemandInfo;
import com.norlabex.rabbit.model.DemandTypeBean;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.DetailsRequirementsInfo;
import com.norlabex.rabbit.model.DingDanPingJiaInfo;
import com.norlabex.rabbit.model.EnterpriseinInfo;
import com.norlabex.rabbit.model.EnterpriseinformationInfo;
import com.norlabex.rabbit.model.FRRequirementDetail;
import com.norlabex.rabbit.model.FatMessage;
import com.norlabex.rabbit.model.FinacingDetail;
import com.norlabex.rabbit.model.Financing;
import com.norlabex.rabbit.model.FoodDetail;
import com.norlabex.rabbit.model.FoodInfo;
import com.norlabex.rabbit.model.FoundGoodThingBean;
import com.norlabex.rabbit.model.FunDetail;
import com.norlabex.rabbit.model.GetArticle;
import com.norlabex.rabbit.model.Goods;
import com.norlabex.rabbit.model.GoodsDetail;
import com.norlabex.rabbit.model.GoodsLabel;
import com.norlabex.rabbit.model.GoodsOrderDetail;
import com.norlabex.rabbit.model.GoodsSearch;
import com.norlabex.rabbit.model.GoodsTypeShow;
import com.norlabex.rabbit.model.GroupBuyingList;
import com.norlabex.rabbit.model.GroupDetail;
import com.norlabex.rabbit.model.GroupDetailBean;
import com.norlabex.rabbit.model.Home;
import com.norlabex.rabbit.model.HomeIndex;
import com.norlabex.rabbit.model.HotCate;
import com.norlabex.rabbit.model.HotEntrance;
import com.norlabex.rabbit.model.HotSearch;
import com.norlabex.rabbit.model.HotShopFoodBean;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.model.ImgInfo;
import com.norlabex.rabbit.model.IndexAdvert;
import com.norlabex.rabbit.model.IndexSearchResult;
import com.norlabex.rabbit.model.IntegralPoints;
import com.norlabex.rabbit.model.InvestmentList;
import com.norlabex.rabbit.model.InviteBean;
import com.norlabex.rabbit.model.JiamengPrice;
import com.norlabex.rabbit.model.JiamengType;
import com.norlabex.rabbit.model.JobDetail;
import com.norlabex.rabbit.model.JobList;
import com.norlabex.rabbit.model.LimitFreeBean;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.LiveArticleDetails;
import com.norlabex.rabbit.model.LiveSound;
import com.norlabex.rabbit.model.LiveSoundDetails;
import com.norlabex.rabbit.model.LocalFeature;
import com.norlabex.rabbit.model.LocalFeatureCate;
import com.norlabex.rabbit.model.LogListBean;
import com.norlabex.rabbit.model.LogReceiverListBean;
import com.norlabex.rabbit.model.ManagerDetailBean;
import com.norlabex.rabbit.model.ManagerListBean;
import com.norlabex.rabbit.model.MarketingModuleBean;
import com.norlabex.rabbit.model.MessageIsRead;
import com.norlabex.rabbit.model.MessageStatus;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.model.MovieComment;
import com.norlabex.rabbit.model.MovieInfo;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.MyComment;
import com.norlabex.rabbit.model.MyCoupon;
import com.norlabex.rabbit.model.MyPlan;
import com.norlabex.rabbit.model.NewShopBean;
import com.norlabex.rabbit.model.NoteListBean;
import com.norlabex.rabbit.model.OperationalPlanningBean;
import com.norlabex.rabbit.model.Order;
import com.norlabex.rabbit.model.OrderGoodsInfo;
import com.norlabex.rabbit.model.OrderListItem;
import com.norlabex.rabbit.model.OssBean;
import com.norlabex.rabbit.model.PPP;
import com.norlabex.rabbit.model.Partment;
import com.norlabex.rabbit.model.PingJiaBean;
import com.norlabex.rabbit.model.PlanDetail;
import com.norlabex.rabbit.model.PlanList;
import com.norlabex.rabbit.model.PlayerCommentsListBean;
import com.norlabex.rabbit.model.PlayerCourseDetails;
import com.norlabex.rabbit.model.PointsDetail;
import com.norlabex.rabbit.model.PointsDetailResponse;
import com.norlabex.rabbit.model.Price;
import com.norlabex.rabbit.model.PriseBean;
import com.norlabex.rabbit.model.ProPerson;
import com.norlabex.rabbit.model.Programm;
import com.norlabex.rabbit.model.Project;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.norlabex.rabbit.model.Provider;
import com.norlabex.rabbit.model.ProviderCase;
import com.norlabex.rabbit.model.ProviderCommentBean;
import com.norlabex.rabbit.model.ProviderDetail;
import com.norlabex.rabbit.model.ProviderInfo;
import com.norlabex.rabbit.model.ProviderService;
import com.norlabex.rabbit.model.PublishDemand;
import com.norlabex.rabbit.model.PublishService;
import com.norlabex.rabbit.model.RabbitLikeListBean;
import com.norlabex.rabbit.model.RabbitMyCollectionBean;
import com.norlabex.rabbit.model.RabbitMyCommentBean;
import com.norlabex.rabbit.model.RabbitStudyRecordBean;
import com.norlabex.rabbit.model.RabbitStudyTimeBean;
import com.norlabex.rabbit.model.ReaurantList;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.model.RequirementDetail;
import com.norlabex.rabbit.model.ScrollText;
import com.norlabex.rabbit.model.SearchProPerson;
import com.norlabex.rabbit.model.SearchService;
import com.norlabex.rabbit.model.SecondLevelBannerBean;
import com.norlabex.rabbit.model.SecondScrollText;
import com.norlabex.rabbit.model.ServiceDetail;
import com.norlabex.rabbit.model.ServiceDetailInfo;
import com.norlabex.rabbit.model.ServiceDetailInfo1;
import com.norlabex.rabbit.model.ServiceInfo;
import com.norlabex.rabbit.model.ServiceListItemInfo;
import com.norlabex.rabbit.model.ServiceModel;
import com.norlabex.rabbit.model.ServiceOrder;
import com.norlabex.rabbit.model.ServiceOrderDetails;
import com.norlabex.rabbit.model.ServiceOrdersInfo;
import com.norlabex.rabbit.model.ShareData;
import com.norlabex.rabbit.model.Shop;
import com.norlabex.rabbit.model.ShopActivityModuleBean;
import com.norlabex.rabbit.model.ShopBannerBean;
import com.norlabex.rabbit.model.ShopCardList;
import com.norlabex.rabbit.model.ShopChooseBean;
import com.norlabex.rabbit.model.ShopChooseDetailBean;
import com.norlabex.rabbit.model.ShopDetail;
import com.norlabex.rabbit.model.ShopIndex;
import com.norlabex.rabbit.model.ShopOrder;
import com.norlabex.rabbit.model.ShopPingInfo;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.model.ShopSeckillGoodsBean;
import com.norlabex.rabbit.model.ShopSeckillTimeBean;
import com.norlabex.rabbit.model.ShopSpread;
import com.norlabex.rabbit.model.ShopTemplate;
import com.norlabex.rabbit.model.ShopTemplate1;
import com.norlabex.rabbit.model.ShoppingCarDataBean;
import com.norlabex.rabbit.model.SnapInfo;
import com.norlabex.rabbit.model.SonCateBean;
import com.norlabex.rabbit.model.SpecialList;
import com.norlabex.rabbit.model.SpecialListGoods;
import com.norlabex.rabbit.model.SpecialtlyDetail;
import com.norlabex.rabbit.model.SpeedAddGroup;
import com.norlabex.rabbit.model.TaskDetailBean;
import com.norlabex.rabbit.model.TaskListBean;
import com.norlabex.rabbit.model.Ticket;
import com.norlabex.rabbit.model.TicketList;
import com.norlabex.rabbit.model.TodaySelectionTitleBean;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.model.UserVideoInfo;
import com.norlabex.rabbit.model.VIPRights;
import com.norlabex.rabbit.model.Version;
import com.norlabex.rabbit.model.VipBean;
import com.norlabex.rabbit.model.WxLogin;
import com.norlabex.rabbit.model.ZhaoShangBean;
import com.norlabex.rabbit.model.ZhaoShangDetailBean;
import com.norlabex.rabbit.model.serviceDetailCommentInfo;
import com.norlabex.rabbit.model.teacherList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * A path with a leading slash resolves from the host root, while a path without one is appended to
 * the base URL's own path, so the two forms reach the same endpoint only when that base URL has no
 * path. Several paths are bound more than once with different result types, so one reply can be
 * decoded into whichever model a caller needs.
 */
public interface Api {
    /**
     * 七天课程点赞
     */
    @POST("/rab/addHotLike")
    Observable<BaseResponse<String>> addHotLike(@Body Map map);


    /**
     * 学校课程点赞
     */
    @POST("/rab/addSchoolLike")
    Observable<BaseResponse<String>> addSchoolLike(@Body Map<String, Object> map);

    /**
     * 学校课程评论
     */
    @POST("/rab/addSchoolComment")
    Observable<BaseResponse<String>> addSchoolComment(@Body Map<String, Object> map);


    /**
     * 七天课程评论
     */
    @POST("/rab/addHotComment")
    Observable<BaseResponse<String>> hotListComment(@Body Map map);

    /**
     * 七天课程评论点赞
     */
    @POST("/rab/hotLike")
    Observable<BaseResponse<List<SnapInfo.DataBean>>> listHotLike(@Body Map map);


    /**
     * 七天课程评论列表
     */
    @POST("/rab/hotComment")
    Observable<CommentInfo1> hotComment(@Body Map<String, Object> map);

    /**
     * 七天课程删除
     */
    @POST("/rab/hotDel")
    Observable<BaseResponse<String>> hotDel(@Body Map<String, Object> map);

    /**
     * 学校课程评论删除
     */
    @POST("/rab/delComment")
    Observable<BaseResponse<String>> delComment(@Body Map<String, Object> map);

    /**
     * 课程分享次数
     */
    @POST("/rab/hotShare")
    Observable<BaseResponse<String>> hotShare(@Body Map<String, Object> map);


    /**
     * The method takes no parameter, so Retrofit posts an empty request body.
     */
    @POST("u/logout")
    Observable<BaseResponse<String>> logout();

    /**
     * 点赞列表
     */
    @POST("rab/likeList")
    Observable<BaseResponse<RabbitLikeListBean>> playerLikeList(@Body Map<String, Object> map);

    /**
     * 教程里评论点赞
     */
    @POST("rab/contentLike")
    Observable<BaseResponse> playerCommentslike(@Body Map<String, Object> map);

    /**
     * 教程里的点赞
     */
    @POST("rab/addLike")
    Observable<BaseResponse> playerChapterlike(@Body Map<String, Object> map);

    /**
     * 评论
     */
    @POST("rab/liveComment")
    Observable<BaseResponse> playerPublishComments(@Body Map<String, Object> map);


    /**
     * The leading slash makes this resolve from the host root, like the other /rab/ paths above,
     * and the list arrives inside BaseResponse.
     */
    @POST("/rab/hotList")
    Observable<BaseResponse<List<HotTalkInfo>>> list(@Body Map<String, Object> map);


    /**
     * 课程评论列表
     */
    @POST("rab/CommentList")
    Observable<BaseResponse<PlayerCommentsListBean>> playerCommentsList(@Body Map<String, Object> map);

    /**
     * 学校课程评论列表
     */
    @POST("/rab/schoolComment")
    Observable<CommentInfo1> schoolComment(@Body Map<String, Object> map);

    /**
     * 学校课程详情
     */
    @POST("/rab/schoolDetail")
    Observable<ClassonInfo> schoolDetail(@Body Map map);

    /**
     * 课程详情
     */
    @POST("rab/LiveDetail")
    Observable<BaseResponse<PlayerCourseDetails>> playerCourseDetails(@Body Map<String, Object> map);


    /**
     * 我的收藏
     */
    @POST("rab/myLikeList")
    Observable<BaseResponse<List<RabbitMyCollectionBean>>> rabbitMyCollection(@Body Map<String, Object> map);

    /**
     * 我的评论
     */
    @POST("rab/myCommentList")
    Observable<BaseResponse<List<RabbitMyCommentBean>>> rabbitMyComment(@Body Map<String, Object> map);

    /**
     * 我的学习记录
     */
    @POST("rab/myStudyRecord")
    Observable<BaseResponse<List<RabbitStudyRecordBean>>> rabbitStudyRecord(@Body Map<String, Object> map);

    /**
     * 我的学习时长
     */
    @POST("rab/myStudyTime")
    Observable<BaseResponse<RabbitStudyTimeBean>> rabbitStudyTime();


    /**
     * 添加学习时长
     */
    @POST("rab/addStudyTime")
    Observable<BaseResponse<String>> addStudyTime(@Body Map map);


    /**
     * 添加七天课程
     */
    @POST("rab/addHot")
    Observable<BaseResponse<String>> addHot(@Body Map<String, Object> map);

    /**
     * 插画，文章，视频
     */
    @POST("rab/liveArticle")
    Observable<BaseResponse<List<LiveArticle>>> liveArticle(@Body Map<String, Object> map);


    /**
     * 插画，文章，视频详情
     */
    @POST("rab/liveArticleDetails")
    Observable<BaseResponse<LiveArticleDetails>> liveArticleDetails(@Body Map<String, Object> map);


    /**
     * Uses the same request shape as liveArticle, but its payload is read as a list of LiveSound.
     */
    @POST("rab/liveSound")
    Observable<BaseResponse<List<LiveSound>>> liveSound(@Body Map<String, Object> map);


    /**
     * Returns a single LiveSoundDetails rather than a list; liveCaseShare reuses its nested
     * ListBean type as its own payload.
     */
    @POST("rab/liveSoundDetails")
    Observable<BaseResponse<LiveSoundDetails>> liveSoundDetails(@Body Map<String, Object> map);


    /**
     * 获取技能方向的 type
     */
    @POST("rab/Dictionarieslist")
    Observable<BaseResponse<List<Designlist>>> Dictionarieslist();


    /**
     * 案例分享
     */
    @POST("rab/liveCaseShare")
    Observable<BaseResponse<LiveSoundDetails.ListBean>> liveCaseShare(@Body Map<String, Object> map);


    /**
     * 知识详情投资人数
     */
    @POST("rab/InvestmentDetails")
    Observable<BaseResponse<InvestmentList>> InvestmentDetails(@Body Map<String, Object> map);

    /**
     * 知识投资人列表
     */
    @POST("rab/InvestmentList")
    Observable<BaseResponse<List<InvestmentList>>> InvestmentList(@Body Map<String, Object> map);

    /**
     * Many of the s/ writes here read the whole reply as a bare DelReceiverBean instead of a
     * BaseResponse wrapper, so that type must match the full JSON reply.
     */
    @POST("s/addComment")
    Observable<DelReceiverBean> addComment(@Body Map<String, Object> map);


    /**
     * The payload is the nested LogListBean.DataBean held inside BaseResponse, not a list.
     */
    @POST("s/work")
    Observable<BaseResponse<LogListBean.DataBean>> work(@Body Map<String, Object> map);

    /**
     * The reply is decoded straight into LogReceiverListBean, so no BaseResponse unwrapping
     * applies.
     */
    @POST("s/receiver")
    Observable<LogReceiverListBean> receiver(@Body Map<String, Object> map);


    /**
     * Shares DelReceiverBean as its whole-reply type with delReceiver and the other s/ writes.
     */
    @POST("s/addReceiver")
    Observable<DelReceiverBean> addReceiver(@Body Map<String, Object> map);


    /**
     * Uses the same whole-reply type as addReceiver.
     */
    @POST("s/delReceiver")
    Observable<DelReceiverBean> delReceiver(@Body Map<String, Object> map);


    /**
     * The payload is a list of the nested TaskListBean.DataBean inside BaseResponse.
     */
    @POST("s/task")
    Observable<BaseResponse<List<TaskListBean.DataBean>>> task(@Body Map<String, Object> map);


    /**
     * The whole reply is read as a bare DelReceiverBean.
     */
    @POST("s/addTask")
    Observable<DelReceiverBean> addTask(@Body Map<String, Object> map);


    /**
     * Uses the same whole-reply type as addTask.
     */
    @POST("s/finishTask")
    Observable<DelReceiverBean> finishTask(@Body Map<String, Object> map);


    /**
     * The payload is a list, even on this details path, and it holds TaskDetailBean.DataBean
     * items.
     */
    @POST("s/taskDetails")
    Observable<BaseResponse<List<TaskDetailBean.DataBean>>> taskDetails(@Body Map<String, Object> map);

    /**
     * 老师分类
     */
    @POST("rab/lvieDictionaries")
    Observable<BaseResponse<List<teacherList>>> lvieDictionaries(@Body Map<String, Object> map);


    /**
     * 添加用户访问次数
     */
    @POST("s/addVisit")
    Observable<DelReceiverBean> addVisit(@Body Map<String, Object> map);


    /**
     * 案例列表
     */
    @POST("mycaselist")
    Observable<BaseResponse<List<CaseBean>>> mycaselist();


    /**
     * 加入工作日志
     */
    @POST("s/addWork")
    Observable<DelReceiverBean> addWork(@Body Map<String, Object> map);


    /**
     * 赠送积分
     */
    @POST("activitytask/addpoints")
    Observable<DelReceiverBean> addpoints(@Body Map<String, Object> map);


    /**
     * 活动任务列表
     */
    @POST("activitytask/activitytasklist")
    Observable<BaseResponse<IntegralPoints>> activityTaskList();


    /**
     * The method name drops the trailing s of the OneKeyDelegations path, and the path literal is
     * what gets requested.
     */
    @POST("activitytask/OneKeyDelegations")
    Observable<BaseResponse<GroupDetailBean>> OneKeyDelegation(@Body Map<String, Object> map);


    /**
     * 成功列表
     */
    @POST("activitytask/completeDetails")
    Observable<BaseResponse<GroupDetailBean>> completeDetails(@Body Map<String, Object> map);


    /**
     * 最新动态
     */
    @POST("activitytask/dailyincrease")
    Observable<BaseResponse<String>> dailyincrease();


    /**
     * 团队点赞
     */
    @POST("activitytask/groupBuyingDetails")
    Observable<BaseResponse<GroupDetail>> groupBuyingDetails(@Body Map<String, Object> map);


    /**
     * 团队任务
     */
    @POST("activitytask/groupbuyinglist")
    Observable<BaseResponse<List<GroupBuyingList>>> groupBuyingList(@Body Map<String, Object> map);


    /**
     * 是否已经点赞
     */
    @POST("activitytask/isBuying")
    Observable<BaseResponse<String>> isBuying(@Body Map<String, Object> map);

    /**
     * The reply is decoded as a bare DelReceiverBean, not as the BaseResponse<String> that
     * isBuying above uses.
     */
    @POST("activitytask/getIfAdd")
    Observable<DelReceiverBean> getIfAdd(@Body Map<String, Object> map);


    /**
     * 邀请好友点赞页面
     */
    @POST("activitytask/personalCenter")
    Observable<BaseResponse<List<GroupDetailBean>>> personalCenter(@Body Map<String, Object> map);

    /**
     * respond person agree
     */
    @POST("activitytask/modifystate")
    Observable<DelReceiverBean> modifystate(@Body Map<String, Object> map);

    /**
     * 赞列表
     */
    @POST("activitytask/speedAdd")
    Observable<BaseResponse<List<SpeedAddGroup>>> speedAdd(@Body Map<String, Object> map);


    /**
     * cancel collect
     */
    @POST("u/cancelCollect")
    Observable<CollectBean> cancelCollect(@Body Map<String, Object> map);


    /**
     * 顶部简介
     */
    @POST("rab/foundBanner")
    Observable<BaseResponse<List<BannerBean>>> foundBanner();


    /**
     * 找工作更多职位
     */
    @POST("rab/jobList")
    Observable<BaseResponse<List<JobList>>> jobList(@Body Map<String, Object> map);

    /**
     * 紧急课程
     */
    @POST("rab/delicateSchool")
    Observable<BaseResponse<List<Requirement>>> delicateSchool(@Body Map<String, Object> map);

    /**
     * The reply is read as a bare DelReceiverBean, unlike jobDetail below, which uses
     * BaseResponse.
     */
    @POST("rab/jobApply")
    Observable<DelReceiverBean> jobApply(@Body Map<String, Object> map);

    /**
     * 找工作详情
     */
    @POST("rab/jobDetail")
    Observable<BaseResponse<JobDetail>> jobDetail(@Body Map<String, Object> map);


    /**
     * 找课程更多
     */
    @POST("rab/delicateLive")
    Observable<BaseResponse<List<LiveArticle>>> delicateLive(@Body Map<String, Object> map);

    /**
     * 学校课程
     */
    @POST("rab/schoolList")
    Observable<BaseResponse<List<Requirement>>> schoolList(@Body Map<String, Object> map);

    /**
     * 推荐七天课程
     */
    @POST("rab/foundRefer")
    Observable<BaseResponse<List<Requirement>>> foundRefer(@Body Map<String, Object> map);

    /**
     * 新课程 七天
     */
    @POST("rab/newSchool")
    Observable<BaseResponse<List<Requirement>>> newSchool(@Body Map<String, Object> map);

    /**
     * 首页搜索
     */
    @POST("rab/search")
    Observable<BaseResponse<List<Requirement>>> search(@Body Map<String, Object> map);


    /**
     * Reuses teacherList as its item type, the same type lvieDictionaries returns.
     */
    @POST("rab/noMoneyList")
    Observable<BaseResponse<List<teacherList>>> noMoneyList(@Body Map<String, Object> map);

    /**
     * Shares the rab/shopList path with shopList further down. Here the payload is an ArrayList of
     * GoodsSearch inside BaseResponse, while shopList reads the same reply as a whole
     * ShopRecdGoodsResponse.
     */
    @POST("rab/shopList")
    Observable<BaseResponse<ArrayList<GoodsSearch>>> shopLists(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into BeanInfo.
     */
    @POST("rab/TootSend")
    Observable<BeanInfo> tootsend(@Body Map<String, Object> map);

    /**
     * 购物中心
     */
    @POST("rab/ToolList")
    Observable<ShopTemplate1> ToolList(@Body Map<String, Object> map);


    /**
     * The reply is decoded as a bare ShopTemplate, the same type that toollistgoods1 and activity
     * use.
     */
    @POST("rab/ToolListGoods")
    Observable<ShopTemplate> toollistgoods(@Body Map<String, Object> map);

    /**
     * Posts to a different path from toollistgoods but decodes into the same ShopTemplate type.
     */
    @POST("rab/ToolGoodsDetails")
    Observable<ShopTemplate> toollistgoods1(@Body Map<String, Object> map);


    /**
     * 获取视界列表
     */
    @POST("rab/movTypes")
    Observable<BaseResponse<List<MovieCate>>> rabmovTypes();

    /**
     * 首页推荐二级页面二级滚动文字
     */
    @POST("subsetDemands")
    Observable<BaseResponse<List<SecondScrollText>>> subsetDemands(@Body Map<String, Object> map);

    /**
     * 更改项目类型接口
     */
    @POST("changeProjectType")
    Observable<BaseResponse<String>> changeProjectType(@Body Map<String, Object> map);


    /**
     * 首页二级页面banner
     */
    @POST("subsetBanner")
    Observable<BaseResponse<List<BannerBean>>> subsetBanner(@Body Map<String, Object> map);

    /**
     * 首页二级页面导航
     */
    @POST("subsetCate")
    Observable<BaseResponse<ArrayList<RequirementCate>>> subsetCate(@Body Map<String, Object> map);

    /**
     * 获取版本
     */
    @POST("version")
    Observable<BaseResponse<Version>> checkVersion(@Body() Map<String, Object> map);

    /**
     * Uses the same GET allCate path as allCate below. This binding reads the whole reply into
     * Bean, and the other reads BaseResponse holding AllCateItemBean items.
     */
    @GET("allCate")
    Observable<Bean> allCate1();

    /**
     * 获取配置 服务端的各种全局通用配置
     */
    @POST("baseConfig")
    Observable<BaseResponse<BaseConfig>> baseConfig();

    /**
     * 获取二级首页广告
     */
    @POST("homeAdvert")
    Observable<BaseResponse<Advert>> homeAdvert();

    /**
     * 获取全部分类
     */
    @GET("allCate")
    Observable<BaseResponse<List<AllCateItemBean>>> allCate();

    /**
     * 广告点击率+1
     */
    @POST("shareNumberAdd")
    Observable<BaseResponse<String>> shareNumberAdd(@Body Map<String, Object> map);

    /**
     * 获取城市列表
     */
    @POST("cityList")
    Observable<Bean> cityList();

    /**
     * 登录
     */
    @POST("u/login")
    Observable<BaseResponse<UserLogin>> login(@Body Map<String, Object> map);

    /**
     * 验证手机号
     */
    @POST("u/checkMobileExist")
    Observable<BaseResponse> checkMobileExist(@Body Map<String, Object> map);

    /**
     * 获取验证码
     */
    @POST("u/getCode")
    Observable<BaseResponse> getCode(@Body Map map);

    /**
     * 微信登录
     */
    @POST("wxlogin")
    Observable<BaseResponse<WxLogin>> wxlogin(@Body Map<String, Object> map);

    /**
     * 绑定手机号
     */
    @POST("bindmobile")
    Observable<BaseResponse<String>> bindmobile(@Body Map<String, Object> map);

    /**
     * 服务分类页面
     */
    @POST("serviceCate")
    Observable<BaseResponse<List<DemandTypeBean>>> getDemandTypeData();

    /**
     * 获取顶部信息
     */
    @POST("index")
    Observable<BaseResponse<List<Demand>>> requirementAndServiceIndex(@Body Map<String, Object> map);

    /**
     * 获取推荐顶部信息
     */
    @POST("indextop")
    Observable<BaseResponse<HomeIndex>> homeIndex();

    /**
     * 获取城市
     */
    @POST("getCity")
    Observable<BannerCity> getCity(@Body Map<String, Object> map);

    /**
     * 修改城市
     */
    @POST("u/changeCity")
    Observable<BaseResponse<String>> changeCity(@Body Map<String, Object> map);

    /**
     * 获取热门分类
     */
    @POST("hotDemand")
    Observable<BaseResponse<List<RequirementCate>>> hotDemand();

    /**
     * 获取推荐
     */
    @POST("recommend")
    Observable<BaseResponse<List<RequirementCate>>> recommend();

    /**
     * 金刚区
     */
    @POST("topActivity")
    Observable<BaseResponse<List<RequirementCate>>> topActivity();

    /**
     * 广告
     */
    @POST("indexAdvert")
    Observable<BaseResponse<IndexAdvert>> indexAdvert();

    /**
     * 首页banner
     */
    @POST("indexBanner")
    Observable<BaseResponse<List<BannerBean>>> indexBanner(@Body Map<String, Object> map);

    /**
     * 首页导航
     */
    @POST("indexCate")
    Observable<BaseResponse<ArrayList<RequirementCate>>> indexCate(@Body Map<String, Object> map);


    /**
     * The payload is a list of CateBean, the item type that shopCate and navigation return inside
     * an ArrayList.
     */
    @POST("design/goodsShowlist")
    Observable<BaseResponse<List<CateBean>>> goodsShowlist(@Body Map<String, Object> map);

    /**
     * 投资计划书
     */
    @POST("design/goodsListSort")
    Observable<BaseResponse<GoodsTypeShow>> goodsListSort(@Body Map<String, Object> map);


    /**
     * 人才服务数据接口
     */
    @POST("design/designlist")
    Observable<BaseResponse<List<Designlist>>> designlist(@Body Map<String, Object> map);

    /**
     * 计划书入口
     */
    @POST("design/ticketList")
    Observable<BaseResponse<TicketList>> ticketList(@Body Map<String, Object> map);

    /**
     * 物品展示列表
     */
    @POST("design/goodsTypeShow")
    Observable<BaseResponse<GoodsTypeShow>> goodsTypeShow(@Body Map<String, Object> map);

    /**
     * 案例列表
     */
    @POST("/design/caselist")
    Observable<OperationalPlanningBean> caselist();

    /**
     * 获取加盟模式类型
     */
    @POST("shopsType")
    Observable<JiamengType> shopsType();

    /**
     * 获取二级页面banner
     */
    @POST("specialBanner")
    Observable<BaseResponse<List<SecondLevelBannerBean>>> secondLevelBanner(@Body Map<String, Object> map);

    /**
     * 获取加盟模式价格
     */
    @POST("shopsPrice")
    Observable<JiamengPrice> shopsPrice();

    /**
     * Its items are NewShopBean, the same type collectShops reads from u/collectShops.
     */
    @POST("shopsRoom")
    Observable<BaseResponse<List<NewShopBean>>> shopsRoom(@Body Map<String, Object> map);

    /**
     * shopsDetail and detailsNewShops post to different paths but decode into the same
     * ShopChooseDetailBean.
     */
    @POST("shopsDetail")
    Observable<ShopChooseDetailBean> shopsDetail(@Body Map<String, Object> map);

    /**
     * The method name differs from its shopsRoomDetail path, and the reply type matches
     * shopsDetail.
     */
    @POST("shopsRoomDetail")
    Observable<ShopChooseDetailBean> detailsNewShops(@Body Map<String, Object> map);

    /**
     * 每日上新
     */
    @POST("shop/newCompany")
    Observable<BaseResponse<List<Shop>>> dailyNewShopsRequest();


    /**
     * 获取五星好店推荐
     */
    @POST("/shop/goodShops")
    Observable<DailyGoodShopInfo> goodShops(@Body Map<String, Object> map);

    /**
     * The first of three bindings of u/collectShops, reading items as ZhaoShangBean. collectShops
     * and collectShopss below read the same path as NewShopBean and ShopChooseBean.
     */
    @POST("u/collectShops")
    Observable<BaseResponse<List<ZhaoShangBean>>> collectshopsFood(@Body Map<String, Object> map);

    /**
     * Its items are ShopChooseBean, the type collectShopss also reads.
     */
    @POST("shops")
    Observable<BaseResponse<List<ShopChooseBean>>> shops(@Body Map<String, Object> map);

    /**
     * The whole reply is read as a bare DelReceiverBean.
     */
    @POST("cancelDemands")
    Observable<DelReceiverBean> cancelDemands(@Body Map<String, Object> map);

    /**
     * Uses the same whole-reply type as cancelDemands.
     */
    @POST("finishDemands")
    Observable<DelReceiverBean> finishDemands(@Body Map<String, Object> map);

    /**
     * 获取加盟商简介页面
     */
    @POST("shopsFood")
    Observable<BaseResponse<List<ZhaoShangBean>>> shopsFood(@Body Map<String, Object> map);

    /**
     * 获取加盟商简介页面
     */
    @POST("shopsFoodDetail")
    Observable<ZhaoShangDetailBean> shopsFoodDetail(@Body Map<String, Object> map);

    /**
     * 获取分类标签
     */
    @POST("cateLabel")
    Observable<BaseResponse<List<CateLabel>>> cateLabel(@Body Map<String, Object> map);

    /**
     * 获取分类广告语
     */
    @POST("cateadv")
    Observable<BaseResponse<List<AdvBean>>> cateadv(@Body Map<String, Object> map);

    /**
     * 获取热门服务分类
     */
    @POST("hotService")
    Observable<BaseResponse<List<SearchService>>> hotService(@Body Map<String, Object> map);

    /**
     * 获取热门入口
     */
    @POST("hotEntrance")
    Observable<BaseResponse<List<HotEntrance>>> hotEntrance();

    /**
     * 获取分页二级分类
     */
    @POST("getCate")
    Observable<BaseResponse<List<SonCateBean>>> getCate();


    /**
     * 点赞分类
     */
    @POST("u/laudManager")
    Observable<PriseBean> laudManager(@Body Map<String, Object> map);

    /**
     * 获取热门商品
     */
    @POST("shop/hotCate")
    Observable<BaseResponse<List<HotCate>>> hotCate();

    /**
     * 获取二级分类
     */
    @POST("sonCate")
    Observable<BaseResponse<List<RequirementCate>>> sonCate();

    /**
     * 获取热门搜索
     */
    @POST("hotSearch")
    Observable<BaseResponse<List<HotSearch>>> hotSearch(@Body Map<String, Object> map);


    /**
     * Its items are decoded as HotShopFoodBean inside BaseResponse.
     */
    @POST("hotShopsFood")
    Observable<BaseResponse<List<HotShopFoodBean>>> hotShopsFood(@Body Map<String, Object> map);


    /**
     * Shares the u/collectPvd path with collectPvd below; this binding reads items as Shop and
     * that one reads them as Provider.
     */
    @POST("u/collectPvd")
    Observable<BaseResponse<List<Shop>>> collectPvdShop(@Body Map<String, Object> map);


    /**
     * The second u/collectShops binding, which reads NewShopBean items.
     */
    @POST("u/collectShops")
    Observable<BaseResponse<List<NewShopBean>>> collectShops(@Body Map<String, Object> map);


    /**
     * The third u/collectShops binding, which reads ShopChooseBean items.
     */
    @POST("u/collectShops")
    Observable<BaseResponse<List<ShopChooseBean>>> collectShopss(@Body Map<String, Object> map);


    /**
     * The method name differs from its u/updateCompany path, and the payload comes back as a
     * String.
     */
    @POST("u/updateCompany")
    Observable<BaseResponse<String>> myaccreditation(@Body Map<String, Object> map);

    /**
     * The payload is a banner list of the same BannerBean type that indexBanner and foundBanner
     * use.
     */
    @POST("shop/banner")
    Observable<BaseResponse<List<BannerBean>>> shopBanner(@Body Map<String, Object> map);

    /**
     * Its items are SearchService, the type hotService and serviceSearch also return.
     */
    @POST("u/collectService")
    Observable<BaseResponse<List<SearchService>>> collectService(@Body Map<String, Object> map);

    /**
     * 获取商品导航
     */
    @POST("shop/cate")
    Observable<BaseResponse<ArrayList<CateBean>>> shopCate(@Body Map<String, Object> map);

    /**
     * 获取商品列表
     */
    @POST("shop/goodsList")
    Observable<BaseResponse<List<GoodsSearch>>> goodsList(@Body Map<String, Object> map);

    /**
     * 获取商品信息
     */
    @POST("shop/goodsInfo")
    Observable<BaseResponse<GoodsDetail>> goodsInfo(@Body Map<String, Object> map);

    /**
     * 获取商品评论
     */
    @POST("shop/goodsComment")
    Observable<DingDanPingJiaInfo> dingdanleibiao(@Body Map<String, Object> map);

    /**
     * With no parameter, an empty body is posted, and the payload is a plain list of strings.
     */
    @POST("shop/useDesc")
    Observable<BaseResponse<List<String>>> useDesc();

    /**
     * The method name differs from its cateNavigation path.
     */
    @POST("cateNavigation")
    Observable<BaseResponse<List<CommonTabLayoutBean>>> commonTabLayout(@Body Map<String, Object> map);

    /**
     * 验证是否已经申请入驻商家
     */
    @POST("isApplyForSP")
    Observable<EnterpriseinInfo> enterpriseininfo();


    /**
     * 获取物品列表
     */
    @POST("shop/activity")
    Observable<ShopTemplate> activity(@Body Map<String, Object> map);

    /**
     * Posts an empty body, and the AllCateBean items come back in an ArrayList.
     */
    @POST("shop/allCate")
    Observable<BaseResponse<ArrayList<AllCateBean>>> allCateshop();

    /**
     * Shares the version path with checkVersion but reads the payload as a list of GoodsSearch
     * instead of a Version.
     */
    @POST("version")
    Observable<BaseResponse<List<GoodsSearch>>> version(@Body Map<String, Object> map);

    /**
     * An empty-body post whose whole reply is decoded into ShopSpread.
     */
    @POST("shop/spread")
    Observable<ShopSpread> shopSpread();

    /**
     * An empty-body post; UserInfo is also the payload type that cardinfo reads.
     */
    @POST("u/info")
    Observable<BaseResponse<UserInfo>> userInfo();

    /**
     * Its items are MovieListBean, the same type hotMov returns.
     */
    @POST("movList")
    Observable<BaseResponse<List<MovieListBean>>> movList(@Body Map<String, Object> map);


    /**
     * The method name differs from its shop/buyShops path, and the whole reply is decoded into
     * BuyShop.
     */
    @POST("shop/buyShops")
    Observable<BuyShop> moban(@Body Map<String, Object> map);

    /**
     * An empty-body post that returns the same MovieListBean items as movList.
     */
    @POST("hotMov")
    Observable<BaseResponse<List<MovieListBean>>> hotMov();

    /**
     * The payload is a list of GetArticle inside BaseResponse.
     */
    @POST("getArticle")
    Observable<BaseResponse<List<GetArticle>>> getArticle(@Body Map<String, Object> map);


    /**
     * 分享次数+1
     */
    @POST("movShare")
    Observable<BaseResponse<ShareData>> movShare(@Body Map map);


    /**
     * A single MovieInfo payload arrives inside BaseResponse.
     */
    @POST("movInfo")
    Observable<BaseResponse<MovieInfo>> movInfo(@Body Map<String, Object> map);

    /**
     * 获取发布者信息
     */
    @POST("movOwner")
    Observable<BaseResponse<UserVideoInfo>> movOwner(@Body Map<String, Object> map);

    /**
     * 获取预览点赞
     */
    @POST("movLike")
    Observable<BaseResponse<String>> movLike(@Body Map<String, Object> map);

    /**
     * 获取预览评论
     */
    @POST("movComment")
    Observable<BaseResponse<String>> movComment(@Body Map<String, Object> map);

    /**
     * 获取预览评论列表
     */
    @POST("movCommentList")
    Observable<BaseResponse<List<MovieComment>>> movCommentList(@Body Map<String, Object> map);


    /**
     * The payload is a String, as it is for movLike and movComment.
     */
    @POST("movCommentLike")
    Observable<BaseResponse<String>> movCommentLike(@Body Map<String, Object> map);


    /**
     * 获取回复
     */
    @POST("/reply")
    Observable<Msg1> reply(@Body Map<String, Object> map);

    /**
     * 获取机器人接口
     */
    @POST("/askList")
    Observable<BaseResponse<List<Msg>>> askList();

    /**
     * 开通VIP特权界面
     */
    @POST("viplist")
    Observable<BaseResponse<List<VIPRights>>> viplist();

    /**
     * 开通VIP使用说明
     */
    @POST("/vipDesc")
    Observable<VipBean> vipDesc();

    /**
     * The payload comes back as a String inside BaseResponse.
     */
    @POST("subMov")
    Observable<BaseResponse<String>> subMov(@Body Map<String, Object> map);

    /**
     * 点赞
     */
    @POST("movLike")
    Observable<BaseResponse<String>> dianzan(@Body Map map);

    /**
     * Its items are read as GoodsSearch, the type goodsList and productsearch also use.
     */
    @POST("u/collectGoods")
    Observable<BaseResponse<List<GoodsSearch>>> collectGoods(@Body Map<String, Object> map);

    /**
     * 获取我的服务
     */
    @POST("u/myService")
    Observable<BaseResponse<List<ProviderService>>> myService(@Body Map<String, Object> map);

    /**
     * 我的需求
     */
    @POST("u/myDemand")
    Observable<DetailsRequirementsInfo> myDemand(@Body Map<String, Object> map);

    /**
     * Its items are FatMessage, the same type noticeLog returns.
     */
    @POST("mymsg")
    Observable<BaseResponse<List<FatMessage>>> mymsg(@Body Map<String, Object> map);

    /**
     * 删除消息
     */
    @POST("u/delNotice")
    Observable<BaseResponse<DelReceiverBean>> delNotice(@Body Map<String, Object> map);

    /**
     * 消息全部已读
     */
    @POST("u/readAll")
    Observable<BaseResponse<DelReceiverBean>> readAll(@Body Map<String, Object> map);

    /**
     * 消息已读
     */
    @POST("u/readNotice")
    Observable<BaseResponse<MessageStatus>> readNotice(@Body Map<String, Object> map);

    /**
     * 消息删除全部
     */
    @POST("u/delAll")
    Observable<BaseResponse<DelReceiverBean>> delAll(@Body Map<String, Object> map);

    /**
     * Differs from jpushreport further down in the u/ prefix and in letter case, so the two are
     * separate paths. Both read a String payload.
     */
    @POST("u/jpushReport")
    Observable<BaseResponse<String>> jpushReport(@Body Map<String, Object> map);

    /**
     * Takes no input, and the payload is a list of MessageIsRead.
     */
    @POST("u/noticeModule")
    Observable<BaseResponse<List<MessageIsRead>>> noticeModule();


    /**
     * Returns a list of PlanList, while planInfo reads a single PlanList.
     */
    @POST("rab/planList")
    Observable<BaseResponse<List<PlanList>>> planList(@Body Map<String, Object> map);

    /**
     * A single PlanList payload arrives inside BaseResponse.
     */
    @POST("rab/planInfo")
    Observable<BaseResponse<PlanList>> planInfo(@Body Map<String, Object> map);

    /**
     * 取消订单
     */
    @POST("productordercancel")
    Observable<BaseResponse<String>> productordercancel(@Body Map<String, Object> map);

    /**
     * 删除商品购物车
     */
    @POST("shop/delCart")
    Observable<BaseResponse<String>> deletecart(@Body Map<String, Object> map);

    /**
     * Its items are OrderListItem.
     */
    @POST("shop/orderList")
    Observable<BaseResponse<List<OrderListItem>>> shopOrderList(@Body Map<String, Object> map);

    /**
     * The raw Map body leaves keys and values unchecked at compile time. productorderinfo reads
     * the same GoodsOrderDetail type from another path.
     */
    @POST("shop/orderInfo")
    Observable<BaseResponse<GoodsOrderDetail>> shopOrderInfo(@Body Map map);

    /**
     * The leading slash resolves from the host root, and the whole reply is decoded into
     * CouponInfo.
     */
    @POST("/shop/useCoupon")
    Observable<CouponInfo> couponList(@Body Map<String, Object> map);

    /**
     * 获取积分详情列表
     */
    @POST("points")
    Observable<BaseResponse<PointsDetailResponse>> points(@Body Map<String, Object> map);

    /**
     * The method name differs from its path: it posts to u/points, while points above posts to
     * points without the u/ prefix.
     */
    @POST("u/points")
    Observable<BaseResponse<PointsDetail>> uerPoints(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body, and the payload is the same UserInfo type that userInfo reads.
     */
    @POST("cardinfo")
    Observable<BaseResponse<UserInfo>> cardinfo(@Body Map map);

    /**
     * The payload comes back as a String.
     */
    @POST("editcard")
    Observable<BaseResponse<String>> editcard(@Body Map<String, Object> map);

    /**
     * A single FunDetail payload arrives inside BaseResponse, not a list.
     */
    @POST("fundList")
    Observable<BaseResponse<FunDetail>> fundList(@Body Map<String, Object> map);

    /**
     * Posts to cartlist with a body. cartList below hits the same path with an empty body and
     * reads the same ShopCardList payload.
     */
    @POST("cartlist")
    Observable<BaseResponse<ShopCardList>> selectCarGoods(@Body Map<String, Object> map);

    /**
     * The leading slash resolves from the host root, and the payload is a String.
     */
    @POST("/shop/receiveCoupon")
    Observable<BaseResponse<String>> receiveCoupon(@Body Map<String, Object> map);

    /**
     * The leading slash resolves from the host root, and the whole reply is decoded into
     * AdiscounfBean.
     */
    @POST("/shop/couponList")
    Observable<AdiscounfBean> shopcouponList(@Body Map<String, Object> map);

    /**
     * 普通预订
     */
    @POST("foodPlan")
    Observable<DelReceiverBean> foodPlan(@Body Map<String, Object> map);

    /**
     * 获取接单列表
     */
    @POST("u/myJob")
    Observable<BaseResponse<List<JobList>>> myJob(@Body Map<String, Object> map);

    /**
     * 去付款
     */
    @POST("unifiedorder")
    Observable<BaseResponse<String>> unifiedorder(@Body Map<String, Object> map);

    /**
     * 去付款
     */
    @POST("aliorder")
    Observable<BaseResponse<AliPayInfo>> aliorder(@Body Map<String, Object> map);


    /**
     * 项目专家
     */
    @POST("servicePvd")
    Observable<BaseResponse<List<PPP>>> servicePvd1(@Body Map<String, Object> map);

    /**
     * 项目专家详情
     */
    @POST("servicePvdInfo")
    Observable<BaseResponse<ProviderDetail>> servicePvdInfo(@Body Map<String, Object> map);

    /**
     * Its items are ProviderService, the type myService also returns.
     */
    @POST("servicePvdService")
    Observable<BaseResponse<List<ProviderService>>> servicePvdService(@Body Map<String, Object> map);

    /**
     * Its items are ProviderCase inside BaseResponse.
     */
    @POST("servicePvdCase")
    Observable<BaseResponse<List<ProviderCase>>> servicePvdCase(@Body Map<String, Object> map);

    /**
     * An empty-body post that returns OssBean, the same payload type aliSTS reads from a different
     * path.
     */
    @POST("aliyunstsauth")
    Observable<BaseResponse<OssBean>> aliyunstsauth();

    /**
     * An empty-body post whose items come back in an ArrayList of ShopSeckillTimeBean.
     */
    @POST("shop/secKillTime")
    Observable<BaseResponse<ArrayList<ShopSeckillTimeBean>>> getSeckillTimeList();

    /**
     * 抢便宜列表
     */
    @POST("shop/bargain")
    Observable<BaseResponse<ArrayList<LimitFreeBean>>> getLimitFreeList(@Body Map<String, Object> map);

    /**
     * The payload is an ArrayList of ShopSeckillGoodsBean inside BaseResponse.
     */
    @POST("shop/secKillGoods")
    Observable<BaseResponse<ArrayList<ShopSeckillGoodsBean>>> getSeckillGoodsList(@Body Map<String, Object> map);

    /**
     * 添加购物车
     */
    @POST("shop/addCart")
    Observable<ShopPingInfo> addCart(@Body Map<String, Object> map);

    /**
     * 获取精选导航
     */
    @POST("shop/selectGoods")
    Observable<BaseResponse<ArrayList<TodaySelectionTitleBean>>> getTodaySelectionTitle(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into ShopRecdGoodsResponse, as it is for shopList.
     */
    @POST("shop/recdGoods")
    Observable<ShopRecdGoodsResponse> shoprecdGoods(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body, and the whole reply is a bare DelReceiverBean.
     */
    @POST("shop/setAddress")
    Observable<DelReceiverBean> setAddress(@Body Map map);

    /**
     * Its path is shop/shopsDetail, a different path from shopsDetail above, and the whole reply
     * is decoded into ShopDetail.
     */
    @POST("shop/shopsDetail")
    Observable<ShopDetail> shopsDetails(@Body Map<String, Object> map);

    /**
     * A GET with no query parameters whose payload is a list of Address.
     */
    @GET("shop/address")
    Observable<BaseResponse<List<Address>>> shopAddress();

    /**
     * Shares the shop/getPrice path with shopGetPrice1, which decodes the whole reply as
     * OrderGoodsInfo instead of a BaseResponse holding Price.
     */
    @POST("shop/getPrice")
    Observable<BaseResponse<Price>> shopGetPrice(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body, and the payload is a String.
     */
    @POST("shop/delAddress")
    Observable<BaseResponse<String>> shopDelAddress(@Body Map map);

    /**
     * The payload comes back as a String.
     */
    @POST("shop/editAddress")
    Observable<BaseResponse<String>> shopEditAddress(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("shop/orderConfirm")
    Observable<BaseResponse<String>> shopOrderConfirm(@Body Map<String, Object> map);

    /**
     * A single MyCoupon payload arrives inside BaseResponse.
     */
    @POST("u/myCoupon")
    Observable<BaseResponse<MyCoupon>> myCoupon(@Body Map<String, Object> map);

    /**
     * 学习计划详情
     */
    @POST("planDetail")
    Observable<BaseResponse<PlanDetail>> planDetail(@Body Map<String, Object> map);

    /**
     * Its payload reuses BannerBean items.
     */
    @POST("shop/goodsActivity")
    Observable<BaseResponse<List<BannerBean>>> goodsActivity(@Body Map<String, Object> map);

    /**
     * The method is named after its return type. It posts an empty body to shop/cartList, a
     * different path string from cartlist.
     */
    @POST("shop/cartList")
    Observable<ShoppingCarDataBean> ShoppingCarDataBean();

    /**
     * The u/ prefix separates this from addDemands, which posts to addDemand directly under the
     * base path.
     */
    @POST("u/addDemand")
    Observable<BaseResponse<String>> addDemand(@Body Map<String, Object> map);

    /**
     * Ends in the same segment as addDemand above but lacks the u/ prefix, so it is a different
     * endpoint.
     */
    @POST("addDemand")
    Observable<BaseResponse<String>> addDemands(@Body Map<String, Object> map);

    /**
     * The payload is a list of strings rather than a single String.
     */
    @POST("addFund")
    Observable<BaseResponse<List<String>>> addFund(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("u/addNote")
    Observable<BaseResponse<String>> addNote(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("addServiceComment")
    Observable<BaseResponse<String>> addServiceComment(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("addSpeed")
    Observable<BaseResponse<String>> addSpeed(@Body Map<String, Object> map);

    /**
     * The payload is a String, and addressdel and addressedit follow the same shape.
     */
    @POST("addressadd")
    Observable<BaseResponse<String>> addressadd(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("addressdel")
    Observable<BaseResponse<String>> addressdel(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("addressedit")
    Observable<BaseResponse<String>> addressedit(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body and returns a String payload, as wxPayOrder does at shop/wxPayOrder.
     */
    @POST("shop/aliPayOrder")
    Observable<BaseResponse<String>> aliPayOrder(@Body Map map);

    /**
     * An empty-body post that returns the same OssBean type as aliyunstsauth.
     */
    @POST("aliSTS")
    Observable<BaseResponse<OssBean>> aliSTS();

    /**
     * The payload comes back as a String.
     */
    @POST("applyForSP")
    Observable<BaseResponse<String>> applyForSP(@Body Map<String, Object> map);

    /**
     * The payload is a BalanceDetailResponse held in BaseResponse.
     */
    @POST("balance")
    Observable<BaseResponse<BalanceDetailResponse>> balance(@Body Map<String, Object> map);

    /**
     * An empty-body post whose whole reply is decoded into CartCount.
     */
    @POST("shop/cartCount")
    Observable<CartCount> cartCount();

    /**
     * Its reply carries the same ShopCardList payload type as cartList and selectCarGoods.
     */
    @POST("cartedit")
    Observable<BaseResponse<ShopCardList>> cartEdit(@Body Map<String, Object> map);

    /**
     * An empty-body post to the same path that selectCarGoods uses with a body.
     */
    @POST("cartlist")
    Observable<BaseResponse<ShopCardList>> cartList();

    /**
     * A single ServiceDetailInfo1 payload arrives inside BaseResponse.
     */
    @POST("caseInfo")
    Observable<BaseResponse<ServiceDetailInfo1>> caseInfo(@Body Map<String, Object> map);

    /**
     * Reads a single LiveArticle payload, while liveArticle reads a list of that type.
     */
    @POST("rab/caseList")
    Observable<BaseResponse<LiveArticle>> caseList(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body, and its items are read as CityBean.
     */
    @POST("rab/cate")
    Observable<BaseResponse<List<CityBean>>> cate(@Body Map map);

    /**
     * Its items are BannerBean.
     */
    @POST("cateBanner")
    Observable<BaseResponse<List<BannerBean>>> cateBanner(@Body Map<String, Object> map);

    /**
     * An empty-body post whose items are Category.
     */
    @POST("catelist")
    Observable<BaseResponse<List<Category>>> catelist();

    /**
     * Takes a raw Map body and returns a String payload.
     */
    @POST("closeDemand")
    Observable<BaseResponse<String>> closeDemand(@Body Map map);

    /**
     * The payload comes back as a String.
     */
    @POST("closeProject")
    Observable<BaseResponse<String>> closeProject(@Body Map<String, Object> map);

    /**
     * The leading slash makes this resolve from the host root. It reads BaseResponse holding
     * CollectBean, whereas collect below posts to the relative u/collect and decodes the whole
     * reply as a bare CollectBean.
     */
    @POST("/u/collect")
    Observable<BaseResponse<CollectBean>> colelct(@Body Map<String, Object> map);

    /**
     * The relative counterpart of colelct. The whole reply is decoded into CollectBean, as it is
     * for cancelCollect.
     */
    @POST("u/collect")
    Observable<CollectBean> collect(@Body Map<String, Object> map);

    /**
     * Its items are Provider, while collectPvdShop reads the same path as Shop items.
     */
    @POST("u/collectPvd")
    Observable<BaseResponse<List<Provider>>> collectPvd(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("collectdel")
    Observable<BaseResponse<String>> collectdel(@Body Map<String, Object> map);

    /**
     * An empty-body post whose items are CollectListItem.
     */
    @POST("collectlist")
    Observable<BaseResponse<List<CollectListItem>>> collectlist();

    /**
     * An empty-body post with a single CompanyLevel payload.
     */
    @POST("companyLevel")
    Observable<BaseResponse<CompanyLevel>> companyLevel();

    /**
     * The whole reply is decoded into Order. groupBuyingPay, liveOrder, shopCreateOrder,
     * toolordersn and useCouponDemand also use Order as a bare type.
     */
    @POST("confirmOrder")
    Observable<Order> confirmOrder(@Body Map<String, Object> map);

    /**
     * The payload is a ServiceOrder, the same type demandTailMoney returns.
     */
    @POST("createServiceOrder")
    Observable<BaseResponse<ServiceOrder>> createServiceOrder(@Body Map<String, Object> map);

    /**
     * A GET with no query parameters whose items are ScrollText.
     */
    @GET("dealList")
    Observable<BaseResponse<List<ScrollText>>> dealList();

    /**
     * The payload is declared as IndexAdvert, the same type that shopOrderDelete uses.
     */
    @POST("deleteDemand")
    Observable<BaseResponse<IndexAdvert>> deleteDemand(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body. myDemandInfo posts to the same demandInfo path and reads DemandInfo
     * instead of DemandBean.
     */
    @POST("demandInfo")
    Observable<BaseResponse<DemandBean>> demandInfo(@Body Map map);

    /**
     * Its items are Demand, as they are for mydemand.
     */
    @POST("demandlist")
    Observable<BaseResponse<List<Demand>>> demandList(@Body Map<String, Object> map);

    /**
     * A single PublishDemand payload arrives inside BaseResponse.
     */
    @POST("demandpub")
    Observable<BaseResponse<PublishDemand>> demandPublish(@Body Map<String, Object> map);

    /**
     * Its payload is the same ServiceOrder type that createServiceOrder reads.
     */
    @POST("demandTailMoney")
    Observable<BaseResponse<ServiceOrder>> demandTailMoney(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("demandcancel")
    Observable<BaseResponse<String>> demandcancel(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("demandcontact")
    Observable<BaseResponse<String>> demandcontact(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("demandedit")
    Observable<BaseResponse<String>> demandedit(@Body Map<String, Object> map);

    /**
     * The method name differs from its grabDemands path.
     */
    @POST("grabDemands")
    Observable<BaseResponse<String>> demandgrab(@Body Map<String, Object> map);

    /**
     * Its lower-case demandinfo path is a different string from demandInfo above, and the payload
     * is RequirementDetail.
     */
    @POST("demandinfo")
    Observable<BaseResponse<RequirementDetail>> demandinfo(@Body Map<String, Object> map);

    /**
     * Its items are Requirement.
     */
    @POST("demands")
    Observable<BaseResponse<List<Requirement>>> demands(@Body Map<String, Object> map);

    /**
     * A single FRRequirementDetail payload arrives inside BaseResponse.
     */
    @POST("demandsInfo")
    Observable<BaseResponse<FRRequirementDetail>> demandsInfo(@Body Map<String, Object> map);

    /**
     * A GET to a fixed literal path that takes no parameters, with the whole body decoded as a
     * String by the configured converter.
     */
    @GET("v2/book/1220562")
    Observable<String> douban();

    /**
     * Uses the same GET path as douban, but this binding expects the BaseResponse envelope with a
     * String payload.
     */
    @GET("v2/book/1220562")
    Observable<BaseResponse<String>> douban1();

    /**
     * An empty-body post to u/companyInfo whose whole reply is decoded into
     * EnterpriseinformationInfo.
     */
    @POST("u/companyInfo")
    Observable<EnterpriseinformationInfo> enterpriseinformation();

    /**
     * The payload comes back as a String.
     */
    @POST("u/feedback")
    Observable<BaseResponse<String>> feedback(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("fillDemand")
    Observable<BaseResponse<String>> fillDemand(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body and returns a String payload.
     */
    @POST("finish")
    Observable<BaseResponse<String>> finish(@Body Map map);

    /**
     * The whole reply is decoded into FoodDetail, while foodInfo uses BaseResponse holding
     * FoodInfo.
     */
    @POST("foodDetail")
    Observable<FoodDetail> foodDetail(@Body Map<String, Object> map);

    /**
     * A single FoodInfo payload arrives inside BaseResponse.
     */
    @POST("foodInfo")
    Observable<BaseResponse<FoodInfo>> foodInfo(@Body Map<String, Object> map);

    /**
     * Shares the foodList path with foodLists; this binding reads items as LocalFeature and that
     * one reads them as ReaurantList.
     */
    @POST("foodList")
    Observable<BaseResponse<List<LocalFeature>>> foodList(@Body Map<String, Object> map);

    /**
     * The second foodList binding, with ReaurantList items.
     */
    @POST("foodList")
    Observable<BaseResponse<List<ReaurantList>>> foodLists(@Body Map<String, Object> map);

    /**
     * An empty-body post whose CateLabel items match the type cateLabel returns.
     */
    @POST("foodMenu")
    Observable<BaseResponse<List<CateLabel>>> foodMenu();

    /**
     * Its items are LocalFeatureCate.
     */
    @POST("foodTypes")
    Observable<BaseResponse<List<LocalFeatureCate>>> foodTypes(@Body Map<String, Object> map);

    /**
     * A single FinacingDetail payload arrives inside BaseResponse.
     */
    @POST("fundInfo")
    Observable<BaseResponse<FinacingDetail>> fundInfo(@Body Map<String, Object> map);

    /**
     * The payload is an ArrayList of FoundGoodThingBean.
     */
    @POST("shop/hotGoods")
    Observable<BaseResponse<ArrayList<FoundGoodThingBean>>> getFoundGoodThingList(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into Order.
     */
    @POST("activitytask/groupBuyingPay")
    Observable<Order> groupBuyingPay(@Body Map<String, Object> map);

    /**
     * An empty-body post with a single Project payload.
     */
    @POST("hasProject")
    Observable<BaseResponse<Project>> hasProject();

    /**
     * Its items are Partment.
     */
    @POST("house")
    Observable<BaseResponse<List<Partment>>> house(@Body Map<String, Object> map);

    /**
     * The method name differs from its checkExample path. Nothing is sent in the body, and the
     * whole reply is decoded into ImgInfo.
     */
    @POST("checkExample")
    Observable<ImgInfo> imgage();

    /**
     * A single IndexSearchResult payload arrives inside BaseResponse.
     */
    @POST("indexsearch")
    Observable<BaseResponse<IndexSearchResult>> indexsearch(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into InviteBean.
     */
    @POST("u/invite")
    Observable<InviteBean> invite(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("invoiceadd")
    Observable<BaseResponse<String>> invoiceadd(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body and returns a String payload.
     */
    @POST("invoicedel")
    Observable<BaseResponse<String>> invoicedel(@Body Map map);

    /**
     * The payload comes back as a String.
     */
    @POST("invoiceedit")
    Observable<BaseResponse<String>> invoiceedit(@Body Map<String, Object> map);

    /**
     * An empty-body post whose items are Ticket.
     */
    @POST("invoicelist")
    Observable<BaseResponse<List<Ticket>>> invoicelist();

    /**
     * This relative jpushreport path is different from u/jpushReport above.
     */
    @POST("jpushreport")
    Observable<BaseResponse<String>> jpushreport(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into Order.
     */
    @POST("rab/liveOrder")
    Observable<Order> liveOrder(@Body Map<String, Object> map);

    /**
     * Its items are the nested ManagerDetailBean.DataBean.
     */
    @POST("u/managerDetails")
    Observable<BaseResponse<List<ManagerDetailBean.DataBean>>> managerDetails(@Body Map<String, Object> map);

    /**
     * Its items are ManagerListBean.
     */
    @POST("u/managerList")
    Observable<BaseResponse<List<ManagerListBean>>> managerList(@Body Map<String, Object> map);

    /**
     * The method name differs from its cateMarketing path.
     */
    @POST("cateMarketing")
    Observable<BaseResponse<List<MarketingModuleBean>>> marketingModule(@Body Map<String, Object> map);

    /**
     * This is the only body in this interface typed Map<String, String>, so every value must
     * already be a string before the call.
     */
    @POST("mobilelogin")
    Observable<BaseResponse<UserLogin>> mobilelogin(@Body Map<String, String> map);

    /**
     * The payload comes back as a String.
     */
    @POST("movDel")
    Observable<BaseResponse<String>> movDel(@Body Map<String, Object> map);

    /**
     * A GET on movTypes, whereas rabmovTypes posts to rab/movTypes; both read MovieCate items.
     */
    @GET("movTypes")
    Observable<BaseResponse<List<MovieCate>>> movTypes();

    /**
     * The leading slash resolves from the host root, and its items are HotTalkInfo, as they are
     * for list and myList.
     */
    @POST("/u/myArticle")
    Observable<BaseResponse<List<HotTalkInfo>>> myArticle(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body and posts to the same demandInfo path as demandInfo, but reads the
     * payload as DemandInfo.
     */
    @POST("demandInfo")
    Observable<BaseResponse<DemandInfo>> myDemandInfo(@Body Map map);

    /**
     * Its items are Financing.
     */
    @POST("myFund")
    Observable<BaseResponse<List<Financing>>> myFund(@Body Map<String, Object> map);

    /**
     * The method name differs from its /rab/hotDetail path. It takes a raw Map body, and the
     * payload is a list.
     */
    @POST("/rab/hotDetail")
    Observable<BaseResponse<List<HotTalkInfo>>> myList(@Body Map map);

    /**
     * Its items are MyPlan.
     */
    @POST("u/myPlan")
    Observable<BaseResponse<List<MyPlan>>> myPlan(@Body Map<String, Object> map);

    /**
     * Its items are Requirement.
     */
    @POST("myReceiveDemands")
    Observable<BaseResponse<List<Requirement>>> myReceiveDemands(@Body Map<String, Object> map);

    /**
     * Posts to u/comments and reads MyComment items.
     */
    @POST("u/comments")
    Observable<BaseResponse<List<MyComment>>> mycomments(@Body Map<String, Object> map);

    /**
     * Its lower-case mydemand path is different from myDemand's u/myDemand, and its items are
     * Demand.
     */
    @POST("mydemand")
    Observable<BaseResponse<List<Demand>>> mydemand(@Body Map<String, Object> map);

    /**
     * Its items are ShopOrder.
     */
    @POST("myproductorder")
    Observable<BaseResponse<List<ShopOrder>>> myproductorder(@Body Map<String, Object> map);

    /**
     * An empty-body post whose items are ServiceModel.
     */
    @POST("myservice")
    Observable<BaseResponse<List<ServiceModel>>> myservice();

    /**
     * Its ServiceModel items are the same type that myservice, servicelist and serviceorder
     * return.
     */
    @POST("myserviceorder")
    Observable<BaseResponse<List<ServiceModel>>> myserviceorder(@Body Map<String, Object> map);

    /**
     * The method name differs from its rab/shopCate path. shopCate posts to shop/cate and gets the
     * same ArrayList of CateBean.
     */
    @POST("rab/shopCate")
    Observable<BaseResponse<ArrayList<CateBean>>> navigation(@Body Map<String, Object> map);

    /**
     * Its items are NoteListBean.
     */
    @POST("u/note")
    Observable<BaseResponse<List<NoteListBean>>> note(@Body Map<String, Object> map);

    /**
     * Its items are FatMessage, as they are for mymsg.
     */
    @POST("u/noticeLog")
    Observable<BaseResponse<List<FatMessage>>> noticeLog(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into DelReceiverBean.
     */
    @POST("proTop")
    Observable<DelReceiverBean> proTop(@Body Map<String, Object> map);

    /**
     * A single Goods payload arrives inside BaseResponse.
     */
    @POST("product")
    Observable<BaseResponse<Goods>> product(@Body Map<String, Object> map);

    /**
     * An empty-body post whose items are GoodsLabel.
     */
    @POST("productcate")
    Observable<BaseResponse<List<GoodsLabel>>> productcate();

    /**
     * Takes a raw Map body, and the Order payload arrives wrapped in BaseResponse, unlike the bare
     * Order replies elsewhere.
     */
    @POST("productorderadd")
    Observable<BaseResponse<Order>> productorderadd(@Body Map map);

    /**
     * The payload comes back as a String.
     */
    @POST("productorderconfirm")
    Observable<BaseResponse<String>> productorderconfirm(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("productorderfeedback")
    Observable<BaseResponse<String>> productorderfeedback(@Body Map<String, Object> map);

    /**
     * Its payload is GoodsOrderDetail, the same type shopOrderInfo reads.
     */
    @POST("productorderinfo")
    Observable<BaseResponse<GoodsOrderDetail>> productorderinfo(@Body Map<String, Object> map);

    /**
     * Its items are GoodsSearch.
     */
    @POST("productsearch")
    Observable<BaseResponse<List<GoodsSearch>>> productsearch(@Body Map<String, Object> map);

    /**
     * A single CreateProgramm payload arrives inside BaseResponse.
     */
    @POST("projectAdd")
    Observable<BaseResponse<CreateProgramm>> projectAdd(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("projectAddUser")
    Observable<BaseResponse<String>> projectAddUser(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("projectComment")
    Observable<BaseResponse<String>> projectComment(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("projectDelUser")
    Observable<BaseResponse<String>> projectDelUser(@Body Map<String, Object> map);

    /**
     * Its items are Programm.
     */
    @POST("projectList")
    Observable<BaseResponse<List<Programm>>> projectList(@Body Map<String, Object> map);

    /**
     * A single SearchProPerson payload arrives inside BaseResponse.
     */
    @POST("projectSearchUser")
    Observable<BaseResponse<SearchProPerson>> projectSearchUser(@Body Map<String, Object> map);

    /**
     * A single ProjectSpeed payload arrives inside BaseResponse.
     */
    @POST("projectSpeed")
    Observable<BaseResponse<ProjectSpeed>> projectSpeed(@Body Map<String, Object> map);

    /**
     * Its items are ProPerson.
     */
    @POST("projectUsers")
    Observable<BaseResponse<List<ProPerson>>> projectUsers(@Body Map<String, Object> map);

    /**
     * Here DelReceiverBean arrives inside BaseResponse rather than as the whole reply.
     */
    @POST("readProject")
    Observable<BaseResponse<DelReceiverBean>> readProject(@Body Map<String, Object> map);

    /**
     * An empty-body post whose items are Home.
     */
    @POST("service")
    Observable<BaseResponse<List<Home>>> service();

    /**
     * A GET on serviceCity that reads City items. serviceCitys reads the same path as CityBean,
     * and servicecity below posts to the lower-case path.
     */
    @GET("serviceCity")
    Observable<BaseResponse<List<City>>> serviceCity();

    /**
     * The second serviceCity binding, with CityBean items.
     */
    @GET("serviceCity")
    Observable<BaseResponse<List<CityBean>>> serviceCitys();

    /**
     * Its items are ProviderCommentBean.
     */
    @POST("serviceComment")
    Observable<BaseResponse<List<ProviderCommentBean>>> serviceComment(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body and returns a single serviceDetailCommentInfo payload.
     */
    @POST("serviceDetail")
    Observable<BaseResponse<serviceDetailCommentInfo>> serviceDetail(@Body Map map);

    /**
     * Shares the serviceInfo path with serviceInfo1, which reads ServiceDetailInfo instead of
     * ServiceInfo. serviceinfo further down is a separate lower-case path.
     */
    @POST("serviceInfo")
    Observable<BaseResponse<ServiceInfo>> serviceInfo(@Body Map<String, Object> map);

    /**
     * The second serviceInfo binding.
     */
    @POST("serviceInfo")
    Observable<BaseResponse<ServiceDetailInfo>> serviceInfo1(@Body Map<String, Object> map);

    /**
     * The leading slash resolves from the host root, and the whole reply is decoded into
     * ServiceListItemInfo. servicelist posts to a different, lower-case relative path.
     */
    @POST("/serviceList")
    Observable<ServiceListItemInfo> serviceList(@Body Map<String, Object> map);

    /**
     * Uses a leading slash and a raw Map body, and the payload is ServiceOrdersInfo.
     */
    @POST("/serviceOrder")
    Observable<BaseResponse<ServiceOrdersInfo>> serviceOrder(@Body Map map);

    /**
     * Shares the servicePvd path with servicePvd1, which reads PPP items instead of Provider.
     */
    @POST("servicePvd")
    Observable<BaseResponse<List<Provider>>> servicePvd(@Body Map<String, Object> map);

    /**
     * Its items are SearchService.
     */
    @POST("serviceSearch")
    Observable<BaseResponse<List<SearchService>>> serviceSearch(@Body Map<String, Object> map);

    /**
     * A POST on the lower-case servicecity path, unlike the GET serviceCity bindings.
     */
    @POST("servicecity")
    Observable<BaseResponse<List<City>>> servicecity();

    /**
     * The payload comes back as a String.
     */
    @POST("servicedelete")
    Observable<BaseResponse<String>> servicedelete(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("serviceedit")
    Observable<BaseResponse<String>> serviceedit(@Body Map<String, Object> map);

    /**
     * Its lower-case serviceinfo path is a separate endpoint, and the payload is a single
     * ServiceDetail.
     */
    @POST("serviceinfo")
    Observable<BaseResponse<ServiceDetail>> serviceinfo(@Body Map<String, Object> map);

    /**
     * Its items are ServiceModel.
     */
    @POST("servicelist")
    Observable<BaseResponse<List<ServiceModel>>> servicelist(@Body Map<String, Object> map);

    /**
     * The method name differs from its serviceOrderList path, so it does not call /serviceOrder.
     */
    @POST("serviceOrderList")
    Observable<BaseResponse<List<ServiceModel>>> serviceorder(@Body Map<String, Object> map);

    /**
     * The Order payload arrives inside BaseResponse.
     */
    @POST("serviceorderadd")
    Observable<BaseResponse<Order>> serviceorderadd(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("serviceordercancel")
    Observable<BaseResponse<String>> serviceordercancel(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("serviceordercomplete")
    Observable<BaseResponse<String>> serviceordercomplete(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("serviceorderfeedback")
    Observable<BaseResponse<String>> serviceorderfeedback(@Body Map<String, Object> map);

    /**
     * A single ServiceOrderDetails payload arrives inside BaseResponse.
     */
    @POST("serviceorderinfo")
    Observable<BaseResponse<ServiceOrderDetails>> serviceorderinfo(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("serviceproviderapply")
    Observable<BaseResponse<String>> serviceproviderapply(@Body Map<String, Object> map);

    /**
     * An empty-body post with a single ProviderInfo payload.
     */
    @POST("serviceproviderinfo")
    Observable<BaseResponse<ProviderInfo>> serviceproviderinfo();

    /**
     * A single PublishService payload arrives inside BaseResponse.
     */
    @POST("servicepub")
    Observable<BaseResponse<PublishService>> servicepub(@Body Map<String, Object> map);

    /**
     * An empty-body post whose items are ShopActivityModuleBean.
     */
    @POST("shop/activityModule")
    Observable<BaseResponse<List<ShopActivityModuleBean>>> shopActivityModule();

    /**
     * The whole reply is decoded into Order.
     */
    @POST("shop/createOrder")
    Observable<Order> shopCreateOrder(@Body Map<String, Object> map);

    /**
     * The second shop/getPrice binding, which decodes the whole reply into OrderGoodsInfo.
     */
    @POST("shop/getPrice")
    Observable<OrderGoodsInfo> shopGetPrice1(@Body Map<String, Object> map);

    /**
     * Shares the rab/shopList path with shopLists, but this binding reads the reply as a whole
     * ShopRecdGoodsResponse.
     */
    @POST("rab/shopList")
    Observable<ShopRecdGoodsResponse> shopList(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("shop/noticeShipping")
    Observable<BaseResponse<String>> shopNoticeShipping(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("shop/orderCancel")
    Observable<BaseResponse<String>> shopOrderCancel(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into PingJiaBean.
     */
    @POST("shop/orderComment")
    Observable<PingJiaBean> shopOrderComment(@Body Map<String, Object> map);

    /**
     * The payload is typed as IndexAdvert, as it is for deleteDemand.
     */
    @POST("shop/orderDelete")
    Observable<BaseResponse<IndexAdvert>> shopOrderDelete(@Body Map<String, Object> map);

    /**
     * An empty-body post with a single ShopIndex payload.
     */
    @POST("shopindex")
    Observable<BaseResponse<ShopIndex>> shopindex();

    /**
     * The whole reply is decoded into ShopBannerBean.
     */
    @POST("shopsBanner")
    Observable<ShopBannerBean> shopsBanner(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("signOutProject")
    Observable<BaseResponse<String>> signOutProject(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("sms")
    Observable<BaseResponse<String>> sms(@Body Map<String, Object> map);

    /**
     * A single SpecialtlyDetail payload arrives inside BaseResponse.
     */
    @POST("specInfo")
    Observable<BaseResponse<SpecialtlyDetail>> specInfo(@Body Map<String, Object> map);

    /**
     * Its items are SpecialList.
     */
    @POST("rab/specialList")
    Observable<BaseResponse<List<SpecialList>>> specialList(@Body Map<String, Object> map);

    /**
     * A single SpecialListGoods payload arrives inside BaseResponse.
     */
    @POST("rab/specialListGoods")
    Observable<BaseResponse<SpecialListGoods>> specialListGoods(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("speedComment")
    Observable<BaseResponse<String>> speedComment(@Body Map<String, Object> map);

    /**
     * Its items are Designlist, the type that designlist and Dictionarieslist return.
     */
    @POST("supplierservice")
    Observable<BaseResponse<List<Designlist>>> supplierservice(@Body Map<String, Object> map);

    /**
     * Shares the rab/ToolList path with ToolList, which decodes the whole reply as ShopTemplate1.
     * This binding reads BaseResponse holding CityBean items.
     */
    @POST("rab/ToolList")
    Observable<BaseResponse<List<CityBean>>> toollist(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into Order.
     */
    @POST("rab/ToolOrderSn")
    Observable<Order> toolordersn(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body, and its items are LiveArticle.
     */
    @POST("rab/topList")
    Observable<BaseResponse<List<LiveArticle>>> topList(@Body Map map);

    /**
     * The payload comes back as a String.
     */
    @POST("u/updateInfo")
    Observable<BaseResponse<String>> updateInfo(@Body Map<String, Object> map);

    /**
     * The whole reply is decoded into Order.
     */
    @POST("useCouponDemand")
    Observable<Order> useCouponDemand(@Body Map<String, Object> map);

    /**
     * The payload comes back as a String.
     */
    @POST("useService")
    Observable<BaseResponse<String>> useService(@Body Map<String, Object> map);

    /**
     * Takes a raw Map body and returns a String payload, as aliPayOrder does.
     */
    @POST("shop/wxPayOrder")
    Observable<BaseResponse<String>> wxPayOrder(@Body Map map);
}
