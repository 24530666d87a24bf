// Replacement of the app's backend server for running here: sign-in (a stand-in: no SMS is sent), profile, points, addresses, invoices, messages, coupons and applications.
package com.norlabex.rabbit.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

class AccountRoutes {
    static final String[] MESSAGE_TYPES = {"", "系统消息", "订单消息", "需求消息", "服务消息", "项目消息", "活动消息", "优惠券消息", "客服消息"};

    static void register(Routes r) {
        Store s = r.store;

        // sign-in stand-in: any code is accepted
        Routes.Handler code = req -> {
            r.record(req);
            return Routes.ok("成功");
        };
        r.on("u/getCode", code);
        // the bind-mobile screen reads code 1 as sent
        r.on("sms", req -> {
            r.record(req);
            return Routes.fail(1, "成功");
        });
        r.on("u/checkMobileExist", req -> {
            JsonObject user = s.find("users", "mobile", req.str("mobile"));
            return Routes.ok(user == null ? 0 : 1);
        });
        Routes.Handler login = req -> {
            String mobile = req.str("mobile");
            if (mobile == null || !req.has("code")) {
                return Routes.fail(1, "请输入手机号和验证码");
            }
            return Routes.ok(signIn(r, mobile));
        };
        r.on("u/login", login);
        r.on("mobilelogin", login);
        r.on("wxlogin", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("is_bind", 0);
            o.addProperty("openid", req.str("code", ""));
            return Routes.ok(o);
        });
        r.on("bindmobile", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            req.user.addProperty("mobile", req.str("mobile", ""));
            // the bind-mobile screen reads code 1 as bound
            return Routes.fail(1, "成功");
        });
        r.on("u/logout", req -> {
            if (req.user != null) {
                req.user.addProperty("token", "");
            }
            return Routes.ok("成功");
        });

        r.on("u/info", req -> req.user == null ? Routes.fail(99, "请先登录") : Routes.ok(userInfo(r, req)));
        r.on("cardinfo", req -> req.user == null ? Routes.fail(99, "请先登录") : Routes.ok(userInfo(r, req)));
        Routes.Handler update = req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            for (String k : new String[]{"nick_name", "avatar", "mobile", "company_name", "sex", "birthday", "email", "name", "position", "wx"}) {
                if (req.has(k)) {
                    req.user.add(k, req.params.get(k));
                }
            }
            return Routes.ok("成功");
        };
        r.on("editcard", update);
        // type 2 is the avatar, otherwise the nickname
        r.on("u/updateInfo", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            req.user.addProperty("2".equals(req.str("type")) ? "avatar" : "nick_name", req.str("content", ""));
            return Routes.ok("成功");
        });
        r.on("u/changeCity", req -> {
            if (req.user != null) {
                req.user.add("city_id", req.params.get("city_id"));
            }
            return Routes.ok("成功");
        });

        // points
        r.on("activitytask/dailyincrease", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            String today = Routes.now().substring(0, 10);
            if (!today.equals(Store.text(req.user.get("last_daily")))) {
                req.user.addProperty("last_daily", today);
                addPoints(r, req, 10, "每日签到");
                return Routes.ok("10");
            }
            // the app reads any other code as "今日已领取"
            return Routes.fail(1, "今日已领取");
        });
        // a task of status 4 (done) can be claimed once (a daily task once a day); claimed it shows 1
        r.on("activitytask/addpoints", req -> {
            JsonObject task = s.find("tasks", "id", req.any("id", "task_id", "type"));
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            if (task == null || taskStatus(r, req, task) != 4) {
                return Routes.fail(1, "暂无可领取的积分");
            }
            int points = (int) Double.parseDouble(Store.text(task.get("points")));
            JsonObject claim = new JsonObject();
            claim.add("uid", req.user.get("uid"));
            claim.add("task_id", task.get("id"));
            claim.addProperty("day", Routes.now().substring(0, 10));
            s.insert("taskClaims", claim);
            addPoints(r, req, points, Store.text(task.get("title")));
            JsonObject o = new JsonObject();
            JsonArray data = new JsonArray();
            data.add(points);
            o.add("data", data);
            return Routes.raw(o);
        });
        r.on("activitytask/activitytasklist", req -> {
            JsonObject o = new JsonObject();
            for (String kind : new String[]{"every_day", "activity"}) {
                List<JsonObject> tasks = Routes.copy(s.findAll("tasks", "kind", kind));
                for (JsonObject t : tasks) {
                    t.addProperty("completion_status", taskStatus(r, req, t));
                }
                o.add(kind, Store.array(tasks));
            }
            o.addProperty("points_amount", req.user == null ? "0" : Store.text(req.user.get("points_amount")));
            return Routes.ok(o);
        });
        Routes.Handler points = req -> {
            JsonObject o = new JsonObject();
            o.addProperty("points_amount", req.user == null ? "0" : Store.text(req.user.get("points_amount")));
            List<JsonObject> mine = r.mine("points", req);
            if (req.has("type")) {
                String t = req.str("type");
                mine = Routes.where(mine, p -> !"0".equals(t) && !"".equals(t) ? Store.text(p.get("type")).equals(t) : true);
            }
            o.add("list", Routes.page(mine, req));
            return Routes.ok(o);
        };
        r.on("u/points", points);
        r.on("points", points);
        r.on("viplist", req -> Routes.ok(Store.array(s.list("vipRights"))));
        r.on("vipDesc", req -> {
            JsonObject o = new JsonObject();
            o.add("data", s.single("vipDesc").get("list"));
            return Routes.raw(o);
        });
        r.on("balance", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance", req.user == null ? "0.00" : Store.text(req.user.get("balance")));
            o.add("logs", Routes.page(r.mine("balanceLog", req), req));
            return Routes.ok(o);
        });

        // addresses
        r.on("shop/address", req -> Routes.ok(Store.array(r.mine("addresses", req))));
        Routes.Handler addAddress = req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject a = r.create("addresses", req);
            if ("1".equals(Store.text(a.get("is_default"))) || r.mine("addresses", req).size() == 1) {
                setDefault(r, req, Store.text(a.get("id")));
            }
            return Routes.ok("成功");
        };
        r.on("addressadd", addAddress);
        Routes.Handler editAddress = req -> {
            JsonObject a = ownRecord(r, "addresses", req, "id", "address_id");
            if (a == null) {
                if (!req.has("id") && !req.has("address_id")) {
                    return addAddress.handle(req);
                }
                return Routes.fail(1, "地址不存在");
            }
            Routes.merge(a, req);
            if ("1".equals(Store.text(a.get("is_default")))) {
                setDefault(r, req, Store.text(a.get("id")));
            }
            return Routes.ok("成功");
        };
        r.on("addressedit", editAddress);
        r.on("shop/editAddress", editAddress);
        Routes.Handler delAddress = req -> {
            JsonObject a = ownRecord(r, "addresses", req, "id", "address_id");
            if (a != null) {
                s.list("addresses").remove(a);
            }
            return Routes.ok("成功");
        };
        r.on("addressdel", delAddress);
        r.on("shop/delAddress", delAddress);
        r.on("shop/setAddress", req -> {
            JsonObject a = ownRecord(r, "addresses", req, "id", "address_id");
            if (a == null) {
                return Routes.fail(1, "地址不存在");
            }
            setDefault(r, req, Store.text(a.get("id")));
            return Routes.raw(new JsonObject());
        });

        // invoice titles (the invoice screens read code 1 as success)
        r.on("invoicelist", req -> Routes.ok(Store.array(r.mine("invoices", req))));
        r.on("invoiceadd", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            r.create("invoices", req);
            return Routes.fail(1, "成功");
        });
        r.on("invoiceedit", req -> {
            JsonObject t = ownRecord(r, "invoices", req, "id", "invoice_id");
            if (t == null) {
                return Routes.fail(2, "发票抬头不存在");
            }
            Routes.merge(t, req);
            return Routes.fail(1, "成功");
        });
        r.on("invoicedel", req -> {
            JsonObject t = ownRecord(r, "invoices", req, "id", "invoice_id");
            if (t == null) {
                return Routes.fail(2, "发票抬头不存在");
            }
            s.list("invoices").remove(t);
            return Routes.fail(1, "成功");
        });

        r.on("u/feedback", req -> {
            r.create("feedbacks", req);
            return Routes.ok("成功");
        });

        // messages
        r.on("u/noticeModule", req -> {
            JsonArray a = new JsonArray();
            for (int t = 1; t < MESSAGE_TYPES.length; t++) {
                final String type = String.valueOf(t);
                JsonObject o = new JsonObject();
                o.addProperty("type", t);
                o.addProperty("name", MESSAGE_TYPES[t]);
                boolean unread = !Routes.where(messages(r, req), m -> Store.text(m.get("type")).equals(type)
                        && "0".equals(Store.text(m.get("is_read")))).isEmpty();
                o.addProperty("is_read", unread ? 0 : 1);
                a.add(o);
            }
            return Routes.ok(a);
        });
        Routes.Handler messageList = req -> {
            List<JsonObject> list = messages(r, req);
            if (req.has("type")) {
                list = Routes.where(list, m -> Store.text(m.get("type")).equals(req.str("type")));
            }
            return Routes.ok(Routes.page(list, req));
        };
        r.on("mymsg", messageList);
        r.on("u/noticeLog", messageList);
        r.on("u/readNotice", req -> {
            JsonObject m = s.find("messages", "id", req.str("id"));
            if (m != null) {
                m.addProperty("is_read", 1);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", req.str("id", ""));
            o.addProperty("is_read", 1);
            o.addProperty("has_unread_msg", unread(r, req) ? 1 : 0);
            return Routes.ok(o);
        });
        r.on("u/readAll", req -> {
            for (JsonObject m : messages(r, req)) {
                if (!req.has("type") || Store.text(m.get("type")).equals(req.str("type"))) {
                    m.addProperty("is_read", 1);
                }
            }
            return Routes.ok(new JsonObject());
        });
        r.on("u/delNotice", req -> {
            JsonObject m = s.find("messages", "id", req.str("id"));
            if (m != null) {
                s.list("messages").remove(m);
            }
            return Routes.ok(new JsonObject());
        });
        r.on("u/delAll", req -> {
            for (JsonObject m : messages(r, req)) {
                if (!req.has("type") || Store.text(m.get("type")).equals(req.str("type"))) {
                    s.list("messages").remove(m);
                }
            }
            return Routes.ok(new JsonObject());
        });

        // coupons
        r.on("u/myCoupon", req -> {
            List<JsonObject> mine = r.mine("myCoupons", req);
            if (req.has("status")) {
                mine = Routes.where(mine, c -> Store.text(c.get("status")).equals(req.str("status")));
            }
            // type: 1 goods coupons, 2 service coupons
            if (req.has("type")) {
                mine = Routes.where(mine, c -> Store.text(c.get("type")).equals(req.str("type")));
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", mine.size());
            o.add("list", Routes.page(mine, req));
            return Routes.ok(o);
        });
        r.on("shop/receiveCoupon", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject coupon = s.find("coupons", "id", req.any("id", "coupon_id"));
            if (coupon == null) {
                return Routes.fail(1, "优惠券不存在");
            }
            for (JsonObject c : r.mine("myCoupons", req)) {
                if (Store.text(c.get("coupon_id")).equals(Store.text(coupon.get("id")))) {
                    return Routes.fail(1, "已领取过");
                }
            }
            JsonObject mine = coupon.deepCopy();
            mine.remove("id");
            mine.add("coupon_id", coupon.get("id"));
            mine.add("uid", req.user.get("uid"));
            mine.addProperty("status", 1);
            mine.add("rule", coupon.get("full_amount"));
            mine.addProperty("time", Store.text(coupon.get("start_time")) + " ~ " + Store.text(coupon.get("end_time")));
            s.insert("myCoupons", mine);
            Routes.add(coupon, "received", 1);
            return Routes.ok("成功");
        });
        r.on("shop/couponList", req -> {
            List<JsonObject> list = Routes.copy(Routes.filter(s.list("coupons"), req));
            for (JsonObject c : list) {
                List<JsonObject> taken = r.store.findAll("myCoupons", "coupon_id", Store.text(c.get("id")));
                boolean mine = taken.stream().anyMatch(m -> Store.text(m.get("uid")).equals(Routes.uid(req)));
                c.addProperty("is_receive", mine ? 1 : 0);
                c.addProperty("receive", taken.size());
                c.add("rule", c.get("full_amount"));
                // 1 can be claimed, 2 claimed by the caller, 3 all claimed
                c.addProperty("status", mine ? 2 : c.has("total") && taken.size() >= c.get("total").getAsInt() ? 3 : 1);
            }
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(list, req));
            return Routes.raw(o);
        });

        // enterprise and provider applications
        r.on("u/updateCompany", req -> {
            JsonObject c = company(r, req);
            Routes.merge(c, req);
            c.addProperty("status", 1);
            return Routes.ok("成功");
        });
        r.on("u/companyInfo", req -> {
            JsonObject o = new JsonObject();
            JsonObject c = company(r, req).deepCopy();
            if (!c.has("bus_license")) {
                c.addProperty("bus_license", "");
            }
            o.add("data", c);
            return Routes.raw(o);
        });
        // an inviter's code is "RB" and the uid
        r.on("u/invite", req -> {
            String invite = req.str("code", "");
            JsonObject inviter = invite.startsWith("RB") ? s.find("users", "uid", invite.substring(2)) : null;
            if (inviter == null) {
                return Routes.fail(1, "邀请码不存在");
            }
            JsonObject d = new JsonObject();
            d.add("name", inviter.get("nick_name"));
            d.add("avatar", inviter.get("avatar"));
            d.addProperty("invite", invite);
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });
        r.on("isApplyForSP", req -> {
            JsonObject o = new JsonObject();
            JsonObject a = req.user == null ? null : s.find("providerApplies", "uid", Routes.uid(req));
            JsonObject d = new JsonObject();
            d.addProperty("status", a == null ? 0 : a.get("status").getAsInt());
            d.addProperty("type", a == null ? "" : Store.text(a.get("type")));
            // the caller's application: "own" (type 1 personal) and "service" (type 0 enterprise; id 0 when none)
            JsonObject own = new JsonObject();
            JsonObject service = new JsonObject();
            service.addProperty("id", a == null ? 0 : a.get("id").getAsInt());
            int type = a == null ? 0 : req.user != null && "1".equals(Store.text(a.get("type"))) ? 1 : 0;
            own.addProperty("type", type);
            service.addProperty("type", type);
            if (a != null) {
                for (String k : new String[]{"name", "service_name", "mobile", "card_face", "card_side", "power",
                        "company_name", "bus_license", "other_data"}) {
                    own.addProperty(k, Store.text(a.get(k)));
                    service.addProperty(k, Store.text(a.get(k)));
                }
            }
            d.add("own", own);
            d.add("service", service);
            o.add("data", d);
            return Routes.raw(o);
        });
        Routes.Handler apply = req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            s.remove("providerApplies", "uid", Routes.uid(req));
            JsonObject a = r.create("providerApplies", req);
            a.addProperty("status", 1);
            req.user.addProperty("is_service", 1);
            return Routes.ok("成功");
        };
        r.on("applyForSP", apply);
        r.on("serviceproviderapply", apply);
        r.on("serviceproviderinfo", req -> {
            JsonObject a = req.user == null ? null : s.find("providerApplies", "uid", Routes.uid(req));
            return Routes.ok(a == null ? new JsonObject() : a);
        });
    }

    static JsonObject signIn(Routes r, String mobile) {
        JsonObject user = r.store.find("users", "mobile", mobile);
        if (user == null) {
            user = new JsonObject();
            int id = r.store.nextId("users");
            user.addProperty("uid", String.valueOf(id));
            user.addProperty("mobile", mobile);
            user.addProperty("nick_name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.addProperty("avatar", "{host}files/avatar.png");
            user.addProperty("points_amount", 0);
            user.addProperty("balance", "0.00");
            user.addProperty("vip", 0);
            user.addProperty("is_prove", 0);
            user.addProperty("is_service", 0);
            user.addProperty("is_demand", 0);
            r.store.insert("users", user);
            user.addProperty("id", id);
        }
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject login = new JsonObject();
        login.add("uid", user.get("uid"));
        login.add("token", user.get("token"));
        login.add("mobile", user.get("mobile"));
        login.add("is_prove", user.get("is_prove"));
        login.add("huid", user.get("uid"));
        return login;
    }

    static JsonObject userInfo(Routes r, Routes.Req req) {
        JsonObject u = req.user.deepCopy();
        u.remove("token");
        u.remove("last_daily");
        u.addProperty("huid", Store.text(u.get("uid")));
        u.addProperty("coupon_total", Routes.where(r.mine("myCoupons", req), c -> "1".equals(Store.text(c.get("status")))).size());
        u.addProperty("collect_shops_total", r.markedIds("marks", req, "shop").size());
        u.addProperty("follow_total", r.markedIds("marks", req, "provider").size());
        List<JsonObject> orders = r.mine("orders", req);
        u.addProperty("wait_pay_num", Routes.where(orders, o -> "1".equals(Store.text(o.get("status")))).size());
        // the mine tab shows wait_delivery_num beside 待发货 (status 2), wait_shipping_num beside 待收货 (status 3)
        u.addProperty("wait_delivery_num", Routes.where(orders, o -> "2".equals(Store.text(o.get("status")))).size());
        u.addProperty("wait_shipping_num", Routes.where(orders, o -> "3".equals(Store.text(o.get("status")))).size());
        u.addProperty("wait_appraise_num", Routes.where(orders, o -> "4".equals(Store.text(o.get("status")))).size());
        List<JsonObject> serviceOrders = r.mine("serviceOrders", req);
        JsonObject demand = new JsonObject();
        demand.addProperty("wait_pay_num", Routes.where(serviceOrders, o -> "1".equals(Store.text(o.get("status")))).size());
        demand.addProperty("underway", Routes.where(serviceOrders, o -> "2".equals(Store.text(o.get("status")))).size());
        demand.addProperty("wait_check", Routes.where(serviceOrders, o -> "3".equals(Store.text(o.get("status")))).size());
        demand.addProperty("wait_appraise_num", Routes.where(serviceOrders, o -> "4".equals(Store.text(o.get("status")))).size());
        u.add("demand", demand);
        u.addProperty("has_unread_msg", unread(r, req) ? 1 : 0);
        JsonObject c = r.store.find("companies", "uid", Routes.uid(req));
        if (c != null && c.has("company_name")) {
            u.add("company_name", c.get("company_name"));
        }
        return u;
    }

    static void addPoints(Routes r, Routes.Req req, int points, String title) {
        Routes.add(req.user, "points_amount", points);
        JsonObject p = new JsonObject();
        p.add("uid", req.user.get("uid"));
        p.addProperty("title", title);
        p.addProperty("remark", title);
        p.addProperty("points", "+" + points);
        p.addProperty("money", "+" + points);
        p.addProperty("type", 1);
        p.addProperty("created_at", Routes.now());
        r.store.insert("points", p);
    }

    /** The task's state for the caller: its seeded completion_status, 1 once claimed (daily tasks: today). */
    static int taskStatus(Routes r, Routes.Req req, JsonObject task) {
        String today = Routes.now().substring(0, 10);
        for (JsonObject c : r.store.findAll("taskClaims", "task_id", Store.text(task.get("id")))) {
            if (Store.text(c.get("uid")).equals(Routes.uid(req))
                    && (!"every_day".equals(Store.text(task.get("kind"))) || today.equals(Store.text(c.get("day"))))) {
                return 1;
            }
        }
        return (int) Double.parseDouble(Store.text(task.get("completion_status")));
    }

    static List<JsonObject> messages(Routes r, Routes.Req req) {
        return Routes.where(r.store.list("messages"), m -> !m.has("uid") || Store.text(m.get("uid")).isEmpty()
                || Store.text(m.get("uid")).equals(Routes.uid(req)));
    }

    static boolean unread(Routes r, Routes.Req req) {
        return !Routes.where(messages(r, req), m -> "0".equals(Store.text(m.get("is_read")))).isEmpty();
    }

    /** A record of the collection with the id sent, when it belongs to the caller. */
    static JsonObject ownRecord(Routes r, String collection, Routes.Req req, String... keys) {
        JsonObject o = r.byId(collection, req, keys);
        if (o == null || !Store.text(o.get("uid")).equals(Routes.uid(req))) {
            return null;
        }
        return o;
    }

    static void setDefault(Routes r, Routes.Req req, String id) {
        for (JsonObject a : r.mine("addresses", req)) {
            a.addProperty("is_default", Store.text(a.get("id")).equals(id) ? 1 : 0);
        }
    }

    static JsonObject company(Routes r, Routes.Req req) {
        JsonObject c = r.store.find("companies", "uid", Routes.uid(req));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("uid", Routes.uid(req));
            c.addProperty("status", 0);
            if (req.user != null) {
                r.store.insert("companies", c);
            }
        }
        return c;
    }
}
