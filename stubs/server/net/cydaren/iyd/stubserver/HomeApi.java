package net.cydaren.iyd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Home screen, search and app-wide endpoints of the stand-in server: the race feed, menu,
 * banners, subscribed races, pop-up message, hot keywords and keyword search, the recommended
 * photo and video streams, version check, agreements, feedback, and the share and statistics
 * callbacks (which it records).
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // Home feed: uid, index (offset), size -> result.portalList (HomePageModel)
        s.route("/yundong/yd_portal/getPortalActivityV3.json", r -> {
            long viewer = r.l("uid");
            List<JsonObject> races = new ArrayList<>();
            for (JsonObject race : feedRaces(st)) {
                races.add(st.raceJson(race, viewer));
            }
            return J.ok(J.o("portalList", J.page(races, r.l("index"), r.l("size", 10))));
        });

        // Sport menu: result.portalContent (HomeMenuModel)
        s.route("/yundong/yd_portal/getMenuList.json", r -> J.ok(J.o("portalContent", st.t("menus"))));

        // Banners: result.adTopList [{adType, imgUrl, linkUrl}]
        s.route("/yundong/yd_activity/getAdTopList.json", r -> J.ok(J.o("adTopList", st.t("banners"))));

        // The races the user follows by bib number or face: result.activitys
        s.route("/yundong/yd_live/getPerLiveActivity.json", r -> {
            long uid = r.l("uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject race : st.t("races")) {
                if (!st.subscriptions(uid, J.lng(race, "id")).isEmpty()) {
                    out.add(st.raceJson(race, uid));
                }
            }
            return J.ok(J.o("activitys", out));
        });

        // A pop-up message waiting for the user (shown once): result {title, content, redirect_uri, utype}
        s.route("/yundong/yd_user/getUserPopMsg.json", r -> {
            for (JsonObject m : st.where("popMessages", "uid", r.l("uid"))) {
                if (J.lng(m, "shown") == 0) {
                    m.addProperty("shown", 1);
                    return J.ok(J.copy(m));
                }
            }
            return J.ok();
        });

        // Hot keywords: result.keywordList [{keyword}]
        s.route("/yundong/yd_activity/getSearchKeywordList.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement k : st.cfgArray("hotKeywords")) {
                list.add(J.o("keyword", k.getAsString()));
            }
            return J.ok(J.o("keywordList", list));
        });

        // Races and albums by keyword: title, index, size -> result.list (Race)
        s.route("/yundong/app/getActivityByName", r -> {
            String key = r.s("title", "key_word", "keyword").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject race : st.t("races")) {
                if (J.lng(race, "is_public") == 1 && matches(race, key)) {
                    out.add(st.raceJson(race, r.l("uid")));
                }
            }
            return J.ok(J.o("list", J.page(out, r.l("index"), r.l("size", 20))));
        });

        // Search by content (older search page): key_word, index, size -> result.activityList
        // (public races and albums), storyList (stories, as Race rows with story_id and media_type)
        s.route("/yundong/yd_activity/searchByContentNew.json", r -> {
            String key = r.s("key_word").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> races = new ArrayList<>();
            List<JsonObject> stories = new ArrayList<>();
            if (!key.isEmpty()) {
                for (JsonObject race : st.t("races")) {
                    if (J.lng(race, "is_public") == 1 && matches(race, key)) {
                        races.add(st.raceJson(race, r.l("uid")));
                    }
                }
                for (JsonObject story : st.t("stories")) {
                    if ((J.str(story, "title") + " " + J.str(story, "subtitle")).toLowerCase(Locale.ROOT).contains(key)) {
                        JsonObject row = StoryApi.storyRow(st, story, r.l("uid"));
                        row.addProperty("poster", J.str(row, "title_page"));
                        stories.add(row);
                    }
                }
            }
            return J.ok(J.o("activityList", J.page(races, r.l("index"), r.l("size", 20)),
                    "storyList", J.page(stories, r.l("index"), r.l("size", 20))));
        });

        // Races still to come or running, soonest first: uid -> result.activitys
        s.route("/yundong/yd_activity/getAcForeshowListF.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject race : feedRaces(st)) {
                if (J.lng(race, "end_time") > Store.now()) {
                    out.add(st.raceJson(race, r.l("uid")));
                }
            }
            out.sort((a, b) -> Long.compare(J.lng(a, "start_time"), J.lng(b, "start_time")));
            return J.ok(J.o("activitys", out));
        });

        // Recommended photo stream: index, size, uid -> result.stream (Photo)
        s.route("/yundong/yd_info/getTopicInfoStream.json", r -> {
            List<JsonObject> all = new ArrayList<>(st.t("photos"));
            all.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
            List<JsonObject> page = J.page(all, r.l("index"), r.l("size", 20));
            return J.ok(J.o("stream", st.photoJsons(page, r.l("uid"))));
        });

        // Like or unlike in the photo stream: uid, activity_id, object_id, type, status 1/0
        s.route("/yundong/yd_info/shareFond.json", r -> {
            if (st.photo(r.l("object_id")) == null) {
                return J.fail(-1, "照片不存在");
            }
            st.rel("like", r.l("uid"), r.l("object_id"), r.l("status") == 1);
            return J.ok();
        });

        // Recommended videos: size -> result.stream (Photo with url, cover_picture, user_name, activity_name)
        s.route("/yundong/video/getVideoStream.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : st.t("videos")) {
                JsonObject race = st.race(J.lng(v, "activity_id"));
                out.add(J.with(v, "activity_name", J.str(race, "title"), "activity_id", J.lng(race, "id"),
                        "user_name", J.str(st.user(J.lng(v, "uid")), "name"), "type", 2, "topic_info_id", J.lng(v, "id")));
            }
            return J.ok(J.o("stream", J.page(out, r.l("index"), r.l("size", 10))));
        });

        // Version check: sys_type, version, type -> result (IydVersion)
        s.route("/yundong/pk_version/getLast.json", r -> {
            JsonObject v = J.copy(st.cfg("version"));
            v.addProperty("is_last_version", compareVersions(r.s("version"), J.str(v, "version")) >= 0);
            v.addProperty("sys_type", r.l("sys_type"));
            return J.ok(v);
        });

        // Agreements: result [{name, url}]
        s.route("/yundong/view/getLegalList.json", r -> J.ok(J.a(st.t("legal"))));

        // Feedback: uid, content, contact
        s.route("/yundong/yd_feedback/addFeedback.json", r -> {
            if (r.s("content").trim().isEmpty()) {
                return J.fail(-1, "请填写反馈内容");
            }
            st.add("feedback", J.o("uid", r.l("uid"), "content", r.s("content"), "contact", r.s("contact"),
                    "time", Store.now()));
            return J.ok();
        });

        // Statistics and share callbacks: recorded, nothing else
        s.route("/yundong/statistic/callback.json", r -> record(st, r));
        // Page and click events (StatisticsUtils): uid, event_id, parent_id, self_params, ...
        s.route("/yundong/statistic/dataStatistics.json", r -> record(st, r));
        s.route("/yundong/yd_share/singlepicshare.json", r -> record(st, r));

        // Share information of a photo, album, race, live number, freeca coupon, moment
        s.route("/yundong/yd_share/shareUserTopicInfo.json", r -> share(st, r));
        s.route("/yundong/yd_share/shareActivityPhoto.json", r -> share(st, r));
        s.route("/yundong/yd_share/shareActivityInfo.json", r -> share(st, r));
        s.route("/yundong/yd_share/sharePerLive.json", r -> share(st, r));
        s.route("/yundong/yd_share/shareFreecaCouponDownload.json", r -> share(st, r));
        // A shared photo's callback (the no-watermark reward of a share): type, uid, topic_info_id; recorded
        s.route("/yundong/yd_share/getNoWaterPic.json", r -> st.photo(r.l("topic_info_id")) == null
                ? J.fail(-1, "照片不存在") : record(st, r));
        // Share a user's photos: uid (whose) -> result (ShareInfo); with channel, recorded
        s.route("/yundong/yd_share/shareUserPhoto.json", r -> {
            if (r.has("channel")) {
                record(st, r);
            }
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-1, "分享内容不存在");
            }
            List<JsonObject> photos = new ArrayList<>(st.where("photos", "uid", J.lng(u, "uid")));
            photos.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
            String link = st.base + "/share/user/" + J.lng(u, "uid") + "/photos";
            return J.ok(J.o("title", J.str(u, "name") + "的照片", "content", J.str(u, "name") + "上传了" + photos.size() + "张照片，快来看看",
                    "url", link, "img_url", photos.isEmpty() ? J.str(u, "user_img") : J.str(photos.get(0), "url")));
        });
        // a story's share: StoryApi
        s.route("/yundong/mompart/shareCode", r -> share(st, r));
        // Share the app itself: its download link (the current version's) with title, text and icon
        s.route("/yundong/yd_share/shareDownLoad.json", r -> J.ok(J.o("title", "运动照片，一键找到你",
                "content", "比赛照片按号码、按人脸一搜就有，快来下载", "url", J.str(st.cfg("version"), "down_url"),
                "img_url", J.str(st.cfg("launch"), "url"))));
    }

    /** Public races (not moments) first by sort, then newest. */
    static List<JsonObject> feedRaces(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject race : st.t("races")) {
            if (J.lng(race, "is_public") == 1 && J.lng(race, "album_type") != 2) {
                out.add(race);
            }
        }
        out.sort((a, b) -> J.lng(a, "sort") != J.lng(b, "sort") ? Long.compare(J.lng(a, "sort"), J.lng(b, "sort"))
                : Long.compare(J.lng(b, "start_time"), J.lng(a, "start_time")));
        return out;
    }

    static boolean matches(JsonObject race, String key) {
        if (key.isEmpty()) {
            return true;
        }
        for (String field : new String[]{"title", "subtitle", "city", "field", "description"}) {
            if (J.str(race, field).toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static JsonObject record(Store st, StubServer.Req r) {
        JsonObject row = J.o("path", r.path, "time", Store.now());
        for (String k : r.params.keySet()) {
            row.addProperty(k, r.params.get(k));
        }
        st.add("callbacks", row);
        return J.ok();
    }

    /**
     * Share information (title, text, link, picture) of what the request names: a photo
     * (topic_info_id / id), a race or album (activity_id), a user, or a moment's invite code.
     * With "status" (the share result callback) it is only recorded.
     */
    static JsonObject share(Store st, StubServer.Req r) {
        if (r.has("status") || r.has("channel")) {
            record(st, r);
        }
        JsonObject photo = st.photo(r.l("topic_info_id", r.l("id")));
        if (photo == null && st.byId("videos", r.l("topic_info_id", r.l("id"))) != null) {
            // a video of the video stream: shared as its cover picture
            JsonObject video = st.byId("videos", r.l("topic_info_id", r.l("id")));
            photo = J.with(video, "url", J.str(video, "cover_picture"));
        }
        JsonObject race = st.race(r.l("activity_id", photo == null ? 0 : J.lng(photo, "activity_id")));
        if (photo == null && race == null) {
            return J.fail(-1, "分享内容不存在");
        }
        JsonObject owner = st.user(photo != null ? J.lng(photo, "uid") : J.lng(race, "creater"));
        String title = race == null ? "精彩瞬间" : J.str(race, "title");
        String pic = photo != null ? J.str(photo, "url") : J.str(race, "poster");
        // an album's link takes the shared-album form the app's web page turns into the album screen
        String link = (photo != null ? st.base + "/share/photo/" + J.lng(photo, "id")
                : "http://m.photoshare.example/yd_mobile/share/album?activity_id=" + J.lng(race, "id"))
                + (r.has("game_number") ? (photo != null ? "?" : "&") + "game_number=" + r.s("game_number") : "");
        JsonObject info = J.o("id", photo != null ? J.lng(photo, "id") : J.lng(race, "id"),
                "title", title, "content", "我在" + title + "的照片，快来看看", "description", J.str(race, "description"),
                "text", title, "url", link, "web_url", link, "share_url", link, "img_url", pic, "image_url", pic,
                "pic_url", pic, "thumb", pic, "user_name", J.str(owner, "name"), "user_img", J.str(owner, "user_img"),
                "pic_count", race == null ? 1 : st.where("photos", "activity_id", J.lng(race, "id")).size(),
                "invite_code", J.str(race, "invite_code"), "contentUid", J.lng(owner, "uid"));
        JsonObject reply = J.ok(info);
        reply.add("shareInfo", J.copy(info));
        return reply;
    }
}
