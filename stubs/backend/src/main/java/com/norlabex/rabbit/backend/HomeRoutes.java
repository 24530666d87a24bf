// Replacement of the app's backend server for running here: start-up settings, cities, home page sections, banners, categories, search and short videos.
package com.norlabex.rabbit.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class HomeRoutes {
    static void register(Routes r) {
        Store s = r.store;

        r.single("baseConfig", "baseConfig");
        r.single("homeAdvert", "homeAdvert");
        r.single("indexAdvert", "indexAdvert");
        r.single("indextop", "homeIndex");
        r.single("companyLevel", "companyLevel");
        // the upload settings: the OSS SDK puts objects on this same server
        Routes.Handler sts = req -> {
            JsonObject o = s.single("oss").deepCopy();
            o.addProperty("endpoint", s.getBaseUrl());
            return Routes.ok(o);
        };
        r.on("aliSTS", sts);
        r.on("aliyunstsauth", sts);
        // version() is declared on this path too, with goods; nothing calls it, checkVersion is answered
        r.on("version", req -> Routes.ok(s.single("version")));

        // cities
        r.list("serviceCity", "cities");
        r.list("servicecity", "cities");
        r.on("cityList", req -> {
            JsonObject o = new JsonObject();
            o.add("data", Store.array(s.list("cityGroups")));
            return Routes.raw(o);
        });
        r.on("getCity", req -> {
            JsonObject o = new JsonObject();
            o.add("data", Store.array(Routes.filter(s.list("areas"), req)));
            return Routes.raw(o);
        });

        // home sections
        r.on("indexBanner", req -> Routes.ok(Store.array(s.findAll("banners", "place", "index" + req.str("type", "")))));
        r.on("shop/banner", req -> {
            List<JsonObject> list = s.findAll("banners", "place", "shop" + req.str("type", ""));
            if (req.has("cate_id")) {
                List<JsonObject> cate = Routes.where(list, b -> Store.text(b.get("cate_id")).equals(req.str("cate_id")));
                list = cate.isEmpty() ? list : cate;
            }
            return Routes.ok(Store.array(list));
        });
        r.on("shop/goodsActivity", req -> Routes.ok(Store.array(s.findAll("banners", "place", "activity" + req.str("type", "")))));
        r.placed("rab/foundBanner", "banners", "found");
        r.on("cateBanner", req -> Routes.ok(Store.array(s.findAll("banners", "place", "cate" + req.str("type", "")))));
        r.on("subsetBanner", req -> Routes.ok(Store.array(Routes.filter(s.findAll("banners", "place", "subset"), req))));
        r.on("specialBanner", req -> Routes.ok(Store.array(Routes.filter(s.list("cateBanners"), req))));
        r.placed("hotDemand", "homeCates", "hot");
        r.placed("recommend", "homeCates", "recommend");
        r.placed("topActivity", "homeCates", "top");
        r.placed("sonCate", "homeCates", "son");
        r.on("indexCate", req -> Routes.ok(Store.array(s.findAll("homeCates", "place", "index" + req.str("type", "")))));
        r.on("subsetCate", req -> Routes.ok(Store.array(Routes.filter(s.findAll("homeCates", "place", "subset"), req))));
        r.on("subsetDemands", req -> Routes.ok(Store.array(Routes.filter(s.list("scrollTexts"), req))));
        r.list("dealList", "scrollTexts");
        r.list("service", "homeServices");
        r.list("hotEntrance", "hotEntrances");
        r.list("getCate", "sonCates");
        r.list("serviceCate", "demandTypes");
        r.list("catelist", "categories");
        // both declarations of allCate read a list under "data"
        r.on("allCate", req -> Routes.ok(Store.array(s.list("allCates"))));
        r.list("cateNavigation", "tabLayouts");
        r.on("hotSearch", req -> Routes.ok(Store.array(s.findAll("hotSearch", "type", req.str("type", "1")))));
        r.on("indexsearch", req -> {
            String kw = req.any(Routes.KEYWORDS.toArray(new String[0]));
            JsonObject o = new JsonObject();
            o.add("service", Store.array(Routes.where(s.list("services"), x -> kw == null || x.toString().contains(kw))));
            o.add("provider", Store.array(Routes.where(s.list("providers"), x -> kw == null || x.toString().contains(kw))));
            o.add("goods", Store.array(Routes.where(s.list("goods"), x -> kw == null || x.toString().contains(kw))));
            return Routes.ok(o);
        });
        r.on("shareNumberAdd", req -> {
            JsonObject m = s.find("movies", "id", req.any("mov_id", "id"));
            if (m != null) {
                Routes.add(m, "share_total", 1);
            }
            return Routes.ok("成功");
        });
        r.list("askList", "assistantAnswers");
        r.on("reply", req -> {
            JsonObject a = s.find("assistantAnswers", "id", req.str("id"));
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            // a question not on the list gets the fallback answer
            list.add(a != null ? Store.text(a.get("answer")) : "没有找到答案，可点击右上角转人工客服");
            o.add("data", list);
            return Routes.raw(o);
        });
        r.on("v2/book/1220562", req -> Routes.ok("成功"));

        // short videos
        r.list("movTypes", "movieCates");
        r.list("rab/movTypes", "movieCates");
        // sort: the video's 1-based place in its group's movList, where the home page opens it
        r.on("hotMov", req -> {
            List<JsonObject> hot = Routes.where(s.list("movies"), m -> "1".equals(Store.text(m.get("hot"))));
            List<JsonObject> out = decorate(r, req, hot);
            for (int i = 0; i < hot.size(); i++) {
                out.get(i).addProperty("sort", s.findAll("movies", "group_id", Store.text(hot.get(i).get("group_id"))).indexOf(hot.get(i)) + 1);
            }
            return Routes.ok(Store.array(out));
        });
        r.on("movList", req -> {
            List<JsonObject> list = s.list("movies");
            if (req.has("type") && !"0".equals(req.str("type"))) {
                list = Routes.where(list, m -> Store.text(m.get("group_id")).equals(req.str("type")));
            }
            return Routes.ok(Routes.page(decorate(r, req, list), req));
        });
        r.on("movInfo", req -> {
            JsonObject m = s.find("movies", "id", req.any("mov_id", "id"));
            if (m == null) {
                return Routes.fail(1, "未找到");
            }
            Routes.add(m, "pv", 1);
            JsonObject o = decorate(r, req, java.util.Collections.singletonList(m)).get(0);
            o.addProperty("comment_total", s.findAll("movieComments", "mov_id", Store.text(m.get("id"))).size());
            JsonObject owner = s.find("users", "uid", Store.text(m.get("uid")));
            if (owner != null) {
                o.add("u_name", owner.get("nick_name"));
                o.add("avatar", owner.get("avatar"));
            }
            return Routes.ok(o);
        });
        Routes.Handler like = req -> {
            JsonObject m = s.find("movies", "id", req.any("mov_id", "id"));
            if (m == null) {
                return Routes.fail(1, "未找到");
            }
            boolean on = r.toggle("marks", req, Store.text(m.get("id")), "movie");
            Routes.add(m, "like_total", on ? 1 : -1);
            return Routes.ok(on ? "1" : "0");
        };
        r.on("movLike", like);
        r.on("movShare", req -> {
            JsonObject m = s.find("movies", "id", req.any("id", "mov_id"));
            JsonObject o = new JsonObject();
            o.addProperty("title", m == null ? "" : Store.text(m.get("name")));
            o.addProperty("desc", m == null ? "" : Store.text(m.get("name")));
            o.addProperty("url", "{host}share/movie/" + req.any("id", "mov_id"));
            if (m != null) {
                Routes.add(m, "share_total", 1);
            }
            return Routes.ok(o);
        });
        r.on("movOwner", req -> {
            String uid = req.str("uid", Routes.uid(req));
            JsonObject u = s.find("users", "uid", uid);
            JsonObject o = new JsonObject();
            o.addProperty("nick_name", u == null ? "" : Store.text(u.get("nick_name")));
            o.addProperty("avatar", u == null ? "" : Store.text(u.get("avatar")));
            o.addProperty("mobile", u == null ? "" : Store.text(u.get("mobile")));
            // whether the caller follows this user
            o.addProperty("mov_u_like", r.marked("marks", req, uid, "user") ? 1 : 0);
            List<JsonObject> works = s.findAll("movies", "uid", uid);
            int likes = 0;
            for (JsonObject w : works) {
                likes += w.get("like_total").getAsInt();
            }
            o.addProperty("like_total", likes);
            o.addProperty("fans_total", Routes.where(s.list("marks"), m -> "user".equals(Store.text(m.get("kind")))
                    && uid.equals(Store.text(m.get("target_id")))).size());
            o.addProperty("follow_total", Routes.where(s.list("marks"), m -> "user".equals(Store.text(m.get("kind")))
                    && uid.equals(Store.text(m.get("uid")))).size());
            JsonObject worksList = new JsonObject();
            worksList.add("list", Routes.page(decorate(r, req, works), req));
            o.add("works_list", worksList);
            JsonObject likeList = new JsonObject();
            likeList.add("list", Store.array(decorate(r, req, r.byIds("movies", r.markedIds("marks", req, "movie")))));
            o.add("like_list", likeList);
            return Routes.ok(o);
        });
        r.on("subMov", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject m = new JsonObject();
            m.addProperty("uid", Integer.parseInt(Routes.uid(req)));
            m.addProperty("name", req.str("title", ""));
            m.addProperty("url", req.str("url", ""));
            m.addProperty("path", req.str("url", ""));
            m.addProperty("thumb_img", req.str("url", "") + "?x-oss-process=video/snapshot");
            m.addProperty("thumb_img_width", 720);
            m.addProperty("thumb_img_height", 1280);
            m.addProperty("group_id", req.str("group_id", "1"));
            m.addProperty("cover", req.str("url", "") + "?x-oss-process=video/snapshot");
            m.addProperty("type", 1);
            m.addProperty("like_total", 0);
            m.addProperty("share_total", 0);
            m.addProperty("hot", 0);
            s.insert("movies", m);
            return Routes.ok("成功");
        });
        r.on("movDel", req -> {
            JsonObject m = s.find("movies", "id", req.str("mov_id"));
            if (m == null || !Store.text(m.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "不是您的视频");
            }
            s.list("movies").remove(m);
            return Routes.ok("成功");
        });
        r.on("movCommentList", req -> {
            List<JsonObject> list = Routes.copy(s.findAll("movieComments", "mov_id", req.str("mov_id", "")));
            for (JsonObject c : list) {
                c.addProperty("is_like", r.marked("marks", req, Store.text(c.get("id")), "movieComment") ? 1 : 0);
            }
            return Routes.ok(Routes.page(list, req));
        });
        r.on("movComment", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject c = new JsonObject();
            c.addProperty("mov_id", req.str("mov_id", ""));
            c.addProperty("content", req.str("content", ""));
            c.addProperty("comment_id", req.str("comment_id", "0"));
            c.add("uid", req.user.get("uid"));
            c.add("u_name", req.user.get("nick_name"));
            c.add("u_avatar", req.user.get("avatar"));
            c.addProperty("like_total", 0);
            c.addProperty("created_at", Routes.now());
            s.insert("movieComments", c);
            return Routes.ok("成功");
        });
        r.on("movCommentLike", req -> {
            JsonObject c = s.find("movieComments", "id", req.str("comment_id"));
            if (c == null) {
                return Routes.fail(1, "未找到");
            }
            boolean on = r.toggle("marks", req, Store.text(c.get("id")), "movieComment");
            Routes.add(c, "like_total", on ? 1 : -1);
            return Routes.ok(on ? "1" : "0");
        });
    }

    /** Copies of the videos with the caller's like on each. */
    static List<JsonObject> decorate(Routes r, Routes.Req req, List<JsonObject> movies) {
        List<JsonObject> out = Routes.copy(movies);
        for (JsonObject m : out) {
            boolean liked = r.marked("marks", req, Store.text(m.get("id")), "movie");
            m.addProperty("mov_u_like", liked ? 1 : 0);
            m.addProperty("is_like", liked ? 1 : 0);
            m.addProperty("dianzan", liked);
            JsonObject owner = r.store.find("users", "uid", Store.text(m.get("uid")));
            JsonObject userInfo = new JsonObject();
            userInfo.add("nick_name", owner == null ? null : owner.get("nick_name"));
            userInfo.add("avatar", owner == null ? null : owner.get("avatar"));
            m.add("userInfo", userInfo);
            if (!m.has("pv")) {
                // plays: the movie's views so far (movInfo counts them)
                m.addProperty("pv", 0);
            }
        }
        return out;
    }
}
