// Replacement of the app's backend server for running here: office tools (projects and their progress, tasks, work logs, visits, contacts).
package com.norlabex.rabbit.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class OfficeRoutes {
    static void register(Routes r) {
        Store s = r.store;

        // projects
        r.on("projectList", req -> {
            List<JsonObject> list = myProjects(r, req);
            if (req.has("tag") && !"0".equals(req.str("tag"))) {
                list = Routes.where(list, p -> Store.text(p.get("tag")).equals(req.str("tag")));
            }
            String kw = req.str("key_word");
            if (kw != null) {
                list = Routes.where(list, p -> Store.text(p.get("project_name")).contains(kw));
            }
            List<JsonObject> out = Routes.copy(list);
            out.sort(java.util.Comparator.comparingInt(p -> -p.get("top").getAsInt()));
            for (JsonObject p : out) {
                p.add("project_id", p.get("id"));
                p.addProperty("comment", s.findAll("projectComments", "pid", Store.text(p.get("id"))).size());
                String seen = "," + Routes.uid(req) + ",";
                p.addProperty("has_new_speed", Routes.where(s.findAll("speeds", "pid", Store.text(p.get("id"))),
                        sp -> !Store.text(sp.get("read_by")).contains(seen)).isEmpty() ? 0 : 1);
            }
            return Routes.ok(Routes.page(out, req));
        });
        r.on("projectAdd", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject p = req.has("id") && !"0".equals(req.str("id")) ? r.byId("projects", req) : null;
            if (p == null) {
                p = r.create("projects", req);
                p.addProperty("sn", "PJ" + System.currentTimeMillis());
                p.addProperty("status", 1);
                p.addProperty("tag", 1);
                p.addProperty("top", 0);
                p.addProperty("members", "," + Routes.uid(req) + ",");
                p.addProperty("begin_time", Routes.now().substring(0, 10));
                p.add("provider_name", req.user.get("nick_name"));
                if (!p.has("image_path")) {
                    p.addProperty("image_path", "");
                }
            } else {
                Routes.merge(p, req);
            }
            JsonObject o = new JsonObject();
            o.add("pid", p.get("id"));
            return Routes.ok(o);
        });
        r.on("hasProject", req -> {
            List<JsonObject> mine = Routes.where(myProjects(r, req), p -> "1".equals(Store.text(p.get("status"))));
            if (mine.isEmpty()) {
                return Routes.ok(null);
            }
            JsonObject p = mine.get(0).deepCopy();
            p.addProperty("notice_msg", "项目“" + Store.text(p.get("project_name")) + "”正在进行中");
            return Routes.ok(p);
        });
        r.on("projectSpeed", req -> {
            JsonObject p = project(r, req);
            if (p == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject o = p.deepCopy();
            o.addProperty("is_owner", Store.text(p.get("uid")).equals(Routes.uid(req)) ? 1 : 0);
            List<JsonObject> speeds = Routes.copy(s.findAll("speeds", "pid", Store.text(p.get("id"))));
            for (JsonObject sp : speeds) {
                sp.add("comment_list", Store.array(s.findAll("speedComments", "sp_id", Store.text(sp.get("id")))));
            }
            o.add("speed_list", Routes.page(speeds, req));
            return Routes.ok(o);
        });
        r.on("addSpeed", req -> {
            JsonObject p = s.find("projects", "id", req.str("pid"));
            if (p == null || !isMember(p, req)) {
                return Routes.fail(1, "您不在该项目中");
            }
            JsonObject sp = new JsonObject();
            sp.add("pid", p.get("id"));
            sp.add("uid", req.user.get("uid"));
            sp.add("u_name", req.user.get("nick_name"));
            sp.add("avatar", req.user.get("avatar"));
            sp.addProperty("content", req.str("content", ""));
            JsonArray imgs = new JsonArray();
            if (req.has("imgs")) {
                com.google.gson.JsonElement sent = req.params.get("imgs");
                List<String> urls = new java.util.ArrayList<>();
                if (sent.isJsonArray()) {
                    for (com.google.gson.JsonElement e : sent.getAsJsonArray()) {
                        // AddProSpeedActivity sends {type, url} objects
                        urls.add(Store.text(e.isJsonObject() ? e.getAsJsonObject().get("url") : e));
                    }
                } else {
                    urls.addAll(java.util.Arrays.asList(Store.text(sent).split(",")));
                }
                for (String u : urls) {
                    JsonObject img = new JsonObject();
                    img.addProperty("type", u.endsWith(".mp4") ? 2 : 1);
                    img.addProperty("url", u.trim());
                    img.addProperty("thumb_img", u.trim());
                    imgs.add(img);
                }
            }
            sp.add("imgs", imgs);
            sp.addProperty("date", Routes.now().substring(0, 10));
            sp.addProperty("time", Routes.now().substring(11, 16));
            sp.addProperty("read_by", "," + Routes.uid(req) + ",");
            s.insert("speeds", sp);
            return Routes.ok("成功");
        });
        r.on("speedComment", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject c = new JsonObject();
            c.addProperty("sp_id", req.str("sp_id", ""));
            c.addProperty("content", req.str("content", ""));
            c.add("u_name", req.user.get("nick_name"));
            c.add("nick_name", req.user.get("nick_name"));
            s.insert("speedComments", c);
            return Routes.ok("成功");
        });
        r.on("readProject", req -> {
            JsonObject p = project(r, req);
            if (p != null) {
                for (JsonObject sp : s.findAll("speeds", "pid", Store.text(p.get("id")))) {
                    if (!Store.text(sp.get("read_by")).contains("," + Routes.uid(req) + ",")) {
                        sp.addProperty("read_by", Store.text(sp.get("read_by")) + Routes.uid(req) + ",");
                    }
                }
            }
            return Routes.ok(new JsonObject());
        });
        r.on("projectComment", req -> {
            JsonObject p = project(r, req);
            if (p == null) {
                return Routes.fail(1, "未找到");
            }
            JsonObject c = r.create("projectComments", req);
            c.add("pid", p.get("id"));
            return Routes.ok("成功");
        });
        r.on("projectUsers", req -> {
            JsonObject p = project(r, req);
            JsonArray a = new JsonArray();
            if (p != null) {
                for (String uid : Store.text(p.get("members")).split(",")) {
                    JsonObject u = uid.isEmpty() ? null : s.find("users", "uid", uid);
                    if (u != null) {
                        JsonObject x = new JsonObject();
                        x.add("uid", u.get("uid"));
                        x.add("u_name", u.get("nick_name"));
                        x.add("avatar", u.get("avatar"));
                        x.add("mobile", u.get("mobile"));
                        x.addProperty("is_owner", uid.equals(Store.text(p.get("uid"))) ? 1 : 0);
                        a.add(x);
                    }
                }
            }
            return Routes.ok(a);
        });
        r.on("projectSearchUser", req -> {
            JsonObject u = s.find("users", "mobile", req.str("mobile"));
            if (u == null) {
                return Routes.fail(1, "该手机号未注册");
            }
            JsonObject o = new JsonObject();
            o.add("uid", u.get("uid"));
            o.add("name", u.get("nick_name"));
            return Routes.ok(o);
        });
        r.on("projectAddUser", req -> {
            JsonObject p = s.find("projects", "id", req.str("pid"));
            if (p == null || !Store.text(p.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "这不是您的项目");
            }
            String uid = req.str("uid", "");
            if (!Store.text(p.get("members")).contains("," + uid + ",")) {
                p.addProperty("members", Store.text(p.get("members")) + uid + ",");
                DemandRoutes.message(r, uid, 5, "您已被加入项目“" + Store.text(p.get("project_name")) + "”");
            }
            return Routes.ok("成功");
        });
        r.on("projectDelUser", req -> {
            JsonObject p = s.find("projects", "id", req.str("pid"));
            if (p == null || !Store.text(p.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "这不是您的项目");
            }
            p.addProperty("members", Store.text(p.get("members")).replace("," + req.str("uid", "") + ",", ","));
            return Routes.ok("成功");
        });
        r.on("closeProject", req -> {
            JsonObject p = project(r, req);
            if (p == null || !Store.text(p.get("uid")).equals(Routes.uid(req))) {
                return Routes.fail(1, "这不是您的项目");
            }
            p.addProperty("status", 2);
            return Routes.ok("成功");
        });
        r.on("signOutProject", req -> {
            JsonObject p = project(r, req);
            if (p == null) {
                return Routes.fail(1, "未找到");
            }
            p.addProperty("members", Store.text(p.get("members")).replace("," + Routes.uid(req) + ",", ","));
            return Routes.ok("成功");
        });
        r.on("changeProjectType", req -> {
            JsonObject p = project(r, req);
            if (p == null) {
                return Routes.fail(1, "未找到");
            }
            p.addProperty("tag", req.num("tag", 1));
            return Routes.ok("成功");
        });
        r.on("proTop", req -> {
            JsonObject p = project(r, req);
            if (p == null) {
                return Routes.fail(1, "未找到");
            }
            p.addProperty("top", req.num("status", 0) == 99 ? 99 : 0);
            return Routes.raw(new JsonObject());
        });

        // tasks
        r.on("s/task", req -> {
            // type 1: tasks I gave (MySendTaskFragment), 2: tasks I run, 3: tasks copied to me; status 1 open, 2 done
            String type = req.str("type", "1");
            String uid = Routes.uid(req);
            List<JsonObject> list = Routes.where(s.list("officeTasks"), t -> "2".equals(type) ? reaches(r, t.get("execute"), req)
                    : "3".equals(type) ? reaches(r, t.get("copy"), req) : Store.text(t.get("uid")).equals(uid));
            if (req.has("status")) {
                list = Routes.where(list, t -> Store.text(t.get("status")).equals(req.str("status")));
            }
            return Routes.ok(Routes.page(list, req));
        });
        r.on("s/addTask", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject t = r.create("officeTasks", req);
            t.addProperty("title", req.str("content", ""));
            t.addProperty("status", 1);
            t.addProperty("created_at", Routes.now());
            t.add("username", req.user.get("nick_name"));
            return Routes.raw(new JsonObject());
        });
        r.on("s/finishTask", req -> {
            JsonObject t = r.byId("officeTasks", req);
            if (t == null) {
                return Routes.fail(1, "未找到");
            }
            t.addProperty("status", req.num("status", 1));
            t.addProperty("finish_time", Routes.now());
            return Routes.raw(new JsonObject());
        });
        r.on("s/taskDetails", req -> {
            JsonObject t = r.byId("officeTasks", req);
            JsonArray a = new JsonArray();
            if (t != null) {
                JsonObject d = t.deepCopy();
                d.add("execute", Routes.json(names(r, t.get("execute"))));
                d.add("copy", Routes.json(names(r, t.get("copy"))));
                d.add("comment", Store.array(s.findAll("logComments", "object", "task/" + Store.text(t.get("id")))));
                a.add(d);
            }
            return Routes.ok(a);
        });

        // work logs, visits and their comments
        r.on("s/work", req -> {
            JsonObject o = new JsonObject();
            o.add("work", Routes.page(logsView(r, Routes.where(s.list("workLogs"), w -> visible(r, w, req)
                    && (!req.has("type") || "0".equals(req.str("type")) || Store.text(w.get("type")).equals(req.str("type"))))), req));
            // type 0 is all, 1-3 the day, week and month logs, 4 the visits
            boolean visits = !req.has("type") || "0".equals(req.str("type")) || "4".equals(req.str("type"));
            o.add("visit", Routes.page(logsView(r, Routes.where(s.list("visits"), w -> visits && visible(r, w, req))), req));
            return Routes.ok(o);
        });
        r.on("s/addWork", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject w = r.create("workLogs", req);
            w.addProperty("title", new String[]{"", "Daily log", "Weekly log", "Monthly log"}[Math.max(0, Math.min(3, req.num("type", 1)))]);
            w.addProperty("created_at", Routes.now());
            w.add("url", SchoolRoutes.mediaList(req));
            return Routes.raw(new JsonObject());
        });
        r.on("s/addVisit", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject w = r.create("visits", req);
            w.addProperty("title", "Visit: " + String.join(", ", names(r, w.get("object"))));
            w.addProperty("created_at", Routes.now());
            w.add("url", SchoolRoutes.mediaList(req));
            return Routes.raw(new JsonObject());
        });
        r.on("s/addComment", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject c = new JsonObject();
            c.addProperty("object", new String[]{"work", "work", "task", "visit"}[Math.max(0, Math.min(3, req.num("type", 1)))] + "/" + req.str("object_id", ""));
            c.addProperty("content", req.str("content", ""));
            c.add("nick_name", req.user.get("nick_name"));
            s.insert("logComments", c);
            return Routes.raw(new JsonObject());
        });

        // contacts (log receivers)
        r.on("s/receiver", req -> {
            JsonObject d = new JsonObject();
            List<JsonObject> list = r.mine("receivers", req);
            if (req.has("type") && !"0".equals(req.str("type"))) {
                list = Routes.where(list, c -> Store.text(c.get("type")).equals(req.str("type")));
            }
            d.add("list", Routes.page(list, req));
            JsonObject self = new JsonObject();
            if (req.user != null) {
                self.add("name", req.user.get("nick_name"));
                self.add("avatar", req.user.get("avatar"));
                self.add("company", req.user.get("company_name"));
                self.addProperty("position", "");
                self.addProperty("type", "1");
            }
            d.add("self", self);
            d.add("type", Store.array(s.list("receiverTypes")));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Routes.raw(o);
        });
        r.on("s/addReceiver", req -> {
            if (req.user == null) {
                return Routes.fail(99, "请先登录");
            }
            JsonObject c = req.has("id") && !"0".equals(req.str("id")) ? AccountRoutes.ownRecord(r, "receivers", req, "id") : null;
            if (c == null) {
                c = r.create("receivers", req);
                c.addProperty("avatar", "{host}files/img/contact.png");
            } else {
                Routes.merge(c, req);
            }
            return Routes.raw(new JsonObject());
        });
        r.on("s/delReceiver", req -> {
            JsonObject c = AccountRoutes.ownRecord(r, "receivers", req, "id");
            if (c != null) {
                s.list("receivers").remove(c);
            }
            return Routes.raw(new JsonObject());
        });
    }

    /** The contacts (receivers) in a comma list of ids: the app names the people of tasks, visits and logs by contact. */
    static List<JsonObject> contacts(Routes r, com.google.gson.JsonElement ids) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (String id : Store.text(ids).split(",")) {
            JsonObject c = id.trim().isEmpty() ? null : r.store.find("receivers", "id", id.trim());
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    static List<String> names(Routes r, com.google.gson.JsonElement ids) {
        List<String> out = new java.util.ArrayList<>();
        for (JsonObject c : contacts(r, ids)) {
            out.add(Store.text(c.get("name")));
        }
        return out;
    }

    /** Whether one of the contacts is the caller, the user with that contact's mobile. */
    static boolean reaches(Routes r, com.google.gson.JsonElement ids, Routes.Req req) {
        return req.user != null && contacts(r, ids).stream()
                .anyMatch(c -> Store.text(c.get("phone")).equals(Store.text(req.user.get("mobile"))));
    }

    static List<JsonObject> myProjects(Routes r, Routes.Req req) {
        return Routes.where(r.store.list("projects"), p -> isMember(p, req));
    }

    static boolean isMember(JsonObject p, Routes.Req req) {
        return req.user != null && (Store.text(p.get("uid")).equals(Routes.uid(req)) || Store.text(p.get("members")).contains("," + Routes.uid(req) + ","));
    }

    static JsonObject project(Routes r, Routes.Req req) {
        JsonObject p = r.byId("projects", req, "id", "pid");
        return p != null && isMember(p, req) ? p : null;
    }

    /** Logs the caller wrote (status 1) or received (status 2); either when no status is sent. */
    static boolean visible(Routes r, JsonObject log, Routes.Req req) {
        boolean mine = Store.text(log.get("uid")).equals(Routes.uid(req));
        boolean toMe = reaches(r, log.get("receiver"), req);
        String status = req.str("status", "0");
        return req.user != null && ("1".equals(status) ? mine : "2".equals(status) ? toMe : mine || toMe);
    }

    static List<JsonObject> logsView(Routes r, List<JsonObject> logs) {
        List<JsonObject> out = Routes.copy(logs);
        for (JsonObject l : out) {
            JsonObject u = r.store.find("users", "uid", Store.text(l.get("uid")));
            l.add("avatar", u == null ? null : u.get("avatar"));
            String kind = l.has("object") ? "visit" : "work";
            if (l.has("object")) {
                l.addProperty("object", String.join(", ", names(r, l.get("object"))));
            }
            l.add("comment", Store.array(r.store.findAll("logComments", "object", kind + "/" + Store.text(l.get("id")))));
            if (!l.has("url") || !l.get("url").isJsonArray()) {
                l.add("url", new JsonArray());
            }
        }
        return out;
    }
}
