/*
 * Keeps one process-wide store of device and app details, login state and cached lists. It is
 * created lazily by getSession, and its constructor loads persisted values from the "frt_rabbit"
 * preferences file through readSetting. Persisting setters write both the field and its preference
 * key, so the value survives a new instance. The movie lists, page counters, selected positions,
 * project, base config, money, huid and the message flag are kept in memory only. Those start from
 * their defaults whenever a new instance is built. headerStr turns the current device and login
 * fields into a JSON string.
 */
package com.norlabex.rabbit.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jianke.api.utils.ChannelUtils;
import cn.jianke.api.utils.NetUtils;
import cn.jianke.api.utils.PackageInfoUtils;
import cn.jianke.api.utils.SharedPreferencesUtils;
import cn.jpush.android.api.JPushInterface;

import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.model.Address;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.CompanyLevel;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.OssBean;
import com.norlabex.rabbit.model.Project;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Session {
    private static Session instance;
    /**
     * Backing store for every key constant below; all of them live in the same preferences file.
     */
    private SharedPreferencesUtils sharedPreferences;
    private Context context;

    // APP 基本信息（版本，渠道，idfa等）
    private String osVersion; // 操作系统版本
    private String model; // 操作设备型号
    private String brand; // 手机品牌
    private String clientName; // 客户端信息:android 或者是 ios
    private String network;
    private String idfa;
    private String appName;
    private String versionName;
    private String channelId;
    private String source; // APP渠道
    private String deviceId; // APP设备id
    private String deviceUuid;

    /**
     * Not persisted; it starts at 0 on each new instance.
     */
    private int huid;
    private int loadMorePage;// 加载更多
    private int loadMorePage1;// 加载更多
    private int versionCode;
    /**
     * Keys under which values are saved. Changing one of these strings means readSetting no longer
     * finds values saved under the old key.
     */
    private final String FRCITYLANG = "com.norlabex.rabbit.cityLang";
    private final String FRCITYLAT = "com.norlabex.rabbit.cityLat";
    private final String FRDEVICE_ID = "com.norlabex.rabbit.deviceID";
    private final String FR_USERTOKEN = "com.norlabex.rabbit.usertoken";
    private final String FR_USERTEL = "com.norlabex.rabbit.userTel";
    private final String FR_ISFIRST_LOAD = "com.norlabex.rabbit.isFirstLoad";
    private final String USER_LOGIN = "com.norlabex.rabbit.login";
    private final String OSS_AUTH = "com.norlabex.rabbit.ossauth";
    private final String DEFAULT_ADDRESS = "com.norlabex.rabbit.address";
    private final String ADDRESS_LIST = "com.norlabex.rabbit.addresslist";
    private final String CITY_LIST = "com.norlabex.rabbit.citylist";
    private final String COMPANY_LEVEL = "com.norlabex.rabbit.companylevel";
    private final String RECENTLY_SERVICE_LABELS = "com.norlabex.rabbit.recentlyservicelabels";
    private final String RECENTLY_GOODS_LABELS = "com.norlabex.rabbit.recentlygoodslabels";
    private final String RECENTLY_SHOPS_LABELS = "com.norlabex.rabbit.recentlyshopslabels";
    private final String USER_INFO = "com.norlabex.rabbit.userInfo";
    private final String DEFAULT_CITY = "com.norlabex.rabbit.defaultCity";
    private String cityLang;
    private String cityLat;
    private String usertoken;
    private String usertel;
    private boolean isFirstLoad;
    private boolean isHaveMoney;
    /**
     * Defaults to true and is never saved, so it is true again on every new instance.
     */
    private boolean isClickMessage = true;
    private String money;
    private OssBean mOssAuth;
    private UserInfo userInfo;
    private Address defaultAddress;
    private List<Address> addressList;
    private List<City> cityList;
    private CompanyLevel companyLevel;
    private List<String> recentlyServiceLabels;//最近搜索记录
    private List<String> recentlyGoodsLabels;//最近搜索商品记录
    private List<String> recentlyShopsLabels;//最近搜索店铺记录
    private int clickLitPos;//记录选中的大分类
    private int clickLitPos1;//记录选中的大分类
    private Project hasProject;
    private UserLogin userLogin;
    private City defaultCity;
    private BaseConfig baseConfig;
    private List<String> keywordHistorys;//关键字
    private List<MovieCate> moviCateList;//视频分类列表
    private List<MovieCate> moviCateList1;//视频分类列表
    private List<MovieListBean> clickMovieListData;
    private List<MovieListBean> clickMovieListData1;
    private int mainVideoCurrentPage;
    private int mainVideoCurrentPage1;

    public List<String> getRecentlyShopsLabels() {
        return recentlyShopsLabels;
    }

    public void setRecentlyShopsLabels(List<String> recentlyShopsLabels) {
        this.recentlyShopsLabels = recentlyShopsLabels;
    }

    /**
     * The first call runs the constructor, which reads every persisted value. Later calls return
     * that same object.
     */
    public static Session getSession() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    /**
     * The order matters here: readSetting uses both context and sharedPreferences, so both must be
     * set before it runs.
     */
    private Session() {
        context = FRApplication.getContext();
        sharedPreferences = new SharedPreferencesUtils(context, "frt_rabbit");
        readSetting();
    }

    public int getHuid() {
        return huid;
    }

    public void setHuid(int huid) {
        this.huid = huid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isHaveMoney() {
        return isHaveMoney;
    }

    public void setHaveMoney(boolean haveMoney) {
        isHaveMoney = haveMoney;
    }

    /**
     * Device and package details are fetched fresh on each construction. Stored strings are loaded
     * with an empty-string default. The getObj results are cast unchecked. A value saved under a
     * key with another class fails with ClassCastException for the plain casts. For the List
     * casts, a wrong element type only fails later, when an element is used.
     */
    private void readSetting() {
        this.versionName = PackageInfoUtils.getVersionsName(context);
        this.versionCode = PackageInfoUtils.getVersionsCode(context);
        this.osVersion = "android" + "_" + Build.VERSION.RELEASE;
        this.model = Build.MODEL;
        this.brand = Build.BRAND;
        this.network = NetUtils.getNetworkType(context);
        this.appName = PackageInfoUtils.getAppName(context);
        this.clientName = "android";
        this.channelId = ChannelUtils.getChannelCode(context);
        this.idfa = "";
        // The device id is taken from preferences first. Only when it is empty is a new one
        // fetched and saved through setDeviceId, so later launches reuse the stored value.
        this.deviceId = sharedPreferences.loadStringKey(FRDEVICE_ID, "");
        if(TextUtils.isEmpty(deviceId)){
            setDeviceId(PackageInfoUtils.getDeviceId(context));
        }
        // Copied once here; a later setDeviceId call does not update deviceUuid.
        this.deviceUuid = deviceId;
        this.source = "1";
        cityLang = sharedPreferences.loadStringKey(FRCITYLANG, "");
        cityLat = sharedPreferences.loadStringKey(FRCITYLAT, "");
        usertoken = sharedPreferences.loadStringKey(FR_USERTOKEN, "");
        usertel = sharedPreferences.loadStringKey(FR_USERTEL, "");
        // Reads true when the flag has never been saved.
        isFirstLoad = sharedPreferences.loadBooleanKey(FR_ISFIRST_LOAD, true);
        userLogin = (UserLogin) sharedPreferences.getObj(USER_LOGIN);
        defaultCity = (City) sharedPreferences.getObj(DEFAULT_CITY);
        mOssAuth = (OssBean) sharedPreferences.getObj(OSS_AUTH);
        userInfo = (UserInfo) sharedPreferences.getObj(USER_INFO);
        defaultAddress = (Address) sharedPreferences.getObj(DEFAULT_ADDRESS);
        addressList = (List<Address>) sharedPreferences.getObj(ADDRESS_LIST);
        cityList = (List<City>) sharedPreferences.getObj(CITY_LIST);
        companyLevel = (CompanyLevel) sharedPreferences.getObj(COMPANY_LEVEL);
        recentlyServiceLabels = (List<String>) sharedPreferences.getObj(RECENTLY_SERVICE_LABELS);
        recentlyGoodsLabels = (List<String>) sharedPreferences.getObj(RECENTLY_GOODS_LABELS);
        recentlyShopsLabels = (List<String>) sharedPreferences.getObj(RECENTLY_SHOPS_LABELS);
    }

    public String getCityLang() {
        return cityLang;
    }

    public void setCityLang(String cityLang) {
        this.cityLang = cityLang;
        sharedPreferences.saveStringKey(FRCITYLANG, cityLang);
    }

    public String getCityLat() {
        return cityLat;
    }

    public void setCityLat(String cityLat) {
        this.cityLat = cityLat;
        sharedPreferences.saveStringKey(FRCITYLAT, cityLat);
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
        sharedPreferences.saveStringKey(FR_USERTOKEN, usertoken);
    }

    public String getUsertel() {
        return usertel;
    }

    /**
     * Saves to preferences before updating the field; both happen on every call.
     */
    public void setUsertel(String usertel) {
        sharedPreferences.saveStringKey(FR_USERTEL, usertel);
        this.usertel = usertel;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public void setFirstLoad(boolean isFirstLoad) {
        sharedPreferences.saveBooleanKey(FR_ISFIRST_LOAD, isFirstLoad);
        this.isFirstLoad = isFirstLoad;
    }

    /**
     * The value is stored as an object; isLogin and headerStr read uid and token from this field.
     */
    public void setUserLogin(UserLogin userLogin) {
        sharedPreferences.saveObj(USER_LOGIN, userLogin);
        this.userLogin = userLogin;
    }

    public UserLogin getUserLogin() {
        return userLogin;
    }

    public void setDefaultCity(City bean) {
        sharedPreferences.saveObj(DEFAULT_CITY, bean);
        this.defaultCity = bean;
    }

    public City getDefaultCity() {
        return defaultCity;
    }

    /**
     * Used by readSetting on first run, and callable later to replace the stored id.
     */
    public void setDeviceId(String deviceId) {
        sharedPreferences.saveStringKey(FRDEVICE_ID, deviceId);
        this.deviceId = deviceId;
    }


    // header头str
    public String headerStr(){
        // Several header values differ from the similarly named fields. "deviceid" is the push
        // registration id rather than deviceId. "versionCode" carries versionName. "osv" is the
        // numeric SDK level rather than osVersion. "channel" is a fixed string rather than
        // channelId.
        JSONObject headerObj = new JSONObject();
        try {
            headerObj.put("deviceid", JPushInterface.getRegistrationID(context));
            headerObj.put("os", "1");
            headerObj.put("osv", Build.VERSION.SDK_INT);
            headerObj.put("versionCode", versionName);
            headerObj.put("model", model);
            headerObj.put("brand", brand);
            headerObj.put("channel", "umeng");
            // network was read once in readSetting, so it does not track later connection changes.
            headerObj.put("network", network);
            // Without a login, uid and token are sent as empty strings rather than left out.
            headerObj.put("uid",userLogin==null?"": userLogin.getUid());
            headerObj.put("token",userLogin==null?"": userLogin.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerObj.toString();
    }

    private String encodeAppName(String appName) {
        // Character count is compared with byte count in the platform default charset. Any
        // multi-byte character makes bytes exceed chars and triggers URL encoding as UTF-8. For
        // example, "Ab" has 2 chars and 2 bytes and is returned unchanged. A two-character CJK
        // name has 2 chars and 6 UTF-8 bytes, so it comes back percent-encoded.
        if (appName.length() < appName.getBytes().length) {
            try {
                return URLEncoder.encode(appName, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                // An encoding failure yields an empty string, not the raw name.
                return "";
            }
        }
        return appName;
    }

    public void setOssAuth(OssBean ossAuth) {
        sharedPreferences.saveObj(OSS_AUTH, ossAuth);
        this.mOssAuth = ossAuth;
    }

    public OssBean getOssAuth() {
        return mOssAuth;
    }

    public void setUserInfo(UserInfo bean) {
        sharedPreferences.saveObj(USER_INFO, bean);
        this.userInfo = bean;
    }

    /**
     * True only when a login object exists and its uid is non-empty. A saved login with an empty
     * uid counts as logged out.
     */
    public boolean isLogin() {
        return userLogin != null && !TextUtils.isEmpty(userLogin.getUid());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setDefaultAddress(Address defaultAddress) {
        sharedPreferences.saveObj(DEFAULT_ADDRESS, defaultAddress);
        this.defaultAddress = defaultAddress;
    }

    public Address getDefaultAddress() {
        return defaultAddress;
    }

    /**
     * Memory only, like isClickMessage itself.
     */
    public void setIsClickMessageFragment(boolean isClick) {
        isClickMessage = isClick;
    }

    public boolean isClickMessage() {
        return isClickMessage;
    }

    public void setAddressList(List<Address> addressList) {
        // The field keeps the caller's list itself, so later edits to that list show through
        // getAddressList.
        this.addressList = addressList;
        sharedPreferences.saveObj(ADDRESS_LIST, addressList);
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    /**
     * Same pattern as setAddressList: the field and the preference entry are set together.
     */
    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
        sharedPreferences.saveObj(CITY_LIST, cityList);
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCompanyLevel(CompanyLevel companyLevel) {
        this.companyLevel = companyLevel;
        sharedPreferences.saveObj(COMPANY_LEVEL, companyLevel);
    }

    public CompanyLevel getCompanyLevel() {
        return companyLevel;
    }

    /**
     * The three recent-search lists each have their own key, so clearing one leaves the others.
     */
    public void setRecentlyServiceLabels(List<String> recentlyServiceLabels) {
        this.recentlyServiceLabels = recentlyServiceLabels;
        sharedPreferences.saveObj(RECENTLY_SERVICE_LABELS, recentlyServiceLabels);
    }

    public void setRecentlyGoodsLabels(List<String> recentlyGoodsLabels) {
        this.recentlyGoodsLabels = recentlyGoodsLabels;
        sharedPreferences.saveObj(RECENTLY_GOODS_LABELS, recentlyGoodsLabels);
    }
    public List<String> getRecentlyGoodsLabels() {
        return recentlyGoodsLabels;
    }
    public List<String> getRecentlyServiceLabels() {
        return recentlyServiceLabels;
    }

    /**
     * The plain and "1" variants of the movie lists, pages, positions and load-more counters are
     * independent pairs. None of them is persisted.
     */
    public void setMoviCateList(List<MovieCate> moviCateList) {
        this.moviCateList = moviCateList;
    }

    public void setMoviCateList1(List<MovieCate> moviCateList) {
        this.moviCateList1 = moviCateList;
    }

    public List<MovieCate> getMoviCateList() {
        return moviCateList;
    }

    public List<MovieCate> getMoviCateList1() {
        return moviCateList1;
    }

    public void setClickMovieListData(List<MovieListBean> clickMovieListData) {
        this.clickMovieListData = clickMovieListData;
    }
    public void setClickMovieListData1(List<MovieListBean> clickMovieListData1) {
        this.clickMovieListData1 = clickMovieListData1;
    }
    public List<MovieListBean> getClickMovieListData() {
        return clickMovieListData;
    }

    public List<MovieListBean> getClickMovieListData1() {
        return clickMovieListData1;
    }

    public void setMainVideoCurrentPage(int mainVideoCurrentPage) {
        this.mainVideoCurrentPage = mainVideoCurrentPage;
    }

    public void setMainVideoCurrentPage1(int mainVideoCurrentPage) {
        this.mainVideoCurrentPage1 = mainVideoCurrentPage;
    }

    public int getMainVideoCurrentPage() {
        return mainVideoCurrentPage;
    }

    public int getMainVideoCurrentPage1() {
        return mainVideoCurrentPage1;
    }

    public void setClickLitPos(int clickLitPos) {
        this.clickLitPos = clickLitPos;
    }

    public void setClickLitPos1(int clickLitPos) {
        this.clickLitPos1 = clickLitPos;
    }

    public void setLoadMorePage(int loadMorePage) {
        this.loadMorePage = loadMorePage;
    }

    public void setLoadMorePage1(int loadMorePage) {
        this.loadMorePage1 = loadMorePage;
    }

    public int getClickLitPos() {
        return clickLitPos;
    }

    public int getClickLitPos1() {
        return clickLitPos1;
    }

    public int getLoadMorePage() {
        return loadMorePage;
    }

    public int getLoadMorePage1() {
        return loadMorePage1;
    }

    /**
     * Memory only; it is null on every new instance until set.
     */
    public void setHasProject(Project hasProject) {
        this.hasProject = hasProject;
    }

    public Project getHasProject() {
        return hasProject;
    }

    /**
     * Memory only; it is null on every new instance until set.
     */
    public void setBaseConfig(BaseConfig baseConfig) {
        this.baseConfig = baseConfig;
    }

    public BaseConfig getBaseConfig() {
        return baseConfig;
    }
}
