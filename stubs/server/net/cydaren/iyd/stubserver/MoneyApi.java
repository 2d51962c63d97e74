package net.cydaren.iyd.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A photographer's money and team endpoints of the stand-in server: balance and income records
 * (from the paid orders of his photos), withdrawals, bank card and real-name identity, his
 * team, assessment and pay system ("sys_type"), and the download ranking of a race. Amounts are
 * in fen.
 */
final class MoneyApi {
    private MoneyApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // Balance and records: uid, index, size -> result {amount, to_settle_amount, ..., account_list}
        s.route("/yundong/account/getAccountSettleList.json", r -> accountList(st, r, records(st, r.l("uid"), -1)));
        // Records of a month: id (yyyyMM), uid, index, size, type
        s.route("/yundong/account/getSettleRecordDetailList.json", r -> {
            List<JsonObject> month = new ArrayList<>();
            for (JsonObject x : records(st, r.l("uid"), r.has("type") ? r.l("type") : -1)) {
                if (r.l("id") <= 0 || Store.fmt(J.lng(x, "time")).replace("-", "").startsWith(r.s("id").replace("-", ""))) {
                    month.add(x);
                }
            }
            return accountList(st, r, month);
        });
        // Order income: uid, index, size, type
        s.route("/yundong/account/getOrderRecordDetailList.json", r -> accountList(st, r, records(st, r.l("uid"), 1)));
        // Settlement records: uid, index, size, type -> result.account_list (SettlementListBean)
        s.route("/yundong/account/getAccountSettleRecordList.json", r -> {
            List<JsonObject> list = records(st, r.l("uid"), r.has("type") ? r.l("type") : -1);
            return J.ok(J.o("account_list", J.page(list, r.l("index"), r.l("size", 10))));
        });

        // One record: id, type -> result {title, amount, activity_id, url, info [{key, value}], ...}
        StubServer.Handler recordDetail = r -> {
            JsonObject x = st.byId("income", r.l("id"));
            boolean withdrawal = x == null;
            if (x == null) {
                x = st.byId("withdrawals", r.l("id"));
            }
            if (x == null) {
                return J.fail(-1, "记录不存在");
            }
            JsonObject p = st.photo(J.lng(x, "topic_info_id"));
            return J.ok(J.o("title", J.str(x, "title"), "amount", J.lng(x, "money"), "activity_id", J.lng(x, "activity_id"),
                    "url", J.str(p, "url"), "img_original_dt", Store.fmt(J.lng(x, "time")),
                    "img_state_msg", withdrawal ? "提现" : "已到账",
                    "info", J.a(J.o("key", "时间", "value", Store.fmt(J.lng(x, "time"))),
                            J.o("key", "金额", "value", String.format("%.2f", J.lng(x, "money") / 100.0)),
                            J.o("key", "说明", "value", J.str(x, "description")))));
        };
        s.route("/yundong/account/getAccountDetail.json", recordDetail);
        s.route("/yundong/account/getSettleAccountDetail.json", recordDetail);

        // Can the user withdraw: uid -> result {account_type ("0" yes, "3" fill in identity, "1" nothing to withdraw), account_msg}
        s.route("/yundong/account/checkWithdrawCondition.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            if (J.str(u, "bank_card").isEmpty() || J.lng(u, "identity_is_verify") == 0) {
                return J.ok(J.o("account_type", "3", "account_msg", "请先完善实名信息和银行卡"));
            }
            if (J.lng(u, "balance") <= 0) {
                return J.ok(J.o("account_type", "1", "account_msg", "暂无可提现金额"));
            }
            return J.ok(J.o("account_type", "0", "account_msg", "可提现" + String.format("%.2f", J.lng(u, "balance") / 100.0) + "元"));
        });
        // Withdraw: uid, money (fen)
        s.route("/yundong/account/withdraw.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            long money = r.l("money");
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            if (J.str(u, "bank_card").isEmpty()) {
                return J.fail(-1, "请先绑定银行卡");
            }
            if (money <= 0 || money > J.lng(u, "balance")) {
                return J.fail(-1, "提现金额超出可提现余额");
            }
            u.addProperty("balance", J.lng(u, "balance") - money);
            st.add("withdrawals", J.o("uid", J.lng(u, "uid"), "money", -money, "title", "提现",
                    "description", "提现到" + J.str(u, "bank_name"), "time", Store.now(), "type", 2));
            return J.ok();
        });

        // Bank card: get, bind (uid, name, identity_code, bank_card, tel), unbind
        s.route("/yundong/user/verify/getBankInfo.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            return u == null || J.str(u, "bank_card").isEmpty() ? J.fail(-1, "未绑定银行卡")
                    : J.ok(J.o("bank_card", J.str(u, "bank_card"), "bank_name", J.str(u, "bank_name")));
        });
        s.route("/yundong/user/verify/addBank.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            String card = r.s("bank_card").replace(" ", "");
            if (!card.matches("\\d{12,19}")) {
                return J.fail(-1, "银行卡号有误");
            }
            if (r.s("name").isEmpty() || !r.s("identity_code").matches("\\d{17}[\\dXx]")) {
                return J.fail(-1, "姓名或身份证号有误");
            }
            u.addProperty("real_name", r.s("name"));
            u.addProperty("identity_code", r.s("identity_code"));
            u.addProperty("identity_is_verify", 1);
            u.addProperty("bank_card", card);
            u.addProperty("bank_name", bankName(card));
            u.addProperty("binding_frequency", J.lng(u, "binding_frequency") + 1);
            return J.ok(J.o("bank_card", card, "bank_name", J.str(u, "bank_name")));
        });
        s.route("/yundong/user/verify/removeBank.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null || J.str(u, "bank_card").isEmpty()) {
                return J.fail(-1, "未绑定银行卡");
            }
            u.addProperty("bank_card", "");
            u.addProperty("bank_name", "");
            return J.ok();
        });
        // Real name: uid -> result {name, identity_code, identity_is_verify, remark}
        s.route("/yundong/user/verify/getNameAndIdentity.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            String id = J.str(u, "identity_code");
            return J.ok(J.o("name", J.str(u, "real_name"), "identity_code",
                    id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id,
                    "identity_is_verify", J.lng(u, "identity_is_verify"), "remark", ""));
        });
        // Verify with an ID card picture: uid, identity_image_url
        s.route("/yundong/user/verify/userVerify.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null || r.s("identity_image_url").isEmpty()) {
                return J.fail(-1, "请上传身份证照片");
            }
            u.addProperty("identity_image_url", r.s("identity_image_url"));
            u.addProperty("identity_is_verify", 1);
            return J.fail(0, "认证资料已提交");
        });

        // Team: uid -> result {sys_type, assess_period, m_info, partner [{id, title, count, detail}]}
        s.route("/yundong/grapher/system/getTeamData.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            List<JsonObject> detail = new ArrayList<>();
            for (JsonObject m : team(st, J.lng(u, "uid"))) {
                detail.add(J.o("id", J.lng(m, "uid"), "name", J.str(m, "name"), "img_url", J.str(m, "user_img"),
                        "title", level(st, m), "key", J.str(m, "name"), "value", String.valueOf(st.where("photos", "uid", J.lng(m, "uid")).size())));
            }
            JsonObject head = mInfo(st, u);
            head.add("assess_data", assessData(st, u));
            return J.ok(J.o("sys_type", J.lng(u, "sys_type"), "assess_period", period(), "m_info", head,
                    "partner", J.a(J.o("id", 1, "title", "我的队员", "count", detail.size(), "detail", detail))));
        });
        // Team members with their data: uid, level_filter, sort_type, index, size -> result.partner_list
        s.route("/yundong/grapher/system/getClosestList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : team(st, r.l("uid"))) {
                list.add(J.o("uid", J.lng(m, "uid"), "name", J.str(m, "name"), "img_url", J.str(m, "user_img"),
                        "title", level(st, m), "is_live", 0, "assess_data", assessData(st, m)));
            }
            if (r.l("sort_type") == 1) {
                list.sort((a, b) -> J.str(b, "name").compareTo(J.str(a, "name")));
            }
            return J.ok(J.o("partner_list", J.page(list, r.l("index"), r.l("size", 20))));
        });
        // Filters of that list: uid -> result {assess_period, str_assess_data, level_filter, sort_type}
        s.route("/yundong/grapher/system/getClosestData.json", r -> J.ok(J.o("assess_period", period(),
                "str_assess_data", "上传照片 / 售出照片",
                "level_filter", J.a(J.o("key", "全部", "value", 0), J.o("key", "一级", "value", 1), J.o("key", "二级", "value", 2)),
                "sort_type", J.a(J.o("key", "默认排序", "value", 0), J.o("key", "按名称", "value", 1)))));
        // One member's page: uid -> result {m_info, partner}
        s.route("/yundong/grapher/system/getClosestDetail.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            JsonObject m = mInfo(st, u);
            m.add("assess_data", assessData(st, u));
            List<JsonObject> detail = new ArrayList<>();
            for (JsonObject a : st.albumsOf(J.lng(u, "uid"))) {
                detail.add(J.o("id", J.lng(a, "id"), "key", J.str(a, "title"), "value",
                        String.valueOf(MineApi.photosOf(st, J.lng(u, "uid"), J.lng(a, "id"), 0).size())));
            }
            return J.ok(J.o("m_info", m, "assess_period", period(),
                    "partner", J.a(J.o("id", 1, "title", "拍摄的活动", "count", detail.size(), "detail", detail))));
        });
        // Assessment: uid, type -> result {m_info, assessment [{id, title, detail}]}
        s.route("/yundong/grapher/system/getAssessmentData.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            int shot = st.where("photos", "uid", J.lng(u, "uid")).size();
            int sold = 0;
            for (JsonObject p : st.where("photos", "uid", J.lng(u, "uid"))) {
                sold += st.relFrom("bought", J.lng(p, "id")).isEmpty() ? 0 : 1;
            }
            JsonObject m = mInfo(st, u);
            m.addProperty("progress", Math.min(100, shot * 10));
            return J.ok(J.o("m_info", m, "assess_period", period(), "assess_countdown", 30, "is_highest",
                    "金牌摄影师".equals(level(st, u)) ? 1 : 0, "assessment", J.a(J.o("id", 1, "title", "本期考核", "detail", J.a(
                    J.o("item", "上传照片", "target", 10, "completion", shot, "completion_count", shot, "percent", Math.min(100, shot * 10)),
                    J.o("item", "售出照片", "target", 5, "completion", sold, "completion_count", sold, "percent", Math.min(100, sold * 20)))))));
        });
        // My pay-system page: uid -> result {sys_type, person_type, is_canChange, status, grapher, grade_info, photo_grade_info}
        s.route("/yundong/grapher/system/getGrapherInfo.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            JsonObject change = st.first("systemChanges", "uid", String.valueOf(J.lng(u, "uid")));
            return J.ok(J.o("sys_type", J.lng(u, "sys_type"), "person_type", J.lng(u, "utype"),
                    "is_canChange", change == null ? 1 : 0, "status", change == null ? 0 : 1,
                    "history_grapher_msg", change == null ? "" : "体系更换审核中",
                    "introduction", "收益体系决定照片收入的分成方式",
                    "grapher", J.a(J.o("id", 1, "key", "昵称", "value", J.str(u, "name")),
                            J.o("id", 2, "key", "等级", "value", level(st, u))),
                    "grade_info", J.a(J.o("id", 1, "key", "上传照片", "value", String.valueOf(st.where("photos", "uid", J.lng(u, "uid")).size()))),
                    "photo_grade_info", J.o("1", "一星", "2", "二星", "3", "三星")));
        });
        // Change the pay system: uid, sys_type, referrer_uid, reason; its state; cancel
        s.route("/yundong/grapher/system/changeSystem.json", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "用户不存在");
            }
            if (st.first("systemChanges", "uid", String.valueOf(r.l("uid"))) != null) {
                return J.fail(-1, "已有更换申请在审核中");
            }
            st.add("systemChanges", J.o("uid", r.l("uid"), "sys_type", r.l("sys_type"), "referrer_uid", r.l("referrer_uid"),
                    "reason", r.s("reason"), "time", Store.now()));
            return J.ok();
        });
        s.route("/yundong/grapher/system/getChangeStatus.json", r -> {
            JsonObject c = st.first("systemChanges", "uid", String.valueOf(r.l("uid")));
            if (c == null) {
                return J.ok(J.o("status", 0, "introduction", "可申请更换收益体系"));
            }
            JsonObject ref = st.user(J.lng(c, "referrer_uid"));
            return J.ok(J.o("status", 1, "reason", J.str(c, "reason"), "change_time", Store.fmt(J.lng(c, "time")),
                    "change_countdown", 7, "introduction", "更换申请审核中",
                    "referrer", J.o("uid", J.lng(ref, "uid"), "name", J.str(ref, "name"), "img_url", J.str(ref, "user_img"),
                            "title", level(st, ref))));
        });
        s.route("/yundong/grapher/system/cancelChangeSystem.json", r -> {
            JsonObject c = st.first("systemChanges", "uid", String.valueOf(r.l("uid")));
            if (c == null) {
                return J.fail(-1, "没有更换申请");
            }
            st.t("systemChanges").remove(c);
            return J.ok();
        });

        // Download ranking of a race's photographers: uid, activity_id -> result {sort_no, list}
        s.route("/yundong/grapher/getYdDownloadUserCount.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            List<Long> graphers = new ArrayList<>();
            for (JsonObject p : st.racePhotos(r.l("activity_id"))) {
                if (!graphers.contains(J.lng(p, "uid"))) {
                    graphers.add(J.lng(p, "uid"));
                }
            }
            for (long g : graphers) {
                int buyers = 0;
                for (JsonObject p : MineApi.photosOf(st, g, r.l("activity_id"), 0)) {
                    buyers += st.relFrom("bought", J.lng(p, "id")).size();
                }
                list.add(J.o("puid", g, "nikeName", J.str(st.user(g), "name"), "downloadUserCount", buyers));
            }
            list.sort((a, b) -> Long.compare(J.lng(b, "downloadUserCount"), J.lng(a, "downloadUserCount")));
            long mine = 0;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addProperty("sortNo", i + 1);
                mine = J.lng(list.get(i), "puid") == r.l("uid") ? i + 1 : mine;
            }
            return J.ok(J.o("sort_no", mine, "list", list));
        });
    }

    /** Income (type 1) and withdrawals (type 2) of a user, newest first. */
    static List<JsonObject> records(Store st, long uid, long type) {
        List<JsonObject> out = new ArrayList<>();
        for (String table : new String[]{"income", "withdrawals"}) {
            for (JsonObject x : st.where(table, "uid", uid)) {
                long t = "income".equals(table) ? 1 : 2;
                if (type < 0 || type == t || type == 0) {
                    out.add(J.o("id", J.lng(x, "id"), "title", J.str(x, "title"), "description", J.str(x, "description"),
                            "money", J.lng(x, "money"), "time", J.lng(x, "time"), "type", t, "status", 1));
                }
            }
        }
        out.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
        return out;
    }

    static JsonObject accountList(Store st, StubServer.Req r, List<JsonObject> list) {
        JsonObject u = st.user(r.l("uid"));
        if (u == null) {
            return J.fail(-2, "用户不存在");
        }
        long income = 0;
        for (JsonObject x : st.where("income", "uid", J.lng(u, "uid"))) {
            income += J.lng(x, "money");
        }
        return J.ok(J.o("amount", J.lng(u, "balance"), "to_settle_amount", 0, "personal_amount", income,
                "team_amount", 0, "account_list", J.page(list, r.l("index"), r.l("size", 20))));
    }

    /** The members a photographer brought in (users whose "referrer_uid" is him). */
    static List<JsonObject> team(Store st, long uid) {
        return st.where("users", "referrer_uid", uid);
    }

    static String level(Store st, JsonObject u) {
        int shot = st.where("photos", "uid", J.lng(u, "uid")).size();
        return shot >= 10 ? "金牌摄影师" : shot >= 3 ? "银牌摄影师" : "新晋摄影师";
    }

    /** The "m_info" head block of a photographer. */
    static JsonObject mInfo(Store st, JsonObject u) {
        return J.o("uid", String.valueOf(J.lng(u, "uid")), "name", J.str(u, "name"), "img_url", J.str(u, "user_img"),
                "title", level(st, u), "level", Math.min(3, st.where("photos", "uid", J.lng(u, "uid")).size() / 3 + 1),
                "partnerNum", team(st, J.lng(u, "uid")).size(), "progress", 0, "superior_level", 3,
                "superior_title", "金牌摄影师", "sectionNum", 0);
    }

    static com.google.gson.JsonArray assessData(Store st, JsonObject u) {
        int shot = st.where("photos", "uid", J.lng(u, "uid")).size();
        return J.a(J.o("key", "上传照片", "value", String.valueOf(shot)),
                J.o("key", "粉丝", "value", String.valueOf(st.relFrom("follow", J.lng(u, "uid")).size())));
    }

    static String period() {
        return Store.fmt(Store.now()).substring(0, 7);
    }

    static String bankName(String card) {
        return card.startsWith("62") ? "中国银联卡" : "银行卡";
    }
}
