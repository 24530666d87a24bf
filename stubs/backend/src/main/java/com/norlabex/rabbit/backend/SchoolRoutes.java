// Replacement of the app's backend server for running here: business school (courses, lessons, articles, audio), community posts, comments and likes, jobs, financing, local food and shop rooms.
package com.norlabex.rabbit.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class SchoolRoutes {
    static void register(Routes r) {
        Store s = r.store;

        // community posts
        r.on("rab/hotList", req -> {
            List<JsonObject> list = s.list("posts");
            if (req.has("cate_id") && !"0".equals(req.str("cate_id"))) {
                // a post may have two topics, kept as "2,4"
                list = Routes.where(list, p -> java.util.Arrays.asList(Store.text(p.get("cate_id")).split(",")).contains(req.str("cate_id")));
            }
            if ("2".equals(req.str("type"))) {
                // the posts of the people the caller follows
                List<String> follows = r.markedIds("marks", req, "user");
                list = Routes.where(list, p -> follows.contains(Store.text(p.get("user_id"))));
            }
            return Routes.ok(Routes.page(postsView(r, req, list), req));
        });
        r.on("rab/hotDetail", req -> {
            JsonObject p = r.byId("posts", req);
            JsonArray a = new JsonArray();
            if (p != null) {
                a.add(postsView(r, req, java.util.Collections.singletonList(p)).get(0));
            }
            return Routes.ok(a);
        });
        r.on("u/myArticle", req -> {
            List<JsonObject> mine = postsView(r, req,
                    Routes.where(s.list("posts"), p -> Store.text(p.get("user_id")).equals(Routes.uid(req))));
            for (JsonObject p : mine) {
                // SnapMyAdapter shows and opens the post through "hot": the post itself here
                JsonObject hot = new JsonObject();
                hot.add("id", p.get("id"));
                hot.add("content", p.get("content"));
                hot.add("url", p.has("url") ? p.get("url") : new JsonArray());
                p.add("hot", hot);
            }
            return Routes.ok(Routes.page(mine, req));
        });
        r.on("rab/addHot", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject p = new JsonObject();
            p.add("user_id", req.user.get("uid"));
            p.addProperty("content", req.str("content", ""));
            p.addProperty("address", req.str("address", ""));
            p.addProperty("cate_id", req.str("cate_id", "0"));
            p.addProperty("time", Routes.now());
            p.add("url", mediaList(req));
            p.addProperty("like_total", 0);
            p.addProperty("share_total", 0);
            p.addProperty("fig", 0);
            p.addProperty("is_good", 0);
            JsonArray topic = new JsonArray();
            JsonObject cate = s.find("topics", "id", req.str("cate_id", "0"));
            if (cate != null) {
                topic.add(Store.text(cate.get("name")));
            }
            p.add("topic", topic);
            s.insert("posts", p);
            return Routes.ok("成功");
        });
        r.on("rab/hotDel", req -> {
            JsonObject p = r.byId("posts", req);
            if (p == null || !Store.text(p.get("user_id")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无权操作");
            }
            s.list("posts").remove(p);
            return Routes.ok("成功");
        });
        r.on("rab/addHotLike", req -> like(r, req, "posts", "post"));
        r.on("rab/hotShare", req -> {
            JsonObject p = r.byId("posts", req);
            if (p != null) {
                Routes.add(p, "share_total", 1);
            }
            return Routes.ok("成功");
        });
        r.on("rab/addHotComment", req -> comment(r, req, "post"));
        r.on("rab/hotComment", req -> {
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(commentsView(r, req, "post", req.str("id", "")), req));
            return Routes.raw(o);
        });
        r.on("rab/hotLike", req -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : Routes.where(s.list("marks"), m -> "post".equals(Store.text(m.get("kind")))
                    && Store.text(m.get("target_id")).equals(req.str("id", "")))) {
                JsonObject u = s.find("users", "uid", Store.text(m.get("uid")));
                if (u != null) {
                    JsonObject x = new JsonObject();
                    x.add("nick_name", u.get("nick_name"));
                    x.add("avatar", u.get("avatar"));
                    a.add(x);
                }
            }
            return Routes.ok(a);
        });
        r.on("rab/delComment", req -> {
            JsonObject c = r.byId("comments", req);
            if (c == null || !Store.text(c.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "无权操作");
            }
            s.list("comments").remove(c);
            return Routes.ok("成功");
        });
        r.on("rab/cate", req -> Routes.ok(Routes.page(s.findAll("topics", "type", req.str("type", "1")), req)));

        // school courses (Requirement rows) and their comments
        r.on("rab/schoolList", req -> Routes.ok(Routes.page(Routes.filter(s.list("courses"), req), req)));
        r.on("rab/delicateSchool", req -> Routes.ok(Routes.page(Routes.where(s.list("courses"), c -> "1".equals(Store.text(c.get("is_delicate")))), req)));
        r.on("rab/newSchool", req -> Routes.ok(Routes.page(Routes.reversed(s.list("courses")), req)));
        r.on("rab/foundRefer", req -> Routes.ok(Routes.page(s.list("courses"), req)));
        r.on("rab/search", req -> {
            String kw = req.str("key_word", "");
            return Routes.ok(Routes.page(Routes.where(s.list("courses"), c -> Store.text(c.get("title")).contains(kw)
                    || Store.text(c.get("digest")).contains(kw)), req));
        });
        r.on("rab/schoolDetail", req -> {
            JsonObject c = r.byId("courses", req);
            if (c == null) {
                return Routes.fail(1, "未找到");
            }
            Routes.add(c, "pv", 1);
            JsonObject d = c.deepCopy();
            String id = Store.text(c.get("id"));
            d.addProperty("is_like", r.marked("marks", req, id, "course") ? 1 : 0);
            d.addProperty("comment_total", s.findAll("comments", "target", "course/" + id).size());
            d.add("share_data", share(c.get("title"), c.get("digest"), "course/" + id));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });
        r.on("rab/addSchoolLike", req -> like(r, req, "courses", "course"));
        r.on("rab/addSchoolComment", req -> comment(r, req, "course"));
        r.on("rab/schoolComment", req -> {
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(commentsView(r, req, "course", req.str("id", "")), req));
            return Routes.raw(o);
        });

        // lessons, articles and audio (LiveArticle rows)
        r.on("rab/liveArticle", req -> Routes.ok(Routes.page(Routes.filter(s.list("lessons"), req), req)));
        r.on("rab/delicateLive", req -> Routes.ok(Routes.page(Routes.where(s.list("lessons"), c -> "1".equals(Store.text(c.get("is_delicate")))), req)));
        r.on("rab/topList", req -> {
            List<JsonObject> list = new java.util.ArrayList<>(Routes.filter(s.list("lessons"), req));
            list.sort(java.util.Comparator.comparingInt(l -> -l.get("pv").getAsInt()));
            return Routes.ok(Routes.page(list, req));
        });
        r.on("rab/liveSound", req -> Routes.ok(Routes.page(Routes.where(s.list("lessons"), l -> "3".equals(Store.text(l.get("type")))), req)));
        Routes.Handler lessonDetail = req -> {
            JsonObject l = r.byId("lessons", req);
            if (l == null) {
                return Routes.fail(1, "未找到");
            }
            Routes.add(l, "pv", 1);
            JsonObject d = l.deepCopy();
            d.add("name", l.get("title"));
            d.add("details", l.get("desc"));
            d.add("list", Store.array(s.findAll("chapters", "live_id", Store.text(l.get("id")))));
            JsonObject order = Routes.where(r.mine("lessonOrders", req), o -> Store.text(o.get("live_id")).equals(Store.text(l.get("id")))).stream().findFirst().orElse(null);
            d.addProperty("order_id", order == null ? "" : Store.text(order.get("id")));
            // nothing is ever paid here
            d.addProperty("pay_status", 0);
            d.add("amount", l.get("price"));
            d.add("share_data", share(l.get("title"), l.get("desc"), "lesson/" + Store.text(l.get("id"))));
            return Routes.ok(d);
        };
        r.on("rab/liveArticleDetails", lessonDetail);
        r.on("rab/liveSoundDetails", lessonDetail);
        r.on("rab/liveCaseShare", req -> {
            JsonObject c = s.find("chapters", "case_id", req.str("case_id"));
            JsonObject o = new JsonObject();
            o.add("share_data", share(c == null ? null : c.get("chapter_title"), null, "chapter/" + req.str("case_id", "")));
            return Routes.ok(o);
        });
        r.on("rab/caseList", req -> {
            JsonObject c = s.find("chapters", "case_id", req.str("case_id"));
            return c == null ? Routes.fail(1, "未找到") : Routes.ok(c);
        });
        r.on("rab/liveOrder", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject l = r.byId("lessons", req);
            if (l == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject o = new JsonObject();
            o.add("uid", req.user.get("uid"));
            o.add("live_id", l.get("id"));
            o.add("amount", l.get("price"));
            o.addProperty("sn", "L" + System.currentTimeMillis());
            o.addProperty("status", 1);
            s.insert("lessonOrders", o);
            JsonObject d = new JsonObject();
            d.add("order_id", o.get("id"));
            d.add("amount", o.get("amount"));
            d.add("sn", o.get("sn"));
            JsonObject w = new JsonObject();
            w.add("data", d);
            return Routes.raw(w);
        });
        // id 0 is the app's 免费课程 list: the free ones of every category
        r.on("rab/lvieDictionaries", req -> Routes.ok(Routes.page(Routes.where(s.list("teachers"),
                t -> "0".equals(req.str("id", "0")) ? "0".equals(Store.text(t.get("price")))
                        : Store.text(t.get("cate_id")).equals(req.str("id"))), req)));
        r.on("rab/noMoneyList", req -> Routes.ok(Store.array(Routes.where(s.list("teachers"), t -> "0".equals(Store.text(t.get("price")))))));

        // player screen: course details, comments and likes
        r.on("rab/LiveDetail", req -> {
            JsonObject l = r.byId("lessons", req);
            if (l == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject d = l.deepCopy();
            d.addProperty("is_like", r.marked("marks", req, Store.text(l.get("id")), "lesson") ? 1 : 0);
            d.addProperty("number", likes(s, "lesson", Store.text(l.get("id"))));
            d.add("image", l.get("cover"));
            addStudy(r, req, l);
            return Routes.ok(d);
        });
        r.on("rab/addLike", req -> like(r, req, "lessons", "lesson"));
        r.on("rab/likeList", req -> {
            JsonObject l = r.byId("lessons", req);
            if (l == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject d = l.deepCopy();
            d.addProperty("is_like", r.marked("marks", req, Store.text(l.get("id")), "lesson") ? 1 : 0);
            d.addProperty("number", likes(s, "lesson", Store.text(l.get("id"))));
            d.add("image", l.get("cover"));
            return Routes.ok(d);
        });
        r.on("rab/liveComment", req -> comment(r, req, "lesson"));
        r.on("rab/CommentList", req -> {
            List<JsonObject> list = commentsView(r, req, "lesson", req.str("id", ""));
            for (JsonObject c : list) {
                c.add("nike_name", c.getAsJsonObject("user").get("nick_name"));
                c.add("avatar", c.getAsJsonObject("user").get("avatar"));
                c.add("created_at", c.get("time"));
                c.add("enjoy", c.get("like_total"));
                c.add("like", c.get("is_like"));
            }
            JsonObject o = new JsonObject();
            o.add("list", Routes.page(list, req));
            o.addProperty("number", list.size());
            return Routes.ok(o);
        });
        r.on("rab/contentLike", req -> like(r, req, "comments", "comment"));
        r.on("rab/myLikeList", req -> Routes.ok(Routes.page(r.byIds("lessons", r.markedIds("marks", req, "lesson")), req)));
        r.on("rab/myCommentList", req -> {
            List<JsonObject> list = Routes.copy(Routes.where(r.mine("comments", req), c -> "lesson".equals(Store.text(c.get("kind")))));
            for (JsonObject c : list) {
                JsonObject l = s.find("lessons", "id", Store.text(c.get("target_id")));
                JsonObject object = new JsonObject();
                object.add("title", l == null ? null : l.get("title"));
                object.add("cover", l == null ? null : l.get("cover"));
                object.add("desc", l == null ? null : l.get("desc"));
                object.add("pv", l == null ? null : l.get("pv"));
                object.add("id", c.get("target_id"));
                c.add("object", object);
                c.add("like", c.get("like_total"));
                JsonObject user = new JsonObject();
                user.add("nick_name", req.user.get("nick_name"));
                user.add("avatar", req.user.get("avatar"));
                c.add("user", user);
            }
            return Routes.ok(Routes.page(list, req));
        });
        r.on("rab/myStudyRecord", req -> Routes.ok(Routes.page(r.mine("studyRecords", req), req)));
        r.on("rab/myStudyTime", req -> {
            int minutes = 0;
            for (JsonObject t : r.mine("studyTimes", req)) {
                minutes += t.get("minutes").getAsInt();
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_time", minutes);
            o.addProperty("today_time", minutes);
            o.addProperty("days", r.mine("studyTimes", req).size());
            return Routes.ok(o);
        });
        r.on("rab/addStudyTime", req -> {
            if (req.user != null) {
                JsonObject t = new JsonObject();
                t.add("uid", req.user.get("uid"));
                t.addProperty("minutes", req.num("time", 1));
                t.addProperty("created_at", Routes.now());
                s.insert("studyTimes", t);
            }
            return Routes.ok("成功");
        });
        // type names the caller's list (1 the financing screen's, 2 its "more" list), not a kind of investor
        r.on("rab/InvestmentList", req -> Routes.ok(Routes.page(s.list("investors"), req)));
        r.detail("rab/InvestmentDetails", "investors");

        // jobs
        r.on("rab/jobList", req -> Routes.ok(Routes.page(Routes.filter(s.list("jobs"), req), req)));
        r.on("rab/jobDetail", req -> {
            JsonObject j = r.byId("jobs", req);
            if (j == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject d = j.deepCopy();
            d.addProperty("is_apply", Routes.where(r.mine("jobApplies", req), a -> Store.text(a.get("id_job")).equals(Store.text(j.get("id")))).isEmpty() ? 0 : 1);
            return Routes.ok(d);
        });
        r.on("rab/jobApply", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject j = r.byId("jobs", req);
            if (j == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject a = r.create("jobApplies", req);
            a.add("id_job", j.get("id"));
            return Routes.raw(new JsonObject());
        });
        r.on("u/myJob", req -> {
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject a : r.mine("jobApplies", req)) {
                JsonObject j = s.find("jobs", "id", Store.text(a.get("id_job")));
                if (j != null) {
                    out.add(j);
                }
            }
            return Routes.ok(Routes.page(out, req));
        });

        // financing
        r.on("fundList", req -> {
            JsonObject o = new JsonObject();
            o.add("types", Store.array(s.list("fundTypes")));
            List<JsonObject> list = s.list("funds");
            String type = req.any("type_id", "type");
            if (type != null && !"0".equals(type)) {
                list = Routes.where(list, f -> Store.text(f.get("type_id")).equals(type));
            }
            o.add("list", Routes.page(list, req));
            return Routes.ok(o);
        });
        r.on("fundInfo", req -> {
            JsonObject f = r.byId("funds", req);
            if (f == null) {
                f = r.byId("fundApplies", req);
            }
            return f == null ? Routes.fail(1, "未找到") : Routes.ok(f);
        });
        r.on("addFund", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject f = r.create("fundApplies", req);
            // applications and funds share one id space, as fundInfo reads them by the id alone
            f.addProperty("id", Math.max(f.get("id").getAsInt(), s.nextId("funds")));
            f.addProperty("sn", "F" + System.currentTimeMillis());
            f.addProperty("created_at", Routes.now());
            f.addProperty("status", 1);
            JsonObject city = s.find("cities", "id", req.str("city_id"));
            f.addProperty("city_name", city == null ? "" : Store.text(city.get("name")));
            JsonArray a = new JsonArray();
            a.add(Store.text(f.get("id")));
            return Routes.ok(a);
        });
        r.on("myFund", req -> Routes.ok(Routes.page(r.mine("fundApplies", req), req)));

        // local food, shop rooms and franchises
        r.on("foodTypes", req -> Routes.ok(Store.array(req.has("type") ? s.findAll("foodTypes", "type", req.str("type")) : s.list("foodTypes"))));
        r.on("foodMenu", req -> Routes.ok(Store.array(s.list("foodMenu"))));
        r.on("foodList", req -> {
            List<JsonObject> list = s.list("foods");
            String t = req.any("food_type", "cate");
            if (t != null && !"0".equals(t)) {
                list = Routes.where(list, f -> Store.text(f.get("food_type")).equals(t));
            }
            if (req.has("city_id") && !"0".equals(req.str("city_id"))) {
                list = Routes.where(list, f -> Store.text(f.get("city_id")).equals(req.str("city_id")));
            }
            if (req.has("type")) {
                // food (1) or local products (2): the kind of the item's food type
                list = Routes.where(list, f -> s.findAll("foodTypes", "type", req.str("type")).stream()
                        .anyMatch(k -> Store.text(k.get("id")).equals(Store.text(f.get("food_type")))));
            }
            return Routes.ok(Routes.page(list, req));
        });
        r.detail("foodInfo", "foods");
        r.on("specInfo", req -> {
            JsonObject f = r.byId("foods", req);
            if (f == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject d = f.deepCopy();
            d.add("goods_list", Store.array(s.list("goods").subList(0, 4)));
            return Routes.ok(d);
        });
        r.rawDetail("foodDetail", "foods");
        r.on("foodPlan", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject food = r.byId("foods", req);
            if (food == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject p = r.create("plans", req);
            p.add("food_id", food.get("id"));
            p.add("title", food.get("title"));
            p.add("cover", food.get("cover"));
            p.add("phone", food.get("mobile"));
            p.addProperty("sn", "P" + System.currentTimeMillis());
            p.addProperty("status", 1);
            // the booking's progress: one entry a step reached (submitted)
            JsonObject step = new JsonObject();
            step.add("created_at", p.get("create_time"));
            JsonArray speed = new JsonArray();
            speed.add(step);
            p.add("speed", speed);
            // the new booking's id, which the app opens
            JsonArray id = new JsonArray();
            id.add(p.get("id"));
            return Routes.ok(id);
        });
        r.on("u/myPlan", req -> Routes.ok(Routes.page(r.mine("plans", req), req)));
        r.on("planDetail", req -> {
            JsonObject p = r.byId("plans", req);
            if (p == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject d = p.deepCopy();
            d.add("food", s.find("foods", "id", Store.text(p.get("food_id"))));
            return Routes.ok(d);
        });
        r.on("house", req -> Routes.ok(Routes.page(Routes.filter(s.list("houses"), req), req)));
        r.on("shopsRoom", req -> Routes.ok(Routes.page(Routes.filter(s.list("shopRooms"), req), req)));
        r.on("shopsRoomDetail", req -> placeDetail(r, req, "shopRooms", "shopRoom"));
        r.on("shops", req -> Routes.ok(Routes.page(Routes.filter(s.list("shopChoices"), req), req)));
        r.on("shopsDetail", req -> placeDetail(r, req, "shopChoices", "shopChoose"));
        // franchise projects by type, price band (1 under 5, 2 from 5 to 10, 3 over 10, in units of 10,000) and city id
        r.on("shopsFood", req -> {
            List<JsonObject> list = s.list("franchises");
            if (req.has("food_type")) {
                list = Routes.where(list, f -> Store.text(f.get("food_type")).equals(req.str("food_type")));
            }
            if (req.has("price")) {
                int band = req.num("price", 0);
                list = Routes.where(list, f -> {
                    double v = Double.parseDouble(Store.text(f.get("price")));
                    return band == 1 ? v < 5 : band == 2 ? v >= 5 && v <= 10 : v > 10;
                });
            }
            if (req.has("address")) {
                JsonObject city = s.find("cities", "id", req.str("address"));
                String name = city == null ? req.str("address") : Store.text(city.get("name"));
                list = Routes.where(list, f -> Store.text(f.get("address")).equals(name));
            }
            return Routes.ok(Routes.page(list, req));
        });
        r.on("hotShopsFood", req -> Routes.ok(Routes.page(Routes.filter(s.list("franchises"), req), req)));
        r.on("shopsFoodDetail", req -> placeDetail(r, req, "franchises", "franchise"));
        r.rawList("shopsType", "franchiseTypes");
        r.rawList("shopsPrice", "franchisePrices");
        r.rawList("shopsBanner", "shopRoomBanners");
        r.on("u/collectShops", req -> {
            String type = req.str("type", "1");
            String[][] kinds = {{"1", "franchise", "franchises"}, {"2", "shopRoom", "shopRooms"}, {"3", "shopChoose", "shopChoices"}};
            for (String[] k : kinds) {
                if (k[0].equals(type)) {
                    return Routes.ok(Routes.page(r.byIds(k[2], r.markedIds("marks", req, k[1])), req));
                }
            }
            return Routes.ok(new JsonArray());
        });

        // plan books
        // the plans of one plan category (the id the plan grid sends)
        r.on("rab/planList", req -> Routes.ok(Routes.page(req.has("id") ? s.findAll("planBooks", "cate_id", req.str("id"))
                : s.list("planBooks"), req)));
        r.on("rab/planInfo", req -> {
            JsonObject p = r.byId("planBooks", req);
            if (p == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject d = p.deepCopy();
            d.addProperty("pay_status", 0);
            return Routes.ok(d);
        });
    }

    /** A shop room, shop to let or franchise with its pictures, the caller's collect and a share. */
    static JsonObject placeDetail(Routes r, Routes.Req req, String collection, String kind) {
        JsonObject x = r.byId(collection, req);
        if (x == null) {
            return Routes.fail(1, "未找到");
        }
        JsonObject d = x.deepCopy();
        JsonArray images = new JsonArray();
        images.add(x.get("images"));
        d.add("images", images);
        d.addProperty("is_collect", r.marked("marks", req, Store.text(x.get("id")), kind) ? 1 : 0);
        d.add("share_data", share(x.get("title"), x.get("desc"), kind + "/" + Store.text(x.get("id"))));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Routes.raw(o);
    }

    static JsonObject share(com.google.gson.JsonElement title, com.google.gson.JsonElement desc, String path) {
        JsonObject o = new JsonObject();
        o.add("title", title);
        o.add("desc", desc);
        o.addProperty("url", "{host}share/" + path);
        return o;
    }

    /** The pictures or video sent with a post, as [{type, urls, thumb_img}]. */
    static JsonArray mediaList(Routes.Req req) {
        JsonArray a = new JsonArray();
        if (!req.has("url")) {
            return a;
        }
        com.google.gson.JsonElement url = req.params.get("url");
        List<String> urls = new java.util.ArrayList<>();
        if (url.isJsonArray()) {
            for (com.google.gson.JsonElement e : url.getAsJsonArray()) {
                urls.add(Store.text(e));
            }
        } else {
            for (String u : Store.text(url).split(",")) {
                if (!u.trim().isEmpty()) {
                    urls.add(u.trim());
                }
            }
        }
        for (String u : urls) {
            JsonObject m = new JsonObject();
            boolean video = u.endsWith(".mp4");
            m.addProperty("type", video ? 2 : 1);
            m.addProperty("urls", u);
            m.addProperty("thumb_img", u);
            a.add(m);
        }
        return a;
    }

    static int likes(Store s, String kind, String id) {
        return Routes.where(s.list("marks"), m -> kind.equals(Store.text(m.get("kind"))) && id.equals(Store.text(m.get("target_id")))).size();
    }

    /** Turns the caller's like on the record on or off, and keeps its like_total. */
    static JsonObject like(Routes r, Routes.Req req, String collection, String kind) {
        if (req.user == null) {
            return Routes.fail(99, "请先登录");
        }
        JsonObject o = r.byId(collection, req);
        if (o == null) {
            return Routes.fail(1, "未找到");
        }
        boolean on = r.toggle("marks", req, Store.text(o.get("id")), kind);
        Routes.add(o, "like_total", on ? 1 : -1);
        return Routes.ok(on ? "1" : "0");
    }

    static JsonObject comment(Routes r, Routes.Req req, String kind) {
        if (req.user == null) {
            return Routes.fail(99, "请先登录");
        }
        if (!req.has("content")) {
            return Routes.fail(1, "评论不能为空");
        }
        JsonObject c = new JsonObject();
        c.add("uid", req.user.get("uid"));
        c.addProperty("kind", kind);
        c.addProperty("target_id", req.str("id", ""));
        c.addProperty("target", kind + "/" + req.str("id", ""));
        c.addProperty("content", req.str("content"));
        c.addProperty("time", Routes.now());
        c.addProperty("like_total", 0);
        r.store.insert("comments", c);
        return Routes.ok("成功");
    }

    static List<JsonObject> commentsView(Routes r, Routes.Req req, String kind, String id) {
        List<JsonObject> list = Routes.copy(r.store.findAll("comments", "target", kind + "/" + id));
        for (JsonObject c : list) {
            JsonObject u = r.store.find("users", "uid", Store.text(c.get("uid")));
            JsonObject user = new JsonObject();
            user.add("nick_name", u == null ? null : u.get("nick_name"));
            user.add("avatar", u == null ? null : u.get("avatar"));
            user.add("id", c.get("uid"));
            c.add("user", user);
            c.addProperty("is_like", r.marked("marks", req, Store.text(c.get("id")), "comment") ? 1 : 0);
            c.add("comment", new JsonArray());
            c.addProperty("comment_total", 0);
        }
        return list;
    }

    static List<JsonObject> postsView(Routes r, Routes.Req req, List<JsonObject> posts) {
        List<JsonObject> out = Routes.copy(posts);
        for (JsonObject p : out) {
            String id = Store.text(p.get("id"));
            JsonObject u = r.store.find("users", "uid", Store.text(p.get("user_id")));
            JsonObject user = new JsonObject();
            user.add("id", p.get("user_id"));
            user.add("nick_name", u == null ? null : u.get("nick_name"));
            user.add("avatar", u == null ? null : u.get("avatar"));
            p.add("user", user);
            p.addProperty("is_like", r.marked("marks", req, id, "post") ? 1 : 0);
            p.addProperty("is_follow", r.marked("marks", req, Store.text(p.get("user_id")), "user") ? 1 : 0);
            p.addProperty("comment_total", r.store.findAll("comments", "target", "post/" + id).size());
            p.add("share_data", share(p.get("content"), p.get("content"), "post/" + id));
        }
        return out;
    }

    static void addStudy(Routes r, Routes.Req req, JsonObject lesson) {
        if (req.user == null) {
            return;
        }
        r.store.list("studyRecords").removeIf(x -> Store.text(x.get("uid")).equals(Routes.uid(req))
                && Store.text(x.get("live_id")).equals(Store.text(lesson.get("id"))));
        JsonObject rec = lesson.deepCopy();
        rec.remove("id");
        rec.add("live_id", lesson.get("id"));
        rec.add("uid", req.user.get("uid"));
        rec.addProperty("time", Routes.now());
        r.store.insert("studyRecords", rec);
    }
}
