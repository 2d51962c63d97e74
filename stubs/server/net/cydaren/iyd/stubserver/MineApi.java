/*
 * Registers the profile routes on the StubServer: each handler reads request values through r.l,
 * r.s and r.has, looks up and changes rows in Store tables such as users, rel, photos, graphers
 * and products, and wraps its reply in J's status envelope. Most list routes build rows with
 * Store's userJson, raceJson or photoJson and cut them with J.page, while the static helpers below
 * the routes (photosOf, photosShowing, worksOf and others) share the selection logic between them.
 * The grapher, display and pushConfig rows are created with defaults on first lookup, so the get
 * and set routes work on the same row. One order matters: edit_information records the user in the
 * "editing" table, and modifyPhotoGrapher falls back to that user when the request carries no uid.
 */
package net.cydaren.iyd.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Profile endpoints of the stand-in server: a user's basic info and home page, follow and fans,
 * user search and recommendations, my albums and photo lists (shot, bought, claimed, thanked),
 * a photographer's featured albums and photos, photographer info with skills and sample works,
 * profile display and push settings, and the user's role.
 */
final class MineApi {
    private MineApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // A user's basic info: uid (whose), operator_uid (viewer) -> result (UserBasicInfoNewBean)
        s.route("/yundong/yd_user/getUserBasicInfoNew.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            return J.ok(basicInfo(st, u, r.l("operator_uid", r.l("uid"))));
        });

        // Poster or WeChat QR of the profile: uid, poster | weChat -> result (basic info, url)
        s.route("/yundong/mompart/updateWeChatAndPoster.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            if (r.has("poster")) {
                u.addProperty("poster", r.s("poster"));
            }
            if (r.has("weChat")) {
                u.addProperty("weChat", r.s("weChat"));
            }
            return J.ok(J.with(basicInfo(st, u, J.lng(u, "uid")), "url", r.has("poster") ? r.s("poster") : r.s("weChat")));
        });

        // Identity and payout state: uid -> result (UserVerifyInfoBean)
        s.route("/yundong/user/verify/showInfo.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            return J.ok(J.o("identity_is_verify", J.lng(u, "identity_is_verify"), "is_binding",
                    J.str(u, "bank_card").isEmpty() ? 0 : 1, "binding_frequency", J.lng(u, "binding_frequency"),
                    "bank_describe", J.str(u, "bank_card").isEmpty() ? "未绑定银行卡" : J.str(u, "bank_name"), "remark", null));
        });

        // The user's role: uid -> result (UtypeAndSysTypeBean)
        s.route("/yundong/grapher/system/getUtypeAndSysType.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            JsonObject o = J.o("utype", J.lng(u, "utype"), "sys_type", J.lng(u, "sys_type"),
                    "membership_grade", J.lng(u, "membership_grade"), "service_tel", J.str(st.cfg("service"), "tel"));
            for (String k : new String[]{"start_page_server", "iydwatermark_server", "activity_detail_server",
                    "activity_gps_server", "activity_private_server"}) {
                o.addProperty(k, J.lng(u, "utype") == 3 ? 1 : 0);
            }
            return J.ok(o);
        });

        // Register link and team info of a photographer: uid -> result (RegisterURLBean)
        s.route("/yundong/grapher/system/getRegisterURL.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            JsonObject o = basicInfo(st, u, J.lng(u, "uid"));
            o.addProperty("url", st.base + "/register?inviter=" + J.lng(u, "uid"));
            o.add("m_info", MoneyApi.mInfo(st, u));
            o.addProperty("identity_is_verify", J.lng(u, "identity_is_verify"));
            o.addProperty("is_binding", J.str(u, "bank_card").isEmpty() ? 0 : 1);
            int[] counts = MessageApi.unread(st, J.lng(u, "uid"));
            o.addProperty("new_count_comment", counts[1]);
            o.addProperty("new_count_give_me_five", counts[2]);
            o.addProperty("new_count_book", counts[3]);
            o.addProperty("new_count_sys", counts[4]);
            return J.ok(o);
        });

        // Follow (status 1) or unfollow (0) a user: uid, favourite_id, status -> result.social_status
        s.route("/yundong/yd_info/addUserSocial.json", r -> {
            long uid = r.l("uid");
            long target = r.l("favourite_id");
            if (st.user(uid) == null || st.user(target) == null || uid == target) {
                return J.fail(-1, "参数错误");
            }
            boolean follow = r.l("status", 1) == 1;
            st.rel("follow", uid, target, follow);
            if (follow) {
                MessageApi.send(st, target, 4, "关注了你", J.str(st.user(uid), "name") + " 关注了你", uid, null);
            }
            return J.ok(J.o("social_status", st.followState(uid, target), "status", 0));
        });

        // Follows (social_type 0) or fans (1) of uid: uid, social_type, index, size -> result.socialUserList
        s.route("/yundong/yd_user/getSocialUserList.json", r -> {
            long uid = r.l("uid");
            List<Long> ids = r.l("social_type") == 1 ? st.relFrom("follow", uid) : st.relTo("follow", uid);
            List<JsonObject> out = new ArrayList<>();
            for (long id : ids) {
                JsonObject u = st.user(id);
                if (u != null) {
                    out.add(st.userJson(u, uid));
                }
            }
            return J.ok(J.o("socialUserList", J.page(out, r.l("index"), r.l("size", 20))));
        });

        // Users by name: uid, key_word -> result.userList
        s.route("/yundong/yd_user/searchUserList.json", r -> {
            String key = r.s("key_word").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.t("users")) {
                if (!key.isEmpty() && J.lng(u, "uid") != r.l("uid")
                        && J.str(u, "name").toLowerCase(Locale.ROOT).contains(key)) {
                    out.add(st.userJson(u, r.l("uid")));
                }
            }
            return J.ok(J.o("userList", out));
        });

        // Photographers to follow, most fans first: uid, index, size -> result.userList
        s.route("/yundong/yd_user/getRecommendUserList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.t("users")) {
                if (J.lng(u, "utype") == 3 && J.lng(u, "uid") != r.l("uid")) {
                    out.add(st.userJson(u, r.l("uid")));
                }
            }
            out.sort((a, b) -> Long.compare(J.lng(b, "fans_count"), J.lng(a, "fans_count")));
            return J.ok(J.o("userList", J.page(out, r.l("index"), r.l("size", 20))));
        });

        // Albums of a user by kind: puid, display_type (0 shot, 1 bought, 2 joined, 3 thanked), uid -> result.albumList
        s.route("/yundong/yd_user/getUserAlbumListV2.json", r -> {
            long owner = r.has("puid") ? r.l("puid") : r.l("uid");
            long type = r.l("display_type");
            List<JsonObject> out = new ArrayList<>();
            int selectedTotal = 0;
            for (JsonObject race : st.t("races")) {
                long id = J.lng(race, "id");
                List<JsonObject> photos = photosOf(st, owner, id, type);
                boolean include = type == 2 ? st.rel("member", owner, id) || st.rel("focus", owner, id)
                        : type == 0 ? J.lng(race, "creater") == owner || !photos.isEmpty() : !photos.isEmpty();
                if (include) {
                    int selected = 0;
                    for (JsonObject p : photos) {
                        selected += st.rel("selectedPhoto", owner, J.lng(p, "id")) ? 1 : 0;
                    }
                    selectedTotal += selected;
                    JsonObject o = st.raceJson(race, r.l("uid"));
                    o.addProperty("upload_pic", photosOf(st, owner, id, 0).size());
                    o.addProperty("pic_count", photos.size());
                    o.addProperty("selected_pic_count", selected);
                    o.addProperty("is_selected_album", st.rel("selectedAlbum", owner, id) ? 1 : 0);
                    o.add("photoList", J.a(st.photoJsons(J.page(photos, 0, 4), r.l("uid"))));
                    out.add(o);
                }
            }
            return J.ok(J.o("albumList", J.page(out, r.l("index"), r.l("size", 20)), "total_selected_pic_count", selectedTotal));
        });

        // Photos of a user in a race: uid, activity_id, index, size -> result.photoList
        s.route("/yundong/yd_user/getUserUploadPhotoList.json", r -> userPhotos(st, r, 0));
        s.route("/yundong/yd_user/getUserDownloadPhotoList.json", r -> userPhotos(st, r, 1));
        s.route("/yundong/yd_user/getUserApprPhotoList.json", r -> userPhotos(st, r, 3));
        s.route("/yundong/yd_user/getUserClaimPhotoList.json", r -> userPhotos(st, r, 4));

        // A photographer's shots by tab: uid, activity_id, type (0 ordered, 1 downloaded, 2 liked, 3 all), index, size
        s.route("/yundong/yd_user/getUserPhotoListByType.json", r -> {
            long uid = r.l("uid");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : st.racePhotos(r.l("activity_id"))) {
                if (J.lng(p, "uid") == uid) {
                    mine.add(p);
                }
            }
            List<JsonObject> ordered = new ArrayList<>();
            List<JsonObject> downloaded = new ArrayList<>();
            List<JsonObject> liked = new ArrayList<>();
            for (JsonObject p : mine) {
                if (!st.relFrom("bought", J.lng(p, "id")).isEmpty()) {
                    ordered.add(p);
                }
                if (!st.relFrom("download", J.lng(p, "id")).isEmpty()) {
                    downloaded.add(p);
                }
                if (!st.relFrom("like", J.lng(p, "id")).isEmpty()) {
                    liked.add(p);
                }
            }
            long type = r.l("type");
            List<JsonObject> list = type == 0 ? ordered : type == 1 ? downloaded : type == 2 ? liked : mine;
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject p : J.page(list, r.l("index"), r.l("size", 18))) {
                page.add(J.with(st.photoJson(p, r.l("visit_uid")), "grade", PhotoApi.grade(st, J.lng(p, "id")),
                        "is_selected_photo", st.rel("selectedPhoto", uid, J.lng(p, "id")) ? 1 : 0));
            }
            return J.ok(J.o("photoList", page, "photoSum_ordered", ordered.size(), "photoSum_downloaded", downloaded.size(),
                    "photoSum_fav", liked.size(), "photoSum_upload", mine.size()));
        });

        // Counts of a photographer in a race: muid, vuid, activity_id -> result [{name, value}]
        s.route("/yundong/yd_user/getUserData.json", r -> {
            long uid = r.l("muid");
            int shot = 0;
            int bought = 0;
            for (JsonObject p : st.racePhotos(r.l("activity_id"))) {
                if (J.lng(p, "uid") == uid) {
                    shot++;
                    bought += st.relFrom("bought", J.lng(p, "id")).size();
                }
            }
            return J.ok(J.a(J.o("name", "上传", "value", String.valueOf(shot)), J.o("name", "售出", "value", String.valueOf(bought)),
                    J.o("name", "粉丝", "value", String.valueOf(st.relFrom("follow", uid).size()))));
        });

        // Featured photos of a photographer: uid, index, size -> result.photoList
        s.route("/yundong/grapher/getSelectedPhotos.json", r -> {
            long uid = r.l("uid");
            List<JsonObject> out = new ArrayList<>();
            for (long id : st.relTo("selectedPhoto", uid)) {
                JsonObject p = st.photo(id);
                if (p != null) {
                    JsonObject o = st.photoJson(p, uid);
                    o.addProperty("topicInfoId", id);
                    o.addProperty("activityId", J.lng(p, "activity_id"));
                    o.addProperty("urlHq", J.str(p, "url"));
                    o.addProperty("urlLq", J.str(p, "url"));
                    o.addProperty("createTime", Store.fmt(J.lng(p, "time")));
                    out.add(o);
                }
            }
            return J.ok(J.o("photoList", J.page(out, r.l("index"), r.l("size", 30)), "albumList", new ArrayList<JsonObject>()));
        });
        // Feature photos: uid, add, remove (JSON lists of {topicInfoId, urlHq, urlLq}), activity_id
        s.route("/yundong/grapher/setSelectedPhotos.json", r -> {
            for (long id : topicInfoIds(r.s("add"))) {
                if (st.photo(id) != null) {
                    st.rel("selectedPhoto", r.l("uid"), id, true);
                }
            }
            for (long id : topicInfoIds(r.s("remove"))) {
                st.rel("selectedPhoto", r.l("uid"), id, false);
            }
            return J.ok();
        });
        s.route("/yundong/grapher/removeSelectedPhoto.json", r -> {
            if (!st.rel("selectedPhoto", r.l("uid"), r.l("topic_info_id"))) {
                return J.fail(-1, "该照片不是精选照片");
            }
            st.rel("selectedPhoto", r.l("uid"), r.l("topic_info_id"), false);
            return J.ok();
        });
        // Restore the default: the photographer's most liked photos become the featured ones
        s.route("/yundong/grapher/restoreDefaultSelectedPhotos.json", r -> {
            long uid = r.l("uid");
            st.t("rel").removeIf(x -> "selectedPhoto".equals(J.str(x, "kind")) && J.lng(x, "a") == uid);
            List<JsonObject> mine = new ArrayList<>(st.where("photos", "uid", uid));
            mine.sort((a, b) -> st.relFrom("like", J.lng(b, "id")).size() - st.relFrom("like", J.lng(a, "id")).size());
            for (JsonObject p : J.page(mine, 0, 6)) {
                st.rel("selectedPhoto", uid, J.lng(p, "id"), true);
            }
            return J.ok();
        });

        // Featured albums: puid (whose), uid, index, size -> result.albumList (SelectedAlbumsBean)
        s.route("/yundong/grapher/getSelectedAlbumsV2.json", r -> {
            long owner = r.has("puid") ? r.l("puid") : r.l("uid");
            List<JsonObject> out = new ArrayList<>();
            for (long id : st.relTo("selectedAlbum", owner)) {
                JsonObject race = st.race(id);
                if (race != null) {
                    out.add(st.raceJson(race, r.l("uid")));
                }
            }
            return J.ok(J.o("albumList", J.page(out, r.l("index"), r.l("size", 10))));
        });
        // Feature albums: uid, add, remove (comma ids)
        s.route("/yundong/grapher/setSelectedAlbums.json", r -> {
            for (long id : PhotoApi.ids(r.s("add"))) {
                if (st.race(id) != null) {
                    st.rel("selectedAlbum", r.l("uid"), id, true);
                }
            }
            for (long id : PhotoApi.ids(r.s("remove"))) {
                st.rel("selectedAlbum", r.l("uid"), id, false);
            }
            return J.ok();
        });

        // A photographer's latest photos: uid, index, size (status only is read)
        s.route("/yundong/grapher/getDynamic.json", r -> J.ok());

        // Photographer introduction: uid, operator_uid -> result {camera, lens, signature, activities, data}
        s.route("/yundong/grapher/getPhotographerInfo.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "用户不存在");
            }
            JsonObject g = grapher(st, J.lng(u, "uid"));
            int shot = st.where("photos", "uid", J.lng(u, "uid")).size();
            return J.ok(J.o("camera", J.str(g, "camera"), "lens", (J.str(g, "lens_1") + " " + J.str(g, "lens_2")).trim(),
                    "signature", J.str(u, "signature"), "activities", String.valueOf(st.albumsOf(J.lng(u, "uid")).size()),
                    "data", J.a(J.o("name", "拍摄照片", "value", String.valueOf(shot)),
                            J.o("name", "粉丝", "value", String.valueOf(st.relFrom("follow", J.lng(u, "uid")).size())))));
        });

        // Edit photographer info: uid -> top-level photoGrapher (PhotographerInfo)
        s.route("/yundong/grapher/edit_information", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "用户不存在");
            }
            st.t("editing").clear();
            st.add("editing", J.o("uid", r.l("uid")));
            JsonObject g = J.copy(grapher(st, r.l("uid")));
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject p : st.where("products", "uid", r.l("uid"))) {
                products.add(J.o("id", J.lng(p, "id"), "full_url", J.str(p, "url")));
            }
            g.add("product_list", J.a(products));
            g.add("skill_list", J.a(J.strs(g, "skill_ids")));
            JsonObject reply = J.ok();
            reply.add("photoGrapher", g);
            return reply;
        });
        // Skills to choose from: uid -> result {skillList, skillIdList}
        s.route("/yundong/grapher/getPhotoGrapherSkill.json", r -> J.ok(J.o("skillList", st.t("skills"),
                "skillIdList", J.a(J.strs(grapher(st, r.l("uid")), "skill_ids")))));
        // Save: file_list ("url###url"), skill_list ("1,2"), photo_grapher (JSON of PhotographerInfo)
        s.route("/yundong/grapher/modifyPhotoGrapher.json", r -> {
            long uid = r.has("uid") ? r.l("uid") : st.t("editing").isEmpty() ? 0 : J.lng(st.t("editing").get(0), "uid");
            if (st.user(uid) == null) {
                return J.fail(-2, "用户不存在");
            }
            JsonObject g = grapher(st, uid);
            try {
                JsonObject info = JsonParser.parseString(r.s("photo_grapher")).getAsJsonObject();
                for (String k : new String[]{"camera", "camera_other", "lens_1", "lens_2", "lens_other", "fulltime"}) {
                    if (info.has(k) && !info.get(k).isJsonNull()) {
                        g.add(k, info.get(k));
                    }
                }
            } catch (RuntimeException e) {
                return J.fail(-1, "摄影师信息有误");
            }
            List<String> skills = new ArrayList<>();
            for (long id : PhotoApi.ids(r.s("skill_list"))) {
                skills.add(String.valueOf(id));
            }
            g.add("skill_ids", J.a(skills));
            for (String url : r.s("file_list").split("###")) {
                if (!url.trim().isEmpty() && st.first("products", "url", url.trim()) == null) {
                    st.add("products", J.o("uid", uid, "url", url.trim(), "time", Store.now()));
                }
            }
            return J.ok();
        });
        // Delete a sample work: id
        s.route("/yundong/grapher/delPhotoGrapherProduct", r -> {
            JsonObject p = st.byId("products", r.l("id"));
            if (p == null) {
                return J.fail(-1, "作品不存在");
            }
            st.t("products").remove(p);
            return J.ok();
        });

        // Which counts the profile shows: get (uid) and set (uid, *Status)
        s.route("/yundong/grapher/modifyGrapherInfoDisplayStatus.json", r -> J.ok(J.o("display_status", display(st, r.l("uid")))));
        s.route("/yundong/grapher/setGrapherInfoDisplayStatus.json", r -> {
            JsonObject d = display(st, r.l("uid"));
            for (String k : new String[]{"activityCountStatus", "downCountStatus", "rewardAmountStatus",
                    "rewordPeopleStatus", "uploadCountStatus"}) {
                if (r.has(k)) {
                    d.addProperty(k, r.l(k));
                }
            }
            return J.ok();
        });

        // ---------------------------------------------------------------- older profile screens

        // A user as the older profile reads it: uid (whose), operator_uid (viewer) -> result (User)
        s.route("/yundong/yd_user/get.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            return u == null ? J.fail(-2, "用户不存在") : J.ok(st.userJson(u, r.l("operator_uid", r.l("uid"))));
        });

        // Users who liked uid's photos, latest like first: uid -> result.likeMeUserList (User)
        s.route("/yundong/yd_user/getLikeMeUserList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            for (int i = st.t("rel").size() - 1; i >= 0; i--) {
                JsonObject rel = st.t("rel").get(i);
                JsonObject p = "like".equals(J.str(rel, "kind")) ? st.photo(J.lng(rel, "b")) : null;
                JsonObject u = st.user(J.lng(rel, "a"));
                if (p != null && u != null && J.lng(p, "uid") == r.l("uid") && !seen.contains(J.lng(u, "uid"))) {
                    seen.add(J.lng(u, "uid"));
                    out.add(st.userJson(u, r.l("uid")));
                }
            }
            return J.ok(J.o("likeMeUserList", out));
        });

        // The races and albums of a user (shot, created, joined): uid -> result.list (Race)
        s.route("/yundong/yd_user/getUserActivities.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject race : st.albumsOf(r.l("uid"))) {
                out.add(st.raceJson(race, r.l("uid")));
            }
            return J.ok(J.o("list", out));
        });

        // What a user likes: uid -> result.ugcList (the photos he liked, UGCInfo), userList (the users he follows)
        s.route("/yundong/yd_user/getUserFavorites.json", r -> {
            List<JsonObject> ugc = new ArrayList<>();
            for (long id : st.relTo("like", r.l("uid"))) {
                JsonObject p = st.photo(id);
                if (p != null) {
                    ugc.add(StoryApi.postRow(st, p, r.l("uid")));
                }
            }
            List<JsonObject> users = new ArrayList<>();
            for (long id : st.relTo("follow", r.l("uid"))) {
                JsonObject u = st.user(id);
                if (u != null) {
                    users.add(st.userJson(u, r.l("uid")));
                }
            }
            return J.ok(J.o("ugcList", ugc, "userList", users));
        });

        // A user's photos, newest first, one page grouped by album: uid, index, size -> result.list
        // [Album {activity_id, activity_title, album_type, photo_count, date, photoList}]
        s.route("/yundong/yd_user/getUserPhotoList.json", r -> {
            List<JsonObject> mine = new ArrayList<>(st.where("photos", "uid", r.l("uid")));
            mine.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject p : J.page(mine, r.l("index"), r.l("size", 20))) {
                JsonObject album = null;
                for (JsonObject a : albums) {
                    album = J.lng(a, "activity_id") == J.lng(p, "activity_id") ? a : album;
                }
                if (album == null) {
                    JsonObject race = st.race(J.lng(p, "activity_id"));
                    album = J.o("activity_id", J.lng(race, "id"), "activity_title", J.str(race, "title"),
                            "album_type", J.lng(race, "album_type"), "photo_count", photosOf(st, r.l("uid"), J.lng(race, "id"), 0).size(),
                            "photo_type", 1, "date", J.lng(p, "time"), "photoList", new ArrayList<JsonObject>());
                    albums.add(album);
                }
                album.getAsJsonArray("photoList").add(st.photoJson(p, r.l("uid")));
            }
            return J.ok(J.o("list", albums));
        });

        // Head counts (HeadCountInfo): follows and fans; subscriptions and photos showing the user;
        // a user's uploads, downloads and claims in one album (uid, activity_id)
        s.route("/yundong/yd_user/getConcernCount.json", r -> J.ok(J.o("social_count", st.relTo("follow", r.l("uid")).size(),
                "fans_count", st.relFrom("follow", r.l("uid")).size())));
        s.route("/yundong/yd_user/getHaveMeCount.json", r -> J.ok(J.o("booking_count", bookingCount(st, r.l("uid")),
                "user_circled_count", photosShowing(st, r.l("uid")).size())));
        s.route("/yundong/yd_user/getUserAlbumHeadCount.json", r -> J.ok(J.o(
                "upload_photo_count", photosOf(st, r.l("uid"), r.l("activity_id"), 0).size(),
                "download_photo_count", photosOf(st, r.l("uid"), r.l("activity_id"), 1).size(),
                "claim_photo_count", photosOf(st, r.l("uid"), r.l("activity_id"), 4).size())));

        // Photos of the numbers a user booked or subscribed, and photos showing him (claimed, or
        // found by his face): uid, index, size -> result.photoList
        s.route("/yundong/yd_user/getUserBookingData.json", r -> J.ok(J.o("photoList",
                st.photoJsons(J.page(bookedPhotos(st, r.l("uid")), r.l("index"), r.l("size", 20)), r.l("uid")))));
        s.route("/yundong/yd_user/getUserCircledData.json", r -> J.ok(J.o("photoList",
                st.photoJsons(J.page(photosShowing(st, r.l("uid")), r.l("index"), r.l("size", 20)), r.l("uid")))));

        // Photos showing a user by day and album: uid, visit_uid -> result.works [{date,
        // activityWorks [{activity_id, activity_title, sort, activity_type, worksList [{storyInfo, imgUrl, media_type}]}]}]
        s.route("/yundong/yd_user/getContainsMine.json", r -> {
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject p : photosShowing(st, r.l("uid"))) {
                String day = Store.fmt(J.lng(p, "time")).substring(0, 10);
                JsonObject date = null;
                for (JsonObject d : days) {
                    date = day.equals(Store.fmt(J.lng(d, "date")).substring(0, 10)) ? d : date;
                }
                if (date == null) {
                    date = J.o("date", J.lng(p, "time"), "activityWorks", new ArrayList<JsonObject>());
                    days.add(date);
                }
                JsonObject race = st.race(J.lng(p, "activity_id"));
                JsonObject works = null;
                for (JsonElement e : date.getAsJsonArray("activityWorks")) {
                    works = J.lng(e.getAsJsonObject(), "activity_id") == J.lng(race, "id") ? e.getAsJsonObject() : works;
                }
                if (works == null) {
                    works = J.o("activity_id", J.lng(race, "id"), "activity_title", J.str(race, "title"), "sort", 1,
                            "activity_type", J.lng(race, "activity_type"), "worksList", new ArrayList<JsonObject>());
                    date.getAsJsonArray("activityWorks").add(works);
                }
                works.getAsJsonArray("worksList").add(J.o("storyInfo", J.with(st.photoJson(p, r.l("visit_uid")), "media_type", 1),
                        "imgUrl", J.str(p, "url"), "media_type", 1));
            }
            return J.ok(J.o("works", days));
        });

        // A user's works (photos and stories) by album: uid, visit_uid -> result.production_list
        // [Work {activity_id, activity_name, hasStory, topic_info_list [UGCInfo]}]
        s.route("/yundong/yd_user/getUserWorks.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject race : st.t("races")) {
                List<JsonObject> items = new ArrayList<>();
                boolean story = false;
                for (JsonObject w : worksOf(st, r.l("uid"), r.l("visit_uid"))) {
                    if (J.lng(w, "activity_id") == J.lng(race, "id")) {
                        items.add(w);
                        story |= J.lng(w, "media_type") >= StoryApi.PICTURE_STORY;
                    }
                }
                if (!items.isEmpty()) {
                    out.add(J.o("activity_id", J.lng(race, "id"), "activity_name", J.str(race, "title"),
                            "hasStory", story ? 1 : 0, "topic_info_list", items));
                }
            }
            return J.ok(J.o("production_list", out));
        });

        // The signed-in user's works for his home page, newest first: uid, index, size -> result.worksList (WorkHomePage)
        s.route("/yundong/yd_user/getWorkListInHomePage.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : worksOf(st, r.l("uid"), r.l("uid"))) {
                JsonObject race = st.race(J.lng(w, "activity_id"));
                out.add(J.with(w, "topic_id", J.lng(w, "activity_id"), "topic_title", J.str(race, "title"),
                        "acticvity_title", J.str(race, "title"), "media_id", J.lng(w, "id"),
                        "share_url", st.base + "/share/photo/" + J.lng(w, "id")));
            }
            return J.ok(J.o("worksList", J.page(out, r.l("index"), r.l("size", 10))));
        });

        // Albums (moments) a user follows but did not create, and those he created: uid, index,
        // size -> result.albumList (GroupPhotoAlbumInfo)
        s.route("/yundong/yd_user/getUserCarePhotoInfo.json", r -> momentsOf(st, r, false));
        s.route("/yundong/yd_user/getUserPhotoInfo.json", r -> momentsOf(st, r, true));

        // Push settings: get (uid) and update (uid, xg_*)
        s.route("/yundong/yd_xgconfig/getXgConfig.json", r -> J.ok(pushConfig(st, r.l("uid"))));
        s.route("/yundong/yd_xgconfig/updateXgConfig.json", r -> {
            JsonObject c = pushConfig(st, r.l("uid"));
            for (String k : new String[]{"xg_enable", "xg_like", "xg_discuss", "xg_follow", "xg_subscribe", "xg_thank", "xg_purchase"}) {
                if (r.has(k)) {
                    c.addProperty(k, r.l(k));
                }
            }
            c.addProperty("update_time", Store.now());
            return J.ok();
        });
    }

    /** UserBasicInfoNewBean.result */
    static JsonObject basicInfo(Store st, JsonObject u, long viewer) {
        JsonObject o = st.userJson(u, viewer);
        List<JsonObject> skills = new ArrayList<>();
        for (String id : J.strs(grapher(st, J.lng(u, "uid")), "skill_ids")) {
            JsonObject skill = st.byId("skills", Long.parseLong(id));
            if (skill != null) {
                skills.add(J.o("content", J.str(skill, "content"), "url", J.str(skill, "url")));
            }
        }
        o.add("skills", J.a(skills));
        o.addProperty("shareUrl", st.base + "/share/user/" + J.lng(u, "uid"));
        o.addProperty("membership_name", J.lng(u, "membership_grade") > 0 ? "会员" : "普通用户");
        JsonObject f = OrderApi.freeca(st, J.lng(u, "uid"));
        o.addProperty("user_freeca_status", J.lng(f, "buy_status"));
        o.addProperty("user_freeca_end_time", J.lng(f, "buy_status") == 1 ? "2099-12-31" : "");
        o.addProperty("expiration_time", "");
        return o;
    }

    /**
     * Photos of a user in a race by kind: 0 shot, 1 bought (downloaded: bought, thanked, by a
     * coupon or a sponsor), 2 in a joined album, 3 thanked (paid to the photographer as thanks,
     * not a plain purchase), 4 claimed ("this is me").
     */
    static List<JsonObject> photosOf(Store st, long uid, long raceId, long kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.racePhotos(raceId)) {
            long id = J.lng(p, "id");
            boolean in = kind == 0 ? J.lng(p, "uid") == uid
                    : kind == 4 ? st.rel("claim", uid, id)
                    : kind == 2 ? true
                    : kind == 3 ? st.rel("thanked", uid, id)
                    : st.rel("bought", uid, id);
            if (in) {
                out.add(p);
            }
        }
        return out;
    }

    /** Photos showing a user, newest first: those he claimed and those of the person of his face pictures. */
    static List<JsonObject> photosShowing(Store st, long uid) {
        List<String> persons = new ArrayList<>();
        for (JsonObject f : st.where("faceProfiles", "uid", uid)) {
            persons.add(J.str(f, "person"));
        }
        String own = st.personOfFace(SearchApi.bytesOf(st, J.str(st.user(uid), "face_pic")));
        if (own != null) {
            persons.add(own);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.t("photos")) {
            boolean shows = st.rel("claim", uid, J.lng(p, "id"));
            for (String person : J.strs(p, "persons")) {
                shows |= persons.contains(person);
            }
            if (shows) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
        return out;
    }

    /** The bib numbers a user booked (table "bookings") and his subscriptions. */
    static int bookingCount(Store st, long uid) {
        return st.where("bookings", "uid", uid).size() + st.subscriptions(uid, 0).size();
    }

    /** Photos of the numbers a user booked and of his subscriptions, newest first. */
    static List<JsonObject> bookedPhotos(Store st, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.where("bookings", "uid", uid)) {
            for (JsonObject p : st.photosWithBib(J.lng(b, "activity_id"), J.str(b, "game_number"))) {
                if (!out.contains(p)) {
                    out.add(p);
                }
            }
        }
        for (JsonObject sub : st.subscriptions(uid, 0)) {
            for (JsonObject p : RaceApi.subscriptionPhotos(st, sub)) {
                if (!out.contains(p)) {
                    out.add(p);
                }
            }
        }
        out.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
        return out;
    }

    /** A user's works as UGCInfo, newest first: the photos he uploaded and his stories. */
    static List<JsonObject> worksOf(Store st, long uid, long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.where("photos", "uid", uid)) {
            out.add(StoryApi.postRow(st, p, viewer));
        }
        for (JsonObject story : st.where("stories", "uid", uid)) {
            out.add(StoryApi.storyRow(st, story, viewer));
        }
        out.sort((a, b) -> Long.compare(J.lng(b, "create_time"), J.lng(a, "create_time")));
        return out;
    }

    /** Moments a user created (own) or follows without having created them, with their first photos. */
    static JsonObject momentsOf(Store st, StubServer.Req r, boolean own) {
        long uid = r.l("uid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : MomentApi.moments(st)) {
            boolean created = J.lng(a, "creater") == uid;
            if (own ? created : !created && st.rel("focus", uid, J.lng(a, "id"))) {
                JsonObject o = MomentApi.albumJson(st, a, uid);
                o.add("photoList", J.a(st.photoJsons(J.page(st.racePhotos(J.lng(a, "id")), 0, 4), uid)));
                out.add(o);
            }
        }
        return J.ok(J.o("albumList", J.page(out, r.l("index"), r.l("size", 10))));
    }

    static JsonObject userPhotos(Store st, StubServer.Req r, long kind) {
        List<JsonObject> list = photosOf(st, r.l("uid"), r.l("activity_id"), kind);
        return J.ok(J.o("photoList", st.photoJsons(J.page(list, r.l("index"), r.l("size", 20)), r.l("uid"))));
    }

    /** The topicInfoId of each photo in a JSON list of SelectedPhotoBean (none for "null" or ""). */
    static List<Long> topicInfoIds(String json) {
        List<Long> out = new ArrayList<>();
        JsonElement list = json.trim().startsWith("[") ? JsonParser.parseString(json) : null;
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.getAsJsonObject().get("topicInfoId").getAsLong());
            }
        }
        return out;
    }

    /** The photographer row of a user (created empty). */
    static JsonObject grapher(Store st, long uid) {
        JsonObject g = st.first("graphers", "uid", String.valueOf(uid));
        if (g == null) {
            g = st.add("graphers", J.o("uid", uid, "camera", "", "camera_other", "", "lens_1", "", "lens_2", "",
                    "lens_other", "", "fulltime", 0, "skill_ids", new ArrayList<String>()));
        }
        return g;
    }

    static JsonObject display(Store st, long uid) {
        JsonObject d = st.first("displayStatus", "uid", String.valueOf(uid));
        if (d == null) {
            d = st.add("displayStatus", J.o("uid", uid, "activityCountStatus", 1, "downCountStatus", 1,
                    "rewardAmountStatus", 1, "rewordPeopleStatus", 1, "uploadCountStatus", 1));
        }
        return d;
    }

    static JsonObject pushConfig(Store st, long uid) {
        JsonObject c = st.first("pushConfigs", "uid", String.valueOf(uid));
        if (c == null) {
            c = st.add("pushConfigs", J.o("uid", uid, "xg_enable", 1, "xg_like", 1, "xg_discuss", 1, "xg_follow", 1,
                    "xg_subscribe", 1, "xg_thank", 1, "xg_purchase", 1, "create_time", Store.now()));
        }
        return c;
    }
}
