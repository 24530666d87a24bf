package com.norlabex.rabbit.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlabex.rabbit.R;

/**
 * The four bottom tabs of RabbitBarActivity2: icons, pressed icons and titles, in tab order.
 */
public class RabbitDataGenerator {

    public static final int[] mTabRes = new int[]{R.mipmap.icon_rabbit_home, R.mipmap.icon_rabbit_tool,
            R.mipmap.icon_rabbit_plan, R.mipmap.icon_rabbit_mine};
    public static final int[] mTabResPressed = new int[]{R.mipmap.icon_rabbit_home_selected,
            R.mipmap.icon_rabbit_tool_selected, R.mipmap.icon_rabbit_plan_selected,
            R.mipmap.icon_rabbit_mine_selected};
    private static final String[] mTabTitle = new String[]{"首页", "工具", "规划", "我的"};

    /**
     * A tab's view with its unpressed icon and title, as RabbitBarActivity2 finds them by
     * tab_content_image and tab_content_text.
     */
    public static View getTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.rabbit_tab_content, null);
        ImageView tabIcon = view.findViewById(R.id.tab_content_image);
        tabIcon.setImageResource(mTabRes[position]);
        TextView tabText = view.findViewById(R.id.tab_content_text);
        tabText.setText(mTabTitle[position]);
        return view;
    }
}
