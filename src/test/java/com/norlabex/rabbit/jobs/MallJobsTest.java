package com.norlabex.rabbit.jobs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26-J33: the mall tab, goods lists and search, goods detail, cart, order and pay. */
public class MallJobsTest extends AppTestBase {

    @Test
    public void j26_browseMallTab() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shopLl).performClick();
        View root = main.getWindow().getDecorView();
        waitFor("categories", () -> shows(root, "Kitchenware"));
        waitFor("activity modules", () -> shows(root, "Hot sale"));
    }

    /** Signs in through the backend and keeps the login and profile in Session, as LoginActivity does. */
    static void signIn(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", "1234");
        UserLogin[] login = new UserLogin[1];
        ApiClient.getApi().login(map).map(ApiClient::map).subscribe(new Subscriber<UserLogin>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UserLogin userLogin) {
                login[0] = userLogin;
            }
        });
        waitFor("login", () -> login[0] != null);
        login[0].setMobile(mobile);
        Session.getSession().setUserLogin(login[0]);
        UserInfo[] info = new UserInfo[1];
        ApiClient.getApi().userInfo().subscribe(new Subscriber<BaseResponse<UserInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse<UserInfo> r) {
                info[0] = r.getData();
            }
        });
        waitFor("profile", () -> info[0] != null);
        Session.getSession().setUserInfo(info[0]);
    }

    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
