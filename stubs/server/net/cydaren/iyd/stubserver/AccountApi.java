package net.cydaren.iyd.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Account endpoints of the stand-in server: launch picture, picture captcha, SMS codes (the
 * stand-in prints the code it "sent"), log-in by code (which signs up an unknown number),
 * phone and password log-in, sign-up and password reset, guest log-in, WeChat log-in, binding
 * a phone or e-mail, merging accounts, tokens, profile update, push registration.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // Launcher: RedirectUrlBean, result.url / result.linkUrl
        s.route("/yundong/app/loadStartPage.json", r -> J.ok(J.copy(st.cfg("launch"))));

        // Picture captcha for the token a GraphicVerificationCodeActivity made (PrintAddrInfoBean, result.url)
        s.route("/yundong/tool/getPatchca.json", r -> {
            String token = captchaToken(r);
            if (token.isEmpty()) {
                return J.fail(-1, "缺少验证码标识");
            }
            st.issueCaptcha(token);
            return J.ok(J.o("url", st.base + "/captcha/" + token + ".png?t=" + Store.now(), "uuid", token));
        });

        // SMS (or e-mail) code: tel, type, sign, timestamp, (uid), and for log-in the captcha and its
        // token. The sign is md5("iyd" + the number after its first three digits + timestamp); the
        // older log-in screen sends no timestamp and signs with the day ("yyyy.MM.dd") instead.
        s.route("/yundong/smsVerificationCode/getCode.json", r -> {
            String tel = r.s("tel", "phone", "mobile", "contact_information").trim();
            String ts = r.s("timestamp", "ts");
            String sign = r.s("sign");
            if (tel.isEmpty()) {
                return J.fail(-30, "请输入手机号");
            }
            String tail = tel.length() > 3 ? tel.substring(3) : tel;
            if (!sign.equalsIgnoreCase(Store.md5(("iyd" + tail + ts).getBytes()))
                    && !sign.equalsIgnoreCase(Store.md5(("iyd" + tel + ts).getBytes()))
                    && !(ts.isEmpty() && signedWithTheDay(sign, tail))) {
                return J.fail(-31, "签名错误");
            }
            if (!captchaPasses(st, r)) {
                return J.fail(-32, "图形验证码错误，请重新输入");
            }
            st.issueSms(tel);
            return J.ok();
        });

        // Log in with phone number and SMS code; an unknown number signs up (LoginBean)
        s.route("/yundong/yd_user/loginByCode.json", r -> {
            String tel = r.s("tel", "phone", "mobile").trim();
            if (!smsPasses(st, r, tel)) {
                return J.fail(-33, "验证码错误");
            }
            JsonObject u = st.first("users", "tel", tel);
            if (u == null) {
                u = newUser(st, tel, "");
            }
            return loginReply(st, u);
        });

        // Log in with phone number and password (the older log-in screen): the user and tokens
        s.route("/yundong/yd_user/login.json", r -> {
            JsonObject u = st.first("users", "tel", r.s("tel").trim());
            if (u == null || !passwordMatches(st, J.lng(u, "uid"), r.s("password"))) {
                return J.fail(-1, "手机号或密码错误");
            }
            return loginReply(st, u);
        });

        // Reset the password of a registered phone with the SMS code sent to it
        s.route("/yundong/yd_user/resetPassword.json", r -> {
            String tel = r.s("tel").trim();
            JsonObject u = st.first("users", "tel", tel);
            if (u == null) {
                return J.fail(-2, "该手机号未注册");
            }
            if (!smsPasses(st, r, tel)) {
                return J.fail(-33, "验证码错误");
            }
            setPassword(st, J.lng(u, "uid"), r.s("password"));
            return J.ok();
        });

        // Guest log-in: a visitor account with the given name, and tokens (AnonymityUser, result.uid)
        s.route("/yundong/yd_user/loginForVisitor.json", r -> {
            long uid = st.newId();
            st.add("visitors", J.o("uid", uid, "name", r.s("name"), "create_time", Store.now()));
            String[] tokens = st.issueTokens(uid);
            JsonObject reply = J.ok(J.o("uid", uid, "name", r.s("name")));
            reply.addProperty("access_token", tokens[0]);
            reply.addProperty("refresh_token", tokens[1]);
            return reply;
        });

        // WeChat log-in: register_type=3, wx_openid, wx_access_token (RegisterBean + tokens);
        // phone sign-up: register_type=1, tel, SMS code, password (the user and tokens)
        s.route("/yundong/yd_user/register.json", r -> {
            if ("1".equals(r.s("register_type"))) {
                String tel = r.s("tel").trim();
                if (st.first("users", "tel", tel) != null) {
                    return J.fail(-35, "该手机号已注册，请直接登录");
                }
                if (!smsPasses(st, r, tel)) {
                    return J.fail(-33, "验证码错误");
                }
                JsonObject u = newUser(st, tel, "");
                setPassword(st, J.lng(u, "uid"), r.s("password"));
                return loginReply(st, u);
            }
            String openId = r.s("wx_openid", "sina_uid");
            if (openId.isEmpty()) {
                return J.fail(-1, "授权信息缺失");
            }
            JsonObject u = st.first("users", "wx_openid", openId);
            if (u == null) {
                u = newUser(st, "", openId);
            }
            return loginReply(st, u);
        });

        // Check an SMS code and bind the phone (or e-mail) to uid; -36 when another account has it,
        // -37 when the current number named is not the account's; type 10 only verifies (cancellation)
        s.route("/yundong/smsVerificationCode/verifySmsVerificationCode.json", r -> {
            String contact = r.s("contact_information", "tel").trim();
            long uid = r.l("uid");
            // changing the phone (type 6) names the current number, cancelling (type 10) the bound one
            String current = r.has("old_contact_information") ? r.s("old_contact_information").trim()
                    : r.l("sms_verification_code_type") == 10 ? contact : null;
            if (current != null && !current.equals(J.str(st.user(uid), "tel"))) {
                return J.fail(-37, "当前手机号不正确");
            }
            if (!smsPasses(st, r, contact)) {
                return J.fail(-33, "验证码错误");
            }
            JsonObject me = st.user(uid);
            if (me == null) {
                return J.fail(-2, "用户不存在");
            }
            if (r.l("sms_verification_code_type") == 10) {
                me.addProperty("cancel_verified", 1);
                return J.ok();
            }
            boolean email = contact.contains("@");
            JsonObject other = st.first("users", email ? "email" : "tel", contact);
            if (other != null && J.lng(other, "uid") != uid) {
                st.add("merges", J.o("uid", uid, "other", J.lng(other, "uid")));
                return J.fail(-36, "该" + (email ? "邮箱" : "手机号") + "已绑定其他账号，请选择要保留的账号信息");
            }
            me.addProperty(email ? "email" : "tel", contact);
            return J.ok();
        });

        // Bound phone, e-mail and WeChat of the user (AccountSettingBean)
        s.route("/yundong/yd_user/getUserTel.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            return J.ok(J.o("tel", J.str(u, "tel"), "email", J.str(u, "email"),
                    "wx_nickname", J.str(u, "wx_nickname"), "name", J.str(u, "name"),
                    "user_img", J.str(u, "user_img")));
        });

        // Bind WeChat to the logged-in account; an openid of another account asks for a merge
        s.route("/yundong/yd_user/bindWx.json", r -> {
            JsonObject me = st.user(r.l("uid"));
            String openId = r.s("wx_openid", "openid");
            if (me == null || openId.isEmpty()) {
                return J.fail(-1, "参数错误");
            }
            JsonObject other = st.first("users", "wx_openid", openId);
            if (other != null && J.lng(other, "uid") != J.lng(me, "uid")) {
                st.add("merges", J.o("uid", J.lng(me, "uid"), "other", J.lng(other, "uid")));
                return J.fail(-36, "该微信已绑定其他账号，请选择要保留的账号信息");
            }
            me.addProperty("wx_openid", openId);
            me.addProperty("wx_nickname", r.s("wx_nickname", "nickname", "nick_name").isEmpty()
                    ? "微信用户" : r.s("wx_nickname", "nickname", "nick_name"));
            return J.ok();
        });

        // The two accounts that hold the phone and the WeChat (SelectMergeInformationBean)
        s.route("/yundong/yd_user/getMergeUserInfo.json", r -> {
            List<JsonObject> accounts = mergeCandidates(st, r.l("uid"), r.s("tel"), r.s("wx_openid"));
            if (accounts.size() < 2) {
                return J.fail(-1, "没有需要合并的账号");
            }
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < accounts.size(); i++) {
                JsonObject u = accounts.get(i);
                long uid = J.lng(u, "uid");
                list.add(J.o("id", uid, "name", J.str(u, "name"), "role", J.lng(u, "utype") == 3 ? "拍客" : "跑者",
                        "identity_code", J.str(u, "identity_code"), "bank_account", J.str(u, "bank_card"),
                        "upload_count", st.where("photos", "uid", uid).size(),
                        "download_count", st.relTo("download", uid).size(),
                        "isCheck", i == 0 ? 1 : 0,
                        "reason", J.str(u, "tel").isEmpty() ? "该账号未绑定手机号" : "该账号已绑定手机号"));
            }
            return J.ok(J.o("account_list", list));
        });

        // Keep account "id", move the other account's phone, WeChat and photos into it
        s.route("/yundong/yd_user/submitMergeUserInfo.json", r -> {
            long keep = r.l("id");
            long uid = r.l("uid");
            JsonObject kept = st.user(keep);
            if (kept == null) {
                return J.fail(-1, "账号不存在");
            }
            for (JsonObject other : mergeCandidates(st, uid, "", "")) {
                long o = J.lng(other, "uid");
                if (o == keep) {
                    continue;
                }
                for (String k : new String[]{"tel", "wx_openid", "wx_nickname", "email"}) {
                    if (J.str(kept, k).isEmpty() && !J.str(other, k).isEmpty()) {
                        kept.addProperty(k, J.str(other, k));
                    }
                }
                for (JsonObject p : st.where("photos", "uid", o)) {
                    p.addProperty("uid", keep);
                }
                for (JsonObject rel : st.t("rel")) {
                    if (J.lng(rel, "a") == o) {
                        rel.addProperty("a", keep);
                    }
                    if (J.lng(rel, "b") == o && J.str(rel, "kind").equals("follow")) {
                        rel.addProperty("b", keep);
                    }
                }
                st.t("users").remove(other);
                st.dropTokensOf(o);
                st.t("merges").removeIf(m -> J.lng(m, "uid") == uid);
            }
            return J.ok();
        });

        // Account cancellation state: uid -> result (UserCancelBean), process_step -1 when none was asked
        s.route("/yundong/yd_user/getUserCancel.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            return J.ok(cancelJson(st, u));
        });

        // Cancel the account (after its phone was verified with a type-10 code): uid, id_card_url,
        // cancel_remarks. An account with an unwithdrawn balance waits for review (step 0); any
        // other is deleted at once (step 1) and its tokens dropped.
        s.route("/yundong/yd_user/setUserCancel.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            if (J.lng(u, "cancel_verified") != 1) {
                return J.fail(-1, "请先验证手机号");
            }
            long uid = J.lng(u, "uid");
            boolean review = J.lng(u, "balance") > 0;
            st.t("cancels").removeIf(c -> J.lng(c, "uid") == uid);
            st.add("cancels", J.o("uid", uid, "tel", J.str(u, "tel"), "process_step", review ? 0 : 1,
                    "id_card_url", "null".equals(r.s("id_card_url")) ? "" : r.s("id_card_url"),
                    "cancel_remarks", "null".equals(r.s("cancel_remarks")) ? "" : r.s("cancel_remarks"),
                    "reviewer_remarks", "", "time", Store.now()));
            JsonObject reply = J.ok(cancelJson(st, u));
            if (!review) {
                st.t("users").remove(u);
                st.dropTokensOf(uid);
            }
            return reply;
        });

        // refresh_token -> result.access_token (RefreshTokenBean)
        s.route("/yundong/auth/refreshToken.json", r -> {
            String access = st.refresh(r.s("refresh_token"));
            return access == null ? J.fail(-104, "登录已过期，请重新登录")
                    : J.ok(J.o("access_token", access, "refresh_token", r.s("refresh_token")));
        });

        // Profile: uid, name, nickname, signature, user_img, or a multipart avatar "file"
        s.route("/yundong/yd_user/update.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            for (String k : new String[]{"name", "nickname", "signature", "user_img"}) {
                if (r.has(k)) {
                    u.addProperty(k, r.s(k));
                }
            }
            if (r.has("nickname")) {
                u.addProperty("nicknamechangecount", J.lng(u, "nicknamechangecount") + 1);
            }
            if (r.file() != null) {
                u.addProperty("user_img", st.keepUpload(r.file(), r.fileName()));
            }
            return J.ok();
        });

        // Push registration (the push service's own paths): user_u_key, device_token, device_type, app
        s.route("/xg_push_service/xg_push/register.json", r -> {
            st.t("devices").removeIf(d -> J.str(d, "device_token").equals(r.s("device_token")));
            st.add("devices", J.o("user_u_key", r.l("user_u_key"), "device_token", r.s("device_token"),
                    "device_type", r.s("device_type"), "app", r.s("app")));
            return J.ok();
        });
        s.route("/xg_push_service/xg_push/unregister.json", r -> {
            st.t("devices").removeIf(d -> J.str(d, "device_token").equals(r.s("device_token")));
            return J.ok();
        });
        s.route("/", r -> J.ok(J.o("name", "stand-in server", "base_url", st.base)));
    }

    /** Whether sign is md5("iyd" + tail + the date "yyyy.MM.dd") of today, or of the day before or after (the phone's clock and zone may differ). */
    static boolean signedWithTheDay(String sign, String tail) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy.MM.dd", Locale.ROOT);
        day.setTimeZone(Store.ZONE);
        for (int d = -1; d <= 1; d++) {
            String date = day.format(new java.util.Date(Store.now() + d * 86400000L));
            if (sign.equalsIgnoreCase(Store.md5(("iyd" + tail + date).getBytes(StandardCharsets.UTF_8)))) {
                return true;
            }
        }
        return false;
    }

    /** A user's cancellation request as UserCancelBean.result reads it. */
    static JsonObject cancelJson(Store st, JsonObject u) {
        JsonObject c = st.first("cancels", "uid", String.valueOf(J.lng(u, "uid")));
        return J.o("uid", J.lng(u, "uid"), "tel", J.str(u, "tel"), "process_step", c == null ? -1 : J.lng(c, "process_step"),
                "cancel_remarks", J.str(c, "cancel_remarks"), "id_card_url", J.str(c, "id_card_url"),
                "reviewer_remarks", J.str(c, "reviewer_remarks"));
    }

    /** The log-in reply: the user as result, and a new token pair beside it. */
    static JsonObject loginReply(Store st, JsonObject u) {
        String[] tokens = st.issueTokens(J.lng(u, "uid"));
        JsonObject reply = J.ok(st.userJson(u, J.lng(u, "uid")));
        reply.addProperty("access_token", tokens[0]);
        reply.addProperty("refresh_token", tokens[1]);
        return reply;
    }

    static JsonObject newUser(Store st, String tel, String openId) {
        long uid = st.newId();
        String tail = tel.length() >= 4 ? tel.substring(tel.length() - 4) : String.valueOf(uid % 10000);
        JsonObject u = J.o("uid", uid, "name", "跑友" + tail, "nickname", "跑友" + tail, "tel", tel,
                "wx_openid", openId, "wx_nickname", openId.isEmpty() ? "" : "微信用户" + tail,
                "email", "", "utype", 0, "sys_type", 0, "user_img", st.base + "/img/avatar_new.png",
                "poster", "", "signature", "", "attention", "0", "membership_grade", 0,
                "storage_space", "1G", "storage_persent", 0, "balance", 0, "create_time", Store.now());
        st.t("users").add(u);
        return u;
    }

    /** Keeps a user's password (as its md5) in the "passwords" table, replacing an older one. */
    static void setPassword(Store st, long uid, String password) {
        st.t("passwords").removeIf(p -> J.lng(p, "uid") == uid);
        st.t("passwords").add(J.o("uid", uid, "md5", Store.md5(password.getBytes(StandardCharsets.UTF_8))));
    }

    /** Whether the user has a password and this is it. */
    static boolean passwordMatches(Store st, long uid, String password) {
        JsonObject p = st.first("passwords", "uid", String.valueOf(uid));
        return p != null && J.str(p, "md5").equals(Store.md5(password.getBytes(StandardCharsets.UTF_8)));
    }

    /** The captcha token of a request: a value that is a token this server issued, else "". */
    static String captchaToken(StubServer.Req r) {
        return r.s("uuid", "token", "patchca_uuid", "patchca_token", "captcha_token", "key", "photoUuid",
                "photo_uuid", "verification_uuid", "id");
    }

    /**
     * The captcha check of getCode: a request that names an issued captcha token must carry its
     * digits; one that carries digits without a token must match some issued captcha; a request
     * with neither (the binding screens, which show no captcha) passes.
     */
    static boolean captchaPasses(Store st, StubServer.Req r) {
        String token = null;
        for (String v : r.params.values()) {
            if (st.captchaCode(v) != null) {
                token = v;
            }
        }
        if (token != null) {
            return r.params.containsValue(st.captchaCode(token));
        }
        for (String k : new String[]{"patchca", "verification", "captcha", "patchca_code", "verification_code",
                "img_code", "image_code", "verify_code"}) {
            if (r.has(k)) {
                return false;
            }
        }
        return true;
    }

    /** Whether any parameter carries the SMS code last sent to this phone (or e-mail). */
    static boolean smsPasses(Store st, StubServer.Req r, String contact) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            boolean other = k.equals("tel") || k.equals("uid") || k.equals("patchca") || k.equals("uuid")
                    || k.equals("sign") || k.equals("timestamp") || k.contains("contact_information");
            if (!other && st.checkSms(contact, e.getValue().trim())) {
                return true;
            }
        }
        return false;
    }

    /** The current account first, then the one that holds the phone or the WeChat. */
    static List<JsonObject> mergeCandidates(Store st, long uid, String tel, String openId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject me = st.user(uid);
        if (me != null) {
            out.add(me);
        }
        for (JsonObject u : st.t("users")) {
            if (u == me) {
                continue;
            }
            boolean sameTel = !tel.isEmpty() && tel.equals(J.str(u, "tel"));
            boolean sameWx = !openId.isEmpty() && openId.equals(J.str(u, "wx_openid"));
            boolean pending = false;
            for (JsonObject m : st.where("merges", "uid", uid)) {
                pending |= J.lng(m, "other") == J.lng(u, "uid");
            }
            if (sameTel || sameWx || pending) {
                out.add(u);
            }
        }
        return out;
    }
}
