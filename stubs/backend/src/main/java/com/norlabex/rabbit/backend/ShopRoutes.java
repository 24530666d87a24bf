// Replacement of the app's backend server for running here: the mall (categories, goods, shops, cart, orders, coupons, group buys, flash sales) and the payment stand-in (never paid).
package com.norlabex.rabbit.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopRoutes {
    static void register(Routes r) {
        Store s = r.store;
        // seeded giveaways and groups run now: each ends "ends_in" seconds after the start
        for (JsonObject x : s.list("limitFree")) {
            x.addProperty("end_time", Routes.fromNow(x.remove("ends_in").getAsLong()));
        }
        for (JsonObject g : s.list("groups")) {
            g.addProperty("last_time", Routes.fromNow(g.remove("ends_in").getAsLong()));
        }

        // mall tab
        r.on("shop/cate", req -> Routes.ok(Store.array(s.findAll("shopCates", "parent_id", req.str("parent_id", "0")))));
        r.on("rab/shopCate", req -> Routes.ok(Store.array(s.findAll("shopCates", "parent_id", "0"))));
        // the tabs of a custom-made page's "more": "全部" (id 0), then the sub-categories of its category
        // (the page opens tab i + 1 for its i-th cell)
        r.on("design/goodsShowlist", req -> {
            JsonArray tabs = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("id", 0);
            all.addProperty("title", "全部");
            tabs.add(all);
            tabs.addAll(Store.array(s.findAll("shopCates", "parent_id", MADE_CATES.getOrDefault(req.str("location_type", ""), "0"))));
            return Routes.ok(tabs);
        });
        r.on("design/goodsListSort", req -> {
            String cate = MADE_CATES.get(req.str("location_type", ""));
            String tab = req.str("list_type_id", "0");
            JsonObject d = new JsonObject();
            d.add("goods", Routes.page(goodsRows(Routes.where(s.list("goods"), g -> "0".equals(tab)
                    ? Store.text(g.get("parent_type_id")).equals(cate) : Store.text(g.get("type_id")).equals(tab))), req));
            return Routes.ok(d);
        });
        // custom-made pages (location_type 1 food, 2 furniture, 3 packaging, 4 kitchenware): the goods of
        // the matching top category and the designs shown there
        r.on("design/goodsTypeShow", req -> {
            String cate = MADE_CATES.get(req.str("location_type", ""));
            JsonObject d = new JsonObject();
            d.add("goods", Store.array(goodsRows(cate == null ? new ArrayList<>()
                    : Routes.where(s.list("goods"), g -> cate.equals(Store.text(g.get("parent_type_id")))))));
            d.add("list", Store.array(s.findAll("designs", "location_type", req.str("location_type", ""))));
            return Routes.ok(d);
        });
        // the page's coupon: 1 to claim, 2 claimed by the caller, 3 none left; no data when it has none
        r.on("design/ticketList", req -> {
            JsonObject c = s.find("coupons", "location_type", req.str("type", ""));
            if (c == null) {
                return Routes.ok(null);
            }
            JsonObject t = new JsonObject();
            t.add("id", c.get("id"));
            t.add("type", c.get("coupon_type"));
            t.addProperty("price", Store.text(c.get("amount")));
            t.addProperty("rule", Store.text(c.get("full_amount")));
            t.addProperty("desc", c.get("desc").isJsonArray() ? String.join(" ", new com.google.gson.Gson().fromJson(c.get("desc"), String[].class)) : Store.text(c.get("desc")));
            boolean mine = Routes.where(r.mine("myCoupons", req), m -> Store.text(m.get("coupon_id")).equals(Store.text(c.get("id")))).size() > 0;
            int received = c.has("received") ? c.get("received").getAsInt() : 0;
            t.addProperty("status", mine ? 2 : received >= c.get("total").getAsInt() ? 3 : 1);
            return Routes.ok(t);
        });
        r.on("shop/allCate", req -> {
            JsonArray a = new JsonArray();
            for (JsonObject top : s.findAll("shopCates", "parent_id", "0")) {
                JsonObject o = new JsonObject();
                o.add("id", top.get("id"));
                o.add("title", top.get("title"));
                o.addProperty("selected", false);
                o.add("list", Store.array(s.findAll("shopCates", "parent_id", Store.text(top.get("id")))));
                a.add(o);
            }
            return Routes.ok(a);
        });
        r.list("shop/hotCate", "hotCates");
        r.list("shop/activityModule", "shopModules");
        r.on("shop/newCompany", req -> Routes.ok(Store.array(shopsView(r, req, s.list("shops")))));
        r.on("shop/cartCount", req -> {
            int count = 0;
            for (JsonObject c : r.mine("cart", req)) {
                count += c.get("number").getAsInt();
            }
            JsonObject d = new JsonObject();
            d.addProperty("cartCount", count);
            d.addProperty("cart_count", count);
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });

        // goods
        r.on("shop/goodsList", req -> Routes.ok(Routes.page(goodsQuery(r, req), req)));
        r.on("productsearch", req -> Routes.ok(Routes.page(goodsQuery(r, req), req)));
        r.on("rab/shopList", req -> {
            List<JsonObject> list = goodsQuery(r, req);
            if (req.has("id") || req.has("cate_id")) {
                return Routes.ok(Routes.page(list, req));
            }
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(goodsRows(list), req));
            return Routes.raw(o);
        });
        r.on("shop/recdGoods", req -> {
            List<JsonObject> list = s.list("goods");
            if (req.has("id")) {
                List<JsonObject> hot = Routes.where(list, g -> Store.text(g.get("hot_cate_id")).equals(req.str("id")));
                list = hot.isEmpty() ? list : hot;
            }
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(goodsRows(list), req));
            return Routes.raw(o);
        });
        r.on("shop/hotGoods", req -> Routes.ok(Routes.page(Routes.where(s.list("goods"), g -> "1".equals(Store.text(g.get("is_hot")))), req)));
        r.on("shop/goodsInfo", req -> {
            JsonObject g = s.find("goods", "id", req.str("id"));
            return g == null ? Routes.fail(1, "未找到") : Routes.ok(goodsDetail(r, req, g));
        });
        r.on("product", req -> {
            JsonObject g = s.find("goods", "id", req.str("id"));
            return g == null ? Routes.fail(1, "未找到") : Routes.ok(g);
        });
        r.on("productcate", req -> Routes.ok(Store.array(s.findAll("shopCates", "parent_id", "0"))));
        r.on("shop/goodsComment", req -> {
            // the goods of an order and whether each is reviewed
            JsonObject order = s.find("orders", "id", req.str("order_id"));
            JsonArray a = new JsonArray();
            if (order != null) {
                for (JsonElement e : order.getAsJsonArray("goods_list")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("goods_id", g.get("goods_id"));
                    o.add("cover", g.get("cover"));
                    o.add("goods_name", g.get("goods_name"));
                    o.addProperty("is_comment", r.store.find("goodsComments", "order_goods", req.str("order_id") + "/" + Store.text(g.get("goods_id"))) != null ? 1 : 0);
                    a.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", a);
            return Routes.raw(o);
        });
        r.on("shop/useDesc", req -> Routes.ok(s.single("couponUseDesc").getAsJsonArray("list")));
        r.on("shop/selectGoods", req -> Routes.ok(Store.array(s.list("todaySelections"))));
        r.on("shop/secKillTime", req -> {
            // a slot's "endtime" is when it ends, in seconds since 1970; the data holds the seconds left from now
            List<JsonObject> slots = Routes.copy(s.list("seckillTimes"));
            for (JsonObject slot : slots) {
                slot.addProperty("endtime", System.currentTimeMillis() / 1000 + slot.get("endtime").getAsLong());
            }
            return Routes.ok(Store.array(slots));
        });
        r.on("shop/secKillGoods", req -> Routes.ok(Routes.page(Routes.where(s.list("seckillGoods"),
                g -> Store.text(g.get("time_id")).equals(req.any("id", "task_id"))
                        || Store.text(g.get("taskid")).equals(req.any("task_id", "id"))), req)));
        r.on("shop/bargain", req -> Routes.ok(Routes.page(s.list("limitFree"), req)));
        r.on("shop/spread", req -> {
            JsonObject o = new JsonObject();
            o.add("data", s.single("spreads"));
            return Routes.raw(o);
        });
        // company shop templates: type 1 custom (paid for), 2 free; payStatus marks those the caller has
        r.on("shop/activity", req -> {
            List<JsonObject> list = Routes.copy(s.findAll("shopTemplates", "type", req.str("type", "2")));
            for (JsonObject t : list) {
                int have = r.marked("marks", req, Store.text(t.get("id")), "template") ? 1 : 0;
                t.addProperty("payStatus", have);
                t.addProperty("pay_status", have);
            }
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(list, req));
            return Routes.raw(o);
        });
        // taking a free template: it becomes the caller's and its page is handed back
        r.on("shop/buyShops", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject t = s.find("shopTemplates", "id", req.str("order_id"));
            if (t == null || !"2".equals(Store.text(t.get("type")))) {
                return Routes.fail(1, "该模板需付费");
            }
            if (!r.marked("marks", req, Store.text(t.get("id")), "template")) {
                r.toggle("marks", req, Store.text(t.get("id")), "template");
            }
            JsonObject d = new JsonObject();
            d.add("h5", t.get("url"));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });
        r.on("shop/shopsDetail", req -> {
            JsonObject shop = s.find("shops", "id", req.str("id"));
            if (shop == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject d = shopsView(r, req, java.util.Collections.singletonList(shop)).get(0);
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });
        r.on("shop/goodShops", req -> {
            List<JsonObject> shops = s.list("shops");
            if (req.has("name")) {
                shops = Routes.where(shops, x -> Store.text(x.get("company_name")).contains(req.str("name")));
            }
            JsonArray company = new JsonArray();
            for (JsonObject shop : shopsView(r, req, shops)) {
                JsonObject c = shop.deepCopy();
                // the shop's showcase: the list row has three goods thumbnails
                List<JsonObject> own = Routes.where(s.list("goods"), g -> Store.text(g.get("company_id")).equals(Store.text(shop.get("id"))));
                c.add("goodsList", Store.array(own.subList(0, Math.min(3, own.size()))));
                company.add(c);
            }
            JsonArray page = pageArray(company, req);
            JsonObject d = new JsonObject();
            d.add("company", page);
            d.add("new_company", Store.array(shopsView(r, req, s.list("shops"))));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });
        // "type" says which screen asks (1 the discover page, 2 the full list), not a kind of topic
        r.on("rab/specialList", req -> Routes.ok(Routes.page(s.list("specials"), req)));
        r.on("rab/specialListGoods", req -> {
            JsonObject sp = s.find("specials", "id", req.str("id"));
            if (sp == null) {
                return Routes.fail(1, "未找到");
            }
            Routes.add(sp, "pv", 1);
            JsonObject o = new JsonObject();
            o.add("title", sp.get("title"));
            o.add("content", sp.get("content"));
            o.add("created_at", sp.get("created_at"));
            List<String> ids = new ArrayList<>();
            for (String id : Store.text(sp.get("goods_ids")).split(",")) {
                ids.add(id.trim());
            }
            o.add("goodsList", Routes.page(goodsRows(r.byIds("goods", ids)), req));
            return Routes.ok(o);
        });

        // cart
        r.on("shop/addCart", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject sku = findSku(s, req.str("sku_id"));
            if (sku == null) {
                return Routes.fail(1, "商品不存在");
            }
            int number = req.num("number", 1);
            JsonObject line = null;
            for (JsonObject c : r.mine("cart", req)) {
                if (Store.text(c.get("sku_id")).equals(req.str("sku_id"))) {
                    line = c;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.add("uid", req.user.get("uid"));
                line.addProperty("sku_id", req.str("sku_id"));
                line.add("goods_id", sku.get("goods_id"));
                line.addProperty("number", number);
                s.insert("cart", line);
            } else {
                Routes.add(line, "number", number);
            }
            return Routes.raw(new JsonObject());
        });
        r.on("shop/cartList", req -> {
            JsonArray shops = cartByShop(r, req, r.mine("cart", req));
            // the cart screen reads each shop's "goods", each with its picture as "img"
            for (JsonElement e : shops) {
                JsonObject shop = e.getAsJsonObject();
                shop.add("goods", shop.get("goods_list"));
                for (JsonElement g : shop.getAsJsonArray("goods")) {
                    g.getAsJsonObject().add("img", g.getAsJsonObject().get("cover"));
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", shops);
            return Routes.raw(o);
        });
        Routes.Handler cartList = req -> {
            JsonObject o = new JsonObject();
            o.add("list", cartByShop(r, req, r.mine("cart", req)));
            o.addProperty("total", cartTotal(r, req, r.mine("cart", req)));
            return Routes.ok(o);
        };
        r.on("cartlist", cartList);
        r.on("cartedit", req -> {
            for (JsonObject c : r.mine("cart", req)) {
                // the cart sends its line id as "id"; a sku is sent as "sku_id"
                if (req.has("id") ? Store.text(c.get("id")).equals(req.str("id")) : Store.text(c.get("sku_id")).equals(req.str("sku_id"))) {
                    c.addProperty("number", Math.max(1, req.num("number", c.get("number").getAsInt())));
                }
            }
            return cartList.handle(req);
        });
        r.on("shop/delCart", req -> {
            String ids = req.any("sku_id", "id", "ids", "cart_id");
            // line ids ("id", "ids", "cart_id") or skus ("sku_id")
            String field = req.has("sku_id") ? "sku_id" : "id";
            if (ids != null) {
                for (String id : ids.split(",")) {
                    for (JsonObject c : r.mine("cart", req)) {
                        if (Store.text(c.get(field)).equals(id.trim())) {
                            s.list("cart").remove(c);
                        }
                    }
                }
            }
            return Routes.ok("成功");
        });

        // orders
        r.on("shop/getPrice", req -> {
            List<JsonObject> lines = orderLines(r, req);
            JsonObject price = price(r, req, lines);
            if (req.has("address_id") || req.has("pay_type")) {
                return Routes.ok(price);
            }
            JsonObject d = new JsonObject();
            d.add("list", cartByShop(r, req, lines));
            d.add("amount", price.get("amount"));
            d.add("total_amount", price.get("total_amount"));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });
        r.on("shop/createOrder", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            List<JsonObject> lines = orderLines(r, req);
            if (lines.isEmpty()) {
                return Routes.fail(1, "没有商品");
            }
            // points goods (type 2) are paid at once with the caller's points, at their price in points
            int points = pointsCost(r, lines);
            if (points > 0 && (req.user.has("points_amount") ? req.user.get("points_amount").getAsInt() : 0) < points) {
                return Routes.fail(1, "积分不足");
            }
            JsonObject order = createOrder(r, req, lines, 0);
            if (points > 0) {
                Routes.add(req.user, "points_amount", -points);
                JsonObject p = new JsonObject();
                p.add("uid", req.user.get("uid"));
                p.add("title", order.get("title"));
                p.add("remark", order.get("title"));
                p.addProperty("points", "-" + points);
                p.addProperty("money", "-" + points);
                p.addProperty("type", 2);
                p.addProperty("created_at", Routes.now());
                s.insert("points", p);
                order.addProperty("status", 2);
                order.addProperty("points", points);
            }
            // goods bought from the cart leave it
            if (!req.has("number")) {
                for (JsonObject l : lines) {
                    s.list("cart").removeIf(c -> Store.text(c.get("uid")).equals(Routes.uid(req))
                            && Store.text(c.get("sku_id")).equals(Store.text(l.get("sku_id"))));
                }
            }
            return Routes.raw(orderAnswer(order));
        });
        r.on("productorderadd", req -> {
            List<JsonObject> lines = orderLines(r, req);
            if (req.user == null || lines.isEmpty()) {
                return Routes.fail(1, "没有商品");
            }
            return Routes.ok(orderAnswer(createOrder(r, req, lines, 0)).get("data"));
        });
        Routes.Handler orderList = req -> {
            List<JsonObject> mine = Routes.where(r.mine("orders", req), o -> !"1".equals(Store.text(o.get("deleted"))));
            if (req.has("status") && !"0".equals(req.str("status"))) {
                mine = Routes.where(mine, o -> Store.text(o.get("status")).equals(req.str("status")));
            }
            return Routes.ok(Routes.page(mine, req));
        };
        r.on("shop/orderList", orderList);
        r.on("myproductorder", orderList);
        Routes.Handler orderInfo = req -> {
            JsonObject o = ownOrder(r, req);
            return o == null ? Routes.fail(1, "订单不存在") : Routes.ok(o);
        };
        r.on("shop/orderInfo", orderInfo);
        r.on("productorderinfo", orderInfo);
        r.on("shop/orderCancel", req -> setStatus(r, req, "1", 5));
        r.on("productordercancel", req -> setStatus(r, req, "1", 5));
        r.on("shop/orderConfirm", req -> setStatus(r, req, "3", 4));
        r.on("productorderconfirm", req -> setStatus(r, req, "3", 4));
        r.on("shop/noticeShipping", req -> {
            JsonObject o = ownOrder(r, req);
            if (o == null) {
                return Routes.fail(1, "订单不存在");
            }
            o.addProperty("notice_shipping", 1);
            return Routes.ok("成功");
        });
        r.on("shop/orderDelete", req -> {
            JsonObject o = ownOrder(r, req);
            if (o == null) {
                return Routes.fail(1, "订单不存在");
            }
            o.addProperty("deleted", 1);
            return Routes.ok(new JsonObject());
        });
        r.on("shop/orderComment", req -> {
            JsonObject o = ownOrder(r, req);
            if (o == null) {
                return Routes.fail(1, "订单不存在");
            }
            JsonObject c = r.create("goodsComments", req);
            c.addProperty("order_goods", req.str("order_id") + "/" + req.str("goods_id", ""));
            c.add("user_name", req.user.get("nick_name"));
            c.add("avatar", req.user.get("avatar"));
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                String gid = Store.text(e.getAsJsonObject().get("goods_id"));
                all &= s.find("goodsComments", "order_goods", req.str("order_id") + "/" + gid) != null;
            }
            if (all) {
                o.addProperty("status", 6);
            }
            return Routes.raw(new JsonObject());
        });
        r.on("productorderfeedback", req -> {
            r.create("goodsComments", req);
            return Routes.ok("成功");
        });
        r.on("u/comments", req -> {
            if (!req.has("sku_id") && !req.has("goods_id") && "1".equals(req.str("type"))) {
                return Routes.ok(Routes.page(unreviewed(r, req), req));
            }
            List<JsonObject> list = req.has("sku_id") || req.has("goods_id")
                    ? Routes.where(s.list("goodsComments"), c -> Store.text(c.get("goods_id")).equals(req.any("goods_id", "sku_id")))
                    : r.mine("goodsComments", req);
            // with the goods they are about, as "my reviews" shows them
            List<JsonObject> out = Routes.copy(list);
            for (JsonObject c : out) {
                JsonObject g = s.find("goods", "id", Store.text(c.get("goods_id")));
                if (g != null) {
                    c.add("goods_name", g.get("name"));
                    c.add("cover", g.get("cover"));
                    c.add("type", g.get("type"));
                }
                c.add("service_star", c.get("start_level"));
            }
            return Routes.ok(Routes.page(out, req));
        });

        // payment stand-in: what the SDKs need, and the order stays unpaid
        Routes.Handler wx = req -> {
            JsonObject p = new JsonObject();
            p.addProperty("appid", "wx0000000000000000");
            p.addProperty("partnerid", "0000000000");
            p.addProperty("prepayid", "local" + System.currentTimeMillis());
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("sign", "LOCAL");
            r.record(req);
            return Routes.ok(p.toString());
        };
        Routes.Handler ali = req -> {
            r.record(req);
            return Routes.ok("app_id=local&biz_content=%7B%22out_trade_no%22%3A%22" + req.str("order_id", req.str("id", ""))
                    + "%22%7D&method=alipay.trade.app.pay&sign=LOCAL");
        };
        r.on("shop/wxPayOrder", wx);
        r.on("unifiedorder", wx);
        r.on("shop/aliPayOrder", ali);
        r.on("aliorder", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("orderInfo", Store.text(ali.handle(req).getAsJsonObject().get("data")));
            o.addProperty("order_info", Store.text(o.get("orderInfo")));
            return Routes.ok(o);
        });

        // coupons of an order
        r.on("shop/useCoupon", req -> {
            double price = Double.parseDouble(req.str("price", "0"));
            JsonArray list = new JsonArray();
            for (JsonObject c : r.mine("myCoupons", req)) {
                if ("1".equals(Store.text(c.get("status")))) {
                    JsonObject x = c.deepCopy();
                    x.addProperty("select", false);
                    x.addProperty("usable", price >= Double.parseDouble(Store.text(c.get("full_amount")).isEmpty() ? "0" : Store.text(c.get("full_amount"))) ? 1 : 0);
                    list.add(x);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("count", list.size());
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });

        // group buys
        r.on("activitytask/groupbuyinglist", req -> Routes.ok(Routes.page(Routes.filter(s.list("groupGoods"), req), req)));
        r.on("activitytask/groupBuyingDetails", req -> {
            JsonObject g = s.find("groupGoods", "goods_id", req.any("goods_id", "id"));
            if (g == null) {
                g = s.find("groupGoods", "id", req.any("id", "goods_id"));
            }
            if (g == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject o = g.deepCopy();
            JsonObject goods = s.find("goods", "id", Store.text(g.get("goods_id")));
            if (goods != null) {
                o.add("content", goods.get("content"));
                o.add("type_list", goods.get("img_list"));
                o.add("sku_id", goods.getAsJsonArray("sku").get(0).getAsJsonObject().get("id"));
            }
            o.addProperty("number", s.findAll("groups", "goods_id", Store.text(g.get("goods_id"))).size());
            return Routes.ok(o);
        });
        r.on("activitytask/speedAdd", req -> {
            // a group is open (0) until full (1) or past its time (2)
            List<JsonObject> open = Routes.where(s.findAll("groups", "goods_id", req.str("goods_id", "")), x -> "0".equals(Store.text(x.get("status"))));
            return Routes.ok(Store.array(open));
        });
        r.on("activitytask/isBuying", req -> {
            JsonObject g = s.find("groups", "sn_buying", req.str("sn_buying"));
            if (g == null) {
                return Routes.fail(1, "拼团不存在");
            }
            if (!"0".equals(Store.text(g.get("status")))) {
                return Routes.fail(1, "该拼团已结束");
            }
            boolean in = Store.text(g.get("members")).contains("," + Routes.uid(req) + ",");
            return Routes.ok(in ? "1" : "0");
        });
        // code 0: the caller is in no group of the goods; otherwise the group's number
        r.on("activitytask/getIfAdd", req -> {
            JsonObject mine = myGroup(r, req, req.str("goods_id", ""));
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            if (mine != null) {
                a.add(mine.get("sn_buying").getAsLong());
                o.addProperty("code", 1);
                o.addProperty("msg", "您已在拼团中");
            }
            o.add("data", a);
            return mine != null ? o : Routes.raw(o);
        });
        r.on("activitytask/groupBuyingPay", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject gg = s.find("groupGoods", "goods_id", req.any("goods_id", "id"));
            JsonObject goods = gg == null ? null : s.find("goods", "id", Store.text(gg.get("goods_id")));
            if (goods == null) {
                return Routes.fail(1, "拼团商品不存在");
            }
            JsonObject group = req.has("sn_buying") ? s.find("groups", "sn_buying", req.str("sn_buying")) : null;
            if (group == null) {
                group = newGroup(r, req, gg);
            }
            join(group, req);
            if (req.has("address") && !req.has("address_id")) {
                req.params.add("address_id", req.params.get("address"));
            }
            JsonObject line = new JsonObject();
            line.add("sku_id", goods.getAsJsonArray("sku").get(0).getAsJsonObject().get("id"));
            line.addProperty("number", Math.max(1, req.num("turnover", 1)));
            List<JsonObject> lines = new ArrayList<>();
            lines.add(line);
            JsonObject order = createOrder(r, req, lines, 1);
            order.add("sn_buying", group.get("sn_buying"));
            String amount = String.format("%.2f", Double.parseDouble(Store.text(gg.get("new_price"))) * Math.max(1, req.num("turnover", 1)));
            order.add("new_price", gg.get("new_price"));
            order.addProperty("amount", amount);
            order.addProperty("pay_amount", amount);
            return Routes.raw(orderAnswer(order));
        });
        // a group by its number; without one, the caller's open group of the goods, or a new one the caller starts
        r.on("activitytask/completeDetails", req -> {
            JsonObject g = req.has("sn_buying") ? s.find("groups", "sn_buying", req.str("sn_buying")) : null;
            if (g == null && !req.has("sn_buying") && req.user != null) {
                g = myGroup(r, req, req.str("goods_id", ""));
                JsonObject gg = s.find("groupGoods", "goods_id", req.str("goods_id", ""));
                if (g == null && gg != null) {
                    g = newGroup(r, req, gg);
                    join(g, req);
                }
            }
            return g == null ? Routes.fail(1, "拼团不存在") : Routes.ok(groupView(r, g));
        });
        // join a group in one tap
        r.on("activitytask/OneKeyDelegations", req -> {
            JsonObject g = s.find("groups", "sn_buying", req.str("sn_buying"));
            if (g == null || req.user == null) {
                return Routes.fail(1, "拼团不存在");
            }
            if (!"0".equals(Store.text(g.get("status")))) {
                return Routes.fail(1, "该拼团已结束");
            }
            join(g, req);
            return Routes.ok(groupView(r, g));
        });
        r.on("activitytask/personalCenter", req -> {
            List<JsonObject> mine = Routes.where(s.list("groups"), g -> Store.text(g.get("members")).contains("," + Routes.uid(req) + ","));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject g : mine) {
                views.add(groupView(r, g));
            }
            return Routes.ok(Routes.page(views, req));
        });

        // collections of goods and shops
        r.on("u/collectGoods", req -> Routes.ok(Routes.page(r.byIds("goods", r.markedIds("marks", req, "goods")), req)));
        r.on("u/collectPvd", req -> {
            if ("2".equals(req.str("type"))) {
                return Routes.ok(Routes.page(shopsView(r, req, r.byIds("shops", r.markedIds("marks", req, "shop"))), req));
            }
            List<JsonObject> shops = shopsView(r, req, r.byIds("shops", r.markedIds("marks", req, "shop")));
            List<JsonObject> providers = r.byIds("providers", r.markedIds("marks", req, "provider"));
            return Routes.ok(Routes.page(req.has("type") && "1".equals(req.str("type")) ? providers : concat(shops, providers), req));
        });
    }

    /** The goods of the caller's received orders (status 4) that still wait for a review. */
    static List<JsonObject> unreviewed(Routes r, Routes.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.mine("orders", req)) {
            if (!"4".equals(Store.text(o.get("status")))) {
                continue;
            }
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                JsonObject g = e.getAsJsonObject();
                String key = Store.text(o.get("id")) + "/" + Store.text(g.get("goods_id"));
                if (r.store.find("goodsComments", "order_goods", key) == null) {
                    JsonObject c = new JsonObject();
                    c.add("goods_id", g.get("goods_id"));
                    c.add("order_id", o.get("id"));
                    c.add("type", g.get("type"));
                    c.add("cover", g.get("cover"));
                    c.add("goods_name", g.get("goods_name"));
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** The caller's group of the goods that is still open or full and unpaid. */
    static JsonObject myGroup(Routes r, Routes.Req req, String goodsId) {
        for (JsonObject g : r.store.findAll("groups", "goods_id", goodsId)) {
            if (Store.text(g.get("members")).contains("," + Routes.uid(req) + ",") && !"2".equals(Store.text(g.get("status")))) {
                return g;
            }
        }
        return null;
    }

    static JsonObject newGroup(Routes r, Routes.Req req, JsonObject gg) {
        JsonObject group = new JsonObject();
        group.addProperty("sn_buying", String.valueOf(1000 + r.store.nextId("groups")));
        group.add("goods_id", gg.get("goods_id"));
        group.add("uid", req.user.get("uid"));
        group.add("nike_name", req.user.get("nick_name"));
        group.add("avatar", req.user.get("avatar"));
        group.add("group_number", gg.get("group_number"));
        group.addProperty("members", ",");
        group.addProperty("count", 0);
        group.addProperty("status", 0);
        group.addProperty("last_time", Routes.fromNow(86400));
        return r.store.insert("groups", group);
    }

    /** Adds the caller to the group; a group with all its members is full (1). */
    static void join(JsonObject group, Routes.Req req) {
        if (!Store.text(group.get("members")).contains("," + Routes.uid(req) + ",")) {
            group.addProperty("members", Store.text(group.get("members")) + Routes.uid(req) + ",");
            Routes.add(group, "count", 1);
        }
        if (group.get("count").getAsInt() >= group.get("group_number").getAsInt()) {
            group.addProperty("status", 1);
        }
    }

    static final Map<String, String> MADE_CATES = new java.util.HashMap<>();

    static {
        MADE_CATES.put("1", "4");
        MADE_CATES.put("2", "3");
        MADE_CATES.put("3", "2");
        MADE_CATES.put("4", "1");
    }

    static List<JsonObject> concat(List<JsonObject> a, List<JsonObject> b) {
        List<JsonObject> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    static JsonArray pageArray(JsonArray all, Routes.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            list.add(e.getAsJsonObject());
        }
        return Routes.page(list, req);
    }

    /** Goods of the category, shop and keyword sent, in the order asked for. */
    static List<JsonObject> goodsQuery(Routes r, Routes.Req req) {
        List<JsonObject> list = r.store.list("goods");
        String type = req.any("type_id", "cate_id", "id");
        if (type != null && !"0".equals(type)) {
            list = Routes.where(list, g -> Routes.matches(g.get("type_id"), type) || Routes.matches(g.get("parent_type_id"), type));
        }
        if (req.has("company_id")) {
            list = Routes.where(list, g -> Store.text(g.get("company_id")).equals(req.str("company_id")));
        }
        String kw = req.any("name", "key_word", "keyword");
        if (kw != null) {
            list = Routes.where(list, g -> Store.text(g.get("name")).contains(kw) || Store.text(g.get("remarks")).contains(kw));
        }
        String by = req.str("order_by", "");
        boolean desc = !"1".equals(req.str("order_type", "2")) && !"asc".equals(req.str("order_type", ""));
        List<JsonObject> sorted = new ArrayList<>(list);
        if (by.contains("price")) {
            sorted.sort(Comparator.comparingDouble(g -> Double.parseDouble(Store.text(g.get("cost_price")))));
            if (desc) {
                java.util.Collections.reverse(sorted);
            }
        } else if (by.contains("sale") || by.contains("buy")) {
            sorted.sort(Comparator.comparingInt(g -> -g.get("buy_num").getAsInt()));
        }
        return sorted;
    }

    /** Goods rows with their own id also as goods_id. */
    static List<JsonObject> goodsRows(List<JsonObject> goods) {
        List<JsonObject> out = Routes.copy(goods);
        for (JsonObject g : out) {
            g.add("goods_id", g.get("id"));
        }
        return out;
    }

    static JsonObject goodsDetail(Routes r, Routes.Req req, JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonObject shop = r.store.find("shops", "id", Store.text(g.get("company_id")));
        if (shop != null) {
            JsonObject c = shopsView(r, req, java.util.Collections.singletonList(shop)).get(0);
            o.add("company", c);
            o.add("is_owner", c.get("is_owner"));
        }
        o.addProperty("is_follow", r.marked("marks", req, Store.text(g.get("id")), "goods") ? 1 : 0);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : r.store.list("coupons")) {
            if ("1".equals(Store.text(c.get("type")))) {
                // status 1 can be claimed, 2 the caller has it
                JsonObject view = c.deepCopy();
                boolean mine = r.mine("myCoupons", req).stream().anyMatch(m -> Store.text(m.get("coupon_id")).equals(Store.text(c.get("id"))));
                view.addProperty("status", mine ? 2 : 1);
                view.add("rule", c.get("full_amount"));
                coupons.add(view);
            }
        }
        o.add("coupon", coupons);
        o.addProperty("coupon_title", coupons.size() > 0 ? Store.text(coupons.get(0).getAsJsonObject().get("title")) : "");
        JsonObject share = new JsonObject();
        share.add("title", g.get("name"));
        share.add("desc", g.get("remarks"));
        share.addProperty("url", "{host}share/goods/" + Store.text(g.get("id")));
        share.add("img", g.get("cover"));
        share.addProperty("wx_shop_detail", "pages/goods/detail?id=" + Store.text(g.get("id")));
        o.add("share_data", share);
        return o;
    }

    static List<JsonObject> shopsView(Routes r, Routes.Req req, List<JsonObject> shops) {
        List<JsonObject> out = Routes.copy(shops);
        for (JsonObject shop : out) {
            String id = Store.text(shop.get("id"));
            shop.addProperty("is_owner", Store.text(shop.get("uid")).equals(Routes.uid(req)) ? 1 : 0);
            shop.addProperty("collect", r.marked("marks", req, id, "shop") ? 1 : 0);
            shop.addProperty("is_collect", r.marked("marks", req, id, "shop") ? 1 : 0);
            shop.addProperty("fans", Routes.where(r.store.list("marks"), m -> "shop".equals(Store.text(m.get("kind")))
                    && id.equals(Store.text(m.get("target_id")))).size() + shop.get("base_fans").getAsInt());
        }
        return out;
    }

    static JsonObject findSku(Store s, String skuId) {
        for (JsonObject g : s.list("goods")) {
            for (JsonElement e : g.getAsJsonArray("sku")) {
                JsonObject sku = e.getAsJsonObject();
                if (Store.text(sku.get("id")).equals(skuId)) {
                    JsonObject out = sku.deepCopy();
                    out.add("goods_id", g.get("id"));
                    out.add("goods", g);
                    return out;
                }
            }
        }
        return null;
    }

    /** The goods to order: the sku and number sent, or the caller's cart lines of the skus sent. */
    static List<JsonObject> orderLines(Routes r, Routes.Req req) {
        List<JsonObject> lines = new ArrayList<>();
        String skus = req.any("sku_id", "id");
        if (skus == null) {
            return r.mine("cart", req);
        }
        String[] ids = skus.split(",");
        String[] numbers = req.str("number", "").split(",");
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i].trim();
            JsonObject line = new JsonObject();
            line.addProperty("sku_id", id);
            int number = 0;
            if (req.has("number")) {
                number = (int) Double.parseDouble(numbers[Math.min(i, numbers.length - 1)].trim());
            } else {
                for (JsonObject c : r.mine("cart", req)) {
                    if (Store.text(c.get("sku_id")).equals(id)) {
                        number = c.get("number").getAsInt();
                    }
                }
            }
            line.addProperty("number", Math.max(1, number));
            if (findSku(r.store, id) != null) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Cart or order lines grouped by shop, each goods with its sku, price and number. */
    static JsonArray cartByShop(Routes r, Routes.Req req, List<JsonObject> lines) {
        Map<String, JsonObject> byShop = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            JsonObject sku = findSku(r.store, Store.text(line.get("sku_id")));
            if (sku == null) {
                continue;
            }
            JsonObject g = sku.getAsJsonObject("goods");
            String shopId = Store.text(g.get("company_id"));
            JsonObject group = byShop.get(shopId);
            if (group == null) {
                JsonObject shop = r.store.find("shops", "id", shopId);
                group = new JsonObject();
                group.addProperty("company_id", shopId);
                group.addProperty("id", shopId);
                group.add("company_name", shop == null ? null : shop.get("company_name"));
                group.add("company_avatar", shop == null ? null : shop.get("company_avatar"));
                group.addProperty("is_owner", shop != null && Store.text(shop.get("uid")).equals(Routes.uid(req)) ? 1 : 0);
                group.add("goodsList", new JsonArray());
                group.add("goods_list", new JsonArray());
                group.addProperty("number", 0);
                group.addProperty("total_price", "0.00");
                byShop.put(shopId, group);
            }
            JsonObject item = new JsonObject();
            item.add("id", line.has("id") ? line.get("id") : sku.get("id"));
            item.add("cart_id", line.get("id"));
            item.add("sku_id", sku.get("id"));
            item.add("goods_id", g.get("id"));
            item.add("goods_name", g.get("name"));
            item.add("name", g.get("name"));
            item.add("cover", sku.has("img") ? sku.get("img") : g.get("cover"));
            item.add("attr", sku.get("name"));
            item.add("price", sku.get("price"));
            item.add("type", g.get("type"));
            item.add("sku_name", sku.get("name"));
            item.add("number", line.get("number"));
            item.add("num", line.get("number"));
            item.addProperty("is_group", 0);
            JsonObject skuView = new JsonObject();
            skuView.add("img", sku.has("img") ? sku.get("img") : g.get("cover"));
            skuView.addProperty("price", Store.text(sku.get("price")));
            skuView.addProperty("number", Store.text(line.get("number")));
            skuView.add("name", sku.get("name"));
            skuView.addProperty("count_price", (int) Math.round(Double.parseDouble(Store.text(sku.get("price"))) * line.get("number").getAsInt()));
            item.add("sku", skuView);
            group.getAsJsonArray("goodsList").add(item);
            group.getAsJsonArray("goods_list").add(item);
            Routes.add(group, "number", line.get("number").getAsInt());
            double total = Double.parseDouble(Store.text(group.get("total_price")))
                    + Double.parseDouble(Store.text(sku.get("price"))) * line.get("number").getAsInt();
            group.addProperty("total_price", String.format("%.2f", total));
            group.addProperty("pay_price", String.format("%.2f", total));
            group.addProperty("pay_discounts", "0.00");
        }
        JsonArray a = new JsonArray();
        for (JsonObject group : byShop.values()) {
            a.add(group);
        }
        return a;
    }

    static String cartTotal(Routes r, Routes.Req req, List<JsonObject> lines) {
        double total = 0;
        for (JsonObject line : lines) {
            JsonObject sku = findSku(r.store, Store.text(line.get("sku_id")));
            if (sku != null) {
                total += Double.parseDouble(Store.text(sku.get("price"))) * line.get("number").getAsInt();
            }
        }
        return String.format("%.2f", total);
    }

    /** Total, coupon discount (the ticket sent) and amount to pay. */
    static JsonObject price(Routes r, Routes.Req req, List<JsonObject> lines) {
        double total = Double.parseDouble(cartTotal(r, req, lines));
        double discount = 0;
        if (req.has("ticket_id")) {
            for (JsonObject c : r.mine("myCoupons", req)) {
                if (Store.text(c.get("id")).equals(req.str("ticket_id")) && total >= c.get("full_amount").getAsDouble()) {
                    discount = c.get("amount").getAsDouble();
                }
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("total_amount", String.format("%.2f", total));
        p.addProperty("discount_amount", String.format("%.2f", discount));
        p.addProperty("amount", String.format("%.2f", Math.max(0, total - discount)));
        return p;
    }

    /** The points the lines of points goods (type 2) cost: their sku price times the number. */
    static int pointsCost(Routes r, List<JsonObject> lines) {
        double points = 0;
        for (JsonObject line : lines) {
            JsonObject sku = findSku(r.store, Store.text(line.get("sku_id")));
            if (sku != null && "2".equals(Store.text(sku.getAsJsonObject("goods").get("type")))) {
                points += Double.parseDouble(Store.text(sku.get("price"))) * line.get("number").getAsInt();
            }
        }
        return (int) Math.round(points);
    }

    static JsonObject createOrder(Routes r, Routes.Req req, List<JsonObject> lines, int isGroup) {
        JsonObject price = price(r, req, lines);
        JsonArray companies = cartByShop(r, req, lines);
        JsonObject o = new JsonObject();
        o.add("uid", req.user.get("uid"));
        o.addProperty("sn", "S" + System.currentTimeMillis());
        o.addProperty("status", 1);
        o.add("amount", price.get("amount"));
        o.add("pay_amount", price.get("amount"));
        o.add("total_amount", price.get("total_amount"));
        o.add("discounts", price.get("discount_amount"));
        o.add("discount_amount", price.get("discount_amount"));
        o.addProperty("created_at", Routes.now());
        o.addProperty("pay_method", req.num("pay_type", 0));
        o.addProperty("pay_type", req.num("pay_type", 0));
        o.addProperty("remark", req.str("remark", ""));
        o.addProperty("company", req.str("company", ""));
        o.addProperty("invoice_num", req.str("invoice_num", ""));
        o.addProperty("notice_shipping", 0);
        o.addProperty("fast_url", "");
        o.addProperty("is_group", isGroup);
        int number = 0;
        JsonArray goods = new JsonArray();
        for (JsonElement c : companies) {
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("goods_list")) {
                goods.add(g);
                number += g.getAsJsonObject().get("number").getAsInt();
            }
        }
        o.addProperty("number", number);
        // an order is read with one shop: the first one
        JsonObject company = companies.size() > 0 ? companies.get(0).getAsJsonObject().deepCopy() : new JsonObject();
        company.remove("goodsList");
        company.remove("goods_list");
        o.add("company_list", company);
        o.add("goods_list", goods);
        o.addProperty("title", goods.size() > 0 ? Store.text(goods.get(0).getAsJsonObject().get("goods_name")) : "");
        JsonObject address = r.store.find("addresses", "id", req.str("address_id"));
        if (address != null) {
            o.add("consignee", address.get("consignee"));
            o.add("mobile", address.get("mobile"));
            o.addProperty("address", Store.text(address.get("province")) + " " + Store.text(address.get("city")) + " "
                    + Store.text(address.get("area")) + " " + Store.text(address.get("address")));
        }
        if (req.has("ticket_id")) {
            for (JsonObject c : r.mine("myCoupons", req)) {
                if (Store.text(c.get("id")).equals(req.str("ticket_id"))) {
                    c.addProperty("status", 2);
                }
            }
        }
        r.store.insert("orders", o);
        o.add("order_id", o.get("id"));
        return o;
    }

    static JsonObject orderAnswer(JsonObject order) {
        JsonObject d = new JsonObject();
        d.add("order_id", order.get("id"));
        d.add("id", order.get("id"));
        d.add("sn", order.get("sn"));
        d.add("amount", order.get("amount"));
        d.add("discount_amount", order.get("discount_amount"));
        d.add("total_amount", order.get("total_amount"));
        if (order.has("sn_buying")) {
            d.add("sn_buying", order.get("sn_buying"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        o.add("data", d);
        return o;
    }

    static JsonObject ownOrder(Routes r, Routes.Req req) {
        JsonObject o = r.store.find("orders", "id", req.any("order_id", "id"));
        if (o == null || !Store.text(o.get("uid")).equals(Routes.uid(req))) {
            return null;
        }
        return o;
    }

    /** Moves the caller's order from the status it must be in to the next one. */
    static JsonObject setStatus(Routes r, Routes.Req req, String from, int to) {
        JsonObject o = ownOrder(r, req);
        if (o == null) {
            return Routes.fail(1, "订单不存在");
        }
        if (!Store.text(o.get("status")).equals(from)) {
            return Routes.fail(1, "订单当前状态不可操作");
        }
        o.addProperty("status", to);
        return Routes.ok("成功");
    }

    static JsonObject groupView(Routes r, JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonObject gg = r.store.find("groupGoods", "goods_id", Store.text(g.get("goods_id")));
        if (gg != null) {
            for (Map.Entry<String, JsonElement> e : gg.entrySet()) {
                if (!o.has(e.getKey())) {
                    o.add(e.getKey(), e.getValue());
                }
            }
        }
        o.add("buying_id", g.get("id"));
        JsonObject goods = r.store.find("goods", "id", Store.text(g.get("goods_id")));
        if (goods != null) {
            o.add("sku_id", goods.getAsJsonArray("sku").get(0).getAsJsonObject().get("id"));
        }
        JsonArray users = new JsonArray();
        for (String uid : Store.text(g.get("members")).split(",")) {
            JsonObject u = uid.isEmpty() ? null : r.store.find("users", "uid", uid);
            if (u != null) {
                JsonObject x = new JsonObject();
                x.add("uid", u.get("uid"));
                x.add("u_id", u.get("id"));
                x.add("avatar", u.get("avatar"));
                x.add("nick_name", u.get("nick_name"));
                users.add(x);
            }
        }
        o.add("user", users);
        o.addProperty("pay_status", 0);
        return o;
    }
}
