// Replacement of citypickerview's CityPicker (com.lljjcoder.citypickerview) for running here: province, city and district wheels over a built-in region table, handing the choice to its listener.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Builds a full-screen dialog in code: a tinted root with a bottom panel holding a cancel, title
 * and confirm bar above NumberPicker wheels over REGIONS, whose province rows start with the name
 * and whose city rows hold name, area code, then districts. The builder's province, city and
 * district preselect by exact match, else the first entry. Turning the province wheel refills
 * cities, then districts from the first city; turning the city wheel refills districts only.
 * Confirm hands the listener province, city, district and area code, with an empty district when
 * only province and city are shown; tapping outside the panel or on cancel dismisses and calls
 * onCancel. Colour strings go through Color.parseColor while the picker is built, and
 * visibleItemsCount and itemPadding change nothing.
 */
public class CityPicker {

    /**
     * Province, then its cities; each city is {name, area code, district...}. A small table of
     * regions, enough to pick an address here.
     */
    private static final String[][][] REGIONS = {
            {{"北京市"}, {"北京市", "010", "东城区", "西城区", "朝阳区", "海淀区", "丰台区", "通州区"}},
            {{"上海市"}, {"上海市", "021", "黄浦区", "徐汇区", "长宁区", "静安区", "浦东新区", "闵行区"}},
            {{"天津市"}, {"天津市", "022", "和平区", "河东区", "河西区", "南开区", "滨海新区"}},
            {{"重庆市"}, {"重庆市", "023", "渝中区", "江北区", "南岸区", "沙坪坝区", "九龙坡区"}},
            {{"广东省"},
                    {"广州市", "020", "越秀区", "荔湾区", "海珠区", "天河区", "白云区", "番禺区"},
                    {"深圳市", "0755", "福田区", "罗湖区", "南山区", "宝安区", "龙岗区"},
                    {"东莞市", "0769", "莞城区", "南城区", "东城区", "万江区"}},
            {{"浙江省"},
                    {"杭州市", "0571", "上城区", "拱墅区", "西湖区", "滨江区", "萧山区", "余杭区"},
                    {"宁波市", "0574", "海曙区", "江北区", "北仑区", "鄞州区"},
                    {"温州市", "0577", "鹿城区", "龙湾区", "瓯海区"}},
            {{"江苏省"},
                    {"南京市", "025", "玄武区", "秦淮区", "建邺区", "鼓楼区", "江宁区"},
                    {"苏州市", "0512", "姑苏区", "虎丘区", "吴中区", "相城区", "吴江区"},
                    {"无锡市", "0510", "梁溪区", "滨湖区", "新吴区"}},
            {{"四川省"},
                    {"成都市", "028", "锦江区", "青羊区", "金牛区", "武侯区", "成华区"},
                    {"绵阳市", "0816", "涪城区", "游仙区", "安州区"}},
            {{"湖北省"},
                    {"武汉市", "027", "江岸区", "江汉区", "硚口区", "武昌区", "洪山区"},
                    {"宜昌市", "0717", "西陵区", "伍家岗区", "点军区"}},
            {{"山东省"},
                    {"济南市", "0531", "历下区", "市中区", "槐荫区", "天桥区"},
                    {"青岛市", "0532", "市南区", "市北区", "黄岛区", "崂山区"}},
            {{"河南省"},
                    {"郑州市", "0371", "中原区", "二七区", "金水区", "管城回族区"},
                    {"洛阳市", "0379", "老城区", "西工区", "涧西区", "洛龙区"}},
            {{"福建省"},
                    {"福州市", "0591", "鼓楼区", "台江区", "仓山区", "晋安区"},
                    {"厦门市", "0592", "思明区", "湖里区", "集美区", "海沧区"}},
    };

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mProvinceWheel;
    private final NumberPicker mCityWheel;
    private final NumberPicker mDistrictWheel;
    private OnCityItemClickListener mListener;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.mBackgroundPop);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(builder.mTitleBackgroundColor));
        int padding = (int) (12 * density);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor(builder.mCancelTextColor));
        TextView title = new TextView(context);
        title.setText(builder.mTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor(builder.mTitleTextColor));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor(builder.mConfirmTextColor));
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        panel.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mProvinceWheel = new NumberPicker(context);
        mCityWheel = new NumberPicker(context);
        mDistrictWheel = new NumberPicker(context);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(mProvinceWheel, wheelParams);
        wheels.addView(mCityWheel, new LinearLayout.LayoutParams(wheelParams));
        if (!builder.mOnlyShowProvinceAndCity) {
            wheels.addView(mDistrictWheel, new LinearLayout.LayoutParams(wheelParams));
        }
        panel.addView(wheels);
        float textSizePx = builder.mTextSize * context.getResources().getDisplayMetrics().scaledDensity;
        for (NumberPicker wheel : new NumberPicker[]{mProvinceWheel, mCityWheel, mDistrictWheel}) {
            wheel.setTextColor(builder.mTextColor);
            wheel.setTextSize(textSizePx);
        }

        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = REGIONS[i][0][0];
        }
        setValues(mProvinceWheel, provinces, indexOf(provinces, builder.mProvince));
        mProvinceWheel.setWrapSelectorWheel(builder.mProvinceCyclic);
        fillCities(builder.mCity, builder.mDistrict);
        mProvinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        mCityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts(null));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        root.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        cancel.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            String[] city = currentCity();
            String district = mBuilder.mOnlyShowProvinceAndCity ? ""
                    : city[2 + mDistrictWheel.getValue()];
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onSelected(REGIONS[mProvinceWheel.getValue()][0][0], city[0], district, city[1]);
            }
        });
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    private String[] currentCity() {
        return REGIONS[mProvinceWheel.getValue()][1 + mCityWheel.getValue()];
    }

    private void fillCities(String selectCity, String selectDistrict) {
        String[][] province = REGIONS[mProvinceWheel.getValue()];
        String[] cities = new String[province.length - 1];
        for (int i = 1; i < province.length; i++) {
            cities[i - 1] = province[i][0];
        }
        setValues(mCityWheel, cities, indexOf(cities, selectCity));
        mCityWheel.setWrapSelectorWheel(mBuilder.mCityCyclic);
        fillDistricts(selectDistrict);
    }

    private void fillDistricts(String selectDistrict) {
        String[] city = currentCity();
        String[] districts = new String[city.length - 2];
        System.arraycopy(city, 2, districts, 0, districts.length);
        setValues(mDistrictWheel, districts, indexOf(districts, selectDistrict));
        mDistrictWheel.setWrapSelectorWheel(mBuilder.mDistrictCyclic);
    }

    private static void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(selected);
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    public interface OnCityItemClickListener {

        /** Province, city, district and the city's area code. */
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {

        private final Context mContext;
        private int mBackgroundPop = 0xa0000000;
        private String mTitle = "选择地区";
        private String mTitleBackgroundColor = "#E9E9E9";
        private String mTitleTextColor = "#000000";
        private String mConfirmTextColor = "#0000FF";
        private String mCancelTextColor = "#000000";
        private String mProvince;
        private String mCity;
        private String mDistrict;
        private boolean mProvinceCyclic = true;
        private boolean mCityCyclic = true;
        private boolean mDistrictCyclic = true;
        private boolean mOnlyShowProvinceAndCity;
        private int mTextColor = Color.BLACK;
        private int mTextSize = 18;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder textSize(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder backgroundPop(int backgroundPop) {
            mBackgroundPop = backgroundPop;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            mTitleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            mTitleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            mConfirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            mCancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            mProvince = province;
            return this;
        }

        public Builder city(String city) {
            mCity = city;
            return this;
        }

        public Builder district(String district) {
            mDistrict = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            mProvinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            mCityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            mDistrictCyclic = cyclic;
            return this;
        }

        /** The number of rows the wheels show; the platform wheel always shows three. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** Row padding of the wheels; the platform wheel keeps its own. */
        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            mOnlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
