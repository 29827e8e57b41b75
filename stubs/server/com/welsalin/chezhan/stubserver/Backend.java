/*
 * Stand-in for the app's back end logic (/czbapi/): users and sessions, the car hall with offers
 * and orders, the wallet, the car tools, groups and messages. It keeps its state in memory as the
 * JSON tree read from seed.json and computes every answer from the request and that state.
 * Payments are never confirmed here: a recharge or pay request only prepares a trade, which stays
 * unpaid unless test code calls markPaid.
 */
package com.welsalin.chezhan.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welsalin.chezhan.stubserver.StubServer.Part;
import com.welsalin.chezhan.stubserver.StubServer.Request;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Every public entry point is synchronized, so handlers run one at a time. That matters because
 * handlers read and change the shared db tree and the plain HashMaps with no locking of their own.
 * It also matters for base: handle sets it per request and url() reads it later while the same
 * request's views are built.
 */
public class Backend {

    /**
     * The HTTP status and JSON body that handle returns. Business failures still use status 200
     * and carry their code in the body's resultcode. Only an unknown path (404) and a replaced
     * session (403) change the HTTP status.
     */
    public static class Answer {
        public final int status;
        public final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * Content type and raw bytes of a file served under /media/. It is either an upload kept by
     * store() or content that media() builds on demand from the name.
     */
    public static class Media {
        public final String contentType;
        public final byte[] bytes;

        Media(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer with a failure code and message. */
    private static class Fail extends Exception {
        /**
         * Copied into the answer's resultcode by handle. Codes are chosen per handler, so the same
         * code (101, for example) means different things on different paths.
         */
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * me is the signed-in user's row from db, or null on an OPEN path when no valid token came.
     * Handlers change that row in place, and nothing writes it back separately.
     */
    private interface Handler {
        JsonObject handle(Request r, JsonObject me) throws Fail;
    }

    /**
     * Indexed directly by an order's numeric status, for example status 4 picks the fifth label.
     * The statuses written in this class are 1, 4 and 5, and cancelOrder also accepts 9 as a
     * starting status.
     */
    private static final String[] ORDER_STATUS = {"待处理", "交易中", "待付款", "已付款", "已完成", "已取消", "已关闭", "已违约", "已退款", "待交车", "其他"};
    /**
     * The keys userView copies when present. password and access_token are not listed, so userView
     * never puts them in an answer.
     */
    private static final String[] USER_FIELDS = {"id", "login", "name", "main_brand", "user_type", "mobile", "contact", "company_nature",
            "role_id", "cedula_no", "address", "province_id", "city_id", "audit_status", "permission"};
    /**
     * The keys carView copies as stored. commercial_property and transfer_count are not listed
     * because carView writes formatted text for them instead.
     */
    private static final String[] CAR_FIELDS = {"id", "user_id", "vin", "license_no", "engine_no", "model_id", "province_id", "city_id", "mileage",
            "purchase_date", "leavefactory_date", "capacity", "emission_reg", "description", "bail_amount", "estimate_date", "end_date",
            "winning_end_date", "seller_commission", "review_date", "insurance_end_date", "condition_level", "estimate_flag", "based_price",
            "offer_deposit", "offer_commission", "bargain_flag"};
    /** Paths answered without a logged-in user. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("get_image_verify_code", "get_sms_verify_code", "user_register",
            "user_login", "user_reset_password", "app_base_info", "app_latest_version", "brand_list", "family_list", "model_list",
            "home_banner_list", "condition_level_list", "emission_standard_list", "estimate_car_list", "estimate_car_info"));

    /**
     * The whole seed.json tree, changed in place by every write. Each top-level array is a
     * collection whose rows carry a numeric id, and add() assigns ids to new rows.
     */
    private final JsonObject db;
    /**
     * Server-side values that handlers read: deposit and commission amounts, estimate_hours,
     * vin_report_fee and payment ids. base_info is different: app_base_info sends base_info to the
     * app as it is.
     */
    private final JsonObject settings;
    /**
     * Maps a request path to its handler. The constructor fills it once, and handle only reads it
     * afterwards.
     */
    private final Map<String, Handler> handlers = new HashMap<>();
    /**
     * Uploaded files keyed by their generated name. Seed names are not stored here; media() builds
     * them when they are asked for.
     */
    private final Map<String, Media> media = new HashMap<>();
    /**
     * Image codes by verify_id. An entry is removed only after a successful register or reset, so
     * one code keeps working for several SMS requests until then.
     */
    private final Map<Integer, String> captchas = new HashMap<>();
    /**
     * SMS codes keyed as sms_type + "/" + mobile. A registration code, stored under 2, is
     * therefore never found by resetPassword, which looks only under 0.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    /**
     * Scheme and host of the latest request, set first in handle. url() and the report links build
     * absolute addresses from it.
     */
    private String base = "";

    /**
     * Loads seed.json from the class path beside this class. If the resource is missing, the
     * InputStreamReader constructor throws before any state exists.
     */
    public Backend() {
        db = new Gson().fromJson(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        settings = db.getAsJsonObject("settings");
        // Must run before any handler is used. Handlers compare stored times as text and count
        // down to them, so every time must already be an absolute yyyy-MM-dd HH:mm:ss string.
        resolveTimes(db);
        // 账户
        handlers.put("get_image_verify_code", this::imageVerifyCode);
        handlers.put("get_sms_verify_code", this::smsVerifyCode);
        handlers.put("user_register", this::register);
        handlers.put("user_login", this::login);
        handlers.put("user_reset_password", this::resetPassword);
        // The same account view that login returns, but without access_token and muid.
        handlers.put("my_account_info", (r, me) -> account(me, false));
        handlers.put("user_detail_info", this::userDetail);
        handlers.put("upload_media", this::uploadMedia);
        // The four submit paths share one handler. The type string becomes the user's user_type
        // and decides which company fields are required.
        handlers.put("submit_normal_data", (r, me) -> submitData(r, me, "normal"));
        handlers.put("submit_market_data", (r, me) -> submitData(r, me, "market"));
        handlers.put("submit_shop_data", (r, me) -> submitData(r, me, "shop"));
        handlers.put("submit_alliance_data", (r, me) -> submitData(r, me, "alliance"));
        handlers.put("send_apply_form_email", this::sendApplyFormEmail);
        // The union fee goes through the same unpaid trade as a recharge. Only markPaid with
        // purpose union_fee later sets the payer's audit_status to 3.
        handlers.put("prepare_pay_union_fee_wxpay", (r, me) -> unionFee(r, me, 1));
        handlers.put("prepare_pay_union_fee_alipay", (r, me) -> unionFee(r, me, 2));
        // 基础数据
        handlers.put("app_base_info", (r, me) -> merge(ok(), db.getAsJsonObject("base_info")));
        handlers.put("app_latest_version", this::latestVersion);
        handlers.put("brand_list", this::brandList);
        handlers.put("family_list", this::familyList);
        handlers.put("model_list", this::modelList);
        handlers.put("home_banner_list", this::banners);
        // These two paths send the seed arrays as they are, deep-copied, with no paging.
        handlers.put("condition_level_list", (r, me) -> listOf("condition_levels"));
        handlers.put("emission_standard_list", (r, me) -> listOf("emission_standards"));
        // 车辆、报价、订单
        handlers.put("estimate_car_list", this::hallCars);
        handlers.put("my_estimate_car_list", this::myCars);
        handlers.put("estimate_car_info", this::carInfo);
        // Flag 1 cars take offers until their seller picks one. Flag 3 cars are sold to the first
        // valid offer at based_price, inside offer().
        handlers.put("save_car_simple_info", (r, me) -> saveCarSimple(r, me, 1));
        handlers.put("save_car_simple_info_based", (r, me) -> saveCarSimple(r, me, 3));
        handlers.put("save_car_info", this::saveCarInfo);
        // The flag must match the car's estimate_flag, so each of these two paths works for only
        // one kind of car.
        handlers.put("estimate_car_offer_price", (r, me) -> offer(r, me, 1));
        handlers.put("estimate_car_buy_based", (r, me) -> offer(r, me, 3));
        handlers.put("my_offered_estimate_car_list", this::myOfferedCars);
        handlers.put("estimate_car_offer_list", this::offerList);
        handlers.put("estimate_car_offer_index_list", this::offerIndexList);
        handlers.put("estimate_car_sell", this::sell);
        handlers.put("estimate_car_offline", this::offline);
        // role names the order field that is compared with the caller's id.
        handlers.put("estimate_car_buy_order_list", (r, me) -> orderList(r, me, "buyer_id"));
        handlers.put("estimate_car_sell_order_list", (r, me) -> orderList(r, me, "seller_id"));
        handlers.put("estimate_car_order_info", this::orderInfo);
        handlers.put("estimate_car_order_complete", this::completeOrder);
        handlers.put("estimate_car_order_apply_cancel", this::cancelOrder);
        handlers.put("review_estimate_car_order", this::reviewOrder);
        handlers.put("estimate_car_order_review_info", this::reviewInfo);
        handlers.put("user_review_list", this::userReviews);
        handlers.put("estimate_car_maintenance_report", this::carMaintenanceReport);
        // 钱包
        handlers.put("deposit_trade_list", this::depositFlows);
        handlers.put("deposit_trade_detail", this::depositFlowDetail);
        handlers.put("prepare_deposit_recharge_wxpay", (r, me) -> recharge(r, me, 1));
        handlers.put("prepare_deposit_recharge_alipay", (r, me) -> recharge(r, me, 2));
        handlers.put("member_apply_withdraw", this::applyWithdraw);
        // Lists the caller's withdrawals newest first, each one copied without its user_id.
        handlers.put("withdrawal_list", (r, me) -> page(r, mine("withdrawals", me), Backend::withoutOwner, new JsonObject(), "withdrawal_flows"));
        // 工具
        handlers.put("tools_car_price_infor", this::carPrice);
        // The typed VIN and the VIN read from an uploaded licence reach the same lookup. The OCR
        // path fails with 156 before the lookup when no seeded licence matches the upload.
        handlers.put("tools_vin_model_infor", (r, me) -> vinModels(me, r.s("vin")));
        handlers.put("tools_vin_model_infor_ocr", (r, me) -> vinModels(me, s(ocr(r), "vin")));
        handlers.put("vininfor_flow_list", (r, me) -> page(r, mine("vininfor_flows", me), this::vinFlowView, new JsonObject(), "vininfor_flows"));
        handlers.put("vininfor_flow_detail", this::vinFlowDetail);
        // Plate and engine number may arrive empty. maintenanceOrder asks for them only when the
        // VIN's record demands them.
        handlers.put("tools_vin_infor", (r, me) -> maintenanceOrder(me, r.s("vin"), r.s("license_no"), r.s("engine_no")));
        handlers.put("tools_vin_infor_ocr", this::maintenanceOrderOcr);
        handlers.put("vininfor_order_list", (r, me) -> page(r, mine("vininfor_orders", me), this::vinOrderView, new JsonObject(), "vininfor_orders"));
        handlers.put("prepare_pay_vininfor_order_balance", this::payVinOrderBalance);
        handlers.put("prepare_pay_vininfor_order_wxpay", (r, me) -> payVinOrder(r, me, 1));
        handlers.put("prepare_pay_vininfor_order_alipay", (r, me) -> payVinOrder(r, me, 2));
        handlers.put("tools_driving_license_model_ocr", this::licenseModelOcr);
        handlers.put("violation_car_list", (r, me) -> page(r, mine("violation_cars", me), this::violationCarView, new JsonObject(), "violation_cars"));
        handlers.put("violation_car_record_list", this::violationRecords);
        // Province and city are stored as sent, without checks. The OCR variant passes city 0.
        handlers.put("tools_violation_search_add_car", (r, me) -> addViolationCar(r, me, r.i("province_id"), r.i("city_id"), r.s("license_no"), r.s("vin"), r.s("engine_no")));
        handlers.put("tools_violation_search_add_car_ocr", this::addViolationCarOcr);
        // 圈子、消息
        handlers.put("group_list", this::groups);
        handlers.put("my_group_list", this::myGroups);
        handlers.put("quit_group", this::quitGroup);
        handlers.put("system_message_list", this::messages);
        handlers.put("set_system_message_readed", this::markMessagesRead);
    }

    // ------------------------------------------------------------------ dispatch

    public synchronized Answer handle(Request r) {
        // Set before anything else, so every url built during this request points at the host the
        // app called.
        base = "http://" + r.host;
        // The handler is resolved before the session, so an unknown path gives 404 even for a
        // caller who is not signed in.
        Handler h = handlers.get(r.path);
        if (h == null) {
            return new Answer(404, fail("404", "接口不存在：" + r.path));
        }
        JsonObject me = null;
        // A token arriving with a user_id must equal that user's stored token. On an OPEN path a
        // mismatch is ignored and the handler runs with me null. Without any token, a protected
        // path answers HTTP 200 with resultcode 401.
        if (!r.s("access_token").isEmpty()) {
            JsonObject u = find("users", r.i("user_id"));
            // Each user keeps only one token, so once the same account signs in again, an older
            // token stops matching here.
            if (u != null && s(u, "access_token").equals(r.s("access_token"))) {
                me = u;
            } else if (!OPEN.contains(r.path)) {
                // 登录信息已被新的登录替换
                return new Answer(403, fail("403", "您的账号已在其他设备登录，请重新登录"));
            }
        }
        if (me == null && !OPEN.contains(r.path)) {
            return new Answer(200, fail("401", "请先登录"));
        }
        try {
            // There is no rollback: anything a handler wrote to db before throwing Fail stays
            // written.
            return new Answer(200, h.handle(r, me));
        } catch (Fail f) {
            return new Answer(200, fail(f.code, f.getMessage()));
        }
    }

    /**
     * Lookup order: uploads first, then names built by prefix. report-VIN.html gives a report
     * page, seed-*.apk an apk body, and any other seed- name an image. All other unknown names
     * give null, which the caller turns into a miss.
     */
    public synchronized Media media(String name) {
        Media m = media.get(name);
        if (m != null) {
            return m;
        }
        if (name.startsWith("report-")) {
            // Cuts the 7-character prefix report- and the last 5 characters, which are meant to be
            // .html. For example, report-ABC.html gives ABC.
            return maintenanceReportPage(name.substring(7, name.length() - 5));
        }
        if (name.startsWith("seed-") && name.endsWith(".apk")) {
            // a stand-in update package, holding only its name
            return new Media("application/vnd.android.package-archive", name.getBytes(StandardCharsets.UTF_8));
        }
        // Any other seed- name gets a generated PNG, whatever its extension.
        if (name.startsWith("seed-")) {
            return placeholderImage(name);
        }
        return null;
    }

    /** The payment stand-in never confirms a trade; test code may, with this. */
    public synchronized boolean markPaid(int rechargeflowId) {
        // Passes empty payer ids, so the user's Alipay binding stays as it is.
        return markPaid(rechargeflowId, "", "");
    }

    /** The same, for a notice that names the Alipay account that paid: it is bound to the payer for withdrawals. */
    public synchronized boolean markPaid(int rechargeflowId, String alipayBuyerId, String alipayLogonId) {
        // Unknown flows and flows already marked paid are refused, so a repeated notice credits
        // nothing a second time.
        JsonObject rf = find("rechargeflows", rechargeflowId);
        if (rf == null || rf.get("paid").getAsBoolean()) {
            return false;
        }
        rf.addProperty("paid", true);
        JsonObject u = find("users", i(rf, "user_id"));
        double amount = d(rf, "amount");
        // recharge_type 1 was prepared as a WeChat trade. Any other type is labelled as Alipay in
        // the deposit flow.
        String method = i(rf, "recharge_type") == 1 ? "微信" : "支付宝";
        String purpose = s(rf, "purpose");
        // Only a non-empty buyer id rebinds the account. applyWithdraw later requires the request
        // to name this same buyer id.
        if (!alipayBuyerId.isEmpty()) {
            u.getAsJsonObject("deposit").addProperty("alipay_buyer_id", alipayBuyerId);
            u.getAsJsonObject("deposit").addProperty("alipay_logon_id", alipayLogonId);
        }
        if (purpose.equals("recharge")) {
            // Adds the amount to available funds and records a positive flow of the same size. The
            // frozen balance is untouched.
            move(u, amount, 0, amount, "充值", method, 0, "保证金充值");
        } else if (purpose.equals("vininfor")) {
            // Finishes the vin report order that ref_id points at. Unlike payVinOrderBalance, no
            // deposit flow is written here.
            finishVinOrder(find("vininfor_orders", i(rf, "ref_id")));
        } else if (purpose.equals("union_fee")) {
            // submitData refuses new data only while audit_status is 1. After status 3 is set, the
            // user may submit again.
            u.addProperty("audit_status", 3);
        }
        return true;
    }

    /** Test code may set an app_base_info value, e.g. move the evaluation hours round the test's time. */
    public synchronized void setBaseInfo(String key, String value) {
        // Stores the value as text. Numeric readers such as union_fee and handfee_rate parse it
        // with d(), so "0.01" works but text that is not a number reads as 0.
        db.getAsJsonObject("base_info").addProperty(key, value);
    }

    // ------------------------------------------------------------------ 账户

    private JsonObject imageVerifyCode(Request r, JsonObject me) {
        // The alphabet leaves out 0, 1, i, l and o. The code is also sent back in the answer
        // itself, so a client or a test can read it without any image.
        String chars = "23456789abcdefghjkmnpqrstuvwxyz";
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 4; k++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        int id = captchas.size() + 1;
        captchas.put(id, code.toString());
        JsonObject o = ok();
        o.addProperty("verify_id", id);
        o.addProperty("verify_code", code.toString());
        return o;
    }

    /**
     * Case is ignored, so AB3K matches ab3k. A missing verify_id reads as 0, and no code is stored
     * under 0 because ids are size() + 1.
     */
    private void checkCaptcha(Request r) throws Fail {
        String code = captchas.get(r.i("verify_id"));
        if (code == null || !code.equalsIgnoreCase(r.s("verify_code"))) {
            throw new Fail("101", "图形验证码错误");
        }
    }

    /** sms_type 2 is a registration code; without it the code is for resetting a password. */
    private JsonObject smsVerifyCode(Request r, JsonObject me) throws Fail {
        // The captcha is checked before the mobile format, so a wrong captcha is reported first.
        checkCaptcha(r);
        String login = r.s("login");
        String mobile = r.s("mobile");
        // 11 digits starting with 1.
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("102", "手机号码格式不正确");
        }
        int type = r.i("sms_type");
        // For registration, both login and mobile must be unused. For any other type, the login
        // must exist and its stored mobile must equal the one sent.
        if (type == 2) {
            checkNewAccount(login, mobile);
        } else {
            JsonObject u = userByLogin(login);
            if (u == null) {
                throw new Fail("105", "用户名不存在");
            }
            if (!s(u, "mobile").equals(mobile)) {
                throw new Fail("106", "用户名与手机号码不匹配");
            }
        }
        // Six digits padded with zeros, for example 4821 becomes 004821. A new request for the
        // same type and mobile overwrites the old code.
        String code = String.format("%06d", random.nextInt(1000000));
        // The key uses the type exactly as sent. resetPassword looks only under 0, so a reset
        // needs a code requested with sms_type 0 or with no sms_type.
        smsCodes.put(type + "/" + mobile, code);
        JsonObject o = ok();
        o.addProperty("sms_verify_code", code);
        return o;
    }

    /**
     * userByLogin matches either field. So a new login may not equal any user's mobile, and a new
     * mobile may not equal any user's login.
     */
    private void checkNewAccount(String login, String mobile) throws Fail {
        if (userByLogin(login) != null) {
            throw new Fail("103", "该用户名已被注册");
        }
        if (userByLogin(mobile) != null) {
            throw new Fail("104", "该手机号码已被注册");
        }
    }

    private void checkSms(Request r, int type) throws Fail {
        String code = smsCodes.get(type + "/" + r.s("mobile"));
        if (code == null || !code.equals(r.s("sms_verify_code"))) {
            throw new Fail("107", "短信验证码错误");
        }
    }

    /**
     * Checks run in this order: captcha, SMS code, login present, password length, uniqueness. The
     * first one that fails decides the code.
     */
    private JsonObject register(Request r, JsonObject me) throws Fail {
        checkCaptcha(r);
        checkSms(r, 2);
        String login = r.s("login");
        String mobile = r.s("mobile");
        if (login.isEmpty()) {
            throw new Fail("108", "请输入用户名");
        }
        if (r.s("password").length() < 6) {
            throw new Fail("109", "密码至少6位");
        }
        checkNewAccount(login, mobile);
        JsonObject u = new JsonObject();
        u.addProperty("login", login);
        u.addProperty("password", r.s("password"));
        u.addProperty("mobile", mobile);
        u.addProperty("name", login);
        u.addProperty("user_type", "normal");
        u.addProperty("role_id", 0);
        u.addProperty("audit_status", 0);
        u.addProperty("permission", 0);
        JsonObject dep = new JsonObject();
        dep.addProperty("available_amount", 0);
        dep.addProperty("freeze_amount", 0);
        u.add("deposit", dep);
        // add() gives the row id = highest id + 1, and signIn then uses that id in the muid.
        add("users", u);
        // Both codes are used up only on success. A failed attempt leaves them valid for another
        // try.
        captchas.remove(r.i("verify_id"));
        smsCodes.remove("2/" + mobile);
        return signIn(u, r);
    }

    /**
     * The login field may hold the account name or the mobile, through userByLogin. The password
     * is compared as stored, as plain text equality.
     */
    private JsonObject login(Request r, JsonObject me) throws Fail {
        JsonObject u = userByLogin(r.s("login"));
        if (u == null) {
            throw new Fail("101", "账号不存在");
        }
        if (!s(u, "password").equals(r.s("password"))) {
            throw new Fail("102", "密码错误");
        }
        return signIn(u, r);
    }

    private JsonObject resetPassword(Request r, JsonObject me) throws Fail {
        checkCaptcha(r);
        // Looks up the code only under sms type 0.
        checkSms(r, 0);
        JsonObject u = userByLogin(r.s("login"));
        if (u == null || !s(u, "mobile").equals(r.s("mobile"))) {
            throw new Fail("106", "用户名与手机号码不匹配");
        }
        if (r.s("newpassword").length() < 6) {
            throw new Fail("109", "密码至少6位");
        }
        u.addProperty("password", r.s("newpassword"));
        captchas.remove(r.i("verify_id"));
        smsCodes.remove("0/" + r.s("mobile"));
        // A successful reset also signs the user in, returning the same view as login.
        return signIn(u, r);
    }

    /** A new access token replaces the old one, so a session elsewhere gets HTTP 403. */
    private JsonObject signIn(JsonObject u, Request r) {
        // 32 hex characters: a random UUID with its four dashes removed.
        u.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("push_token", r.s("push_token"));
        // The muid is made once per user and then kept across sign-ins. It joins the id with the
        // current time in hex.
        if (s(u, "muid").isEmpty()) {
            u.addProperty("muid", "mu" + i(u, "id") + Long.toHexString(System.currentTimeMillis()));
        }
        return account(u, true);
    }

    /**
     * withToken is true only right after signIn. my_account_info leaves the token and muid out.
     */
    private JsonObject account(JsonObject u, boolean withToken) {
        JsonObject o = ok();
        if (withToken) {
            o.addProperty("access_token", s(u, "access_token"));
            o.addProperty("muid", s(u, "muid"));
        }
        o.add("user", userView(u));
        o.add("deposit", deposit(u));
        // Sent through s(), so the stored number comes out as text.
        o.addProperty("permission", s(u, "permission"));
        return o;
    }

    /**
     * Without a company, the company view holds only empty names and an empty business_photo url.
     * Copied keys are absent because c has none of them.
     */
    private JsonObject userDetail(Request r, JsonObject me) {
        JsonObject o = ok();
        o.add("user", userView(me));
        JsonObject c = me.has("company") ? me.getAsJsonObject("company") : new JsonObject();
        JsonObject cv = new JsonObject();
        for (String k : new String[]{"company_name", "credit_no", "address", "province_id", "city_id", "operating_age", "stack_name"}) {
            copy(c, cv, k);
        }
        cv.addProperty("province_name", provinceName(i(c, "province_id")));
        cv.addProperty("city_name", cityName(i(c, "city_id")));
        cv.addProperty("business_photo", url(s(c, "business_photo")));
        // photo is sent only when set, while business_photo is always present, as an empty string
        // when unset.
        if (!s(c, "photo").isEmpty()) {
            cv.addProperty("photo", url(s(c, "photo")));
        }
        o.add("company", cv);
        // Each stored list becomes an array of id and absolute photo url. A missing list gives an
        // empty array.
        for (String k : new String[]{"place_pictues", "placerent_pictues", "union_pictues"}) {
            JsonArray a = new JsonArray();
            for (JsonObject p : arr(me, k)) {
                a.add(photo(i(p, "id"), s(p, "photo")));
            }
            o.add(k, a);
        }
        return o;
    }

    private JsonObject uploadMedia(Request r, JsonObject me) throws Fail {
        // Any content type is accepted. Only a missing or empty media part is refused.
        Part p = r.parts.get("media");
        if (p == null || p.bytes.length == 0) {
            throw new Fail("101", "请选择要上传的照片");
        }
        String id = store(p, me);
        JsonObject o = ok();
        o.addProperty("media_id", id);
        return o;
    }

    /** Keeps an uploaded file and answers its name, served under /media/. */
    private String store(Part p, JsonObject owner) {
        // Keeps the extension from the last dot, for example shot.1.jpg gives .jpg and the seventh
        // upload becomes m7.jpg. A name without a dot, or no name, gives no extension.
        String ext = p.fileName != null && p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')) : "";
        String id = "m" + (media.size() + 1) + ext;
        media.put(id, new Media(p.contentType == null ? "application/octet-stream" : p.contentType, p.bytes));
        JsonObject m = new JsonObject();
        m.addProperty("name", id);
        // The owner recorded here is what mediaParam checks before a user may point at the file.
        m.addProperty("user_id", owner == null ? 0 : i(owner, "id"));
        db.getAsJsonArray("media").add(m);
        return id;
    }

    /** A media id given by the app must be one this user uploaded; empty keeps the stored photo. */
    private String mediaParam(Request r, String key, JsonObject me, String stored, String missing) throws Fail {
        String id = r.s(key);
        // Empty, or the literal text null, falls back to the stored value. When nothing is stored
        // either, the call fails with 102 and the given missing message.
        if (id.isEmpty() || id.equals("null")) {
            if (stored.isEmpty()) {
                throw new Fail("102", missing);
            }
            return stored;
        }
        // The name must be in db's media list with this user as owner. Another user's upload is
        // refused with 103.
        for (JsonObject m : all("media")) {
            if (s(m, "name").equals(id) && i(m, "user_id") == i(me, "id")) {
                return id;
            }
        }
        throw new Fail("103", "照片不存在，请重新上传");
    }

    /**
     * Works on a deep copy of company and stores it only near the end, so a failed company check
     * leaves the stored company untouched. Once everything is stored, audit status 1 blocks a
     * second submission.
     */
    private JsonObject submitData(Request r, JsonObject me, String type) throws Fail {
        if (i(me, "audit_status") == 1) {
            throw new Fail("104", "资料审核中，请勿重复提交");
        }
        String contact = r.s("contact");
        String cedula = r.s("cedula_no");
        if (contact.isEmpty()) {
            throw new Fail("105", "请输入姓名");
        }
        // 18 characters: 17 digits, then a digit or X in either case.
        if (!cedula.matches("\\d{17}[\\dXx]")) {
            throw new Fail("106", "身份证号码格式不正确");
        }
        // Both identity photos are resolved before the location check, so a photo error is
        // reported ahead of a missing city.
        String front = mediaParam(r, "cedula_front_photo", me, s(me, "cedula_front_photo"), "请上传身份证正面照片");
        String back = mediaParam(r, "cedula_back_photo", me, s(me, "cedula_back_photo"), "请上传身份证反面照片");
        JsonObject c = me.has("company") ? me.getAsJsonObject("company").deepCopy() : new JsonObject();
        int provinceId = r.i("province_id");
        int cityId = r.i("city_id");
        // Every type except normal needs a company name and a business photo. Shop also needs a
        // credit number.
        boolean company = !type.equals("normal");
        // Only the city is checked, by looking up its name. province_id is stored as sent.
        if (cityName(cityId).isEmpty()) {
            throw new Fail("107", "请选择所在地区");
        }
        if (company) {
            if (r.s("company_name").isEmpty()) {
                throw new Fail("108", "请输入名称");
            }
            if (type.equals("shop") && r.s("credit_no").isEmpty()) {
                throw new Fail("109", "请输入统一社会信用代码");
            }
            c.addProperty("company_name", r.s("company_name"));
            c.addProperty("business_photo", mediaParam(r, "business_photo", me, s(c, "business_photo"), "请上传营业执照照片"));
        }
        // Alliance takes the company location from the separate company_ fields. It also rebuilds
        // the three picture lists on me before the rest is stored.
        if (type.equals("alliance")) {
            int cp = r.i("company_province_id");
            int cc = r.i("company_city_id");
            if (cityName(cc).isEmpty()) {
                throw new Fail("107", "请选择公司所在地区");
            }
            c.addProperty("province_id", cp);
            c.addProperty("city_id", cc);
            c.addProperty("address", r.s("company_address"));
            c.addProperty("operating_age", r.s("operating_age"));
            c.addProperty("stack_name", r.s("stack_name"));
            c.addProperty("photo", mediaParam(r, "photo", me, s(c, "photo"), "请上传门店照片"));
            me.add("place_pictues", pictures(r, me, "place_pictues", "place"));
            me.add("placerent_pictues", pictures(r, me, "placerent_pictues", "placerent"));
            me.add("union_pictues", pictures(r, me, "union_pictues", "union"));
        } else if (company) {
            // Market and shop store the personal location as the company location. Normal users
            // keep whatever company they had.
            c.addProperty("province_id", provinceId);
            c.addProperty("city_id", cityId);
            c.addProperty("address", r.s("address"));
            if (type.equals("shop")) {
                c.addProperty("credit_no", r.s("credit_no"));
            }
        }
        me.add("company", c);
        me.addProperty("contact", contact);
        me.addProperty("cedula_no", cedula);
        me.addProperty("province_id", provinceId);
        me.addProperty("city_id", cityId);
        me.addProperty("address", r.s("address"));
        me.addProperty("cedula_front_photo", front);
        me.addProperty("cedula_back_photo", back);
        me.addProperty("user_type", type);
        // Status 1 makes the check at the top of this method refuse any further submission.
        me.addProperty("audit_status", 1);
        return ok("资料已提交，请等待审核");
    }

    /** Kept photos come as a comma list of their ids, new ones as media ids in slots 1..9. */
    private JsonArray pictures(Request r, JsonObject me, String keptKey, String slot) throws Fail {
        // An empty request value splits into a single empty string, which matches no id, so every
        // kept photo is dropped.
        Set<String> kept = new HashSet<>(Arrays.asList(r.s(keptKey).split(",")));
        JsonArray out = new JsonArray();
        // New ids continue after the highest id in the stored list, counting dropped photos too.
        // For example, stored ids 1 and 4 with only 1 kept give new photos ids 5 and 6.
        int next = 1;
        for (JsonObject p : arr(me, keptKey)) {
            next = Math.max(next, i(p, "id") + 1);
            if (kept.contains(String.valueOf(i(p, "id")))) {
                out.add(p);
            }
        }
        // Slots 1 to 9 are read in order and empty ones are skipped. Each filled slot must name
        // one of the user's own uploads.
        for (int k = 1; k <= 9; k++) {
            if (!r.s(slot + k).isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("id", next++);
                p.addProperty("photo", mediaParam(r, slot + k, me, "", ""));
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject sendApplyFormEmail(Request r, JsonObject me) throws Fail {
        String email = r.s("email");
        // Only the address format is checked. Nothing is sent; the answer just names the address.
        if (!email.matches("[\\w.\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+")) {
            throw new Fail("101", "邮箱格式不正确");
        }
        return ok("申请表已发送至" + email);
    }

    private JsonObject unionFee(Request r, JsonObject me, int type) throws Fail {
        double fee = d(db.getAsJsonObject("base_info"), "union_fee");
        // The amount sent must match base_info union_fee within 0.001, so 199.9995 passes for 200.
        // The trade then records the configured fee, not the amount sent.
        if (Math.abs(r.d("union_fee") - fee) > 0.001) {
            throw new Fail("101", "同盟费金额不正确");
        }
        return trade(me, fee, type, "union_fee", 0);
    }

    // ------------------------------------------------------------------ 基础数据

    private JsonObject latestVersion(Request r, JsonObject me) {
        // Picks the highest version_code above the app's vcode. When nothing is newer, latest
        // stays an empty object, and app_history carries only an empty link.
        JsonObject latest = new JsonObject();
        for (JsonObject v : all("app_versions")) {
            if (i(v, "version_code") > r.i("vcode") && i(v, "version_code") > i(latest, "version_code")) {
                latest = v;
            }
        }
        latest = latest.deepCopy();
        latest.addProperty("link", url(s(latest, "link")));
        return put(ok(), "app_history", latest);
    }

    private JsonObject brandList(Request r, JsonObject me) {
        List<JsonObject> brands = all("brands");
        // all() returns a new list, so this sort leaves the seed array in db untouched. The sort
        // is stable, so brands with the same initial keep their seed order.
        brands.sort(Comparator.comparing(b -> s(b, "brand_initial")));
        JsonArray a = new JsonArray();
        for (JsonObject b : brands) {
            // Works on a copy, so the absolute logo url never replaces the stored relative name.
            JsonObject v = b.deepCopy();
            v.addProperty("logo", url(s(b, "logo")));
            a.add(v);
        }
        JsonObject o = ok();
        o.addProperty("version_date", s(settings, "version_date"));
        o.addProperty("item_count", a.size());
        o.add("brands", a);
        return o;
    }

    private JsonObject familyList(Request r, JsonObject me) {
        JsonArray a = new JsonArray();
        for (JsonObject f : all("families")) {
            // brand_id 0 or an unknown brand gives an empty list.
            if (i(f, "brand_id") == r.i("brand_id")) {
                JsonObject v = f.deepCopy();
                v.addProperty("brand_name", s(find("brands", i(f, "brand_id")), "brand_name"));
                a.add(v);
            }
        }
        JsonObject o = ok();
        o.addProperty("version_date", s(settings, "version_date"));
        o.addProperty("item_count", a.size());
        o.add("families", a);
        return o;
    }

    private JsonObject modelList(Request r, JsonObject me) {
        JsonArray a = new JsonArray();
        for (JsonObject m : all("models")) {
            JsonObject v = modelView(m);
            // Brand and family come from modelView's links (family_id, then that family's
            // brand_id), not from fields on the model. An empty family_name keeps every family of
            // the brand.
            if (i(v, "brand_id") == r.i("brand_id") && (r.s("family_name").isEmpty() || s(v, "family_name").equals(r.s("family_name")))) {
                a.add(v);
            }
        }
        JsonObject o = ok();
        o.addProperty("version_date", s(settings, "version_date"));
        o.addProperty("item_count", a.size());
        o.add("models", a);
        return o;
    }

    private JsonObject banners(Request r, JsonObject me) {
        List<JsonObject> list = all("banners");
        // Sorted by the numeric sort field, ascending. Ties keep seed order.
        list.sort(Comparator.comparing(b -> i(b, "sort")));
        JsonArray a = new JsonArray();
        for (JsonObject b : list) {
            JsonObject v = b.deepCopy();
            v.addProperty("picture", url(s(b, "picture")));
            a.add(v);
        }
        JsonObject o = ok();
        o.addProperty("item_count", a.size());
        o.add("banners", a);
        return o;
    }

    private JsonObject listOf(String key) {
        // Sends a deep copy of the whole collection as it is in db, with no paging.
        return put(ok(), key, db.getAsJsonArray(key).deepCopy());
    }

    // ------------------------------------------------------------------ 车辆

    private JsonObject hallCars(Request r, JsonObject me) {
        // offline_flag 1 lists closed cars, meaning any non-zero bargain_flag. Otherwise only open
        // cars are listed: bargain_flag 0 with an estimate_date set. Drafts without an
        // estimate_date appear in neither list.
        boolean history = r.i("offline_flag") == 1;
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject c : filterCars(r)) {
            boolean open = i(c, "bargain_flag") == 0 && !s(c, "estimate_date").isEmpty();
            if (history ? i(c, "bargain_flag") != 0 : open) {
                cars.add(c);
            }
        }
        // Newest estimate first. Comparing as text works because the dates are yyyy-MM-dd
        // HH:mm:ss.
        cars.sort(Comparator.comparing((JsonObject c) -> s(c, "estimate_date")).reversed());
        JsonObject o = ok();
        o.addProperty("result_code", "000");
        // This is an OPEN path, so me may be null. The deposit is sent only to a signed-in caller.
        if (me != null) {
            o.add("deposit", deposit(me));
        }
        return page(r, cars, c -> carView(c, me), o, "cars");
    }

    private JsonObject myCars(Request r, JsonObject me) {
        // All the caller's cars, drafts included, reversed from db order. Since add() appends,
        // that is newest first.
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject c : filterCars(r)) {
            if (i(c, "user_id") == i(me, "id")) {
                cars.add(c);
            }
        }
        Collections.reverse(cars);
        JsonObject o = ok();
        o.addProperty("result_code", "000");
        o.add("deposit", deposit(me));
        return page(r, cars, c -> carView(c, me), o, "cars");
    }

    /** Empty names and zero ids mean "all". */
    private List<JsonObject> filterCars(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("cars")) {
            // A car whose model is missing gets an empty view. Such a car passes only when no
            // brand or family filter is given.
            JsonObject m = modelView(find("models", i(c, "model_id")));
            if ((r.s("brand_name").isEmpty() || r.s("brand_name").equals(s(m, "brand_name")))
                    && (r.s("family_name").isEmpty() || r.s("family_name").equals(s(m, "family_name")))
                    && (r.i("province_id") == 0 || r.i("province_id") == i(c, "province_id"))
                    && (r.i("city_id") == 0 || r.i("city_id") == i(c, "city_id"))) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject carInfo(Request r, JsonObject me) throws Fail {
        return carInfo(car(r.i("car_id")), me);
    }

    /**
     * orderInfo also uses this and adds the order details on top of the answer.
     */
    private JsonObject carInfo(JsonObject c, JsonObject me) {
        JsonObject o = ok();
        o.add("car", carView(c, me));
        JsonArray pics = new JsonArray();
        for (JsonObject p : arr(c, "pictures")) {
            pics.add(photo(i(p, "id"), s(p, "photo")));
        }
        o.add("pictures", pics);
        return o;
    }

    private JsonObject car(int id) throws Fail {
        JsonObject c = find("cars", id);
        if (c == null) {
            throw new Fail("101", "车辆不存在");
        }
        return c;
    }

    /**
     * Another user's car answers like a missing one, with 101. Once an estimate has started, the
     * car can no longer be changed.
     */
    private JsonObject myDraft(JsonObject me, int carId) throws Fail {
        JsonObject c = car(carId);
        if (i(c, "user_id") != i(me, "id")) {
            throw new Fail("101", "车辆不存在");
        }
        if (!s(c, "estimate_date").isEmpty()) {
            throw new Fail("102", "车辆已发起评估，不能修改");
        }
        return c;
    }

    private JsonObject saveCarSimple(Request r, JsonObject me, int flag) throws Fail {
        // car_id 0 creates a new draft; any other id must name one of the caller's drafts. Every
        // check runs before the new row is added, so a failed request creates nothing.
        JsonObject c = r.i("car_id") == 0 ? null : myDraft(me, r.i("car_id"));
        JsonObject m = find("models", r.i("model_id"));
        if (m == null) {
            throw new Fail("103", "请选择车型");
        }
        if (cityName(r.i("city_id")).isEmpty()) {
            throw new Fail("104", "请选择车辆所在城市");
        }
        if (parseDate(r.s("purchase_date")) == null) {
            throw new Fail("105", "请选择上牌日期");
        }
        if (r.d("mileage") <= 0) {
            throw new Fail("106", "请输入行驶里程");
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("user_id", i(me, "id"));
            // Deposit and commission amounts are copied from settings when the draft is made, and
            // then stay fixed for this car.
            for (String k : new String[]{"bail_amount", "seller_commission", "offer_deposit", "offer_commission"}) {
                c.addProperty(k, d(settings, k));
            }
            c.addProperty("bargain_flag", 0);
            c.addProperty("estimate_date", "");
            c.add("pictures", new JsonArray());
            add("cars", c);
        }
        // Saving again can switch a draft between flag 1 and flag 3.
        c.addProperty("estimate_flag", flag);
        c.addProperty("model_id", i(m, "id"));
        c.addProperty("purchase_date", r.s("purchase_date"));
        c.addProperty("province_id", r.i("province_id"));
        c.addProperty("city_id", r.i("city_id"));
        c.addProperty("mileage", r.d("mileage"));
        // Capacity and emission come from the model. They overwrite what saveCarInfo may have
        // stored earlier.
        c.addProperty("capacity", s(m, "model_liter"));
        c.addProperty("emission_reg", s(m, "emission_standard"));
        // The id names a seeded driving licence row. Without a match, the VIN, plate and engine
        // number are left as they were.
        JsonObject license = find("driving_licenses", r.i("aliyunocr_id"));
        if (license != null) {
            c.addProperty("vin", s(license, "vin"));
            c.addProperty("license_no", s(license, "license_no"));
            c.addProperty("engine_no", s(license, "engine_no"));
        }
        JsonObject o = ok();
        o.add("car", carView(c, me));
        o.add("deposit", deposit(me));
        return o;
    }

    private JsonObject saveCarInfo(Request r, JsonObject me) throws Fail {
        // All checks (draft, VIN, photo count, condition level, balance) come before the first
        // write below, so a failing request changes nothing.
        JsonObject c = myDraft(me, r.i("car_id"));
        // 17 characters without I, O or Q, in either case.
        if (!r.s("vin").matches("[A-HJ-NPR-Z0-9a-hj-npr-z]{17}")) {
            throw new Fail("103", "请输入17位VIN码");
        }
        // Comma list of picture ids to drop. An empty value drops nothing.
        Set<String> deleted = new HashSet<>(Arrays.asList(r.s("delete_pictures").split(",")));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject p : arr(c, "pictures")) {
            if (!deleted.contains(String.valueOf(i(p, "id")))) {
                kept.add(p);
            }
        }
        List<Part> added = new ArrayList<>();
        for (int k = 1; k <= 9; k++) {
            Part p = r.parts.get("picture" + k);
            if (p != null && p.bytes.length > 0) {
                added.add(p);
            }
        }
        // The count after deleting and adding must be 1 to 9. For example, 8 kept plus 2 new are
        // refused.
        if (kept.size() + added.size() == 0) {
            throw new Fail("104", "请上传车辆照片");
        }
        if (kept.size() + added.size() > 9) {
            throw new Fail("104", "车辆照片最多9张");
        }
        boolean initiate = r.i("initiate_estimate") == 1;
        // What the seller must have available to start: bail plus seller commission, both as fixed
        // on the draft.
        double need = d(c, "bail_amount") + d(c, "seller_commission");
        if (initiate && r.i("condition_level") == 0) {
            throw new Fail("106", "请选择车况等级");
        }
        if (initiate && d(me.getAsJsonObject("deposit"), "available_amount") < need) {
            throw new Fail("105", "余额不足，请先充值");
        }
        for (String k : new String[]{"vin", "license_no", "leavefactory_date", "capacity", "engine_no", "emission_reg", "description",
                "review_date", "insurance_end_date"}) {
            c.addProperty(k, r.s(k));
        }
        c.addProperty("commercial_property", r.i("commercial_property"));
        c.addProperty("transfer_count", r.i("transfer_count"));
        c.addProperty("condition_level", r.i("condition_level"));
        c.addProperty("based_price", r.d("based_price"));
        JsonArray pictures = new JsonArray();
        // Picture ids are unique across all cars. New ones continue after the highest id found on
        // any car.
        int next = 1;
        for (JsonObject p : all("cars")) {
            for (JsonObject q : arr(p, "pictures")) {
                next = Math.max(next, i(q, "id") + 1);
            }
        }
        for (JsonObject p : kept) {
            pictures.add(p);
        }
        // Uploaded files are stored only now, after every check has passed, and the caller is
        // recorded as their owner.
        for (Part p : added) {
            JsonObject q = new JsonObject();
            q.addProperty("id", next++);
            q.addProperty("photo", store(p, me));
            pictures.add(q);
        }
        c.add("pictures", pictures);
        for (String k : new String[]{"video_file", "video_poster"}) {
            Part p = r.parts.get(k);
            if (p != null && p.bytes.length > 0) {
                c.addProperty(k, store(p, me));
            }
        }
        if (initiate) {
            // Moves need from available to frozen and records a negative flow. offline,
            // cancelOrder and completeOrder give it back later.
            move(me, -need, need, -need, "评估冻结保证金", "余额", 0, carName(c));
            c.addProperty("estimate_date", now());
            // The evaluation closes estimate_hours from now. Fixed-price cars get the same
            // deadline as winning_end_date.
            c.addProperty("end_date", later(i(settings, "estimate_hours")));
            if (i(c, "estimate_flag") == 3) {
                c.addProperty("winning_end_date", later(i(settings, "estimate_hours")));
            }
        }
        JsonObject o = ok();
        o.add("car", carView(c, me));
        o.add("deposit", deposit(me));
        return o;
    }

    private JsonObject offer(Request r, JsonObject me, int flag) throws Fail {
        // Each caller may place one offer, on an open car of the matching kind. The offer freezes
        // the buyer's offer deposit plus offer commission.
        JsonObject c = car(r.i("car_id"));
        if (i(c, "user_id") == i(me, "id")) {
            throw new Fail("102", "不能对自己的车辆报价");
        }
        if (i(c, "bargain_flag") != 0 || s(c, "estimate_date").isEmpty()) {
            throw new Fail("103", "该车辆已结束报价");
        }
        if (i(c, "estimate_flag") != flag) {
            throw new Fail("104", flag == 3 ? "该车辆不是一口价车辆" : "该车辆不是竞价车辆");
        }
        if (myOffer(c, me) != null) {
            throw new Fail("105", "您已对该车辆报价");
        }
        double price = r.d("price");
        if (price <= 0) {
            throw new Fail("106", "请输入报价金额");
        }
        // A fixed-price bid below based_price is refused. A higher bid is accepted but is recorded
        // at based_price below.
        if (flag == 3 && price < d(c, "based_price")) {
            throw new Fail("107", "抢购价不能低于一口价");
        }
        if (r.i("pickupday") <= 0) {
            throw new Fail("108", "请选择提车天数");
        }
        // The frozen amount is kept on the offer itself, so release() and completeOrder() work
        // from that stored figure rather than the car's fields.
        double need = d(c, "offer_deposit") + d(c, "offer_commission");
        if (d(me.getAsJsonObject("deposit"), "available_amount") < need) {
            throw new Fail("109", "保证金余额不足，请先充值");
        }
        move(me, -need, need, -need, "报价冻结保证金", "余额", 0, carName(c));
        JsonObject o = new JsonObject();
        o.addProperty("car_id", i(c, "id"));
        o.addProperty("user_id", i(me, "id"));
        o.addProperty("price", price);
        o.addProperty("pickupday", r.i("pickupday"));
        o.addProperty("frozen", need);
        // The released flag stops the deposit from being given back twice.
        o.addProperty("released", false);
        o.addProperty("created_at", now());
        add("offers", o);
        if (flag == 3) {
            // a buyout sells the car at its fixed price at once
            o.addProperty("price", d(c, "based_price"));
            order(c, o);
        }
        return ok("报价成功");
    }

    private JsonObject myOffer(JsonObject car, JsonObject me) {
        // Gives null for an anonymous viewer. Otherwise it returns the caller's offer on this car;
        // offer() allows only one.
        if (me == null) {
            return null;
        }
        for (JsonObject o : offersOf(car)) {
            if (i(o, "user_id") == i(me, "id")) {
                return o;
            }
        }
        return null;
    }

    /** Offers on a car, highest price first. */
    private List<JsonObject> offersOf(JsonObject car) {
        // Each call rescans every offer. The sort is stable, so equal prices keep db order.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all("offers")) {
            if (i(o, "car_id") == i(car, "id")) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> d(o, "price")).reversed());
        return out;
    }

    private JsonObject myOfferedCars(Request r, JsonObject me) {
        // One car per offer of the caller, newest offer first, as mine() orders them.
        List<JsonObject> offers = mine("offers", me);
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject o : offers) {
            cars.add(find("cars", i(o, "car_id")));
        }
        return page(r, cars, c -> carView(c, me), ok(), "cars");
    }

    private JsonObject offerList(Request r, JsonObject me) throws Fail {
        // Only the seller sees this list. Bidders appear as numbered labels in price order, with
        // the highest as number 1.
        JsonObject c = car(r.i("car_id"));
        if (i(c, "user_id") != i(me, "id")) {
            throw new Fail("110", "只能查看自己车辆的报价");
        }
        JsonObject order = orderOfCar(c);
        JsonObject o = ok();
        o.addProperty("order_id", order == null ? 0 : i(order, "id"));
        // The text label from ORDER_STATUS, or empty when no order exists yet.
        o.addProperty("order_status", order == null ? "" : ORDER_STATUS[i(order, "status")]);
        o.add("car", carView(c, me));
        JsonArray a = new JsonArray();
        int rank = 1;
        for (JsonObject offer : offersOf(c)) {
            a.add(offerView(offer, c, order, "买家" + rank++));
        }
        o.addProperty("item_count", a.size());
        o.add("offers", a);
        return o;
    }

    private JsonObject offerIndexList(Request r, JsonObject me) throws Fail {
        // For a bidder, the list starts with a reference row holding the car's estimated price,
        // followed by every offer with the caller's own marked. The remark reports the number of
        // offers, the caller's rank by price, and whether the caller won.
        JsonObject c = car(r.i("car_id"));
        JsonObject mine = myOffer(c, me);
        if (mine == null) {
            throw new Fail("111", "您未对该车辆报价");
        }
        JsonObject order = orderOfCar(c);
        JsonArray a = new JsonArray();
        JsonObject index = new JsonObject();
        index.addProperty("offer_index", "示例指数");
        index.addProperty("price", money(price(c)));
        index.addProperty("created_at", s(c, "estimate_date"));
        index.addProperty("offer_statustxt", "参考价");
        a.add(index);
        int rank = 0;
        int myRank = 0;
        for (JsonObject offer : offersOf(c)) {
            rank++;
            boolean isMine = offer == mine;
            if (isMine) {
                myRank = rank;
            }
            a.add(offerView(offer, c, order, isMine ? "我的报价" : "买家" + rank));
        }
        JsonObject o = ok();
        o.addProperty("order_id", order == null ? 0 : i(order, "id"));
        o.addProperty("item_count", a.size());
        // Without an order, the car is either still open or closed unsold. With an order, the
        // caller won only if the order points at the caller's offer.
        String result = order == null ? (i(c, "bargain_flag") == 0 ? "报价中" : "未成交")
                : (i(order, "offer_id") == i(mine, "id") ? "您已中标" : "未中标");
        o.addProperty("offer_remark", String.format("共%d人报价，您的报价排名第%d，%s", rank, myRank, result));
        o.add("offers", a);
        return o;
    }

    private JsonObject offerView(JsonObject offer, JsonObject car, JsonObject order, String index) {
        JsonObject u = find("users", i(offer, "user_id"));
        // Starts from the bidder's average received scores, so the user_score keys sit beside the
        // offer fields.
        JsonObject v = scores(u, "user_score");
        boolean won = order != null && i(order, "offer_id") == i(offer, "id");
        v.addProperty("id", i(offer, "id"));
        v.addProperty("user_id", i(u, "id"));
        v.addProperty("user_name", s(u, "name"));
        v.addProperty("user_province_city", (provinceName(i(u, "province_id")) + " " + cityName(i(u, "city_id"))).trim());
        v.addProperty("offer_index", index);
        v.addProperty("price", money(d(offer, "price")));
        v.addProperty("pickupday", String.valueOf(i(offer, "pickupday")));
        // Pickup date is the offer time plus pickupday days, keeping only yyyy-MM-dd. For example,
        // 3 days adds 72 hours before the date part is taken.
        v.addProperty("pickup_date", s(offer, "created_at").isEmpty() ? "" : later(s(offer, "created_at"), 24 * i(offer, "pickupday")).substring(0, 10));
        v.addProperty("created_at", s(offer, "created_at"));
        v.addProperty("offer_status", won ? 1 : 0);
        v.addProperty("offer_statustxt", won ? "已中标" : i(car, "bargain_flag") == 0 ? "报价中" : "未中标");
        v.addProperty("order_id", won ? i(order, "id") : 0);
        v.addProperty("order_status", won ? ORDER_STATUS[i(order, "status")] : "");
        v.addProperty("offer_type", 1);
        v.addProperty("offer_title", carName(car));
        // 0 while the car is open. Once it is closed, the winner sees the car's own flag and every
        // other bidder sees 2.
        v.addProperty("bargain_flag", i(car, "bargain_flag") == 0 ? 0 : won ? i(car, "bargain_flag") : 2);
        return v;
    }

    private JsonObject sell(Request r, JsonObject me) throws Fail {
        // The seller may pick any offer on the open car, not only the highest.
        JsonObject c = car(r.i("car_id"));
        if (i(c, "user_id") != i(me, "id")) {
            throw new Fail("110", "只能出售自己的车辆");
        }
        if (i(c, "bargain_flag") != 0 || s(c, "estimate_date").isEmpty()) {
            throw new Fail("103", "该车辆已结束报价");
        }
        JsonObject offer = find("offers", r.i("offer_id"));
        if (offer == null || i(offer, "car_id") != i(c, "id")) {
            throw new Fail("112", "报价不存在");
        }
        JsonObject o = ok("出售成功");
        o.addProperty("order_id", i(order(c, offer), "id"));
        return o;
    }

    /** Sells the car to the offer: makes its order, closes the car and frees the other offers' deposits. */
    private JsonObject order(JsonObject c, JsonObject offer) {
        JsonObject order = new JsonObject();
        order.addProperty("car_id", i(c, "id"));
        order.addProperty("offer_id", i(offer, "id"));
        order.addProperty("seller_id", i(c, "user_id"));
        order.addProperty("buyer_id", i(offer, "user_id"));
        order.addProperty("amount", d(offer, "price"));
        order.addProperty("pickupday", i(offer, "pickupday"));
        // New orders start at status 1. completeOrder acts only from 1, and cancelOrder from 1 or
        // 9.
        order.addProperty("status", 1);
        // paid_at is stamped when the order is made; no money moves at this step.
        order.addProperty("paid_at", now());
        // add() assigns the id that the order number needs, so the number is set afterwards: CZ,
        // today's date, then the id in four digits. For example, id 7 ends in 0007.
        add("orders", order);
        order.addProperty("order_no", "CZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", i(order, "id")));
        // Closing the car ends offers on it. The winning offer stays frozen until its order is
        // completed or cancelled.
        c.addProperty("bargain_flag", 1);
        for (JsonObject o : offersOf(c)) {
            if (o != offer) {
                release(o, "报价保证金解冻", 0);
            }
        }
        return order;
    }

    private JsonObject offline(Request r, JsonObject me) throws Fail {
        // Withdraws an open car: sets bargain_flag 2, unfreezes every offer, and gives the seller
        // back the bail plus commission frozen when the estimate started.
        JsonObject c = car(r.i("car_id"));
        if (i(c, "user_id") != i(me, "id")) {
            throw new Fail("110", "只能下架自己的车辆");
        }
        if (i(c, "bargain_flag") != 0 || s(c, "estimate_date").isEmpty()) {
            throw new Fail("103", "该车辆已结束报价");
        }
        c.addProperty("bargain_flag", 2);
        for (JsonObject o : offersOf(c)) {
            release(o, "报价保证金解冻", 0);
        }
        double need = d(c, "bail_amount") + d(c, "seller_commission");
        move(me, need, -need, need, "评估保证金解冻", "余额", 0, carName(c));
        return ok("车辆已下架");
    }

    /** Gives an offer's frozen deposit back to its buyer, once. */
    private void release(JsonObject offer, String text, int orderId) {
        // orderId 0 leaves the flow without an order. The check keeps a second call from paying
        // out again.
        if (!offer.get("released").getAsBoolean()) {
            double frozen = d(offer, "frozen");
            move(find("users", i(offer, "user_id")), frozen, -frozen, frozen, text, "余额", orderId, carName(find("cars", i(offer, "car_id"))));
            offer.addProperty("released", true);
        }
    }

    // ------------------------------------------------------------------ 订单

    private JsonObject orderOfCar(JsonObject car) {
        // Keeps the last match, so if a car has several orders, the newest one is returned.
        JsonObject found = null;
        for (JsonObject o : all("orders")) {
            if (i(o, "car_id") == i(car, "id")) {
                found = o;
            }
        }
        return found;
    }

    private JsonObject orderList(Request r, JsonObject me, String role) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : all("orders")) {
            // query_orderstatus 0 or absent keeps every status. The list is then reversed so the
            // newest comes first.
            if (i(o, role) == i(me, "id") && (r.i("query_orderstatus") == 0 || r.i("query_orderstatus") == i(o, "status"))) {
                orders.add(o);
            }
        }
        Collections.reverse(orders);
        JsonObject out = ok();
        out.addProperty("result_code", "000");
        return page(r, orders, this::orderView, out, "orders");
    }

    private JsonObject myOrder(int id, JsonObject me) throws Fail {
        JsonObject o = find("orders", id);
        // An order the caller is not a party to answers as missing, with 120.
        if (o == null || (i(o, "buyer_id") != i(me, "id") && i(o, "seller_id") != i(me, "id"))) {
            throw new Fail("120", "订单不存在");
        }
        return o;
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject c = find("cars", i(o, "car_id"));
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "order_no", "pickupday", "status", "paid_at", "cancel_reason", "seller_reviewed_at", "buyer_reviewed_at"}) {
            copy(o, v, k);
        }
        v.addProperty("car_name", carName(c));
        v.addProperty("estimate_flag", i(c, "estimate_flag"));
        v.addProperty("amount", money(d(o, "amount")));
        // Deposit and commission amounts come from the car, not the order. The status goes out
        // both as a number and as its ORDER_STATUS label.
        v.addProperty("deposit_amount", money(d(c, "offer_deposit")));
        v.addProperty("commission_amount", money(d(c, "offer_commission")));
        v.addProperty("seller_commission", money(d(c, "seller_commission")));
        v.addProperty("order_status", ORDER_STATUS[i(o, "status")]);
        return v;
    }

    private JsonObject orderInfo(Request r, JsonObject me) throws Fail {
        JsonObject order = myOrder(r.i("order_id"), me);
        JsonObject c = find("cars", i(order, "car_id"));
        JsonObject seller = find("users", i(order, "seller_id"));
        JsonObject buyer = find("users", i(order, "buyer_id"));
        // Either party receives both parties' names and mobiles. Order file urls are made absolute
        // on copies.
        JsonObject o = carInfo(c, me);
        o.addProperty("customerservice_tel", s(db.getAsJsonObject("base_info"), "customerservice_tel"));
        o.add("order", orderView(order));
        JsonObject sv = new JsonObject();
        sv.addProperty("seller_id", i(seller, "id"));
        sv.addProperty("seller_name", s(seller, "name"));
        sv.addProperty("seller_mobile", s(seller, "mobile"));
        o.add("seller", sv);
        JsonObject bv = new JsonObject();
        bv.addProperty("buyer_id", i(buyer, "id"));
        bv.addProperty("buyer_name", s(buyer, "name"));
        bv.addProperty("buyer_mobile", s(buyer, "mobile"));
        o.add("buyer", bv);
        JsonArray files = new JsonArray();
        for (JsonObject f : arr(order, "order_files")) {
            JsonObject fv = f.deepCopy();
            fv.addProperty("file", url(s(f, "file")));
            files.add(fv);
        }
        o.add("order_files", files);
        return o;
    }

    private JsonObject completeOrder(Request r, JsonObject me) throws Fail {
        JsonObject order = myOrder(r.i("order_id"), me);
        // Only the buyer completes an order, moving it from status 1 to 4. The buyer gets the
        // frozen offer deposit back minus the buyer commission, and the seller's bail is unfrozen
        // to available while the seller commission is taken out of frozen.
        if (i(order, "buyer_id") != i(me, "id")) {
            throw new Fail("121", "只有买家可以确认订单");
        }
        if (i(order, "status") != 1) {
            throw new Fail("122", "订单当前状态不能确认");
        }
        order.addProperty("status", 4);
        order.addProperty("completed_at", now());
        JsonObject c = find("cars", i(order, "car_id"));
        JsonObject offer = find("offers", i(order, "offer_id"));
        JsonObject buyer = find("users", i(order, "buyer_id"));
        JsonObject seller = find("users", i(order, "seller_id"));
        double buyerCommission = d(c, "offer_commission");
        double sellerCommission = d(c, "seller_commission");
        // An offer already released gives nothing back here. Otherwise, with frozen 1100 and
        // commission 100, the buyer's available rises by 1000 and frozen falls by 1100, written as
        // a +1000 flow and then a -100 flow.
        if (!offer.get("released").getAsBoolean()) {
            double frozen = d(offer, "frozen");
            move(buyer, frozen - buyerCommission, -frozen, frozen - buyerCommission, "报价保证金解冻", "余额", i(order, "id"), carName(c));
            flow(buyer, -buyerCommission, "支付佣金", "余额", i(order, "id"), carName(c));
            offer.addProperty("released", true);
        }
        double bail = d(c, "bail_amount");
        // For example, bail 2000 and commission 300 add 2000 to available and take 2300 from
        // frozen. The -300 commission is recorded as a separate flow.
        move(seller, bail, -(bail + sellerCommission), bail, "车况保证金解冻", "余额", i(order, "id"), carName(c));
        flow(seller, -sellerCommission, "支付佣金", "余额", i(order, "id"), carName(c));
        return ok("订单已确认");
    }

    private JsonObject cancelOrder(Request r, JsonObject me) throws Fail {
        // The buyer cancels from status 1 or 9 and must give a reason. The car becomes
        // bargain_flag 2, the winning offer is released in full, and the seller gets bail plus
        // commission back, with both flows tied to the order.
        JsonObject order = myOrder(r.i("order_id"), me);
        if (i(order, "buyer_id") != i(me, "id")) {
            throw new Fail("121", "只有买家可以申请取消订单");
        }
        if (i(order, "status") != 1 && i(order, "status") != 9) {
            throw new Fail("122", "订单当前状态不能取消");
        }
        if (r.s("cancel_reason").isEmpty()) {
            throw new Fail("123", "请输入取消原因");
        }
        order.addProperty("status", 5);
        order.addProperty("cancel_reason", r.s("cancel_reason"));
        JsonObject c = find("cars", i(order, "car_id"));
        c.addProperty("bargain_flag", 2);
        release(find("offers", i(order, "offer_id")), "取消订单解冻保证金", i(order, "id"));
        double need = d(c, "bail_amount") + d(c, "seller_commission");
        move(find("users", i(order, "seller_id")), need, -need, need, "取消订单解冻保证金", "余额", i(order, "id"), carName(c));
        return ok("订单已取消");
    }

    private JsonObject reviewOrder(Request r, JsonObject me) throws Fail {
        JsonObject order = myOrder(r.i("order_id"), me);
        // The caller reviews as buyer when they are the buyer, otherwise as seller. Each side may
        // review once, and only after completion.
        boolean buyer = i(order, "buyer_id") == i(me, "id");
        if (i(order, "status") != 4) {
            throw new Fail("124", "订单完成后才能评价");
        }
        if (!s(order, buyer ? "buyer_reviewed_at" : "seller_reviewed_at").isEmpty()) {
            throw new Fail("125", "您已评价过该订单");
        }
        int[] scores = {r.i("score1"), r.i("score2"), r.i("score3")};
        for (int k = 0; k < 3; k++) {
            // score1 and score2 must be 1 to 5. score3 may also be 0, which means not given and is
            // left out of averages.
            if (scores[k] < (k < 2 ? 1 : 0) || scores[k] > 5) {
                throw new Fail("126", "请为每一项打分");
            }
        }
        JsonObject rv = new JsonObject();
        rv.addProperty("order_id", i(order, "id"));
        rv.addProperty("sender_id", i(me, "id"));
        rv.addProperty("receiver_id", i(order, buyer ? "seller_id" : "buyer_id"));
        rv.addProperty("role", buyer ? "buyer" : "seller");
        for (int k = 0; k < 3; k++) {
            rv.addProperty("score" + (k + 1), scores[k]);
        }
        rv.addProperty("comment", r.s("comment"));
        rv.addProperty("created_at", now());
        add("reviews", rv);
        order.addProperty(buyer ? "buyer_reviewed_at" : "seller_reviewed_at", s(rv, "created_at"));
        return ok("评价成功");
    }

    private JsonObject reviewInfo(Request r, JsonObject me) throws Fail {
        // Each review adds keys prefixed with its role, for example buyer_score1 and buyer_comment
        // for the buyer's review.
        JsonObject order = myOrder(r.i("order_id"), me);
        JsonObject v = new JsonObject();
        v.addProperty("seller_id", i(order, "seller_id"));
        v.addProperty("buyer_id", i(order, "buyer_id"));
        v.addProperty("seller_reviewed_at", s(order, "seller_reviewed_at"));
        v.addProperty("buyer_reviewed_at", s(order, "buyer_reviewed_at"));
        for (JsonObject rv : all("reviews")) {
            if (i(rv, "order_id") == i(order, "id")) {
                String p = s(rv, "role");
                for (int k = 1; k <= 3; k++) {
                    v.addProperty(p + "_score" + k, i(rv, "score" + k));
                }
                v.addProperty(p + "_scorecomp", scoreComp(rv));
                v.addProperty(p + "_comment", s(rv, "comment"));
            }
        }
        return put(ok(), "review", v);
    }

    private JsonObject userReviews(Request r, JsonObject me) throws Fail {
        // Lists reviews received by any user, newest first, with that user's averages as receiver.
        JsonObject u = find("users", r.i("receiver_id"));
        if (u == null) {
            throw new Fail("130", "用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rv : all("reviews")) {
            if (i(rv, "receiver_id") == i(u, "id")) {
                list.add(rv);
            }
        }
        Collections.reverse(list);
        JsonObject o = ok();
        o.add("receiver", scores(u, "user_score"));
        return page(r, list, rv -> {
            JsonObject v = new JsonObject();
            copy(rv, v, "id");
            copy(rv, v, "sender_id");
            v.addProperty("sender_name", s(find("users", i(rv, "sender_id")), "name"));
            for (int k = 1; k <= 3; k++) {
                copy(rv, v, "score" + k);
            }
            v.addProperty("scorecomp", scoreComp(rv));
            copy(rv, v, "comment");
            copy(rv, v, "created_at");
            return v;
        }, o, "user_reviews");
    }

    /** Average scores a user received, as prefix1..3 and prefixcomp; a missing third score (0) is left out. */
    private JsonObject scores(JsonObject u, String prefix) {
        double[] sum = new double[3];
        int[] n = new int[3];
        for (JsonObject rv : all("reviews")) {
            if (i(rv, "receiver_id") == i(u, "id")) {
                for (int k = 0; k < 3; k++) {
                    int score = i(rv, "score" + (k + 1));
                    if (score > 0) {
                        sum[k] += score;
                        n[k]++;
                    }
                }
            }
        }
        JsonObject v = new JsonObject();
        for (int k = 0; k < 3; k++) {
            // A score nobody gave defaults to 5. Otherwise it is the rounded mean, for example 4
            // and 5 give 4.5, which rounds to 5.
            v.addProperty(prefix + (k + 1), n[k] == 0 ? 5 : (int) Math.round(sum[k] / n[k]));
        }
        int given = n[0] + n[1] + n[2];
        // The overall mark averages every given score and keeps one decimal. For example, reviews
        // (5,4,0) and (3,4,5) give 21 / 5 = 4.2.
        v.addProperty(prefix + "comp", given == 0 ? 5.0 : Math.round((sum[0] + sum[1] + sum[2]) / given * 10) / 10.0);
        return v;
    }

    private String scoreComp(JsonObject rv) {
        // The mean of one review as text with one decimal. (4+5+0)/2 gives 4.5 when score3 is 0,
        // and (4+5+3)/3 gives 4.0 otherwise.
        int n = i(rv, "score3") == 0 ? 2 : 3;
        return String.format("%.1f", (i(rv, "score1") + i(rv, "score2") + i(rv, "score3")) / (double) n);
    }

    // ------------------------------------------------------------------ 钱包

    private JsonObject depositFlows(Request r, JsonObject me) {
        // The caller's deposit flows newest first, each without user_id, plus the current deposit
        // totals.
        JsonObject o = new JsonObject();
        o.add("deposit", deposit(me));
        return page(r, mine("depositflows", me), Backend::withoutOwner, o, "depositflows");
    }

    private JsonObject depositFlowDetail(Request r, JsonObject me) throws Fail {
        JsonObject f = find("depositflows", r.i("depositflow_id"));
        // Another user's flow answers as missing, with 140.
        if (f == null || i(f, "user_id") != i(me, "id")) {
            throw new Fail("140", "明细不存在");
        }
        return put(ok(), "depositflow", withoutOwner(f));
    }

    private JsonObject recharge(Request r, JsonObject me, int type) throws Fail {
        double amount = r.d("amount");
        if (amount <= 0) {
            throw new Fail("141", "请输入充值金额");
        }
        return trade(me, amount, type, "recharge", 0);
    }

    /** Prepares a WeChat (1) or Alipay (2) trade; it stays unpaid (see markPaid). */
    private JsonObject trade(JsonObject me, double amount, int type, String purpose, int refId) {
        JsonObject rf = new JsonObject();
        rf.addProperty("user_id", i(me, "id"));
        rf.addProperty("amount", amount);
        rf.addProperty("recharge_type", type);
        rf.addProperty("purpose", purpose);
        rf.addProperty("ref_id", refId);
        rf.addProperty("paid", false);
        rf.addProperty("created_at", now());
        add("rechargeflows", rf);
        // The trade number joins CZ, the current time to the second, and the flow id. For example,
        // id 12 ends the number in 12.
        String tradeNo = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i(rf, "id");
        rf.addProperty("out_trade_no", tradeNo);
        JsonObject o = ok();
        JsonObject rv = new JsonObject();
        for (String k : new String[]{"id", "user_id", "amount", "recharge_type"}) {
            copy(rf, rv, k);
        }
        o.add("rechargeflow", rv);
        if (type == 1) {
            JsonObject wx = new JsonObject();
            wx.addProperty("id", i(rf, "id"));
            wx.addProperty("appId", s(settings, "wx_app_id"));
            wx.addProperty("partnerid", s(settings, "wx_partner_id"));
            wx.addProperty("prepayid", "wx" + tradeNo);
            wx.addProperty("packageStr", "Sign=WXPay");
            wx.addProperty("nonceStr", Long.toHexString(random.nextLong()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a SHA-1 hex of the object's JSON as built so far. recharge_flowid is
            // added after it and so is not covered.
            wx.addProperty("sign", sha1(wx.toString()));
            wx.addProperty("recharge_flowid", String.valueOf(i(rf, "id")));
            o.add("wxtrade", wx);
        } else {
            JsonObject ali = new JsonObject();
            ali.addProperty("id", i(rf, "id"));
            ali.addProperty("out_trade_no", tradeNo);
            // The amount is written with two decimals, so 50 becomes 50.00. The subject is the
            // purpose key.
            String info = "app_id=" + s(settings, "alipay_app_id") + "&method=alipay.trade.app.pay&out_trade_no=" + tradeNo
                    + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + purpose;
            ali.addProperty("orderinfo", info + "&sign=" + sha1(info));
            ali.addProperty("recharge_flowid", String.valueOf(i(rf, "id")));
            o.add("alipaytrade", ali);
        }
        return o;
    }

    private JsonObject applyWithdraw(Request r, JsonObject me) throws Fail {
        // Requires a bound Alipay buyer id equal to the one sent. The whole amount moves from
        // available to frozen at once.
        JsonObject dep = me.getAsJsonObject("deposit");
        double amount = r.d("amount");
        if (s(dep, "alipay_buyer_id").isEmpty() || !s(dep, "alipay_buyer_id").equals(r.s("alipay_buyer_id"))) {
            throw new Fail("142", "请先绑定支付宝账户");
        }
        if (amount <= 0) {
            throw new Fail("143", "请输入提现金额");
        }
        if (amount > d(dep, "available_amount")) {
            throw new Fail("144", "提现金额超过可用余额");
        }
        // The fee is rounded to cents. For example, 100 at a rate of 0.006 gives a fee of 0.6 and
        // a real_amount of 99.4.
        double fee = Math.round(amount * d(db.getAsJsonObject("base_info"), "handfee_rate") * 100) / 100.0;
        int flowId = move(me, -amount, amount, -amount, "提现", "支付宝", 0, "提现到支付宝");
        JsonObject w = new JsonObject();
        w.addProperty("user_id", i(me, "id"));
        w.addProperty("account_no", s(dep, "alipay_logon_id"));
        w.addProperty("depositflow_id", flowId);
        w.addProperty("total_amount", amount);
        w.addProperty("amount", amount);
        w.addProperty("hand_fee", fee);
        w.addProperty("real_amount", amount - fee);
        w.addProperty("flow_status", 0);
        w.addProperty("flow_statustxt", "处理中");
        w.addProperty("withdrawal_method", "支付宝");
        w.addProperty("created_at", now());
        w.addProperty("completed_at", "");
        add("withdrawals", w);
        // Numbered after add() in the same way as orders: TX, today's date, then the id in four
        // digits.
        w.addProperty("withdrawal_no", "TX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", i(w, "id")));
        return ok("提现申请已提交");
    }

    /** A copy of an item without the id of the user it belongs to. */
    private static JsonObject withoutOwner(JsonObject item) {
        // A deep copy, so removing user_id never touches the stored row.
        JsonObject v = item.deepCopy();
        v.remove("user_id");
        return v;
    }

    /** Moves money on a user's deposit and records a flow; answers the flow id. */
    private int move(JsonObject u, double available, double freeze, double shown, String text, String method, int orderId, String remark) {
        // available and freeze are the changes to each balance; shown is the signed amount on the
        // flow. Balances are rounded to cents after each change, so 0.1 + 0.2 is stored as 0.3.
        JsonObject dep = u.getAsJsonObject("deposit");
        dep.addProperty("available_amount", round(d(dep, "available_amount") + available));
        dep.addProperty("freeze_amount", round(d(dep, "freeze_amount") + freeze));
        return flow(u, shown, text, method, orderId, remark);
    }

    /**
     * Writes only the record and leaves balances alone. amount holds the size and calculate_amount
     * the sign, so -300 gives 300 and -300.
     */
    private int flow(JsonObject u, double shown, String text, String method, int orderId, String remark) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", i(u, "id"));
        f.addProperty("order_id", orderId);
        f.addProperty("flow_typetxt", text);
        f.addProperty("payment_method", method);
        f.addProperty("amount", money(Math.abs(shown)));
        f.addProperty("calculate_amount", money(shown));
        f.addProperty("remark", remark);
        f.addProperty("created_at", now());
        add("depositflows", f);
        f.addProperty("trade_no", "DF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i(f, "id"));
        return i(f, "id");
    }

    /**
     * A copy of the stored deposit with total_amount = available + frozen. For example, 500 and
     * 1100 give 1600.
     */
    private JsonObject deposit(JsonObject u) {
        JsonObject dep = u.getAsJsonObject("deposit");
        JsonObject v = dep.deepCopy();
        v.addProperty("total_amount", round(d(dep, "available_amount") + d(dep, "freeze_amount")));
        return v;
    }

    // ------------------------------------------------------------------ 工具

    private JsonObject carPrice(Request r, JsonObject me) throws Fail {
        // Model, purchase date and city are checked in that order. Province is only looked up for
        // its name.
        JsonObject m = find("models", r.i("model_id"));
        if (m == null) {
            throw new Fail("150", "请选择车型");
        }
        if (parseDate(r.s("purchase_date")) == null) {
            throw new Fail("151", "请选择上牌日期");
        }
        if (cityName(r.i("city_id")).isEmpty()) {
            throw new Fail("152", "请选择所在城市");
        }
        // mileage arrives in units of ten thousand km, so 3.5 means 35000 km.
        double km = r.d("mileage") * 10000;
        double dealer = estimate(m, r.s("purchase_date"), km);
        JsonObject v = new JsonObject();
        v.addProperty("model_id", i(m, "id"));
        v.addProperty("model_name", s(m, "model_name"));
        v.addProperty("model_year", s(m, "modelyear"));
        v.addProperty("mileage", r.s("mileage"));
        v.addProperty("province_name", provinceName(r.i("province_id")));
        v.addProperty("city_name", cityName(r.i("city_id")));
        v.addProperty("guide_price", money(d(m, "guide_price")));
        v.addProperty("dealer_price", money(dealer));
        // The buy price is 92% of the dealer price, rounded to the nearest hundred. For example,
        // 69700 gives 64124, which becomes 64100.
        v.addProperty("dealer_buy_price", money(Math.round(dealer * 0.92 / 100) * 100));
        return put(ok(), "car_price", v);
    }

    /** Dealer price: 12% off the guide price per year, and up to 30% for mileage. */
    private double estimate(JsonObject model, String purchaseDate, double km) {
        Date bought = parseDate(purchaseDate);
        // Years since purchase as a fraction, never negative. A date that cannot be parsed counts
        // as 0 years.
        double years = bought == null ? 0 : Math.max(0, (System.currentTimeMillis() - bought.getTime()) / (365.25 * 24 * 3600 * 1000));
        // Mileage takes 1% per 6000 km, capped at 30% from 180000 km. For example, 2 years and
        // 60000 km give 0.7744 × 0.9 = 0.69696, so a guide price of 100000 gives 69700 after
        // rounding to hundreds.
        double factor = Math.pow(0.88, years) * (1 - Math.min(0.3, km / 600000));
        return Math.round(d(model, "guide_price") * factor / 100) * 100;
    }

    private JsonArray vinModelsOf(String vin) {
        // Every seeded VIN row that matches case-insensitively adds all of its listed models, with
        // model details and the guide price as money text.
        JsonArray a = new JsonArray();
        for (JsonObject v : all("vin_models")) {
            if (s(v, "vin").equalsIgnoreCase(vin)) {
                for (JsonElement id : v.getAsJsonArray("model_ids")) {
                    JsonObject m = find("models", id.getAsInt());
                    JsonObject mv = modelView(m);
                    for (String k : new String[]{"model_liter", "emission_standard", "model_gear"}) {
                        copy(m, mv, k);
                    }
                    mv.addProperty("model_year", s(m, "modelyear"));
                    mv.addProperty("model_price", money(d(m, "guide_price")));
                    a.add(mv);
                }
            }
        }
        return a;
    }

    private JsonObject vinModels(JsonObject me, String vin) throws Fail {
        // Each successful query is logged as a vininfor flow, with the VIN in upper case, before
        // the answer is built from that flow.
        if (!vin.matches("[A-Za-z0-9]{17}")) {
            throw new Fail("153", "请输入17位VIN码");
        }
        JsonArray models = vinModelsOf(vin);
        if (models.size() == 0) {
            throw new Fail("154", "未查询到该VIN码对应的车型");
        }
        JsonObject flow = new JsonObject();
        flow.addProperty("user_id", i(me, "id"));
        flow.addProperty("vin", vin.toUpperCase());
        flow.addProperty("created_at", now());
        add("vininfor_flows", flow);
        return vinFlowAnswer(flow);
    }

    /** A VIN query with the models of its VIN. */
    private JsonObject vinFlowAnswer(JsonObject flow) {
        // Shared by the query itself and by the detail path, so both answers have the same shape.
        JsonArray models = vinModelsOf(s(flow, "vin"));
        JsonObject o = ok();
        o.addProperty("item_count", models.size());
        o.add("vininfor_models", models);
        o.add("vininfor_flow", vinFlowView(flow));
        return o;
    }

    private JsonObject vinFlowView(JsonObject f) {
        // Brand and family come from the first model of the VIN, or are empty when none is seeded.
        // vinOrderView builds on this view as well.
        JsonObject v = new JsonObject();
        copy(f, v, "id");
        copy(f, v, "vin");
        copy(f, v, "created_at");
        JsonArray models = vinModelsOf(s(f, "vin"));
        JsonObject m = models.size() == 0 ? new JsonObject() : models.get(0).getAsJsonObject();
        v.addProperty("brand_name", s(m, "brand_name"));
        v.addProperty("family_name", s(m, "family_name"));
        v.addProperty("brand_family", (s(m, "brand_name") + " " + s(m, "family_name")).trim());
        return v;
    }

    private JsonObject vinFlowDetail(Request r, JsonObject me) throws Fail {
        // Another user's flow answers as missing, with 155.
        JsonObject f = find("vininfor_flows", r.i("vininfor_flow_id"));
        if (f == null || i(f, "user_id") != i(me, "id")) {
            throw new Fail("155", "查询记录不存在");
        }
        return vinFlowAnswer(f);
    }

    /** Reads a driving licence photo: the upload must carry a seeded licence's VIN, in its name or its bytes. */
    private JsonObject ocr(Request r) throws Fail {
        Part p = r.parts.get("license_file");
        if (p != null) {
            // ISO-8859-1 maps every byte to one char, so a VIN written anywhere in the file bytes
            // or in the file name is found. The first seeded licence that matches wins.
            String text = new String(p.bytes, StandardCharsets.ISO_8859_1) + " " + p.fileName;
            for (JsonObject l : all("driving_licenses")) {
                if (text.contains(s(l, "vin"))) {
                    return l.deepCopy();
                }
            }
        }
        throw new Fail("156", "未能识别行驶证，请重新拍摄");
    }

    private JsonObject licenseModelOcr(Request r, JsonObject me) throws Fail {
        // The licence row is sent back as a deep copy, together with the models seeded for its
        // VIN.
        JsonObject l = ocr(r);
        JsonArray models = vinModelsOf(s(l, "vin"));
        JsonObject o = ok();
        o.add("driving_license", l);
        o.addProperty("item_count", models.size());
        o.add("vininfor_models", models);
        return o;
    }

    /** 101 asks for the plate, 102 for the engine number, 103 for both, as the record demands. */
    private JsonObject maintenanceOrder(JsonObject me, String vin, String licenseNo, String engineNo) throws Fail {
        JsonObject rec = maintenanceRecord(vin);
        if (rec == null) {
            throw new Fail("104", "暂无该车辆的维保记录");
        }
        String check = s(rec, "check");
        // The record's check field may be license_no, engine_no or both. Any other value asks for
        // neither.
        boolean needPlate = check.equals("license_no") || check.equals("both");
        boolean needEngine = check.equals("engine_no") || check.equals("both");
        if (needPlate && licenseNo.isEmpty() && needEngine && engineNo.isEmpty()) {
            throw new Fail("103", "请补充车牌号和发动机号");
        }
        if (needPlate && licenseNo.isEmpty()) {
            throw new Fail("101", "请补充车牌号");
        }
        if (needEngine && engineNo.isEmpty()) {
            throw new Fail("102", "请补充发动机号");
        }
        // Values are compared case-insensitively, and only for the fields the record requires.
        if ((needPlate && !licenseNo.equalsIgnoreCase(s(rec, "license_no"))) || (needEngine && !engineNo.equalsIgnoreCase(s(rec, "engine_no")))) {
            throw new Fail("105", "车牌号或发动机号与VIN码不符");
        }
        JsonObject order = new JsonObject();
        order.addProperty("user_id", i(me, "id"));
        order.addProperty("vin", s(rec, "vin"));
        // The fee is fixed from settings. The order starts at status 0 and becomes 4 once it is
        // paid.
        order.addProperty("amount", d(settings, "vin_report_fee"));
        order.addProperty("order_status", 0);
        order.addProperty("created_at", now());
        add("vininfor_orders", order);
        return put(ok(), "vininfor_order", vinOrderView(order));
    }

    private JsonObject maintenanceOrderOcr(Request r, JsonObject me) throws Fail {
        // The licence supplies all three values, so the plate or engine number is never asked for
        // separately here.
        JsonObject l = ocr(r);
        return maintenanceOrder(me, s(l, "vin"), s(l, "license_no"), s(l, "engine_no"));
    }

    private JsonObject maintenanceRecord(String vin) {
        // Returns the first record whose VIN matches case-insensitively, or null.
        for (JsonObject rec : all("maintenance_records")) {
            if (s(rec, "vin").equalsIgnoreCase(vin)) {
                return rec;
            }
        }
        return null;
    }

    private JsonObject vinOrderView(JsonObject o) {
        // The report link exists only at status 4. It points back at media(), which builds the
        // page from the record.
        JsonObject v = vinFlowView(o);
        v.addProperty("amount", money(d(o, "amount")));
        copy(o, v, "order_status");
        v.addProperty("order_statustxt", i(o, "order_status") == 4 ? "查询成功" : "待付款");
        v.addProperty("report_url", i(o, "order_status") == 4 ? base + "/media/report-" + s(o, "vin") + ".html" : "");
        return v;
    }

    private JsonObject myVinOrder(Request r, JsonObject me) throws Fail {
        // Only the caller's own unpaid orders, status 0, can be paid.
        JsonObject o = find("vininfor_orders", r.i("vininfor_order_id"));
        if (o == null || i(o, "user_id") != i(me, "id")) {
            throw new Fail("157", "订单不存在");
        }
        if (i(o, "order_status") != 0) {
            throw new Fail("158", "订单已支付");
        }
        return o;
    }

    private JsonObject payVinOrderBalance(Request r, JsonObject me) throws Fail {
        // Pays from available funds at once, records a negative flow, and finishes the order
        // without any trade.
        JsonObject o = myVinOrder(r, me);
        double amount = d(o, "amount");
        if (d(me.getAsJsonObject("deposit"), "available_amount") < amount) {
            throw new Fail("201", "余额不足，请选择其他支付方式");
        }
        move(me, -amount, 0, -amount, "维保查询", "余额", 0, s(o, "vin"));
        finishVinOrder(o);
        return ok("支付成功");
    }

    private JsonObject payVinOrder(Request r, JsonObject me, int type) throws Fail {
        // Leaves the order at status 0. markPaid later finishes it through the trade's ref_id.
        JsonObject o = myVinOrder(r, me);
        return trade(me, d(o, "amount"), type, "vininfor", i(o, "id"));
    }

    private void finishVinOrder(JsonObject o) {
        o.addProperty("order_status", 4);
    }

    private JsonObject carMaintenanceReport(Request r, JsonObject me) throws Fail {
        // Any signed-in user may ask about any car, and no order or payment is needed. The link is
        // empty when no record exists for the car's VIN.
        JsonObject c = car(r.i("car_id"));
        if (s(c, "vin").isEmpty()) {
            throw new Fail("159", "该车辆未填写VIN码");
        }
        JsonObject o = ok();
        o.addProperty("report_url", maintenanceRecord(s(c, "vin")) == null ? "" : base + "/media/report-" + s(c, "vin") + ".html");
        return o;
    }

    private Media maintenanceReportPage(String vin) {
        // One table row per entry in the record's records list, in stored order, showing date,
        // mileage in km and content.
        JsonObject rec = maintenanceRecord(vin);
        if (rec == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>维保报告</title></head><body><h3>VIN ")
                .append(vin).append("</h3><table>");
        for (JsonObject e : arr(rec, "records")) {
            html.append("<tr><td>").append(s(e, "date")).append("</td><td>").append(s(e, "mileage")).append("公里</td><td>")
                    .append(s(e, "content")).append("</td></tr>");
        }
        return new Media("text/html; charset=utf-8", html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject violationCarView(JsonObject c) {
        // Totals over every record sharing the plate: the count, the summed degree sent as text,
        // and the summed amount as money text.
        JsonObject v = c.deepCopy();
        List<JsonObject> records = violationsOf(c);
        int degree = 0;
        double amount = 0;
        for (JsonObject rec : records) {
            degree += i(rec, "degree");
            amount += d(rec, "amount");
        }
        v.addProperty("province_city", (provinceName(i(c, "province_id")) + " " + cityName(i(c, "city_id"))).trim());
        v.addProperty("violation_count", records.size());
        v.addProperty("degree", String.valueOf(degree));
        v.addProperty("amount", money(amount));
        return v;
    }

    private List<JsonObject> violationsOf(JsonObject car) {
        // Records are matched by plate alone, case-insensitively, so they show on every user's car
        // with that plate.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : all("violation_records")) {
            if (s(rec, "license_no").equalsIgnoreCase(s(car, "license_no"))) {
                out.add(rec);
            }
        }
        return out;
    }

    private JsonObject violationRecords(Request r, JsonObject me) throws Fail {
        // Another user's car answers as missing, with 160.
        JsonObject c = find("violation_cars", r.i("car_id"));
        if (c == null || i(c, "user_id") != i(me, "id")) {
            throw new Fail("160", "车辆不存在");
        }
        return violationAnswer(r, c);
    }

    /** A violation car with one page of its records. */
    private JsonObject violationAnswer(Request r, JsonObject car) {
        // Page 1 of the records unless the request names another page.
        return page(r, violationsOf(car), JsonObject::deepCopy, put(ok(), "violation_car", violationCarView(car)), "violations");
    }

    private JsonObject addViolationCar(Request r, JsonObject me, int provinceId, int cityId, String licenseNo, String vin, String engineNo) throws Fail {
        // Needs a plate and at least one of VIN or engine number. Each user may add a given plate
        // once, compared case-insensitively, and it is stored in upper case.
        if (licenseNo.isEmpty()) {
            throw new Fail("161", "请输入车牌号");
        }
        if (vin.isEmpty() && engineNo.isEmpty()) {
            throw new Fail("162", "请输入VIN码或发动机号");
        }
        for (JsonObject c : mine("violation_cars", me)) {
            if (s(c, "license_no").equalsIgnoreCase(licenseNo)) {
                throw new Fail("163", "该车辆已添加");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", i(me, "id"));
        c.addProperty("license_no", licenseNo.toUpperCase());
        c.addProperty("vin", vin);
        c.addProperty("engine_no", engineNo);
        c.addProperty("province_id", provinceId);
        c.addProperty("city_id", cityId);
        add("violation_cars", c);
        return violationAnswer(r, c);
    }

    private JsonObject addViolationCarOcr(Request r, JsonObject me) throws Fail {
        // The licence's province is used and the city is left at 0.
        JsonObject l = ocr(r);
        return addViolationCar(r, me, i(l, "province_id"), 0, s(l, "license_no"), s(l, "vin"), s(l, "engine_no"));
    }

    // ------------------------------------------------------------------ 圈子、消息

    private JsonObject groups(Request r, JsonObject me) {
        // Every group, with joined_at filled in for the caller's own.
        return page(r, all("groups"), g -> groupView(g, me), ok(), "groups");
    }

    private JsonObject myGroups(Request r, JsonObject me) {
        // One group per membership, newest membership first.
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mine("group_members", me)) {
            list.add(find("groups", i(m, "group_id")));
        }
        return page(r, list, g -> groupView(g, me), ok(), "groups");
    }

    private JsonObject groupView(JsonObject g, JsonObject me) {
        JsonObject v = g.deepCopy();
        JsonObject m = membership(i(g, "id"), me);
        // joined_at is empty for groups the caller is not in.
        v.addProperty("joined_at", m == null ? "" : s(m, "joined_at"));
        return v;
    }

    private JsonObject membership(int groupId, JsonObject me) {
        // Searches only the caller's memberships, so another user's row is never returned.
        for (JsonObject m : mine("group_members", me)) {
            if (i(m, "group_id") == groupId) {
                return m;
            }
        }
        return null;
    }

    private JsonObject quitGroup(Request r, JsonObject me) throws Fail {
        JsonObject m = membership(r.i("group_id"), me);
        if (m == null) {
            throw new Fail("170", "您不在该圈子中");
        }
        // Removes the membership row itself from db.
        db.getAsJsonArray("group_members").remove(m);
        return ok("已退出圈子");
    }

    private JsonObject messages(Request r, JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        int unread = 0;
        for (JsonObject m : all("messages")) {
            // user_id 0 marks a message for everyone. The unread count covers every matching
            // message, not only this page.
            if (i(m, "user_id") == 0 || i(m, "user_id") == i(me, "id")) {
                list.add(m);
                if (!read(me).contains(i(m, "id"))) {
                    unread++;
                }
            }
        }
        Collections.reverse(list);
        JsonObject o = new JsonObject();
        o.addProperty("unread_count", unread);
        return page(r, list, Backend::withoutOwner, o, "messages");
    }

    private Set<Integer> read(JsonObject me) {
        // Built from stored {id} objects. arrOf creates the empty array on first use, so
        // markMessagesRead can append to it afterwards.
        Set<Integer> ids = new HashSet<>();
        for (JsonObject m : arrOf(me, "read_message_ids")) {
            ids.add(i(m, "id"));
        }
        return ids;
    }

    private List<JsonObject> arrOf(JsonObject me, String key) {
        if (!me.has(key)) {
            me.add(key, new JsonArray());
        }
        return arr(me, key);
    }

    private JsonObject markMessagesRead(Request r, JsonObject me) {
        Set<Integer> ids = read(me);
        // message_id is a comma list. Blank parts, non-numbers and ids already marked read are
        // skipped, and ids are not checked against existing messages.
        for (String id : r.s("message_id").split(",")) {
            if (id.trim().matches("\\d+") && !ids.contains(Integer.parseInt(id.trim()))) {
                JsonObject m = new JsonObject();
                m.addProperty("id", Integer.parseInt(id.trim()));
                me.getAsJsonArray("read_message_ids").add(m);
            }
        }
        return ok("已读");
    }

    // ------------------------------------------------------------------ views of shared data

    private JsonObject userView(JsonObject u) {
        // Photo fields become absolute urls, or empty when unset. balance repeats the available
        // amount as money text.
        JsonObject v = new JsonObject();
        for (String k : USER_FIELDS) {
            copy(u, v, k);
        }
        v.addProperty("province_name", provinceName(i(u, "province_id")));
        v.addProperty("city_name", cityName(i(u, "city_id")));
        for (String k : new String[]{"business_photo", "cedula_front_photo", "cedula_back_photo"}) {
            v.addProperty(k, url(s(u, k)));
        }
        JsonObject dep = deposit(u);
        v.add("deposit", dep);
        v.addProperty("balance", money(d(dep, "available_amount")));
        return v;
    }

    private JsonObject modelView(JsonObject m) {
        JsonObject v = new JsonObject();
        // A null model gives an empty object. Otherwise family and brand are looked up through
        // family_id and then the family's brand_id.
        if (m == null) {
            return v;
        }
        JsonObject f = find("families", i(m, "family_id"));
        JsonObject b = find("brands", i(f, "brand_id"));
        copy(m, v, "id");
        copy(m, v, "model_name");
        copy(m, v, "modelyear");
        v.addProperty("family_id", i(f, "id"));
        v.addProperty("family_name", s(f, "family_name"));
        v.addProperty("brand_id", i(b, "id"));
        v.addProperty("brand_name", s(b, "brand_name"));
        return v;
    }

    private String carName(JsonObject c) {
        JsonObject m = modelView(find("models", i(c, "model_id")));
        // Brand and model name, trimmed so that a missing part leaves no stray space.
        return (s(m, "brand_name") + " " + s(m, "model_name")).trim();
    }

    private double price(JsonObject c) {
        JsonObject m = find("models", i(c, "model_id"));
        // Uses the car's stored mileage directly as km, while carPrice first multiplies its input
        // by 10000.
        return m == null ? 0 : estimate(m, s(c, "purchase_date"), d(c, "mileage"));
    }

    /** A car as the viewer sees it: the offer fields are the viewer's own. */
    private JsonObject carView(JsonObject c, JsonObject me) {
        JsonObject v = new JsonObject();
        for (String k : CAR_FIELDS) {
            copy(c, v, k);
        }
        JsonObject m = modelView(find("models", i(c, "model_id")));
        v.addProperty("brand_name", s(m, "brand_name"));
        v.addProperty("family_name", s(m, "family_name"));
        v.addProperty("model_name", s(m, "model_name"));
        v.addProperty("car_name", carName(c));
        String place = cityName(i(c, "city_id"));
        v.addProperty("province_city", (provinceName(i(c, "province_id")) + " " + place).trim());
        String year = s(c, "purchase_date").length() >= 4 ? s(c, "purchase_date").substring(0, 4) + "年上牌" : "";
        // Mileage is shown in units of ten thousand km, so 35000 gives 3.50.
        v.addProperty("summary_info", String.format("%s / %.2f万公里 / %s", year, d(c, "mileage") / 10000, place));
        String level = "";
        // The last condition level with a matching level_id wins. No match leaves the text empty.
        for (JsonObject l : all("condition_levels")) {
            if (i(l, "level_id") == i(c, "condition_level")) {
                level = s(l, "level_name");
            }
        }
        v.addProperty("condition_leveltxt", level);
        v.addProperty("summary_info2", (level + " " + s(c, "emission_reg")).trim());
        JsonArray props = settings.getAsJsonArray("commercial_properties");
        int prop = i(c, "commercial_property");
        // The stored index picks a label from settings. An absent value, or an index past the end
        // of the list, gives empty text.
        v.addProperty("commercial_property", c.has("commercial_property") && prop < props.size() ? props.get(prop).getAsString() : "");
        v.addProperty("transfer_count", c.has("transfer_count") ? i(c, "transfer_count") + "次" : "");
        List<JsonObject> pictures = arr(c, "pictures");
        v.addProperty("photo", pictures.isEmpty() ? "" : url(s(pictures.get(0), "photo")));
        v.addProperty("video_file", url(s(c, "video_file")));
        v.addProperty("video_poster", url(s(c, "video_poster")));
        v.addProperty("price_proposal", price(c));
        JsonObject seller = find("users", i(c, "user_id"));
        JsonObject sc = scores(seller, "seller_score");
        v.addProperty("seller_name", s(seller, "name"));
        for (String k : new String[]{"seller_score1", "seller_score2", "seller_score3", "seller_scorecomp"}) {
            v.addProperty(k, s(sc, k));
        }
        int flag = i(c, "bargain_flag");
        boolean open = flag == 0 && !s(c, "estimate_date").isEmpty();
        // bargain_flag 0 with an estimate means open, 0 without one means a draft, 2 means
        // withdrawn or cancelled, and any other value means sold.
        v.addProperty("estimate_statustxt", flag == 0 ? (open ? "评估中" : "待评估") : flag == 2 ? "已流标" : "已成交");
        // Seconds left until end_date. It is 0 once that time has passed or when the car is not
        // open.
        v.addProperty("end_secode", open ? secondsUntil(s(c, "end_date")) : 0);
        v.addProperty("winning_end_secode", open && i(c, "estimate_flag") == 3 ? secondsUntil(s(c, "winning_end_date")) : 0);
        JsonObject order = orderOfCar(c);
        v.addProperty("order_id", order == null ? 0 : i(order, "id"));
        JsonObject mine = myOffer(c, me);
        boolean own = me != null && i(me, "id") == i(c, "user_id");
        // Enabled on open cars that the viewer neither owns nor has already offered on. That
        // includes an anonymous viewer.
        v.addProperty("offerenabled", open && !own && mine == null ? 1 : 0);
        // The offer ranking is enabled for a viewer who offered, once the car is no longer open.
        v.addProperty("offerviewenabled", mine != null && !open ? 1 : 0);
        v.addProperty("offerpriceflag", mine == null ? 0 : 1);
        if (mine != null) {
            boolean won = order != null && i(order, "offer_id") == i(mine, "id");
            // 1 for the winning offer, 4 for any other offer by the viewer, and 0 below when the
            // viewer has none.
            v.addProperty("offer_status", won ? 1 : 4);
            v.addProperty("offer_statustxt", won ? "已中标" : open ? "已报价" : "未中标");
            v.addProperty("offer_price", d(mine, "price"));
            v.addProperty("offer_date", s(mine, "created_at"));
            v.addProperty("pickupday", i(mine, "pickupday"));
        } else {
            v.addProperty("offer_status", 0);
        }
        v.addProperty("offer_end_date", s(c, "end_date"));
        return v;
    }

    private JsonObject photo(int id, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("photo", url(name));
        return p;
    }

    private String url(String name) {
        // Empty names and names starting with http pass through. Any other name becomes base +
        // /media/ + name, on the current request's host.
        return name.isEmpty() || name.startsWith("http") ? name : base + "/media/" + name;
    }

    private String provinceName(int id) {
        // An unknown id, 0 included, gives an empty string, because s() reads a null object as
        // empty.
        JsonObject p = find("provinces", id);
        return s(p, "province_name");
    }

    private String cityName(int id) {
        JsonObject c = find("cities", id);
        return s(c, "city_name");
    }

    private JsonObject userByLogin(String login) {
        // Returns the first user in db order whose login or mobile matches. An empty value never
        // matches.
        for (JsonObject u : all("users")) {
            if (!login.isEmpty() && (s(u, "login").equals(login) || s(u, "mobile").equals(login))) {
                return u;
            }
        }
        return null;
    }

    private Media placeholderImage(String name) {
        try {
            // A 64 × 48 PNG in one colour taken from the name's hash, so the same name always
            // gives the same image.
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(name.hashCode() & 0xffffff);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 48; y++) {
                    img.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Media("image/png", out.toByteArray());
        } catch (java.io.IOException e) {
            // A write failure gives null, the same answer as an unknown name.
            return null;
        }
    }

    // ------------------------------------------------------------------ JSON and state helpers

    /** One page of items, item_count being the number on this page (0 ends the app's paging). */
    private JsonObject page(Request r, List<JsonObject> items, java.util.function.Function<JsonObject, JsonObject> view, JsonObject out, String key) {
        // Pages start at 1, and page 0 or a missing page means 1. Page size defaults to 10. For
        // example, with 25 items, page 3 holds items 20 to 24 and page 4 holds none.
        int page = Math.max(1, r.i("page"));
        int size = r.i("pagesize") > 0 ? r.i("pagesize") : 10;
        JsonArray a = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(items.size(), page * size); k++) {
            a.add(view.apply(items.get(k)));
        }
        out.addProperty("item_count", a.size());
        out.add(key, a);
        return out;
    }

    private List<JsonObject> all(String coll) {
        // A new list over the stored objects. Reordering the list is harmless, but changing an
        // object in it changes db.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user's items, newest first. */
    private List<JsonObject> mine(String coll, JsonObject me) {
        // Reversing db order gives newest first, because add() appends.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(coll)) {
            if (i(o, "user_id") == i(me, "id")) {
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private static List<JsonObject> arr(JsonObject o, String key) {
        // A null object, a missing key or a non-array value all give an empty list.
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject find(String coll, int id) {
        // A linear scan. An unknown id gives null, and callers often pass that on to s, i and d,
        // which read it as empty or 0.
        for (JsonObject o : all(coll)) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    private JsonObject add(String coll, JsonObject o) {
        // The new id is one more than the highest, so ids 1, 2 and 5 give 6. An empty collection
        // starts at 1.
        int max = 0;
        for (JsonObject e : all(coll)) {
            max = Math.max(max, i(e, "id"));
        }
        o.addProperty("id", max + 1);
        db.getAsJsonArray(coll).add(o);
        return o;
    }

    private static JsonObject ok() {
        return ok("成功");
    }

    private static JsonObject ok(String message) {
        // Success has the same shape as a failure, with code 000.
        return fail("000", message);
    }

    private static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("resultcode", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject put(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject merge(JsonObject o, JsonObject from) {
        // Values are deep-copied, so the answer never shares objects with db.
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        // Absent keys are skipped rather than written as null.
        if (from != null && from.has(key)) {
            to.add(key, from.get(key).deepCopy());
        }
    }

    static String s(JsonObject o, String k) {
        // A null object, a missing key, JSON null, an object or an array all read as empty.
        // Strings and numbers come back as their text.
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        // Goes through the text and parseDouble, then truncates, so 7 gives 7 and 2.9 gives 2.
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        // Any text that is not a number, empty text included, reads as 0.
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Seed times written as "-5h" or "+22h" are hours from the start. */
    private static void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                // Only whole values such as -5h match. Removing h and the plus sign leaves text
                // that parseInt reads with its sign, so +22h gives 22 hours and -5h gives -5.
                if (v.isJsonPrimitive() && v.getAsString().matches("[+-]\\d+h")) {
                    entry.setValue(new JsonPrimitive(later(Integer.parseInt(v.getAsString().replace("h", "").replace("+", "")))));
                } else {
                    resolveTimes(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                resolveTimes(v);
            }
        }
    }

    private static double round(double v) {
        // Rounds to cents, so 3.14159 gives 3.14.
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        // Whole values lose their decimals, so 500.0 gives 500. Other values keep two decimals, so
        // 2.5 gives 2.50.
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static String now() {
        // Local time in the format every stored time uses, which is also why these times compare
        // correctly as text.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String later(int hours) {
        // A negative number of hours gives a time in the past.
        return later(now(), hours);
    }

    private static String later(String from, int hours) {
        // A start time that cannot be parsed, empty included, gives empty text. Otherwise Calendar
        // adds the hours with date rollover.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from));
        } catch (ParseException e) {
            return "";
        }
        cal.add(Calendar.HOUR_OF_DAY, hours);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
    }

    private static long secondsUntil(String time) {
        try {
            // Whole seconds left, never negative. A time that cannot be parsed counts as 0.
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() - System.currentTimeMillis();
            return Math.max(0, left / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Date parseDate(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            // Strict parsing, so an impossible day such as a 30th of February fails instead of
            // rolling over. parse(String) still accepts extra text after a valid date.
            f.setLenient(false);
            return f.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Lowercase hex of the UTF-8 bytes, 40 characters. Every Java platform must provide
            // SHA-1, so the catch below does not run in practice.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
