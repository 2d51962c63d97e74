package net.cydaren.iyd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Buying endpoints of the stand-in server: prices, thanking the photographer, buying photos,
 * free coupons ("freeca"), sponsored downloads, race packages, memberships, prints with
 * addresses and freight, the order lists, and personal race videos. Every pay endpoint makes an
 * unpaid order and answers the payment params the app hands to the pay SDK; an order becomes
 * paid only through Store.markOrderPaid, which a test calls itself. Prices are in yuan where the
 * app shows them and in fen (cent) where it sends total_fee or divides by 100 (prints, freight).
 */
final class OrderApi {
    private OrderApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // ---------------------------------------------------------------- prices

        // One photo's price and photographer: topic_info_id, uid -> result (DownLoadBean)
        s.route("/yundong/wx/priceInfo", r -> {
            JsonObject p = st.photo(r.l("topic_info_id"));
            if (p == null) {
                return J.fail(-1, "照片不存在");
            }
            return J.ok(J.o("priceTopic", priceTopic(st, p, r.l("uid")), "ydUser", ydUser(st, p),
                    "isHavaRecord", st.rel("bought", r.l("uid"), J.lng(p, "id"))));
        });

        // Suggested thanks amount: uid, topic_info_id -> result.prive_interval, first_standard_persion
        s.route("/yundong/wx/prive_interval", r -> {
            JsonObject p = st.photo(r.l("topic_info_id"));
            JsonObject race = p == null ? null : st.race(J.lng(p, "activity_id"));
            if (race == null) {
                return J.fail(-1, "照片不存在");
            }
            return J.ok(J.o("prive_interval", J.lng(race, "low_price") + "-" + J.lng(race, "standard_price"),
                    "first_standard_persion", st.relFrom("bought", J.lng(p, "id")).isEmpty()));
        });

        // What the user holds of a photo and what is left to pay: uid, topic_info_id, activity_id (PrinceThanksBean)
        s.route("/yundong/wx/getPicDifferencePrice.json", r -> {
            JsonObject p = st.photo(r.l("topic_info_id"));
            if (p == null) {
                return J.fail(-1, "照片不存在");
            }
            JsonObject race = st.race(J.lng(p, "activity_id"));
            boolean bought = st.rel("bought", r.l("uid"), J.lng(p, "id"));
            String url = J.str(p, "url");
            long standard = J.lng(race, "standard_price");
            return J.ok(J.o("download_origin_pic", 1, "notice_msg", J.str(race, "notice_msg"),
                    "priceInfo", J.o("standard_price", standard, "low_price", J.lng(race, "low_price"),
                            "hd_standard_price", J.lng(race, "hd_standard_price"), "hd_low_price", J.lng(race, "hd_low_price")),
                    "imgState", J.o("price_difference", bought ? 0 : standard * 100, "reward_status", bought ? 2 : 0,
                            "img_state_msg", bought ? "已获得原图" : "答谢摄影师即可获得原图", "img_state_msg_en", ""),
                    "picInfo", J.o("is_origin", bought ? 1 : 0, "urlHq", url, "urlOrigin", bought ? url : null,
                            "urlNowatermarkHq", bought ? url : null, "hqsize", 1258291, "osize", 3145728,
                            "restore_time", 0, "text", "")));
        });

        // The original (or HD) picture of a bought photo: prive_interval, topic_info_id (, uid)
        s.route("/yundong/wx/apprDownload.json", r -> {
            JsonObject p = st.photo(r.l("topic_info_id"));
            if (p == null) {
                return J.fail(-1, "照片不存在");
            }
            JsonObject race = st.race(J.lng(p, "activity_id"));
            boolean free = J.lng(race, "is_canbuy") == 0;
            boolean bought = r.has("uid") ? st.rel("bought", r.l("uid"), J.lng(p, "id"))
                    : !st.relFrom("bought", J.lng(p, "id")).isEmpty();
            if (!free && !bought) {
                return J.fail(-1, "答谢摄影师后才能下载原图");
            }
            return J.ok(J.o("url", J.str(p, "url"), "no_watermark_size", 3145728, "hd_nowatersize", 1258291));
        });

        // Thanks-giving sponsor of a race: uid, activity_id (ThanksGivingBean)
        s.route("/yundong/grapher/getThanksGivingActivities.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            JsonObject sponsor = race != null && race.has("sponsor") ? race.getAsJsonObject("sponsor") : null;
            return J.ok(sponsor == null ? J.o("is_sponsor_award", 0, "is_sponsor_info", 0)
                    : J.o("is_sponsor_award", 0, "is_sponsor_info", 1, "sponsor_info", J.copy(sponsor)));
        });

        // Derivative products of a photo: uid, topic_info_id, activity_id, way -> result.derivativeList
        s.route("/yundong/product/getRedirectUrl.json", r -> {
            JsonObject p = st.photo(r.l("topic_info_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : st.t("derivatives")) {
                list.add(J.with(d, "preview_image", p == null ? J.str(d, "imgUrl") : J.str(p, "url")));
            }
            return J.ok(J.o("derivativeList", list));
        });

        // Many photos' prices: uid, topic_info_ids, activity_id -> result [ForPayPhotoBean] + package prices
        s.route("/yundong/wx/priceInfoMany.json", r -> {
            List<JsonObject> items = new ArrayList<>();
            JsonObject race = st.race(r.l("activity_id"));
            for (long id : PhotoApi.ids(r.s("topic_info_ids"))) {
                JsonObject p = st.photo(id);
                if (p != null) {
                    JsonObject pr = st.race(J.lng(p, "activity_id"));
                    items.add(J.o("price", J.lng(pr, "standard_price"), "topic_info_id", id,
                            "priceTopic", priceTopic(st, p, r.l("uid")), "ydUser", ydUser(st, p)));
                    race = race == null ? pr : race;
                }
            }
            if (items.isEmpty()) {
                return J.fail(-1, "没有可购买的照片");
            }
            JsonObject reply = J.ok(J.a(items));
            reply.addProperty("base_price", J.lng(race, "standard_price"));
            reply.addProperty("low_price", J.lng(race, "low_price"));
            reply.addProperty("package_price", J.lng(race, "package_price"));
            reply.addProperty("max_count", st.racePhotos(J.lng(race, "id")).size());
            reply.addProperty("is_can_discount", 1);
            reply.addProperty("text", "多张答谢享折扣");
            return reply;
        });

        // Discount rules for thanking many photos: activity_id (PriceDefRuleBean)
        s.route("/yundong/wx/getPriceDefRule.json", r -> {
            JsonArray rules = st.cfgArray("priceRules");
            JsonObject reply = J.ok(J.o("explain", "答谢多张照片享受折扣", "maxRuleNumber", rules.size(),
                    "ruleinfo", "2张及以上9折，5张及以上8折", "priceRuleList", rules));
            reply.addProperty("download_origin_pic", 1);
            return reply;
        });

        // ---------------------------------------------------------------- paying

        // Thank the photographer of one photo: total_fee (fen), uid, topic_info_id, reward_type, pay_channel
        s.route("/yundong/wx/rewardOne", r -> {
            JsonObject p = st.photo(r.l("topic_info_id"));
            if (p == null || st.user(r.l("uid")) == null) {
                return J.fail(-1, "参数错误");
            }
            return payReply(st, newOrder(st, r, "thank", J.lng(p, "activity_id"), ids(J.lng(p, "id")), r.l("total_fee")));
        });

        // Thank for many photos: goods [{topic_info_id, total_fee}], total_fee, activity_id, settlement_type
        s.route("/yundong/wx/rewardMany.json", r -> {
            List<Long> ids = new ArrayList<>();
            long sum = 0;
            try {
                for (JsonElement g : JsonParser.parseString(r.s("goods")).getAsJsonArray()) {
                    ids.add(g.getAsJsonObject().get("topic_info_id").getAsLong());
                    sum += g.getAsJsonObject().get("total_fee").getAsLong();
                }
            } catch (RuntimeException e) {
                return J.fail(-1, "商品信息有误");
            }
            if (ids.isEmpty()) {
                return J.fail(-1, "请选择照片");
            }
            long fee = r.l("total_fee", sum);
            return payReply(st, newOrder(st, r, "thank", r.l("activity_id"), ids, fee));
        });

        // Buy photos: activity_id, total_fee (fen), uid, topic_info_ids -> out_trade_no, totalfee, pay params
        s.route("/yundong/wx/orderPayment.json", r -> {
            List<Long> ids = new ArrayList<>();
            long fee = 0;
            for (long id : PhotoApi.ids(r.s("topic_info_ids"))) {
                JsonObject p = st.photo(id);
                if (p != null && !st.rel("bought", r.l("uid"), id)) {
                    ids.add(id);
                    fee += J.lng(st.race(J.lng(p, "activity_id")), "standard_price") * 100;
                }
            }
            if (ids.isEmpty()) {
                return J.fail(-1, "没有需要购买的照片");
            }
            JsonObject order = newOrder(st, r, "photo", r.l("activity_id"), ids, fee);
            JsonObject reply = payReply(st, order);
            reply.addProperty("totalfee", fee);
            return reply;
        });

        // Payment state of an order: out_trade_no -> 0 paid, -1 not paid
        s.route("/yundong/wx/wxorderQuery.json", r -> paidReply(st, r.s("out_trade_no"), false));
        s.route("/yundong/cvideo/queryWxOrder.json", r -> paidReply(st, r.s("out_trade_no"), false));
        s.route("/yundong/ps/wxPrintOrderQuery.json", r -> paidReply(st, r.s("print_no", "out_trade_no"), false));
        s.route("/yundong/wx/freecaOrderQuery.json", r -> paidReply(st, r.s("out_trade_no"), true));

        // Orders by trade numbers: uid, outtracenos -> result.order_list, isHavaRecord
        s.route("/yundong/wx/getOrderByTradeNo.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String no : r.s("outtracenos", "out_trade_no").split(",")) {
                JsonObject o = st.first("orders", "out_trade_no", no.trim());
                if (o != null && J.lng(o, "uid") == r.l("uid")) {
                    list.add(orderJson(st, o));
                }
            }
            return J.ok(J.o("order_list", list, "isHavaRecord", !list.isEmpty()));
        });

        // The user's paid photo orders: uid, index, size -> result.order_list (OrderModel)
        s.route("/yundong/wx/getOrderList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : paidPhotoOrders(st, r.l("uid"))) {
                list.add(orderJson(st, o));
            }
            return J.ok(J.o("order_list", J.page(list, r.l("index"), r.l("size", 10))));
        });

        // ---------------------------------------------------------------- free coupons

        // Coupons of a user: uid, privilege_type (FreecaInfoBean / UserFreeCaCount)
        s.route("/yundong/freeca/getUserFreecaCount.json", r -> {
            JsonObject f = freeca(st, r.l("uid"));
            JsonObject info = J.copy(st.cfg("freeca"));
            info.addProperty("buy_status", J.lng(f, "buy_status"));
            info.addProperty("can_use_count", J.lng(f, "hl_count") + J.lng(f, "o_count"));
            info.add("goods_list", J.a(J.o("goods_type", 0, "usable_quantity", J.lng(f, "hl_count"),
                    "already_used", J.lng(f, "hl_used")), J.o("goods_type", 1, "usable_quantity", J.lng(f, "o_count"),
                    "already_used", J.lng(f, "o_used"))));
            return J.ok(info);
        });
        s.route("/yundong/freeca/getFreecaInfo.json", r -> J.ok(J.copy(st.cfg("freeca"))));

        // Use a coupon for a photo: privilege_type, topic_info_id, activity_id, is_origin, uid -> msg "ok"
        s.route("/yundong/wx/payByFreeca.json", r -> {
            JsonObject f = freeca(st, r.l("uid"));
            String kind = r.l("is_origin") == 1 ? "o" : "hl";
            if (st.photo(r.l("topic_info_id")) == null) {
                return J.fail(-1, "照片不存在");
            }
            if (J.lng(f, kind + "_count") <= 0) {
                return J.fail(-1, "免费券不足，请先购买福利卡");
            }
            f.addProperty(kind + "_count", J.lng(f, kind + "_count") - 1);
            f.addProperty(kind + "_used", J.lng(f, kind + "_used") + 1);
            st.rel("bought", r.l("uid"), r.l("topic_info_id"), true);
            return J.fail(0, "ok");
        });

        // Buy the coupon card: total_fee, uid, freeca_id, pay_channel
        s.route("/yundong/wx/userBuyFreeca", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            JsonObject order = newOrder(st, r, "freeca", 0, new ArrayList<Long>(), r.l("total_fee"));
            order.addProperty("freeca_id", r.l("freeca_id"));
            return payReply(st, order);
        });

        // A race sponsor pays for the user's photo: total_fee, activity_id, uid, topic_info_id
        s.route("/yundong/wx/payBySponsor.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            if (race == null || !race.has("sponsor") || st.photo(r.l("topic_info_id")) == null) {
                return J.fail(-1, "该活动暂无赞助");
            }
            st.rel("bought", r.l("uid"), r.l("topic_info_id"), true);
            return J.ok(J.o("attention", J.str(race.getAsJsonObject("sponsor"), "attention")));
        });

        // Product page of a sponsor: redirect_uri, activity_id, uid, topic_info_id -> result.redirect_uri
        s.route("/yundong/product/getProductRedirectUrl.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            String base = r.s("redirect_uri").isEmpty() ? J.str(race, "product_url") : r.s("redirect_uri");
            if (base.isEmpty()) {
                return J.fail(-1, "暂无商品");
            }
            return J.ok(J.o("redirect_uri", base + (base.contains("?") ? "&" : "?") + "uid=" + r.l("uid")
                    + "&topic_info_id=" + r.l("topic_info_id")));
        });

        // ---------------------------------------------------------------- race packages

        // The user's package of a race: uid, activity_id -> result {process_step (-1 none, 1 bought),
        // number_plate, face_id, face_url, process_msg}
        s.route("/yundong/wx/getUserPackOrder.json", r -> {
            for (JsonObject pack : st.where("packs", "uid", r.l("uid"))) {
                if (J.lng(pack, "activity_id") == r.l("activity_id")) {
                    return J.ok(J.o("process_step", 1, "number_plate", J.str(pack, "number_plate"),
                            "face_id", J.lng(pack, "face_id"), "face_url", J.str(pack, "face_url"),
                            "process_msg", "本次比赛您已打包以下信息照片~"));
                }
            }
            return J.ok(J.o("process_step", -1, "number_plate", "", "face_id", 0, "face_url", "", "process_msg", ""));
        });

        // Buy all photos of a race with a bib number and a face (JSON body): uid, activity_id,
        // pay_channel, extend {face_id, number_plate} -> out_trade_no, pay params as result. The
        // price is the race's package price.
        s.route("/yundong/wx/rewardGoods.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            if (race == null || J.lng(race, "package_price") <= 0) {
                return J.fail(-1, "本场比赛暂不支持打包购买");
            }
            JsonObject extend;
            try {
                extend = JsonParser.parseString(r.s("extend")).getAsJsonObject();
            } catch (RuntimeException e) {
                return J.fail(-1, "请输入号码牌和人脸照片");
            }
            JsonObject order = newOrder(st, r, "pack", J.lng(race, "id"), new ArrayList<Long>(), J.lng(race, "package_price") * 100);
            order.addProperty("number_plate", J.str(extend, "number_plate"));
            order.addProperty("face_id", J.lng(extend, "face_id"));
            return payReply(st, order);
        });

        // ---------------------------------------------------------------- membership

        // Membership levels and the user's own: uid (MemberBean)
        s.route("/yundong/yd_user/getMembershipInfo.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "请先登录");
            }
            long grade = J.lng(u, "membership_grade");
            String name = "";
            List<JsonObject> levels = new ArrayList<>();
            for (JsonElement e : st.cfgArray("membership")) {
                JsonObject level = e.getAsJsonObject().deepCopy();
                long g = J.lng(level, "membership_grade");
                name = g == grade ? J.str(level, "membership_name") : name;
                // a level below the user's own cannot be bought; a higher one is an upgrade
                level.addProperty("is_canbuy", g >= grade ? 1 : 0);
                for (JsonElement p : level.getAsJsonArray("packages")) {
                    p.getAsJsonObject().addProperty("is_can_upgrade", grade > 0 && g > grade ? 1 : 0);
                }
                levels.add(level);
            }
            return J.ok(J.o("membership_grade", grade, "membership_name", name, "user_name", J.str(u, "name"),
                    "user_img", J.str(u, "user_img"), "expiration_time", J.str(u, "membership_expiration"),
                    "storage_space", J.str(u, "storage_space"), "storage_persent", J.lng(u, "storage_persent"),
                    "membership_info", levels));
        });

        // Buy, renew or upgrade: uid, membership_id, pay_way -> top-level order_id, pay params as result
        s.route("/yundong/wx/saveMembershipOrderInfo.json", r -> {
            JsonObject pack = memberPackage(st, r.l("membership_id"));
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            if (pack == null) {
                return J.fail(-1, "会员套餐不存在");
            }
            JsonObject order = newOrder(st, r, "member", 0, new ArrayList<Long>(), J.lng(pack, "total_fee") * 100);
            order.addProperty("membership_id", r.l("membership_id"));
            JsonObject reply = payReply(st, order);
            reply.addProperty("order_id", J.str(order, "out_trade_no"));
            return reply;
        });
        s.route("/yundong/wx/wxMembershipOrderQuery.json", r -> paidReply(st, r.s("order_id"), false));

        // ---------------------------------------------------------------- prints

        s.route("/yundong/ps/getPrintServerState.json", r -> J.ok(J.v(J.str(st.cfg("print"), "state"))));
        s.route("/yundong/ps/getPrintServerRule.json", r -> J.ok(J.v(J.str(st.cfg("print"), "rule"))));
        // Free prints earned by buying (the print coupon): uid -> result {msg, CountPic, ConNumber}
        s.route("/yundong/ps/getPrintServerInfo.json", r -> {
            int bought = st.relTo("bought", r.l("uid")).size();
            long needed = J.lng(st.cfg("print"), "free_after") * (freePrintsUsed(st, r.l("uid")) + 1);
            return J.ok(J.o("msg", bought >= needed ? "您已获得免费冲印资格" : "再购买" + (needed - bought) + "张照片即可免费冲印",
                    "CountPic", bought, "ConNumber", needed));
        });

        // Receiver address: get (uid) and save (uid, name, tel, province, city, address)
        StubServer.Handler getAddr = r -> {
            JsonObject a = st.first("addresses", "uid", String.valueOf(r.l("uid")));
            return a == null ? J.ok(J.o()) : J.ok(J.copy(a));
        };
        s.route("/yundong/ps/getPrintAddrInfo.json", getAddr);
        s.route("/yundong/ps/SavePrintAddrInfo.json", r -> {
            if (r.s("name").isEmpty() || r.s("tel").isEmpty() || r.s("address").isEmpty()) {
                return J.fail(-1, "请填写完整的收货信息");
            }
            st.t("addresses").removeIf(a -> J.lng(a, "uid") == r.l("uid"));
            st.add("addresses", J.o("uid", r.l("uid"), "name", r.s("name"), "tel", r.s("tel"),
                    "province", r.s("province"), "city", r.s("city"), "address", r.s("address")));
            return J.ok();
        });

        // Freight by province and city: province_id, city_id -> result {basic_fee, basic_num, extra_fee, extra_num}
        s.route("/yundong/ps/getFreight.json", r -> {
            JsonObject f = J.copy(st.cfg("print").getAsJsonObject("freight"));
            if (r.l("province_id") != J.lng(f, "home_province_id")) {
                f.addProperty("basic_fee", J.lng(f, "basic_fee") + J.lng(f, "remote_extra"));
            }
            return J.ok(f);
        });

        // Print price and paper choices: result {print_price, pic_type, pic_size, message}
        s.route("/yundong/ps/getPrintPriceAndPrintType.json", r -> {
            JsonObject p = st.cfg("print");
            return J.ok(J.o("print_price", J.lng(p, "print_price"), "pic_type", p.get("pic_type"),
                    "pic_size", p.get("pic_size"), "message", J.str(p, "message")));
        });

        // Order prints: uid, name, tel, province, city, *_id, address, pic_size, pic_type,
        // photoList [{topic_info_id, pic_count}], total_fee (fen). The fee is the store's own: the
        // print price for each print and the freight to the province (the client's total_fee is
        // not taken); free prints are ordered through SavePrintTopic.
        s.route("/yundong/ps/savePrintOrderInfo.json", r -> {
            List<Long> photos = new ArrayList<>();
            List<Long> counts = new ArrayList<>();
            try {
                for (JsonElement e : JsonParser.parseString(r.s("photoList")).getAsJsonArray()) {
                    photos.add(e.getAsJsonObject().get("topic_info_id").getAsLong());
                    counts.add(Math.max(1, J.lng(e.getAsJsonObject(), "pic_count")));
                }
            } catch (RuntimeException e) {
                return J.fail(-1, "照片信息有误");
            }
            if (photos.isEmpty()) {
                return J.fail(-1, "请选择要冲印的照片");
            }
            if (r.s("name").isEmpty() || r.s("tel").isEmpty() || r.s("address").isEmpty()) {
                return J.fail(-1, "请填写完整的收货信息");
            }
            JsonObject order = newOrder(st, r, "print", 0, photos, 0);
            order.addProperty("print_no", J.str(order, "out_trade_no"));
            order.add("pic_counts", J.a(counts));
            order.addProperty("freight", freight(st, r.l("province_id"), printCount(order)));
            order.addProperty("total_fee", J.lng(st.cfg("print"), "print_price") * printCount(order) + J.lng(order, "freight"));
            for (String k : new String[]{"name", "tel", "province", "city", "address", "pic_size", "pic_type"}) {
                order.addProperty(k, r.s(k));
            }
            if (J.lng(order, "total_fee") == 0) {
                applyPaid(st, order); // the store's own fee is nothing
            }
            JsonObject reply = payReply(st, order);
            reply.addProperty("print_no", J.str(order, "out_trade_no"));
            reply.addProperty("total_fee", J.lng(order, "total_fee"));
            return reply;
        });

        // Print records: uid, index, size -> result.recordList [{print_no, good_count, pay_time (ms)}]
        s.route("/yundong/ps/getPrintOrderRecordList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : st.where("orders", "uid", r.l("uid"))) {
                if ("print".equals(J.str(o, "kind")) && J.lng(o, "status") == 1) {
                    list.add(0, J.o("print_no", J.str(o, "out_trade_no"), "good_count", printCount(o),
                            "pay_time", J.lng(o, "pay_time")));
                }
            }
            return J.ok(J.o("recordList", J.page(list, r.l("index"), r.l("size", 20))));
        });
        // One print record: uid, print_no -> result.recordDetail
        s.route("/yundong/ps/getPrintOrderRecordDetail.json", r -> {
            JsonObject o = st.first("orders", "out_trade_no", r.s("print_no"));
            if (o == null || J.lng(o, "uid") != r.l("uid")) {
                return J.fail(-1, "订单不存在");
            }
            List<JsonObject> vos = new ArrayList<>();
            List<String> ids = J.strs(o, "topic_info_ids");
            for (int i = 0; i < ids.size(); i++) {
                JsonObject p = st.photo(Long.parseLong(ids.get(i)));
                vos.add(J.o("pic_count", Long.parseLong(J.strs(o, "pic_counts").get(i)), "url_hq", J.str(p, "url")));
            }
            return J.ok(J.o("recordDetail", J.o("print_no", J.str(o, "out_trade_no"), "name", J.str(o, "name"),
                    "tel", J.str(o, "tel"), "province", J.str(o, "province"), "city", J.str(o, "city"),
                    "address", J.str(o, "address"), "good_count", printCount(o), "size", J.str(o, "pic_size"),
                    "type", J.str(o, "pic_type"), "fee", J.lng(o, "total_fee") - J.lng(o, "freight"),
                    "total_fee", J.lng(o, "total_fee"), "freight", J.lng(o, "freight"), "carrier", "",
                    "courier_number", "", "pay_time", J.lng(o, "pay_time"),
                    "printVOs", vos)));
        });

        // Bought photos to choose prints from: uid, index, size (RewardAndOrderBean)
        s.route("/yundong/ps/getRewardAndOrderList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : paidPhotoOrders(st, r.l("uid"))) {
                for (JsonObject g : goods(st, o)) {
                    list.add(J.with(g, "is_refund", 0, "is_share", 0, "price_num", 1));
                }
            }
            return J.ok(J.o("orderPrintVOs", J.page(list, r.l("index"), r.l("size", 30))));
        });

        // Bought photos to choose free prints from: uid -> result.topic_list [{id, topic_info_id, url_hq_origin}]
        s.route("/yundong/wx/getUserPurchasedTopicList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : st.relTo("bought", r.l("uid"))) {
                JsonObject p = st.photo(id);
                if (p != null) {
                    list.add(J.o("id", String.valueOf(id), "topic_info_id", id, "url_hq_origin", J.str(p, "url")));
                }
            }
            return list.isEmpty() ? J.fail(-1, "还没有购买过照片") : J.ok(J.o("topic_list", list));
        });

        // A free print with the print coupon earned by buying: uid, topic_info_ids ("a|b"), name,
        // tel, province, city, address. The order costs nothing by the store's own reckoning and
        // is made paid at once; the app shows "result" of a refusal.
        s.route("/yundong/ps/SavePrintTopic.json", r -> {
            List<Long> photos = new ArrayList<>();
            List<Long> counts = new ArrayList<>();
            for (long id : PhotoApi.ids(r.s("topic_info_ids"))) {
                if (!st.rel("bought", r.l("uid"), id)) {
                    return refusal("只能冲印已购买的照片");
                }
                photos.add(id);
                counts.add(1L);
            }
            if (photos.isEmpty()) {
                return refusal("请选择要冲印的照片");
            }
            if (r.s("name").trim().isEmpty() || r.s("tel").trim().isEmpty() || r.s("address").trim().isEmpty()) {
                return refusal("请填写完整的收货信息");
            }
            long bought = st.relTo("bought", r.l("uid")).size();
            long needed = J.lng(st.cfg("print"), "free_after") * (freePrintsUsed(st, r.l("uid")) + 1);
            if (bought < needed) {
                return refusal("再购买" + (needed - bought) + "张照片即可免费冲印");
            }
            JsonObject order = newOrder(st, r, "print", 0, photos, 0);
            order.addProperty("print_no", J.str(order, "out_trade_no"));
            order.addProperty("free", 1);
            order.add("pic_counts", J.a(counts));
            order.addProperty("freight", 0);
            for (String k : new String[]{"name", "tel", "province", "city", "address"}) {
                order.addProperty(k, r.s(k).trim());
            }
            applyPaid(st, order);
            return J.ok(J.o("print_no", J.str(order, "out_trade_no")));
        });

        // ---------------------------------------------------------------- personal race videos

        // Pictures chosen for a video: uid, activity_id -> result.picLists (Photo)
        s.route("/yundong/video/showPicturesForVideo.json", r -> J.ok(J.o("picLists", draft(st, r.l("uid"), r.l("activity_id")))));
        // Save the pictures: uid, activity_id, add [{media_id, url, position, faceCoord...}]: the
        // app always sends its whole list (after a pick, a removal, a drag, "[]" after payment),
        // so the list replaces the draft.
        s.route("/yundong/video/savePicturesForVideo.json", r -> {
            List<JsonObject> pics = new ArrayList<>();
            try {
                for (JsonElement e : JsonParser.parseString(r.s("add")).getAsJsonArray()) {
                    if (pics.size() >= 4) {
                        break;
                    }
                    JsonObject pic = e.getAsJsonObject();
                    pic.addProperty("id", J.lng(pic, "media_id"));
                    pics.add(pic);
                }
            } catch (RuntimeException ex) {
                return J.fail(-1, "照片信息有误");
            }
            saveDraft(st, r.l("uid"), r.l("activity_id"), pics);
            return J.ok();
        });
        // Remove one: activity_id, uid, position (counted from 1, as the app sends it)
        s.route("/yundong/video/delOnePicturesForVideo.json", r -> {
            List<JsonObject> pics = draft(st, r.l("uid"), r.l("activity_id"));
            int pos = r.i("position", 0) - 1;
            if (pos < 0 || pos >= pics.size()) {
                return J.fail(-1, "照片不存在");
            }
            pics.remove(pos);
            saveDraft(st, r.l("uid"), r.l("activity_id"), pics);
            return J.ok(J.a());
        });
        // Templates of a race: activity_id -> result [UserVideoListBean]
        s.route("/yundong/video/getTemplateByActivityId.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.t("videoTemplates")) {
                list.add(J.with(t, "activity_id", r.l("activity_id")));
            }
            return J.ok(J.a(list));
        });
        // The race for the video screen: activity_id -> result.ydActivity
        s.route("/yundong/yd_activity/getYdActivityById.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            return race == null ? J.fail(-1, "活动不存在") : J.ok(J.o("ydActivity", st.raceJson(race, r.l("uid"))));
        });
        // Make a video: uid, activity_id, images, template_ids -> top-level order_id. The photo
        // screen sends its photo ids as template_ids: then the race's template is used.
        s.route("/yundong/video/createPersonalVideo.json", r -> {
            List<JsonObject> pics = draft(st, r.l("uid"), r.l("activity_id"));
            JsonObject template = st.byId("videoTemplates", PhotoApi.ids(r.s("template_ids")).isEmpty() ? 0
                    : PhotoApi.ids(r.s("template_ids")).get(0));
            if (template == null && !st.t("videoTemplates").isEmpty()) {
                template = st.t("videoTemplates").get(0);
            }
            if (template == null) {
                return J.fail(-1, "请选择视频模板");
            }
            if (pics.isEmpty() && r.s("images").length() < 3) {
                return J.fail(-1, "请先选择照片");
            }
            JsonObject race = st.race(r.l("activity_id"));
            JsonObject v = st.add("personalVideos", J.o("uid", r.l("uid"), "activity_id", r.l("activity_id"),
                    "template_id", J.lng(template, "id"), "template_name", J.str(template, "template_name"),
                    "images", r.s("images"), "process_state", 0, "isPay", 0, "price", J.lng(template, "price"),
                    "freecaPrice", J.lng(template, "freecaPrice"), "batch_no", "B" + Store.now(),
                    "submit_time", Store.now(), "activity_name", J.str(race, "title"),
                    "cover_picture", pics.isEmpty() ? J.str(race, "poster") : J.str(pics.get(0), "url")));
            JsonObject reply = J.ok();
            reply.addProperty("order_id", J.lng(v, "id"));
            return reply;
        });
        // Pay for a video: total_fee, uid, activity_id, video_id
        s.route("/yundong/cvideo/videoPay.json", r -> {
            JsonObject v = st.byId("personalVideos", r.l("video_id"));
            if (v == null || J.lng(v, "uid") != r.l("uid")) {
                return J.fail(-1, "视频不存在");
            }
            JsonObject order = newOrder(st, r, "video", r.l("activity_id"), new ArrayList<Long>(), r.l("total_fee"));
            order.addProperty("video_id", J.lng(v, "id"));
            return payReply(st, order);
        });
        // My videos: races with videos, one race's videos, one batch's videos
        s.route("/yundong/video/getUserVideoActivityList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            for (JsonObject v : st.where("personalVideos", "uid", r.l("uid"))) {
                long a = J.lng(v, "activity_id");
                if (!seen.contains(a)) {
                    seen.add(a);
                    JsonObject race = st.race(a);
                    int all = 0;
                    int done = 0;
                    for (JsonObject w : st.where("personalVideos", "uid", r.l("uid"))) {
                        all += J.lng(w, "activity_id") == a ? 1 : 0;
                        done += J.lng(w, "activity_id") == a && J.lng(w, "process_state") == 1 ? 1 : 0;
                    }
                    list.add(J.o("activity_id", a, "activity_name", J.str(race, "title"),
                            "activity_cover_pic", J.str(race, "poster"), "ac_start_time", J.lng(race, "start_time"),
                            "all_v_count", all, "access_v_count", done, "id", a));
                }
            }
            return J.ok(J.a(J.page(list, r.l("index"), r.l("size", 20))));
        });
        StubServer.Handler videosOf = r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : st.where("personalVideos", "uid", r.l("uid"))) {
                if (J.lng(v, "activity_id") == r.l("activity_id")
                        && (!r.has("batch_no") || r.s("batch_no").equals(J.str(v, "batch_no")))) {
                    list.add(0, J.copy(v));
                }
            }
            return J.ok(J.a(J.page(list, r.l("index"), r.l("size", 20))));
        };
        s.route("/yundong/video/getUserActivitySubmitVideoList.json", videosOf);
        s.route("/yundong/video/getUserOrderListByBatchNo.json", videosOf);
    }

    // ------------------------------------------------------------------ helpers

    static List<Long> ids(long id) {
        List<Long> out = new ArrayList<>();
        out.add(id);
        return out;
    }

    static JsonObject priceTopic(Store st, JsonObject p, long viewer) {
        JsonObject race = st.race(J.lng(p, "activity_id"));
        return J.o("topic_id", J.lng(p, "id"), "topic_info_id", J.lng(p, "id"),
                "standard_price", J.lng(race, "standard_price"), "low_price", J.lng(race, "low_price"),
                "sum", st.relFrom("bought", J.lng(p, "id")).size(),
                "is_origin", st.rel("bought", viewer, J.lng(p, "id")) ? 1 : 0,
                "url_hq", J.str(p, "url"), "imgUrl", J.str(p, "url"));
    }

    static JsonObject ydUser(Store st, JsonObject p) {
        JsonObject u = st.user(J.lng(p, "uid"));
        return J.o("uid", J.lng(u, "uid"), "name", J.str(u, "name"), "user_img", J.str(u, "user_img"),
                "utype", J.lng(u, "utype"));
    }

    /** A new unpaid order. */
    static JsonObject newOrder(Store st, StubServer.Req r, String kind, long raceId, List<Long> photos, long fee) {
        return st.add("orders", J.o("out_trade_no", st.tradeNo(), "uid", r.l("uid"), "kind", kind,
                "activity_id", raceId, "topic_info_ids", photos, "total_fee", Math.max(0, fee), "status", 0,
                "pay_channel", r.l("pay_channel"), "create_time", Store.now()));
    }

    /**
     * The pay endpoints' reply: out_trade_no, the WeChat Pay params as result, and for UnionPay
     * (pay_channel 1) a transaction number in mweb_url. The order stays unpaid.
     */
    static JsonObject payReply(Store st, JsonObject order) {
        String no = J.str(order, "out_trade_no");
        // The signature here is only the uppercase MD5 of the trade number, and appid and
        // partnerid are fixed strings. WeChat Pay's APP payment instead signs the sorted appid,
        // noncestr, package, partnerid, prepayid and timestamp fields together with the merchant
        // key. It also issues the prepayid itself. So these params can only satisfy a client that
        // does not verify them against the pay service.
        JsonObject reply = J.ok(J.o("appid", "stand-in-app", "partnerid", "stand-in-partner",
                "prepayid", "prepay-" + no, "package", "Sign=WXPay", "noncestr", Long.toHexString(Store.now()),
                "timestamp", String.valueOf(Store.now() / 1000), "sign", Store.md5(no.getBytes()).toUpperCase(),
                "out_trade_no", no));
        reply.addProperty("out_trade_no", no);
        if (J.lng(order, "pay_channel") == 1) {
            reply.addProperty("mweb_url", "tn-" + no);
        }
        return reply;
    }

    static JsonObject paidReply(Store st, String tradeNo, boolean okWord) {
        JsonObject o = st.first("orders", "out_trade_no", tradeNo);
        if (o == null) {
            return J.fail(-1, "订单不存在");
        }
        if (J.lng(o, "status") != 1) {
            return J.fail(-1, "订单未支付");
        }
        JsonObject reply = J.fail(0, okWord ? "ok" : "支付成功");
        reply.add("result", J.o("trade_state", "SUCCESS", "out_trade_no", tradeNo));
        return reply;
    }

    /** Applies a paid order: its photos become bought, a coupon card is credited, a video is made. */
    static void applyPaid(Store st, JsonObject order) {
        if (J.lng(order, "status") == 1) {
            return;
        }
        order.addProperty("status", 1);
        order.addProperty("pay_time", Store.now());
        long uid = J.lng(order, "uid");
        String kind = J.str(order, "kind");
        if ("photo".equals(kind) || "thank".equals(kind)) {
            for (String id : J.strs(order, "topic_info_ids")) {
                st.rel("bought", uid, Long.parseLong(id), true);
                // a thanks (not a plain purchase) also lists the album among the user's thanked ones
                if ("thank".equals(kind)) {
                    st.rel("thanked", uid, Long.parseLong(id), true);
                }
                JsonObject p = st.photo(Long.parseLong(id));
                if (p != null) {
                    JsonObject grapher = st.user(J.lng(p, "uid"));
                    long share = J.lng(order, "total_fee") / Math.max(1, J.strs(order, "topic_info_ids").size());
                    if (grapher != null) {
                        grapher.addProperty("balance", J.lng(grapher, "balance") + share);
                        st.add("income", J.o("uid", J.lng(grapher, "uid"), "money", share, "title", "照片答谢",
                                "description", J.str(st.race(J.lng(p, "activity_id")), "title"),
                                "activity_id", J.lng(p, "activity_id"), "topic_info_id", J.lng(p, "id"),
                                "out_trade_no", J.str(order, "out_trade_no"), "time", Store.now()));
                    }
                    JsonObject m = MessageApi.send(st, J.lng(p, "uid"), 9, "答谢了你的照片", "收到一笔答谢", uid, p);
                    if (m != null) {
                        m.addProperty("total_fee", String.valueOf(share));
                        m.addProperty("redirect_uri", MessageApi.redirectUri(st, m));
                    }
                }
            }
        } else if ("freeca".equals(kind)) {
            JsonObject f = freeca(st, uid);
            JsonObject cfg = st.cfg("freeca");
            f.addProperty("buy_status", 1);
            f.addProperty("hl_count", J.lng(f, "hl_count") + J.lng(cfg, "hd_count"));
            f.addProperty("o_count", J.lng(f, "o_count") + J.lng(cfg, "origin_count"));
        } else if ("pack".equals(kind)) {
            // the race's photos with the bib number or the face become the user's
            JsonObject face = st.byId("faceProfiles", J.lng(order, "face_id"));
            List<JsonObject> photos = new ArrayList<>(st.photosWithBib(J.lng(order, "activity_id"), J.str(order, "number_plate")));
            if (face != null) {
                photos.addAll(st.photosWithPerson(J.lng(order, "activity_id"), J.str(face, "person")));
            }
            for (JsonObject p : photos) {
                st.rel("bought", uid, J.lng(p, "id"), true);
            }
            st.add("packs", J.o("uid", uid, "activity_id", J.lng(order, "activity_id"), "number_plate",
                    J.str(order, "number_plate"), "face_id", J.lng(order, "face_id"), "face_url", J.str(face, "url")));
        } else if ("member".equals(kind)) {
            JsonObject pack = memberPackage(st, J.lng(order, "membership_id"));
            JsonObject u = st.user(uid);
            if (pack != null && u != null) {
                u.addProperty("membership_grade", J.lng(pack, "membership_grade"));
                u.addProperty("storage_space", J.str(pack, "storage_space"));
                u.addProperty("membership_expiration", Store.fmt(Store.now() + J.lng(pack, "months") * 30L * 86400000L).substring(0, 10));
            }
        } else if ("video".equals(kind)) {
            JsonObject v = st.byId("personalVideos", J.lng(order, "video_id"));
            if (v != null) {
                v.addProperty("isPay", 1);
                v.addProperty("process_state", 1);
                v.addProperty("url", st.base + "/img/video_" + J.lng(v, "id") + ".mp4");
            }
        }
    }

    /**
     * Freight in fen for count prints to a province: the basic fee (more outside the home
     * province) covers basic_num prints, each started extra_num more adds extra_fee.
     */
    static long freight(Store st, long provinceId, long count) {
        JsonObject f = st.cfg("print").getAsJsonObject("freight");
        long fee = J.lng(f, "basic_fee") + (provinceId == J.lng(f, "home_province_id") ? 0 : J.lng(f, "remote_extra"));
        long beyond = Math.max(0, count - J.lng(f, "basic_num"));
        return fee + (beyond + J.lng(f, "extra_num") - 1) / J.lng(f, "extra_num") * J.lng(f, "extra_fee");
    }

    /** The free prints a user has ordered. */
    static long freePrintsUsed(Store st, long uid) {
        long n = 0;
        for (JsonObject o : st.where("orders", "uid", uid)) {
            n += J.lng(o, "free");
        }
        return n;
    }

    /** A refusal the free print screen shows: its text in "result" as well. */
    static JsonObject refusal(String msg) {
        JsonObject reply = J.fail(-1, msg);
        reply.addProperty("result", msg);
        return reply;
    }

    /** The number of prints of a print order. */
    static long printCount(JsonObject order) {
        long n = 0;
        for (String c : J.strs(order, "pic_counts")) {
            n += Long.parseLong(c);
        }
        return n;
    }

    /** A membership package by its id, with its level's grade and storage space. */
    static JsonObject memberPackage(Store st, long membershipId) {
        for (JsonElement e : st.cfgArray("membership")) {
            JsonObject level = e.getAsJsonObject();
            for (JsonElement p : level.getAsJsonArray("packages")) {
                if (J.lng(p.getAsJsonObject(), "membership_id") == membershipId) {
                    return J.with(p.getAsJsonObject(), "membership_grade", J.lng(level, "membership_grade"),
                            "storage_space", J.str(level, "storage_space"));
                }
            }
        }
        return null;
    }

    static List<JsonObject> paidPhotoOrders(Store st, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.where("orders", "uid", uid)) {
            String kind = J.str(o, "kind");
            if (J.lng(o, "status") == 1 && ("photo".equals(kind) || "thank".equals(kind))) {
                out.add(0, o);
            }
        }
        return out;
    }

    static List<JsonObject> goods(Store st, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        List<String> ids = J.strs(o, "topic_info_ids");
        for (String id : ids) {
            JsonObject p = st.photo(Long.parseLong(id));
            String url = J.str(p, "url");
            out.add(J.o("wx_order_id", J.lng(o, "id"), "topic_info_id", Long.parseLong(id), "is_origin", 1,
                    "price", J.lng(o, "total_fee") / Math.max(1, ids.size()), "url_hq_origin", url, "hq_size", 1258291,
                    "url_no_watermark", url, "no_watermark_size", 3145728));
        }
        return out;
    }

    /** OrderModel */
    static JsonObject orderJson(Store st, JsonObject o) {
        List<JsonObject> goods = goods(st, o);
        return J.o("out_trade_no", J.str(o, "out_trade_no"), "total_fee", J.lng(o, "total_fee"),
                "create_time", J.lng(o, "create_time"), "status", J.lng(o, "status"),
                "all_goods_count", goods.size(), "goods_list", goods);
    }

    /** The coupon row of a user (created empty). */
    static JsonObject freeca(Store st, long uid) {
        JsonObject f = st.first("freecas", "uid", String.valueOf(uid));
        if (f == null) {
            f = st.add("freecas", J.o("uid", uid, "buy_status", 0, "hl_count", 0, "hl_used", 0, "o_count", 0, "o_used", 0));
        }
        return f;
    }

    static List<JsonObject> draft(Store st, long uid, long raceId) {
        for (JsonObject d : st.where("videoDrafts", "uid", uid)) {
            if (J.lng(d, "activity_id") == raceId) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : d.getAsJsonArray("pics")) {
                    out.add(e.getAsJsonObject());
                }
                return out;
            }
        }
        return new ArrayList<>();
    }

    static void saveDraft(Store st, long uid, long raceId, List<JsonObject> pics) {
        st.t("videoDrafts").removeIf(d -> J.lng(d, "uid") == uid && J.lng(d, "activity_id") == raceId);
        for (int i = 0; i < pics.size(); i++) {
            pics.get(i).addProperty("position", i);
        }
        st.add("videoDrafts", J.o("uid", uid, "activity_id", raceId, "pics", pics));
    }
}
