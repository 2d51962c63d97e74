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

        // Balance and its flow (income credited, type 8; withdrawals, type 4): uid, index, size
        // -> result {amount, to_settle_amount, ..., account_list}
        s.route("/yundong/account/getAccountSettleList.json", r -> accountList(st, r, flow(st, r.l("uid"))));
        // Income of a settled month (id yyyyMM) or, for id <= 0, the income still to settle:
        // id, uid, index, size, type (0 all, 1 personal, 2 team)
        s.route("/yundong/account/getSettleRecordDetailList.json", r -> {
            List<JsonObject> month = new ArrayList<>();
            for (JsonObject x : income(st, r.l("uid"), r.l("id") <= 0)) {
                if (r.l("type") != 2 && (r.l("id") <= 0 || month(J.lng(x, "time")) == r.l("id"))) {
                    month.add(x);
                }
            }
            return accountList(st, r, month);
        });
        // Frozen (type 12: income still to settle) or refunded (type 13) orders: uid, index, size, type
        s.route("/yundong/account/getOrderRecordDetailList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            if (r.l("type") == 12) {
                list.addAll(income(st, r.l("uid"), true));
            } else {
                for (JsonObject o : st.t("orders")) {
                    JsonObject p = st.photo(J.strs(o, "topic_info_ids").isEmpty() ? 0 : Long.parseLong(J.strs(o, "topic_info_ids").get(0)));
                    if (J.lng(o, "status") == 2 && p != null && J.lng(p, "uid") == r.l("uid")) {
                        list.add(J.o("id", J.lng(o, "id"), "title", "退款订单", "description", J.str(o, "out_trade_no"),
                                "money", J.lng(o, "total_fee"), "time", J.lng(o, "pay_time"), "type", 13, "status", 1));
                    }
                }
            }
            long sum = 0;
            for (JsonObject x : list) {
                sum += J.lng(x, "money");
            }
            return J.ok(J.o("amount", sum, "account_list", J.page(list, r.l("index"), r.l("size", 10))));
        });
        // Settled months: uid, index, size, type -> result.account_list [{id (yyyyMM), money, time, type 1, description}]
        s.route("/yundong/account/getAccountSettleRecordList.json", r -> {
            List<JsonObject> months = new ArrayList<>();
            for (JsonObject x : income(st, r.l("uid"), false)) {
                long m = month(J.lng(x, "time"));
                JsonObject row = null;
                for (JsonObject y : months) {
                    row = J.lng(y, "id") == m ? y : row;
                }
                if (row == null) {
                    row = J.o("id", m, "money", 0, "time", J.lng(x, "time"), "type", 1,
                            "description", (m / 100) + "年" + String.format("%02d", m % 100) + "月收益");
                    months.add(row);
                }
                row.addProperty("money", J.lng(row, "money") + J.lng(x, "money"));
            }
            return J.ok(J.o("account_list", J.page(months, r.l("index"), r.l("size", 10))));
        });

        // One record (income or withdrawal): id, type -> result {title, amount, activity_id, url, info [{key, value}], ...}
        StubServer.Handler recordDetail = r -> {
            JsonObject x = st.byId("income", r.l("id"));
            if (x != null) {
                JsonObject p = st.photo(J.lng(x, "topic_info_id"));
                JsonObject race = st.race(J.lng(x, "activity_id"));
                List<JsonObject> info = new ArrayList<>();
                info.add(J.o("key", "活动", "value", J.str(race, "title")));
                info.add(J.o("key", "时间", "value", Store.fmt(J.lng(x, "time"))));
                info.add(J.o("key", "金额", "value", String.format("%.2f", J.lng(x, "money") / 100.0)));
                if (incomeType(x) == 1) {
                    JsonObject order = st.first("orders", "out_trade_no", J.str(x, "out_trade_no"));
                    info.add(J.o("key", "答谢用户", "value", J.str(st.user(J.lng(order, "uid")), "name")));
                    info.add(J.o("key", "订单号", "value", J.str(x, "out_trade_no")));
                } else {
                    info.add(J.o("key", "下载人数排名", "value", "第" + rankOf(st, J.lng(x, "activity_id"), J.lng(x, "uid")) + "名"));
                }
                return J.ok(J.o("title", J.str(x, "title"), "amount", J.lng(x, "money"), "activity_id", J.lng(x, "activity_id"),
                        "url", J.str(p, "url"), "img_original_dt", p == null ? "" : Store.fmt(J.lng(p, "time")),
                        "img_state_msg", J.lng(x, "frozen") == 1 ? "待结算" : "已到账", "info", info));
            }
            x = st.byId("withdrawals", r.l("id"));
            if (x == null) {
                return J.fail(-1, "记录不存在");
            }
            return J.ok(J.o("title", "提现", "amount", J.lng(x, "money"), "activity_id", 0, "url", "",
                    "img_original_dt", "", "img_state_msg", J.lng(x, "status") == 1 ? "已到账" : "审核中",
                    "info", J.a(J.o("key", "提现到", "value", J.str(x, "description")),
                            J.o("key", "时间", "value", Store.fmt(J.lng(x, "time"))),
                            J.o("key", "状态", "value", J.lng(x, "status") == 1 ? "已到账" : "审核中"))));
        };
        s.route("/yundong/account/getAccountDetail.json", recordDetail);
        s.route("/yundong/account/getSettleAccountDetail.json", recordDetail);

        // Can the user withdraw: uid -> result {account_type ("0" yes, "3" fill in identity, "1" nothing to withdraw), account_msg}
        s.route("/yundong/account/checkWithdrawCondition.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            if (J.str(u, "bank_card").isEmpty() || J.lng(u, "identity_is_verify") != 2) {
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
                return J.fail(-3, "提现金额超出可提现余额");
            }
            u.addProperty("balance", J.lng(u, "balance") - money);
            st.add("withdrawals", J.o("uid", J.lng(u, "uid"), "money", -money, "title", "提现",
                    "description", J.str(u, "bank_name") + "（尾号" + J.str(u, "bank_card").substring(J.str(u, "bank_card").length() - 4) + "）",
                    "time", Store.now(), "status", 0));
            return J.ok();
        });

        // Bank card: get, bind (uid, name, identity_code, bank_card, tel), unbind
        s.route("/yundong/user/verify/getBankInfo.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            return u == null || J.str(u, "bank_card").isEmpty() ? J.fail(-1, "未绑定银行卡")
                    : J.ok(J.o("bank_card", maskedCard(J.str(u, "bank_card")), "bank_name", J.str(u, "bank_name")));
        });
        // A bad card number is answered with -101 (the screen shows it inline), a name or ID
        // number that does not fit with -100 (a dialog); a known identity comes back masked and
        // stays as it is.
        s.route("/yundong/user/verify/addBank.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            String card = r.s("bank_card").replace(" ", "");
            if (!card.matches("\\d{12,19}")) {
                return J.fail(-101, "银行卡号有误，请核对后重新输入");
            }
            boolean known = !J.str(u, "real_name").isEmpty() && r.s("name").equals(J.str(u, "real_name"))
                    && r.s("identity_code").equals(maskedId(J.str(u, "identity_code")));
            if (!known && (r.s("name").isEmpty() || !r.s("identity_code").matches("\\d{17}[\\dXx]"))) {
                return J.fail(-100, "姓名或身份证号有误");
            }
            if (!known) {
                u.addProperty("real_name", r.s("name"));
                u.addProperty("identity_code", r.s("identity_code"));
            }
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
            boolean known = !J.str(u, "real_name").isEmpty();
            return J.ok(J.o("name", known ? J.str(u, "real_name") : null,
                    "identity_code", known ? maskedId(J.str(u, "identity_code")) : null,
                    "identity_is_verify", J.lng(u, "identity_is_verify"), "remark", ""));
        });
        // Verify with an ID card picture: uid, identity_image_url
        s.route("/yundong/user/verify/userVerify.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null || r.s("identity_image_url").isEmpty()) {
                return J.fail(-1, "请上传身份证照片");
            }
            if (J.str(u, "real_name").isEmpty()) {
                return J.fail(-1, "请先绑定银行卡，填写姓名和身份证号");
            }
            u.addProperty("identity_image_url", r.s("identity_image_url"));
            u.addProperty("identity_is_verify", 1);
            return J.fail(0, "认证资料已提交");
        });

        // My team ("family"): uid -> result {sys_type, assess_period, m_info, partner}: the
        // closest partners are the members he brought in, the cared-for ones their members,
        // counted by rank
        s.route("/yundong/grapher/system/getTeamData.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            List<JsonObject> closest = new ArrayList<>();
            for (JsonObject m : team(st, J.lng(u, "uid"))) {
                closest.add(J.o("id", J.lng(m, "uid"), "name", J.str(m, "name"), "img_url", J.str(m, "user_img"),
                        "title", level(st, m)));
            }
            List<JsonObject> second = secondLine(st, J.lng(u, "uid"));
            return J.ok(J.o("sys_type", J.lng(u, "sys_type"), "assess_period", period(), "m_info", mInfo(st, u),
                    "partner", J.a(J.o("id", "closest_partner", "title", "亲密伙伴", "count", closest.size() + "人", "detail", closest),
                            J.o("id", "care_partner", "title", "关怀伙伴", "count", second.size() + "人", "detail", rankCounts(st, second)))));
        });
        // The closest partners with their data: uid, level_filter (0 all, else a rank),
        // sort_type (0 as they joined, 1 most photos first), index, size -> result.partner_list
        s.route("/yundong/grapher/system/getClosestList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : team(st, r.l("uid"))) {
                if (r.l("level_filter") == 0 || rank(st, m) == r.l("level_filter")) {
                    list.add(J.o("uid", J.lng(m, "uid"), "name", J.str(m, "name"), "img_url", J.str(m, "user_img"),
                            "title", level(st, m), "is_live", 0, "assess_data", assessData(st, m)));
                }
            }
            if (r.l("sort_type") == 1) {
                list.sort((a, b) -> Long.compare(shot(st, J.lng(b, "uid")), shot(st, J.lng(a, "uid"))));
            }
            return J.ok(J.o("partner_list", J.page(list, r.l("index"), r.l("size", 20))));
        });
        // The filters of that list: uid -> result {assess_period, str_assess_data, level_filter, sort_type}
        s.route("/yundong/grapher/system/getClosestData.json", r -> {
            List<JsonObject> levels = new ArrayList<>();
            levels.add(J.o("key", "全部", "value", 0));
            for (int i = 1; i < RANKS.length; i++) {
                levels.add(J.o("key", RANKS[i], "value", i));
            }
            return J.ok(J.o("assess_period", period(), "str_assess_data", "上传照片 / 粉丝", "level_filter", levels,
                    "sort_type", J.a(J.o("key", "默认排序", "value", 0), J.o("key", "上传最多", "value", 1))));
        });
        // One member's family page: uid -> result {m_info, assess_period, partner (counted by rank)}
        s.route("/yundong/grapher/system/getClosestDetail.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            List<JsonObject> closest = team(st, J.lng(u, "uid"));
            List<JsonObject> second = secondLine(st, J.lng(u, "uid"));
            return J.ok(J.o("m_info", mInfo(st, u), "assess_period", period(),
                    "partner", J.a(J.o("id", "closest_partner", "title", "亲密伙伴", "count", closest.size() + "人", "detail", rankCounts(st, closest)),
                            J.o("id", "care_partner", "title", "关怀伙伴", "count", second.size() + "人", "detail", rankCounts(st, second)))));
        });
        // Assessment of the period towards the next rank: uid, type -> result {m_info, is_highest,
        // assess_countdown (days left), assess_period, assessment [personal, team]}
        s.route("/yundong/grapher/system/getAssessmentData.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            int rank = rank(st, u);
            boolean highest = rank == RANKS.length - 1;
            int next = highest ? rank : rank + 1;
            long shot = shot(st, J.lng(u, "uid"));
            int members = team(st, J.lng(u, "uid")).size();
            int sold = 0;
            for (JsonObject p : st.where("photos", "uid", J.lng(u, "uid"))) {
                sold += st.relFrom("bought", J.lng(p, "id")).isEmpty() ? 0 : 1;
            }
            JsonObject m = mInfo(st, u);
            m.addProperty("progress", Math.min(100, shot * 100 / THRESHOLDS[next]));
            m.addProperty("level", rank);
            m.addProperty("superior_level", next);
            m.addProperty("superior_title", RANKS[next]);
            java.util.Calendar c = java.util.Calendar.getInstance(Store.ZONE);
            int daysLeft = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - c.get(java.util.Calendar.DAY_OF_MONTH) + 1;
            return J.ok(J.o("m_info", m, "assess_period", period(), "assess_countdown", String.valueOf(daysLeft),
                    "is_highest", highest ? 1 : 0, "assessment", J.a(
                            J.o("id", "user_assess_data", "title", "个人考核", "detail", J.a(
                                    item("上传照片", shot, THRESHOLDS[next]), item("售出照片", sold, 5))),
                            J.o("id", "team_assess_data", "title", "团队考核", "detail", J.a(
                                    item("家族成员", members, next))))));
        });
        // My pay-system page: uid -> result {sys_type, person_type (1: a team member, who
        // cannot change alone), is_canChange (in the system three months), status (1: a change
        // is pending), grapher [{id, key, value}], photo_grade_info {grade: count}}
        s.route("/yundong/grapher/system/getGrapherInfo.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            JsonObject change = st.first("systemChanges", "uid", String.valueOf(J.lng(u, "uid")));
            boolean member = J.lng(u, "referrer_uid") != 0;
            JsonObject grades = new JsonObject();
            String[] names = {"一星", "二星", "三星"};
            for (int g = 1; g <= names.length; g++) {
                int n = 0;
                for (JsonObject x : st.t("grades")) {
                    JsonObject p = st.photo(J.lng(x, "topic_info_id"));
                    n += J.lng(x, "grade") == g && p != null && J.lng(p, "uid") == J.lng(u, "uid") ? 1 : 0;
                }
                grades.addProperty(names[g - 1] + "照片", n + "张");
            }
            return J.ok(J.o("sys_type", J.lng(u, "sys_type"), "person_type", member ? 1 : 0,
                    "is_canChange", Store.now() - J.lng(u, "create_time") >= 90L * DAY ? 1 : 0, "status", change == null ? 0 : 1,
                    "history_grapher_msg", member ? "你是家族成员，体系随家族长更换" : "",
                    "introduction", "收益体系决定照片收入的分成方式",
                    "grapher", J.a(J.o("id", "name", "key", "昵称", "value", J.str(u, "name")),
                            J.o("id", "title", "key", "等级", "value", level(st, u)),
                            J.o("id", "sys_type", "key", "收益体系", "value", SYSTEMS[(int) J.lng(u, "sys_type") == 2 ? 2 : 1])),
                    "photo_grade_info", grades));
        });
        // Change the pay system: uid, sys_type (the new one), referrer_uid (0: none), reason
        s.route("/yundong/grapher/system/changeSystem.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            if (st.first("systemChanges", "uid", String.valueOf(r.l("uid"))) != null) {
                return J.fail(-1, "已有更换申请在审核中");
            }
            if ((r.l("sys_type") != 1 && r.l("sys_type") != 2) || r.l("sys_type") == J.lng(u, "sys_type")) {
                return J.fail(-1, "请选择要更换的体系");
            }
            if (r.s("reason").trim().isEmpty()) {
                return J.fail(-1, "请填写更换理由");
            }
            if (r.l("referrer_uid") != 0 && st.user(r.l("referrer_uid")) == null) {
                return J.fail(-1, "推荐人不存在");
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
            // the change is made after seven days of review; until then it can be revoked
            JsonObject ref = st.user(J.lng(c, "referrer_uid"));
            return J.ok(J.o("status", 1, "reason", J.str(c, "reason"), "change_time", Store.fmt(J.lng(c, "time")),
                    "change_countdown", Math.max(0, J.lng(c, "time") + 7 * DAY - Store.now()),
                    "introduction", "更换为" + SYSTEMS[(int) J.lng(c, "sys_type")] + "的申请审核中",
                    "referrer", ref == null ? null : J.o("uid", J.lng(ref, "uid"), "name", J.str(ref, "name"),
                            "img_url", J.str(ref, "user_img"), "title", level(st, ref))));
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
        s.route("/yundong/grapher/getYdDownloadUserCount.json", r -> J.ok(J.o("sort_no", rankOf(st, r.l("activity_id"), r.l("uid")),
                "list", ranking(st, r.l("activity_id")))));
    }

    /**
     * The income rows of a user as list entries, newest first: the frozen ones (still to settle)
     * or the settled ones. A thank-you for a bought photo is type 1, an activity settlement type 3.
     */
    static List<JsonObject> income(Store st, long uid, boolean frozen) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.where("income", "uid", uid)) {
            if ((J.lng(x, "frozen") == 1) == frozen) {
                out.add(J.o("id", J.lng(x, "id"), "title", J.str(x, "title"), "description", J.str(x, "description"),
                        "money", J.lng(x, "money"), "time", J.lng(x, "time"), "type", incomeType(x), "status", 1));
            }
        }
        out.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
        return out;
    }

    static int incomeType(JsonObject x) {
        return J.str(x, "out_trade_no").isEmpty() ? 3 : 1;
    }

    /** The balance flow: settled income (type 8) and withdrawals (type 4, status 0 pending), newest first. */
    static List<JsonObject> flow(Store st, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : income(st, uid, false)) {
            out.add(J.with(x, "type", 8));
        }
        for (JsonObject w : st.where("withdrawals", "uid", uid)) {
            out.add(J.o("id", J.lng(w, "id"), "title", "提现", "description", J.str(w, "description"),
                    "money", J.lng(w, "money"), "time", J.lng(w, "time"), "type", 4, "status", J.lng(w, "status")));
        }
        out.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
        return out;
    }

    /** yyyyMM of a time, in the app's time zone. */
    static long month(long time) {
        return Long.parseLong(Store.fmt(time).substring(0, 7).replace("-", ""));
    }

    static JsonObject accountList(Store st, StubServer.Req r, List<JsonObject> list) {
        JsonObject u = st.user(r.l("uid"));
        if (u == null) {
            return J.fail(-2, "用户不存在");
        }
        long settled = 0;
        long toSettle = 0;
        for (JsonObject x : st.where("income", "uid", J.lng(u, "uid"))) {
            if (J.lng(x, "frozen") == 1) {
                toSettle += J.lng(x, "money");
            } else {
                settled += J.lng(x, "money");
            }
        }
        return J.ok(J.o("amount", J.lng(u, "balance"), "to_settle_amount", toSettle, "personal_amount", settled,
                "team_amount", 0, "account_list", J.page(list, r.l("index"), r.l("size", 20))));
    }

    /** The photographers of a race ranked by how many users bought their photos there: {puid, nikeName, downloadUserCount, sortNo}. */
    static List<JsonObject> ranking(Store st, long raceId) {
        List<JsonObject> list = new ArrayList<>();
        List<Long> graphers = new ArrayList<>();
        for (JsonObject p : st.racePhotos(raceId)) {
            if (!graphers.contains(J.lng(p, "uid"))) {
                graphers.add(J.lng(p, "uid"));
            }
        }
        for (long g : graphers) {
            int buyers = 0;
            for (JsonObject p : MineApi.photosOf(st, g, raceId, 0)) {
                buyers += st.relFrom("bought", J.lng(p, "id")).size();
            }
            list.add(J.o("puid", g, "nikeName", J.str(st.user(g), "name"), "downloadUserCount", buyers));
        }
        list.sort((a, b) -> Long.compare(J.lng(b, "downloadUserCount"), J.lng(a, "downloadUserCount")));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("sortNo", i + 1);
        }
        return list;
    }

    /** The place of a photographer in the race's ranking (0 when he has no photos there). */
    static long rankOf(Store st, long raceId, long uid) {
        for (JsonObject x : ranking(st, raceId)) {
            if (J.lng(x, "puid") == uid) {
                return J.lng(x, "sortNo");
            }
        }
        return 0;
    }

    /** The members a photographer brought in (users whose "referrer_uid" is him). */
    static List<JsonObject> team(Store st, long uid) {
        return st.where("users", "referrer_uid", uid);
    }

    /** The members his members brought in. */
    static List<JsonObject> secondLine(Store st, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : team(st, uid)) {
            out.addAll(team(st, J.lng(m, "uid")));
        }
        return out;
    }

    /** Photographer ranks (1..4) by the photos uploaded, and the photos each rank needs. */
    static final String[] RANKS = {"", "新晋摄影师", "银牌摄影师", "金牌摄影师", "钻石摄影师"};
    static final long[] THRESHOLDS = {0, 0, 3, 10, 20};
    /** The ids the app gives a rank's icon in the rank counts. */
    static final String[] RANK_IDS = {"", "babyCount", "groupleaderCount", "managerCount", "directorCount"};

    static long shot(Store st, long uid) {
        return st.where("photos", "uid", uid).size();
    }

    static int rank(Store st, JsonObject u) {
        long shot = shot(st, J.lng(u, "uid"));
        int rank = 1;
        while (rank + 1 < RANKS.length && shot >= THRESHOLDS[rank + 1]) {
            rank++;
        }
        return rank;
    }

    static String level(Store st, JsonObject u) {
        return RANKS[rank(st, u)];
    }

    /** [{id, key (the rank), value (how many)}] for each rank. */
    static List<JsonObject> rankCounts(Store st, List<JsonObject> users) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 1; i < RANKS.length; i++) {
            int n = 0;
            for (JsonObject m : users) {
                n += rank(st, m) == i ? 1 : 0;
            }
            out.add(J.o("id", RANK_IDS[i], "key", RANKS[i], "value", String.valueOf(n)));
        }
        return out;
    }

    /** One assessment item: done of target, as the app's progress bars read it. */
    static JsonObject item(String name, long done, long target) {
        long percent = target <= 0 ? 100 : Math.min(100, done * 100 / target);
        return J.o("item", name, "target", "目标" + target, "completion", String.valueOf(done),
                "completion_count", done, "percent", percent);
    }

    /** The "m_info" head block of a photographer. */
    static JsonObject mInfo(Store st, JsonObject u) {
        return J.o("uid", String.valueOf(J.lng(u, "uid")), "name", J.str(u, "name"), "img_url", J.str(u, "user_img"),
                "title", level(st, u), "level", rank(st, u), "partnerNum", team(st, J.lng(u, "uid")).size(),
                "assess_data", assessData(st, u), "sectionNum", 0);
    }

    static com.google.gson.JsonArray assessData(Store st, JsonObject u) {
        return J.a(J.o("key", "上传照片", "value", String.valueOf(shot(st, J.lng(u, "uid")))),
                J.o("key", "粉丝", "value", String.valueOf(st.relFrom("follow", J.lng(u, "uid")).size())));
    }

    static final long DAY = 24L * 3600 * 1000;
    /** The names of the pay systems (sys_type 1 and 2). */
    static final String[] SYSTEMS = {"", "P系列体系", "家族体系"};

    static String period() {
        return Store.fmt(Store.now()).substring(0, 7);
    }

    static String maskedId(String id) {
        return id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id;
    }

    static String maskedCard(String card) {
        return "**** **** **** " + card.substring(Math.max(0, card.length() - 4));
    }

    static String bankName(String card) {
        return card.startsWith("62") ? "中国银联卡" : "银行卡";
    }
}
