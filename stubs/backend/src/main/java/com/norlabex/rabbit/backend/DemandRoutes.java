// Replacement of the app's backend server for running here: demands, providers, services, service orders, cases, follows and collections.
package com.norlabex.rabbit.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class DemandRoutes {
    /** Parameter naming the target of a collect, and the kind of mark it makes. */
    static final String[][] COLLECT_KEYS = {{"s_p_id", "provider"}, {"service_id", "service"}, {"company_id", "shop"},
            {"shops_food_id", "franchise"}, {"shops_room_id", "shopRoom"}, {"shops_id", "shopChoose"}, {"mov_u_id", "user"}};

    static void register(Routes r) {
        Store s = r.store;

        // categories of services
        r.on("cateLabel", req -> Routes.ok(Store.array(Routes.where(s.list("cateLabels"),
                c -> !req.has("cateid") && !req.has("id") || Store.text(c.get("cate_id")).equals(req.any("cateid", "id"))))));
        r.on("cateMarketing", req -> Routes.ok(Store.array(Routes.where(s.list("marketingModules"), m -> Store.text(m.get("place")).equals(req.str("type", "")) && Store.text(m.get("cate_id")).equals(req.str("cateid", ""))))));
        r.on("cateadv", req -> Routes.ok(Store.array(s.list("cateAdverts"))));

        // demands
        r.on("demands", req -> {
            // status filter of the hall: 2 not taken, 3 taken (3-6), 7 done (7, 8); else the open ones.
            // The hall holds only approved demands (is_agree 99); a user's own list holds all of them.
            String st = req.str("status", "");
            List<JsonObject> list = Routes.where(s.list("demands"), d -> {
                int v = d.get("status").getAsInt();
                return (req.has("uid") || "99".equals(Store.text(d.get("is_agree"))))
                        && ("2".equals(st) ? v == 1 : "3".equals(st) ? v >= 3 && v <= 6 : "7".equals(st) ? v == 7 || v == 8 : v == 1 || req.has("uid"));
            });
            if (req.has("uid")) {
                list = Routes.where(list, d -> Store.text(d.get("uid")).equals(req.str("uid")));
            }
            if (req.has("cate_id") && !"0".equals(req.str("cate_id"))) {
                list = Routes.where(list, d -> Store.text(d.get("cate_id")).equals(req.str("cate_id")));
            }
            if (req.has("city_id") && !"0".equals(req.str("city_id"))) {
                list = Routes.where(list, d -> Store.text(d.get("city_id")).equals(req.str("city_id")));
            }
            if (req.has("amount") && !"0".equals(req.str("amount"))) {
                // budget ranges of the hall: 1000-3000, 3000-5000, 5000-10000, over 10000, to be agreed (0), other
                int a = req.num("amount", 0);
                double[][] ranges = {{1000, 3000}, {3000, 5000}, {5000, 10000}, {10000, Double.MAX_VALUE}, {0, 0}};
                list = Routes.where(list, d -> {
                    double v = Double.parseDouble(Store.text(d.get("amount")));
                    if (a >= 1 && a <= 5) {
                        return v >= ranges[a - 1][0] && (a == 4 ? v > ranges[a - 1][0] : v <= ranges[a - 1][1]);
                    }
                    return v > 0 && v < 1000;
                });
            }
            // sort: 2 newest, 3 budget high to low, 4 budget low to high
            String sort = req.str("sort", "1");
            list = new ArrayList<>(list);
            if ("2".equals(sort)) {
                list.sort(Comparator.comparing((JsonObject d) -> Store.text(d.get("created_at"))).reversed());
            } else if ("3".equals(sort)) {
                list.sort(Comparator.comparingDouble(d -> -Double.parseDouble(Store.text(d.get("amount")))));
            } else if ("4".equals(sort)) {
                list.sort(Comparator.comparingDouble(d -> Double.parseDouble(Store.text(d.get("amount")))));
            }
            return Routes.ok(Routes.page(demandsView(r, req, list), req));
        });
        r.on("demandsInfo", req -> {
            JsonObject d = r.byId("demands", req);
            if (d == null) {
                return Routes.fail(1, "未找到");
            }
            Routes.add(d, "pv", 1);
            return Routes.ok(demandsView(r, req, java.util.Collections.singletonList(d)).get(0));
        });
        r.on("demandinfo", req -> {
            JsonObject d = r.byId("demands", req);
            return d == null ? Routes.fail(1, "未找到") : Routes.ok(demandsView(r, req, java.util.Collections.singletonList(d)).get(0));
        });
        r.on("demandInfo", req -> {
            JsonObject d = demandOf(r, req);
            return d == null ? Routes.fail(1, "未找到") : Routes.ok(demandsView(r, req, java.util.Collections.singletonList(d)).get(0));
        });
        Routes.Handler publish = req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject d = req.has("id") && !"0".equals(req.str("id")) ? r.byId("demands", req) : null;
            if (d != null && !Store.text(d.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无权操作");
            }
            if (d == null) {
                d = r.create("demands", req);
                d.addProperty("status", 1);
                d.addProperty("sn", "D" + System.currentTimeMillis());
                d.addProperty("pv", 0);
                d.addProperty("deposit", 0);
                d.addProperty("created_at", Routes.now());
            } else {
                Routes.merge(d, req);
            }
            d.addProperty("updated_at", Routes.now());
            // the detail reads city_id as a number: 0 when no city was chosen
            if (Store.text(d.get("city_id")).isEmpty()) {
                d.addProperty("city_id", 0);
            }
            JsonObject cate = s.find("demandTypes", "id", Store.text(d.get("cate_id")));
            JsonObject city = s.find("cities", "id", Store.text(d.get("city_id")));
            d.addProperty("cate_name", cate == null ? findCateName(s, Store.text(d.get("cate_id"))) : Store.text(cate.get("name")));
            d.addProperty("city_name", city == null ? "" : Store.text(city.get("name")));
            if (!d.has("amount") || Store.text(d.get("amount")).isEmpty()) {
                d.addProperty("amount", "0");
            }
            d.addProperty("digest", Store.text(d.get("title")));
            return null;
        };
        Routes.Handler publishOk = req -> {
            JsonObject fail = (JsonObject) publish.handle(req);
            // the app opens the demand by the id it answers
            return fail != null ? fail : Routes.ok(req.has("id") && !"0".equals(req.str("id"))
                    ? req.str("id") : Store.text(s.list("demands").get(0).get("id")));
        };
        r.on("u/addDemand", publishOk);
        r.on("addDemand", publishOk);
        r.on("demandedit", publishOk);
        r.on("demandpub", req -> {
            JsonObject fail = (JsonObject) publish.handle(req);
            if (fail != null) {
                return fail;
            }
            JsonObject o = new JsonObject();
            o.add("id", s.list("demands").get(0).get("id"));
            return Routes.ok(o);
        });
        r.on("mydemand", req -> {
            List<JsonObject> list = r.mine("demands", req);
            if (req.has("status") && !"0".equals(req.str("status"))) {
                list = Routes.where(list, d -> Store.text(d.get("status")).equals(req.str("status")));
            }
            return Routes.ok(Routes.page(demandsView(r, req, list), req));
        });
        r.on("demandlist", req -> Routes.ok(Routes.page(demandsView(r, req, Routes.filter(s.list("demands"), req)), req)));
        r.on("index", req -> Routes.ok(Routes.page(demandsView(r, req, Routes.where(s.list("demands"), d -> "1".equals(Store.text(d.get("status"))))), req)));
        r.on("u/myDemand", req -> {
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(demandsView(r, req, r.mine("demands", req)), req));
            return Routes.raw(o);
        });
        r.on("grabDemands", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject d = r.byId("demands", req);
            if (d == null || !"1".equals(Store.text(d.get("status")))) {
                return Routes.fail(1, "该需求已不可接单");
            }
            if (Store.text(d.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "不能承接自己发布的需求");
            }
            // taken, in service: the hall and the demand page read 3-6 as taken, the grabbed list as in service
            d.addProperty("status", 3);
            d.add("server_uid", req.user.get("uid"));
            d.addProperty("grab_time", Routes.now());
            message(r, Store.text(d.get("uid")), 3, "您的需求“" + Store.text(d.get("title")) + "”已被接单");
            return Routes.ok("成功");
        });
        r.on("myReceiveDemands", req -> Routes.ok(Routes.page(demandsView(r, req,
                Routes.where(s.list("demands"), d -> Store.text(d.get("server_uid")).equals(req.str("uid", Routes.uid(req))))), req)));
        r.on("finishDemands", req -> {
            JsonObject d = r.byId("demands", req);
            int status = d == null ? 0 : Integer.parseInt(Store.text(d.get("status")));
            if (d == null || !Store.text(d.get("server_uid")).equals(Routes.uid(req)) || status < 3 || status > 7) {
                return Routes.fail(1, "无法完成服务");
            }
            // the grabbed list shows 3-6 as in service and 7 as done; the demand page still offers finishing at 7
            d.addProperty("status", status == 7 ? 8 : 7);
            d.addProperty("finish_time", Routes.now());
            return Routes.raw(new JsonObject());
        });
        r.on("cancelDemands", req -> {
            JsonObject d = r.byId("demands", req);
            if (d == null || !Store.text(d.get("server_uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无法取消");
            }
            d.addProperty("status", 1);
            d.remove("server_uid");
            return Routes.raw(new JsonObject());
        });
        Routes.Handler close = req -> {
            JsonObject d = demandOf(r, req);
            if (d == null || !Store.text(d.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无权操作");
            }
            if (d.has("operate")) {
                // a service order closed before a provider was chosen fails
                d.addProperty("status", 8);
                operate(d, 8, "需求已关闭：" + req.str("remarks", ""));
            } else {
                d.addProperty("status", 9);
            }
            d.addProperty("close_reason", req.str("remarks", ""));
            return Routes.ok("成功");
        };
        r.on("closeDemand", close);
        r.on("demandcancel", close);
        r.on("deleteDemand", req -> {
            JsonObject d = r.byId("demands", req);
            if (d == null || !Store.text(d.get("uid")).equals(Routes.uid(req)) && !Store.text(d.get("server_uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无权操作");
            }
            s.list("demands").remove(d);
            return Routes.ok(new JsonObject());
        });
        r.on("fillDemand", req -> {
            JsonObject d = demandOf(r, req);
            if (d == null || !Store.text(d.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无权操作");
            }
            JsonObject fill = new JsonObject();
            fill.add("demand_id", d.get("id"));
            fill.addProperty("content", req.str("content", ""));
            fill.add("imgs", req.has("imgs") ? req.params.get("imgs") : new JsonArray());
            fill.addProperty("created_at", Routes.now());
            s.insert("demandFills", fill);
            d.addProperty("note", (Store.text(d.get("note")) + "\n" + req.str("content", "")).trim());
            if (req.has("imgs")) {
                d.add("imgs", req.params.get("imgs"));
            }
            return Routes.ok("成功");
        });
        r.on("demandcontact", req -> {
            JsonObject d = r.byId("demands", req);
            return d == null ? Routes.fail(1, "未找到") : Routes.ok(Store.text(d.get("mobile")));
        });
        r.on("activitytask/modifystate", req -> {
            JsonObject d = r.byId("demands", req);
            if (d != null && req.has("status")) {
                d.addProperty("is_agree", req.num("status", 0));
            }
            return Routes.raw(new JsonObject());
        });

        // providers and services
        r.on("servicePvd", req -> {
            List<JsonObject> list = s.list("providers");
            String cate = req.any("cate_id", "activity_cate", "label_id");
            if (cate != null && !"0".equals(cate)) {
                list = Routes.where(list, p -> Routes.matches(p.get("cate_id"), cate) || Routes.matches(p.get("label_id"), cate));
            }
            if (req.has("city_id") && !"0".equals(req.str("city_id"))) {
                list = Routes.where(list, p -> Store.text(p.get("city_id")).equals(req.str("city_id")));
            }
            if ("1".equals(req.str("is_bond"))) {
                list = Routes.where(list, p -> "1".equals(Store.text(p.get("is_bond"))));
            }
            if (req.has("start_level") && !"0".equals(req.str("start_level"))) {
                list = Routes.where(list, p -> p.get("start_level").getAsInt() >= req.num("start_level", 0));
            }
            String kw = req.str("key_word");
            if (kw != null) {
                list = Routes.where(list, p -> p.toString().contains(kw));
            }
            return Routes.ok(Routes.page(providersView(r, req, list), req));
        });
        r.on("servicePvdInfo", req -> {
            JsonObject p = r.byId("providers", req, "id", "uid");
            if (p == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject d = providersView(r, req, java.util.Collections.singletonList(p)).get(0);
            d.add("tag", p.get("tags"));
            return Routes.ok(d);
        });
        r.on("servicePvdService", req -> Routes.ok(Routes.page(s.findAll("services", "provider_id", req.str("id", "")), req)));
        r.on("servicePvdCase", req -> Routes.ok(Routes.page(s.findAll("cases", "provider_id", req.str("id", "")), req)));
        r.on("serviceComment", req -> Routes.ok(Routes.page(s.findAll("serviceComments", "provider_id", req.str("id", "")), req)));
        r.on("serviceSearch", req -> Routes.ok(Routes.page(servicesView(r, req, serviceQuery(r, req)), req)));
        r.on("hotService", req -> Routes.ok(Routes.page(servicesView(r, req, Routes.where(s.list("services"), x -> "1".equals(Store.text(x.get("is_hot"))))), req)));
        Routes.Handler serviceInfo = req -> {
            JsonObject sv = r.byId("services", req);
            if (sv == null) {
                return Routes.fail(1, "未找到");
            }
            return Routes.ok(servicesView(r, req, java.util.Collections.singletonList(sv)).get(0));
        };
        r.on("serviceInfo", serviceInfo);
        r.on("serviceinfo", serviceInfo);
        r.on("caseInfo", req -> {
            JsonObject c = r.byId("cases", req);
            if (c == null) {
                return Routes.fail(1, "未找到");
            }
            c = c.deepCopy();
            JsonObject p = s.find("providers", "id", Store.text(c.get("provider_id")));
            if (p != null) {
                for (String k : new String[]{"provider_name", "provider_avatar", "tag", "start_level", "is_bond"}) {
                    c.add(k, p.get(k));
                }
            }
            JsonObject o = new JsonObject();
            o.add("service", c);
            return Routes.ok(o);
        });
        // my cases: those of the provider the signed-in user runs
        r.on("mycaselist", req -> {
            JsonObject p = s.find("providers", "uid", Routes.uid(req));
            return Routes.ok(Store.array(p == null ? new ArrayList<>() : s.findAll("cases", "provider_id", Store.text(p.get("id")))));
        });
        r.rawList("design/caselist", "cases");
        r.on("u/myService", req -> Routes.ok(Routes.page(myServices(r, req), req)));
        r.on("myservice", req -> Routes.ok(Store.array(myServices(r, req))));
        r.on("servicelist", req -> Routes.ok(Routes.page(Routes.filter(s.list("services"), req), req)));
        r.on("servicepub", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject p = s.find("providers", "uid", Routes.uid(req));
            JsonObject sv = r.create("services", req);
            sv.addProperty("provider_id", p == null ? "" : Store.text(p.get("id")));
            sv.addProperty("status", 1);
            sv.addProperty("buy_number", 0);
            return Routes.ok(sv);
        });
        r.on("serviceedit", req -> {
            JsonObject sv = r.byId("services", req);
            if (sv == null || !Store.text(sv.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无权操作");
            }
            Routes.merge(sv, req);
            return Routes.ok("成功");
        });
        r.on("servicedelete", req -> {
            JsonObject sv = r.byId("services", req);
            if (sv == null || !Store.text(sv.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无权操作");
            }
            s.list("services").remove(sv);
            return Routes.ok("成功");
        });
        r.on("u/managerList", req -> Routes.ok(Routes.page(s.list("managers"), req)));
        r.on("u/managerDetails", req -> {
            JsonObject m = r.byId("managers", req);
            if (m == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject o = m.deepCopy();
            o.addProperty("is_laud", r.marked("marks", req, Store.text(m.get("id")), "manager") ? 1 : 0);
            JsonArray a = new JsonArray();
            a.add(o);
            return Routes.ok(a);
        });
        r.on("u/laudManager", req -> {
            JsonObject m = r.byId("managers", req);
            if (m == null) {
                return Routes.fail(1, "未找到");
            }
            boolean on = r.toggle("marks", req, Store.text(m.get("id")), "manager");
            Routes.add(m, "like_total", on ? 1 : -1);
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            JsonObject n = new JsonObject();
            n.add("number", m.get("like_total"));
            a.add(n);
            o.add("data", a);
            return Routes.raw(o);
        });
        r.on("supplierservice", req -> Routes.ok(Store.array(Routes.filter(s.list("designs"), req))));
        r.on("design/designlist", req -> Routes.ok(Store.array(Routes.filter(s.list("designs"), req))));
        r.on("rab/Dictionarieslist", req -> Routes.ok(Store.array(s.list("designs"))));

        // service orders
        r.on("createServiceOrder", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject sv = r.byId("services", req);
            if (sv == null) {
                return Routes.fail(1, "服务不存在");
            }
            JsonObject o = serviceOrderPreview(sv, req.num("number", 1));
            JsonObject ticket = ticket(r, req, o, null);
            if (ticket != null) {
                useTicket(o, ticket);
            }
            return Routes.ok(o);
        });
        r.on("demandTailMoney", req -> {
            JsonObject o = ownServiceOrder(r, req);
            if (o == null) {
                return Routes.fail(1, "订单不存在");
            }
            // the checkout shows the whole price, the deposit paid and the balance still due
            JsonObject p = o.deepCopy();
            p.add("price", o.get("amount"));
            p.addProperty("amount", balance(o));
            return Routes.ok(p);
        });
        Routes.Handler confirm = req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject existing = ownServiceOrder(r, req);
            if (existing != null) {
                // paying what is left of an order at acceptance
                existing.addProperty("company", req.str("company", ""));
                existing.addProperty("invoice_num", req.str("invoice_num", ""));
                JsonObject data = orderData(existing);
                data.getAsJsonObject("data").addProperty("amount", balance(existing));
                return Routes.raw(data);
            }
            JsonObject sv = r.byId("services", req, "id", "goods_id");
            if (sv == null) {
                return Routes.fail(1, "服务不存在");
            }
            JsonObject o = serviceOrderPreview(sv, req.num("number", 1));
            // order ids stay apart from demand ids: the order pages send an order's id to the demand calls
            o.addProperty("id", Math.max(1001, s.nextId("serviceOrders")));
            o.add("uid", req.user.get("uid"));
            o.add("service_id", sv.get("id"));
            o.add("provider_id", sv.get("provider_id"));
            o.addProperty("sn", "SV" + System.currentTimeMillis());
            o.addProperty("status", 1);
            o.addProperty("is_pay", 0);
            o.addProperty("is_skip", 0);
            o.addProperty("created_at", Routes.now());
            o.addProperty("company", req.str("company", ""));
            o.addProperty("invoice_num", req.str("invoice_num", ""));
            o.addProperty("digest", req.str("digest", ""));
            o.addProperty("mobile", req.str("mobile", ""));
            JsonObject ticket = req.has("ticket_id") ? ticket(r, req, o, req.str("ticket_id")) : null;
            if (ticket != null) {
                useTicket(o, ticket);
                ticket.addProperty("status", 2);
            }
            JsonObject service = new JsonObject();
            service.add("title", sv.get("title"));
            service.add("cover", sv.get("cover"));
            service.add("price", sv.get("price"));
            JsonObject p = s.find("providers", "id", Store.text(sv.get("provider_id")));
            if (p != null) {
                service.add("provider_name", p.get("provider_name"));
                service.add("provider_avatar", p.get("provider_avatar"));
            }
            o.add("service", service);
            o.add("operate", new JsonArray());
            operate(o, 1, "订单已提交");
            s.insert("serviceOrders", o);
            return Routes.raw(orderData(o));
        };
        r.on("confirmOrder", confirm);
        r.on("useCouponDemand", confirm);
        r.on("serviceorderadd", req -> Routes.ok(((JsonObject) confirm.handle(req)).get("data")));
        r.on("serviceOrderList", req -> {
            List<JsonObject> list = Routes.where(s.list("serviceOrders"), o -> Store.text(o.get("uid")).equals(Routes.uid(req))
                    || isProviderOf(r, req, o));
            if (req.has("type") && !"0".equals(req.str("type"))) {
                // the tabs (ServiceType) 1-4 show the statuses 3-6
                String status = String.valueOf(req.num("type", 0) + 2);
                list = Routes.where(list, o -> Store.text(o.get("status")).equals(status));
            }
            return Routes.ok(Routes.page(list, req));
        });
        r.on("myserviceorder", req -> Routes.ok(Routes.page(Routes.where(s.list("serviceOrders"), o -> Store.text(o.get("uid")).equals(Routes.uid(req))), req)));
        r.on("serviceOrder", req -> {
            JsonObject o = ownServiceOrder(r, req);
            if (o == null) {
                return Routes.fail(1, "订单不存在");
            }
            return Routes.ok(o);
        });
        r.on("serviceorderinfo", req -> {
            JsonObject o = ownServiceOrder(r, req);
            return o == null ? Routes.fail(1, "订单不存在") : Routes.ok(o);
        });
        r.on("serviceList", req -> {
            JsonObject o = ownServiceOrder(r, req);
            JsonObject w = new JsonObject();
            w.add("data", o == null ? new JsonArray() : Store.array(s.findAll("serviceProgress", "order_id", Store.text(o.get("id")))));
            return Routes.raw(w);
        });
        r.on("serviceDetail", req -> {
            JsonObject o = ownServiceOrder(r, req);
            JsonObject c = o == null ? null : s.find("serviceComments", "order_id", Store.text(o.get("id")));
            return Routes.ok(c == null ? new JsonObject() : c);
        });
        r.on("finish", req -> {
            JsonObject o = ownServiceOrder(r, req);
            if (o == null) {
                return Routes.fail(1, "订单不存在");
            }
            // accepted: the order now awaits the buyer's review
            o.addProperty("status", 6);
            operate(o, 6, "服务已验收");
            JsonObject ok = Routes.ok("成功");
            ok.addProperty("msg", "验收成功");
            return ok;
        });
        r.on("serviceordercomplete", req -> {
            JsonObject o = ownServiceOrder(r, req);
            if (o == null) {
                return Routes.fail(1, "订单不存在");
            }
            o.addProperty("status", 4);
            operate(o, 4, "服务已验收");
            return Routes.ok("成功");
        });
        r.on("serviceordercancel", req -> {
            JsonObject o = ownServiceOrder(r, req);
            if (o == null || !"1".equals(Store.text(o.get("status")))) {
                return Routes.fail(1, "无法取消");
            }
            o.addProperty("status", 6);
            operate(o, 6, "订单已取消");
            return Routes.ok("成功");
        });
        Routes.Handler comment = req -> {
            JsonObject o = ownServiceOrder(r, req);
            if (o == null) {
                return Routes.fail(1, "订单不存在");
            }
            JsonObject c = r.create("serviceComments", req);
            c.add("order_id", o.get("id"));
            c.add("provider_id", o.get("provider_id"));
            c.add("user_name", req.user.get("nick_name"));
            c.add("avatar", req.user.get("avatar"));
            c.addProperty("start_level", req.num("service_level", 5));
            c.addProperty("created_at", Routes.now());
            o.addProperty("status", 7);
            operate(o, 7, "服务已评价");
            return Routes.ok("成功");
        };
        r.on("addServiceComment", comment);
        r.on("serviceorderfeedback", comment);
        r.on("u/addNote", req -> {
            JsonObject n = r.create("notes", req);
            n.addProperty("status", 1);
            n.addProperty("created_at", Routes.now());
            JsonObject o = s.find("serviceOrders", "id", req.str("id"));
            if (o != null && ("1".equals(req.str("type")) || "2".equals(req.str("type")))) {
                o.addProperty("refund", req.str("type"));
            }
            return Routes.ok("成功");
        });
        r.on("u/note", req -> Routes.ok(Routes.page(r.mine("notes", req), req)));
        r.on("useService", req -> {
            r.record(req);
            return Routes.ok("成功");
        });

        // collect and follow
        r.on("u/collect", req -> {
            String[] target = target(req);
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            if (target == null) {
                return Routes.fail(1, "收藏对象不存在");
            }
            if (!r.marked("marks", req, target[1], target[0])) {
                r.toggle("marks", req, target[1], target[0]);
            }
            // one path for colelct (BaseResponse<CollectBean>, data an object) and collect (CollectBean)
            JsonObject o = new JsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("status", 1);
            o.add("data", d);
            return Routes.raw(o);
        });
        r.on("u/cancelCollect", req -> {
            String[] target = target(req);
            if (target != null && r.marked("marks", req, target[1], target[0])) {
                r.toggle("marks", req, target[1], target[0]);
            }
            JsonObject o = new JsonObject();
            o.addProperty("data", 0);
            return Routes.raw(o);
        });
        r.on("u/collectService", req -> Routes.ok(Routes.page(servicesView(r, req, r.byIds("services", r.markedIds("marks", req, "service"))), req)));
        r.on("collectlist", req -> Routes.ok(Store.array(r.byIds("services", r.markedIds("marks", req, "service")))));
        r.on("collectdel", req -> {
            String id = req.any("id", "service_id");
            if (id != null && r.marked("marks", req, id, "service")) {
                r.toggle("marks", req, id, "service");
            }
            return Routes.ok("成功");
        });
    }

    /** The kind and id of what a collect names. */
    static String[] target(Routes.Req req) {
        for (String[] k : COLLECT_KEYS) {
            if (req.has(k[0]) && !"0".equals(req.str(k[0]))) {
                return new String[]{k[1], req.str(k[0])};
            }
        }
        if (req.has("id")) {
            return new String[]{"post", req.str("id")};
        }
        return null;
    }

    static String findCateName(Store s, String id) {
        for (JsonObject t : s.list("demandTypes")) {
            for (com.google.gson.JsonElement c : t.getAsJsonArray("child")) {
                if (Store.text(c.getAsJsonObject().get("id")).equals(id)) {
                    return Store.text(c.getAsJsonObject().get("name"));
                }
            }
        }
        return "";
    }

    static List<JsonObject> demandsView(Routes r, Routes.Req req, List<JsonObject> demands) {
        List<JsonObject> out = Routes.copy(demands);
        for (JsonObject d : out) {
            d.addProperty("is_owner", Store.text(d.get("uid")).equals(Routes.uid(req)) && req.user != null ? 1 : 0);
            d.addProperty("is_server", Store.text(d.get("server_uid")).equals(Routes.uid(req)) && req.user != null ? 1 : 0);
            d.addProperty("pay_status", 0);
            if (!d.has("is_agree")) {
                d.addProperty("is_agree", 0);
            }
            d.addProperty("state", stateLabel(d));
            JsonObject manager = r.store.find("managers", "id", Store.text(d.get("manager_uid")));
            if (manager == null) {
                manager = new JsonObject();
                manager.addProperty("id", 0);
            }
            d.add("manager", manager);
            JsonArray fills = new JsonArray();
            for (JsonObject f : r.store.findAll("demandFills", "demand_id", Store.text(d.get("id")))) {
                fills.add(f);
            }
            d.add("demand", fills);
            d.add("city", d.get("city_name"));
            d.add("remark", d.get("note"));
            d.add("desc", d.get("note"));
            d.add("images", d.get("imgs"));
            d.addProperty("cover", d.has("imgs") && d.get("imgs").isJsonArray() && d.getAsJsonArray("imgs").size() > 0
                    ? Store.text(d.getAsJsonArray("imgs").get(0)) : "{host}files/img/demand.png");
            JsonObject share = new JsonObject();
            share.add("title", d.get("title"));
            share.add("desc", d.get("digest"));
            share.addProperty("url", "{host}share/demand/" + Store.text(d.get("id")));
            d.add("share_data", share);
        }
        return out;
    }

    /** The state a demand's owner reads: under review, waiting for a taker, taken, done or closed. */
    static String stateLabel(JsonObject d) {
        String status = Store.text(d.get("status"));
        if ("9".equals(status)) {
            return "已关闭";
        }
        if (d.has("server_uid") && !Store.text(d.get("server_uid")).isEmpty()) {
            return "7".equals(status) || "8".equals(status) ? "已完成" : "已接单";
        }
        return "99".equals(Store.text(d.get("is_agree"))) ? "待接单" : "审核中";
    }

    static List<JsonObject> providersView(Routes r, Routes.Req req, List<JsonObject> providers) {
        List<JsonObject> out = Routes.copy(providers);
        for (JsonObject p : out) {
            String id = Store.text(p.get("id"));
            p.addProperty("is_collect", r.marked("marks", req, id, "provider") ? 1 : 0);
            p.addProperty("follow_total", Routes.where(r.store.list("marks"), m -> "provider".equals(Store.text(m.get("kind")))
                    && id.equals(Store.text(m.get("target_id")))).size() + p.get("base_follow").getAsInt());
            List<JsonObject> services = r.store.findAll("services", "provider_id", id);
            if (!services.isEmpty()) {
                p.add("service", services.get(0));
            }
            // the lists show the tags as text
            p.add("tag", p.get("tags"));
            JsonObject share = new JsonObject();
            share.add("title", p.get("provider_name"));
            share.add("desc", p.get("digest"));
            share.addProperty("url", "{host}share/provider/" + id);
            p.add("share_data", share);
        }
        return out;
    }

    static List<JsonObject> serviceQuery(Routes r, Routes.Req req) {
        List<JsonObject> list = r.store.list("services");
        String kw = req.str("key_word");
        if (kw != null) {
            list = Routes.where(list, x -> Store.text(x.get("title")).contains(kw) || Store.text(x.get("tag")).contains(kw));
        }
        if (req.has("city_id") && !"0".equals(req.str("city_id"))) {
            list = Routes.where(list, x -> Store.text(x.get("city_id")).equals(req.str("city_id")));
        }
        if (req.str("order_by", "").contains("price")) {
            list = new ArrayList<>(list);
            list.sort(Comparator.comparingDouble(x -> Double.parseDouble(Store.text(x.get("price")))));
        }
        return list;
    }

    static List<JsonObject> servicesView(Routes r, Routes.Req req, List<JsonObject> services) {
        List<JsonObject> out = Routes.copy(services);
        for (JsonObject sv : out) {
            String id = Store.text(sv.get("id"));
            sv.addProperty("is_collect", r.marked("marks", req, id, "service") ? 1 : 0);
            JsonObject p = r.store.find("providers", "id", Store.text(sv.get("provider_id")));
            if (p != null) {
                JsonObject info = p.deepCopy();
                sv.add("sp_info", info);
                sv.add("service", info);
                sv.add("is_bond", p.get("is_bond"));
            }
            sv.addProperty("comment", r.store.findAll("serviceComments", "provider_id", Store.text(sv.get("provider_id"))).size());
            JsonObject share = new JsonObject();
            share.add("title", sv.get("title"));
            share.add("desc", sv.get("digest"));
            share.addProperty("url", "{host}share/service/" + id);
            sv.add("share_data", share);
        }
        return out;
    }

    static List<JsonObject> myServices(Routes r, Routes.Req req) {
        JsonObject p = r.store.find("providers", "uid", Routes.uid(req));
        List<JsonObject> list = new ArrayList<>(r.mine("services", req));
        if (p != null) {
            for (JsonObject sv : r.store.findAll("services", "provider_id", Store.text(p.get("id")))) {
                if (!list.contains(sv)) {
                    list.add(sv);
                }
            }
        }
        return list;
    }

    static JsonObject serviceOrderPreview(JsonObject sv, int number) {
        double price = Double.parseDouble(Store.text(sv.get("price")));
        JsonObject o = new JsonObject();
        o.add("id", sv.get("id"));
        o.add("title", sv.get("title"));
        o.add("service_name", sv.get("title"));
        o.addProperty("price", String.format("%.2f", price));
        o.addProperty("number", number);
        o.addProperty("amount", String.format("%.2f", price * number));
        o.addProperty("pay_amount", String.format("%.2f", price * number));
        o.addProperty("deposit", String.format("%.2f", price * number * 0.3));
        o.addProperty("discounts", "0.00");
        o.addProperty("ticket_id", 0);
        o.addProperty("ticket_name", "");
        o.addProperty("ticket_price", "0.00");
        return o;
    }

    /**
     * The user's unused coupon an order of the amount can take: the one of the id, or with no id the
     * service coupon (type 2) worth most, which the order page offers by default.
     */
    static JsonObject ticket(Routes r, Routes.Req req, JsonObject o, String id) {
        double total = Double.parseDouble(Store.text(o.get("amount")));
        JsonObject best = null;
        for (JsonObject c : r.mine("myCoupons", req)) {
            if ((id == null ? "2".equals(Store.text(c.get("type"))) : id.equals(Store.text(c.get("id"))))
                    && "1".equals(Store.text(c.get("status"))) && total >= Double.parseDouble(Store.text(c.get("full_amount")))
                    && (best == null || Double.parseDouble(Store.text(c.get("price"))) > Double.parseDouble(Store.text(best.get("price"))))) {
                best = c;
            }
        }
        return best;
    }

    /** Takes the coupon off the order's amount. */
    static void useTicket(JsonObject o, JsonObject c) {
        double discount = Double.parseDouble(Store.text(c.get("price")));
        o.addProperty("amount", String.format("%.2f", Math.max(0, Double.parseDouble(Store.text(o.get("amount"))) - discount)));
        o.add("pay_amount", o.get("amount"));
        o.addProperty("discounts", String.format("%.2f", discount));
        o.add("ticket_id", c.get("id"));
        o.add("ticket_name", c.get("title"));
        o.addProperty("ticket_price", String.format("%.2f", discount));
    }

    /** What is still due on a service order: the price less the deposit once that is paid. */
    static String balance(JsonObject o) {
        double due = Double.parseDouble(Store.text(o.get("amount")));
        if ("1".equals(Store.text(o.get("is_pay"))) && o.has("deposit") && !Store.text(o.get("deposit")).isEmpty()) {
            due -= Double.parseDouble(Store.text(o.get("deposit")));
        }
        // the checkout finishes at once on "0"
        return due == 0 ? "0" : String.format("%.2f", due);
    }

    static JsonObject orderData(JsonObject o) {
        JsonObject d = new JsonObject();
        d.add("order_id", o.get("id"));
        d.add("id", o.get("id"));
        d.add("sn", o.get("sn"));
        d.add("amount", o.get("amount"));
        d.addProperty("discount_amount", o.has("discounts") ? Store.text(o.get("discounts")) : "0.00");
        JsonObject w = new JsonObject();
        w.add("data", d);
        return w;
    }

    /** The demand a request names: a service order's own demand record, or else the demand of that id. */
    static JsonObject demandOf(Routes r, Routes.Req req) {
        JsonObject o = ownServiceOrder(r, req);
        if (o == null) {
            return r.byId("demands", req);
        }
        JsonObject d = r.store.find("demands", "id", Store.text(o.get("demand_id")));
        return d != null ? d : o;
    }

    static boolean isProviderOf(Routes r, Routes.Req req, JsonObject order) {
        JsonObject p = r.store.find("providers", "id", Store.text(order.get("provider_id")));
        return p != null && req.user != null && Store.text(p.get("uid")).equals(Routes.uid(req));
    }

    static JsonObject ownServiceOrder(Routes r, Routes.Req req) {
        JsonObject o = r.store.find("serviceOrders", "id", req.any("id", "order_id"));
        if (o == null || !(Store.text(o.get("uid")).equals(Routes.uid(req)) || isProviderOf(r, req, o))) {
            return null;
        }
        return o;
    }

    /** Adds a step to the order's history. */
    static void operate(JsonObject order, int type, String content) {
        JsonObject step = new JsonObject();
        step.addProperty("type", type);
        step.addProperty("content", content);
        String now = Routes.now();
        step.addProperty("date", now.substring(0, 10));
        step.addProperty("time", now.substring(11, 16));
        order.getAsJsonArray("operate").add(step);
    }

    static void message(Routes r, String uid, int type, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("created_at", Routes.now());
        m.addProperty("is_read", 0);
        m.addProperty("location_type", 0);
        r.store.insert("messages", m);
    }
}
