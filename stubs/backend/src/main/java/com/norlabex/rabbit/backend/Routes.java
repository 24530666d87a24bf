// Replacement of the app's backend server for running here: the answer to each path of network/Api.java.
package com.norlabex.rabbit.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Maps each path to its handler. The areas (AccountRoutes, HomeRoutes, ShopRoutes, ...) register
 * the paths whose answers they build from the state; a declared path that no area handles is
 * answered from the collection (or single record) named after the path, in the shape Api.java
 * declares for it (list, object, plain text or the model itself), and a plain write to it is
 * recorded under "done/" + path.
 */
public class Routes {
    public interface Handler {
        JsonElement handle(Req req);
    }

    /** One request: method, path without the leading slash, parameters and the calling user. */
    public static class Req {
        public final String method;
        public final String path;
        public final JsonObject params;
        final Headers headers;
        JsonObject user;

        Req(String method, String path, JsonObject params, Headers headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public boolean has(String key) {
            return params.has(key) && !params.get(key).isJsonNull() && !Store.text(params.get(key)).isEmpty();
        }

        public String str(String key) {
            return has(key) ? Store.text(params.get(key)) : null;
        }

        public String str(String key, String def) {
            return has(key) ? Store.text(params.get(key)) : def;
        }

        public int num(String key, int def) {
            try {
                return has(key) ? (int) Double.parseDouble(str(key)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The first of the keys that was sent. */
        public String any(String... keys) {
            for (String k : keys) {
                if (has(k)) {
                    return str(k);
                }
            }
            return null;
        }

        /** The token the app sends in the "token" header or inside the "header" JSON header. */
        String token() {
            String token = headers.getFirst("token");
            if (token == null || token.isEmpty()) {
                String header = headers.getFirst("header");
                if (header != null && header.startsWith("{")) {
                    JsonObject h = JsonParser.parseString(header).getAsJsonObject();
                    token = h.has("token") ? Store.text(h.get("token")) : null;
                }
            }
            if ((token == null || token.isEmpty()) && has("token")) {
                token = str("token");
            }
            return token;
        }
    }

    final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> shapes = new HashMap<>();

    Routes(Store store) {
        this.store = store;
        for (String line : SHAPES) {
            String[] p = line.split(" ");
            shapes.put(p[0], p[1]);
        }
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        ShopRoutes.register(this);
        DemandRoutes.register(this);
        SchoolRoutes.register(this);
        OfficeRoutes.register(this);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    JsonElement answer(Req req) {
        String token = req.token();
        if (token != null && !token.isEmpty()) {
            req.user = store.find("users", "token", token);
        }
        Handler h = handlers.get(req.path);
        if (h != null) {
            return h.handle(req);
        }
        String shape = shapes.get(req.path);
        if (shape == null) {
            return null;
        }
        return fallback(req, shape);
    }

    private JsonElement fallback(Req req, String shape) {
        switch (shape) {
            case "L":
                return ok(page(filter(store.list(req.path), req), req));
            case "O":
                return ok(store.single(req.path));
            case "T":
                return new JsonPrimitive(store.single(req.path).toString());
            case "R": {
                JsonObject o = store.single(req.path).deepCopy();
                if (!o.has("code")) {
                    o.addProperty("code", 0);
                }
                if (!o.has("msg")) {
                    o.addProperty("msg", "成功");
                }
                return o;
            }
            default:
                record(req);
                return ok("成功");
        }
    }

    /** Keeps the parameters of a write that changes nothing shown, under "done/" + path. */
    JsonObject record(Req req) {
        JsonObject o = req.params.deepCopy();
        if (req.user != null) {
            o.add("uid", req.user.get("uid"));
        }
        o.addProperty("time", System.currentTimeMillis() / 1000);
        o.remove("id");
        return store.insert("done/" + req.path, o);
    }


    // ---- common kinds of route ----

    /** A list from the collection, filtered by what is sent and paged. */
    public void list(String path, String collection) {
        on(path, req -> ok(page(filter(store.list(collection), req), req)));
    }

    /** A list of the records of a shared collection whose "place" is the given one. */
    public void placed(String path, String collection, String place) {
        on(path, req -> ok(page(filter(store.findAll(collection, "place", place), req), req)));
    }

    /** The model itself, with the filtered and paged list as its "data". */
    public void rawList(String path, String collection) {
        on(path, req -> {
            JsonObject o = new JsonObject();
            o.add("data", page(filter(store.list(collection), req), req));
            return raw(o);
        });
    }

    /** One record by the id sent under one of the keys. */
    public void detail(String path, String collection, String... keys) {
        on(path, req -> {
            JsonObject o = byId(collection, req, keys);
            return o == null ? fail(1, "未找到") : ok(o);
        });
    }

    /** The model itself, with one record by id as its "data". */
    public void rawDetail(String path, String collection, String... keys) {
        on(path, req -> {
            JsonObject o = byId(collection, req, keys);
            if (o == null) {
                return fail(1, "未找到");
            }
            JsonObject w = new JsonObject();
            w.add("data", o);
            return raw(w);
        });
    }

    /** A single record of the state. */
    public void single(String path, String name) {
        on(path, req -> ok(store.single(name)));
    }

    // ---- answers ----

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        o.add("data", json(data));
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The model itself (no wrapper), with code 0 and a message. */
    public static JsonObject raw(JsonObject body) {
        JsonObject o = body == null ? new JsonObject() : body;
        o.addProperty("code", 0);
        if (!o.has("msg")) {
            o.addProperty("msg", "成功");
        }
        return o;
    }

    public static JsonElement json(Object data) {
        if (data == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) data) {
                a.add(json(o));
            }
            return a;
        }
        if (data instanceof Number) {
            return new JsonPrimitive((Number) data);
        }
        if (data instanceof Boolean) {
            return new JsonPrimitive((Boolean) data);
        }
        return new JsonPrimitive(String.valueOf(data));
    }

    // ---- lists ----

    static final List<String> NOT_FILTERS = java.util.Arrays.asList("page", "page_size", "pageSize", "limit",
            "size", "token", "sign", "time", "lat", "lng", "lang", "location_type", "order_by", "sort");
    static final List<String> KEYWORDS = java.util.Arrays.asList("key_word", "keyword", "keywords", "search",
            "kw", "searchName", "key");

    /**
     * Records whose fields equal the parameters sent (only parameters that the collection's
     * records carry; 0 means all unless a record holds 0), then those holding the keyword.
     */
    public static List<JsonObject> filter(List<JsonObject> list, Req req) {
        List<JsonObject> out = new ArrayList<>(list);
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            String key = e.getKey();
            if (NOT_FILTERS.contains(key) || KEYWORDS.contains(key) || e.getValue().isJsonNull()
                    || !e.getValue().isJsonPrimitive()) {
                continue;
            }
            String value = Store.text(e.getValue());
            if (value.isEmpty()) {
                continue;
            }
            boolean known = false;
            boolean zeroHeld = false;
            for (JsonObject o : list) {
                if (o.has(key)) {
                    known = true;
                    zeroHeld |= "0".equals(Store.text(o.get(key)));
                }
            }
            if (!known || (("0".equals(value) || "-1".equals(value)) && !zeroHeld)) {
                continue;
            }
            out.removeIf(o -> !matches(o.get(key), value));
        }
        String kw = req.any(KEYWORDS.toArray(new String[0]));
        if (kw != null) {
            out.removeIf(o -> !o.toString().contains(kw));
        }
        return out;
    }

    /** A field matches a value equal to it, or one of a comma list it holds ("3,5"). */
    static boolean matches(JsonElement field, String value) {
        if (field == null || field.isJsonNull()) {
            return false;
        }
        String f = Store.text(field);
        if (f.equals(value)) {
            return true;
        }
        for (String part : f.split(",")) {
            if (part.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static List<JsonObject> where(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The page the app asks for (1 first; 10 a page unless it sends a size); all when no page. */
    public static JsonArray page(List<JsonObject> list, Req req) {
        if (!req.has("page")) {
            return Store.array(list);
        }
        int page = Math.max(1, req.num("page", 1));
        int size = req.num("page_size", req.num("pageSize", req.num("limit", req.num("size", 10))));
        int from = (page - 1) * size;
        if (from >= list.size()) {
            return new JsonArray();
        }
        return Store.array(list.subList(from, Math.min(list.size(), from + size)));
    }

    public static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }

    public static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    // ---- records ----

    /** The record of the collection whose id is the first of the keys sent. */
    public JsonObject byId(String collection, Req req, String... keys) {
        String id = req.any(keys.length == 0 ? new String[]{"id"} : keys);
        return store.find(collection, "id", id);
    }

    /** Copies the sent parameters (except the token and sign) onto the record. */
    public static JsonObject merge(JsonObject record, Req req) {
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("sign")) {
                record.add(e.getKey(), e.getValue());
            }
        }
        return record;
    }

    /** A new record from the sent parameters, owned by the calling user. */
    public JsonObject create(String collection, Req req) {
        JsonObject o = merge(new JsonObject(), req);
        o.remove("id");
        if (req.user != null) {
            o.add("uid", req.user.get("uid"));
        }
        o.addProperty("create_time", now());
        return store.insert(collection, o);
    }

    /** The records of the calling user (none when nobody is signed in). */
    public List<JsonObject> mine(String collection, Req req) {
        if (req.user == null) {
            return new ArrayList<>();
        }
        return store.findAll(collection, "uid", uid(req));
    }

    public static String uid(Req req) {
        return req.user == null ? "" : Store.text(req.user.get("uid"));
    }

    public static String now() {
        return fromNow(0);
    }

    /** The time the given number of seconds from now, as the app's models read it. */
    static String fromNow(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 1000 * seconds));
    }

    /** Adds 1 (or the step) to a number field of the record. */
    public static void add(JsonObject record, String field, int step) {
        int n = 0;
        try {
            n = (int) Double.parseDouble(Store.text(record.get(field)));
        } catch (RuntimeException ignored) {
            // starts at 0
        }
        record.addProperty(field, Math.max(0, n + step));
    }

    /**
     * Like or collect: adds the user's mark on the target when missing, else takes it away.
     * Returns true when the mark is now set.
     */
    public boolean toggle(String marks, Req req, String targetId, String kind) {
        for (JsonObject o : store.list(marks)) {
            if (Store.text(o.get("uid")).equals(uid(req)) && Store.text(o.get("target_id")).equals(targetId)
                    && Store.text(o.get("kind")).equals(kind)) {
                store.list(marks).remove(o);
                return false;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid(req));
        o.addProperty("target_id", targetId);
        o.addProperty("kind", kind);
        o.addProperty("create_time", now());
        store.insert(marks, o);
        return true;
    }

    public boolean marked(String marks, Req req, String targetId, String kind) {
        for (JsonObject o : store.list(marks)) {
            if (Store.text(o.get("uid")).equals(uid(req)) && Store.text(o.get("target_id")).equals(targetId)
                    && Store.text(o.get("kind")).equals(kind)) {
                return true;
            }
        }
        return false;
    }

    /** Ids of the user's marks of a kind, newest first. */
    public List<String> markedIds(String marks, Req req, String kind) {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : store.list(marks)) {
            if (Store.text(o.get("uid")).equals(uid(req)) && Store.text(o.get("kind")).equals(kind)) {
                ids.add(Store.text(o.get("target_id")));
            }
        }
        return ids;
    }

    public List<JsonObject> byIds(String collection, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject o = store.find(collection, "id", id);
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    /** Every path Api.java declares, with the shape of its answer. */
    static final String[] SHAPES = {
            "rab/addHotLike S",
            "rab/addSchoolLike S",
            "rab/addSchoolComment S",
            "rab/addHotComment S",
            "rab/hotLike L",
            "rab/hotComment R",
            "rab/hotDel S",
            "rab/delComment S",
            "rab/hotShare S",
            "u/logout S",
            "rab/likeList O",
            "rab/contentLike S",
            "rab/addLike S",
            "rab/liveComment S",
            "rab/hotList L",
            "rab/CommentList O",
            "rab/schoolComment R",
            "rab/schoolDetail R",
            "rab/LiveDetail O",
            "rab/myLikeList L",
            "rab/myCommentList L",
            "rab/myStudyRecord L",
            "rab/myStudyTime O",
            "rab/addStudyTime S",
            "rab/addHot S",
            "rab/liveArticle L",
            "rab/liveArticleDetails O",
            "rab/liveSound L",
            "rab/liveSoundDetails O",
            "rab/Dictionarieslist L",
            "rab/liveCaseShare O",
            "rab/InvestmentDetails O",
            "rab/InvestmentList L",
            "s/addComment R",
            "s/work O",
            "s/receiver R",
            "s/addReceiver R",
            "s/delReceiver R",
            "s/task L",
            "s/addTask R",
            "s/finishTask R",
            "s/taskDetails L",
            "rab/lvieDictionaries L",
            "s/addVisit R",
            "mycaselist L",
            "s/addWork R",
            "activitytask/addpoints R",
            "activitytask/activitytasklist O",
            "activitytask/OneKeyDelegations O",
            "activitytask/completeDetails O",
            "activitytask/dailyincrease S",
            "activitytask/groupBuyingDetails O",
            "activitytask/groupbuyinglist L",
            "activitytask/isBuying S",
            "activitytask/getIfAdd R",
            "activitytask/personalCenter L",
            "activitytask/modifystate R",
            "activitytask/speedAdd L",
            "u/cancelCollect R",
            "rab/foundBanner L",
            "rab/jobList L",
            "rab/delicateSchool L",
            "rab/jobApply R",
            "rab/jobDetail O",
            "rab/delicateLive L",
            "rab/schoolList L",
            "rab/foundRefer L",
            "rab/newSchool L",
            "rab/search L",
            "rab/noMoneyList L",
            "rab/shopList L",
            "rab/TootSend R",
            "rab/ToolList R",
            "rab/ToolListGoods R",
            "rab/ToolGoodsDetails R",
            "rab/movTypes L",
            "subsetDemands L",
            "changeProjectType S",
            "subsetBanner L",
            "subsetCate L",
            "version O",
            "allCate R",
            "baseConfig O",
            "homeAdvert O",
            "shareNumberAdd S",
            "cityList R",
            "u/login O",
            "u/checkMobileExist S",
            "u/getCode S",
            "wxlogin O",
            "bindmobile S",
            "serviceCate L",
            "index L",
            "indextop O",
            "getCity R",
            "u/changeCity S",
            "hotDemand L",
            "recommend L",
            "topActivity L",
            "indexAdvert O",
            "indexBanner L",
            "indexCate L",
            "design/goodsShowlist L",
            "design/goodsListSort O",
            "design/designlist L",
            "design/ticketList O",
            "design/goodsTypeShow O",
            "design/caselist R",
            "shopsType R",
            "specialBanner L",
            "shopsPrice R",
            "shopsRoom L",
            "shopsDetail R",
            "shopsRoomDetail R",
            "shop/newCompany L",
            "shop/goodShops R",
            "u/collectShops L",
            "shops L",
            "cancelDemands R",
            "finishDemands R",
            "shopsFood L",
            "shopsFoodDetail R",
            "cateLabel L",
            "cateadv L",
            "hotService L",
            "hotEntrance L",
            "getCate L",
            "u/laudManager R",
            "shop/hotCate L",
            "sonCate L",
            "hotSearch L",
            "hotShopsFood L",
            "u/collectPvd L",
            "u/updateCompany S",
            "shop/banner L",
            "u/collectService L",
            "shop/cate L",
            "shop/goodsList L",
            "shop/goodsInfo O",
            "shop/goodsComment R",
            "shop/useDesc L",
            "cateNavigation L",
            "isApplyForSP R",
            "shop/activity R",
            "shop/allCate L",
            "shop/spread R",
            "u/info O",
            "movList L",
            "shop/buyShops R",
            "hotMov L",
            "getArticle L",
            "movShare O",
            "movInfo O",
            "movOwner O",
            "movLike S",
            "movComment S",
            "movCommentList L",
            "movCommentLike S",
            "reply R",
            "askList L",
            "viplist L",
            "vipDesc R",
            "subMov S",
            "u/collectGoods L",
            "u/myService L",
            "u/myDemand R",
            "mymsg L",
            "u/delNotice O",
            "u/readAll O",
            "u/readNotice O",
            "u/delAll O",
            "u/jpushReport S",
            "u/noticeModule L",
            "rab/planList L",
            "rab/planInfo O",
            "productordercancel S",
            "shop/delCart S",
            "shop/orderList L",
            "shop/orderInfo O",
            "shop/useCoupon R",
            "points O",
            "u/points O",
            "cardinfo O",
            "editcard S",
            "fundList O",
            "cartlist O",
            "shop/receiveCoupon S",
            "shop/couponList R",
            "foodPlan R",
            "u/myJob L",
            "unifiedorder S",
            "aliorder O",
            "servicePvd L",
            "servicePvdInfo O",
            "servicePvdService L",
            "servicePvdCase L",
            "aliyunstsauth O",
            "shop/secKillTime L",
            "shop/bargain L",
            "shop/secKillGoods L",
            "shop/addCart R",
            "shop/selectGoods L",
            "shop/recdGoods R",
            "shop/setAddress R",
            "shop/shopsDetail R",
            "shop/address L",
            "shop/getPrice O",
            "shop/delAddress S",
            "shop/editAddress S",
            "shop/orderConfirm S",
            "u/myCoupon O",
            "planDetail O",
            "shop/goodsActivity L",
            "shop/cartList R",
            "u/addDemand S",
            "addDemand S",
            "addFund L",
            "u/addNote S",
            "addServiceComment S",
            "addSpeed S",
            "addressadd S",
            "addressdel S",
            "addressedit S",
            "shop/aliPayOrder S",
            "aliSTS O",
            "applyForSP S",
            "balance O",
            "shop/cartCount R",
            "cartedit O",
            "caseInfo O",
            "rab/caseList O",
            "rab/cate L",
            "cateBanner L",
            "catelist L",
            "closeDemand S",
            "closeProject S",
            "u/collect O",
            "collectdel S",
            "collectlist L",
            "companyLevel O",
            "confirmOrder R",
            "createServiceOrder O",
            "dealList L",
            "deleteDemand O",
            "demandInfo O",
            "demandlist L",
            "demandpub O",
            "demandTailMoney O",
            "demandcancel S",
            "demandcontact S",
            "demandedit S",
            "grabDemands S",
            "demandinfo O",
            "demands L",
            "demandsInfo O",
            "v2/book/1220562 T",
            "u/companyInfo R",
            "u/feedback S",
            "fillDemand S",
            "finish S",
            "foodDetail R",
            "foodInfo O",
            "foodList L",
            "foodMenu L",
            "foodTypes L",
            "fundInfo O",
            "shop/hotGoods L",
            "activitytask/groupBuyingPay R",
            "hasProject O",
            "house L",
            "checkExample R",
            "indexsearch O",
            "u/invite R",
            "invoiceadd S",
            "invoicedel S",
            "invoiceedit S",
            "invoicelist L",
            "jpushreport S",
            "rab/liveOrder R",
            "u/managerDetails L",
            "u/managerList L",
            "cateMarketing L",
            "mobilelogin O",
            "movDel S",
            "movTypes L",
            "u/myArticle L",
            "myFund L",
            "rab/hotDetail L",
            "u/myPlan L",
            "myReceiveDemands L",
            "u/comments L",
            "mydemand L",
            "myproductorder L",
            "myservice L",
            "myserviceorder L",
            "rab/shopCate L",
            "u/note L",
            "u/noticeLog L",
            "proTop R",
            "product O",
            "productcate L",
            "productorderadd O",
            "productorderconfirm S",
            "productorderfeedback S",
            "productorderinfo O",
            "productsearch L",
            "projectAdd O",
            "projectAddUser S",
            "projectComment S",
            "projectDelUser S",
            "projectList L",
            "projectSearchUser O",
            "projectSpeed O",
            "projectUsers L",
            "readProject O",
            "service L",
            "serviceCity L",
            "serviceComment L",
            "serviceDetail O",
            "serviceInfo O",
            "serviceList R",
            "serviceOrder O",
            "serviceSearch L",
            "servicecity L",
            "servicedelete S",
            "serviceedit S",
            "serviceinfo O",
            "servicelist L",
            "serviceOrderList L",
            "serviceorderadd O",
            "serviceordercancel S",
            "serviceordercomplete S",
            "serviceorderfeedback S",
            "serviceorderinfo O",
            "serviceproviderapply S",
            "serviceproviderinfo O",
            "servicepub O",
            "shop/activityModule L",
            "shop/createOrder R",
            "shop/noticeShipping S",
            "shop/orderCancel S",
            "shop/orderComment R",
            "shop/orderDelete O",
            "shopindex O",
            "shopsBanner R",
            "signOutProject S",
            "sms S",
            "specInfo O",
            "rab/specialList L",
            "rab/specialListGoods O",
            "speedComment S",
            "supplierservice L",
            "rab/ToolOrderSn R",
            "rab/topList L",
            "u/updateInfo S",
            "useCouponDemand R",
            "useService S",
            "shop/wxPayOrder S",
    };
}
