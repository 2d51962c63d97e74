package net.cydaren.iyd.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Race album endpoints of the stand-in server: race detail, its photo wall, shooting locations
 * and time sections and their photos, bib-number search, the race's price status, banner and
 * ad, the bib-number / face subscriptions ("pl") of a user, and the race's live page and the
 * GPS track of its course.
 */
final class RaceApi {
    private RaceApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // Race detail: id, uid -> result.activity (Race), topicId, class_tag
        s.route("/yundong/yd_info/getActivityDetail.json", r -> {
            JsonObject race = st.race(r.l("id", r.l("activity_id")));
            if (race == null) {
                return J.fail(-1, "活动不存在");
            }
            // the older material pickers page through the race's photos (materialList; with
            // provider_uid only that user's)
            List<JsonObject> materials = new ArrayList<>();
            for (JsonObject p : st.racePhotos(J.lng(race, "id"))) {
                if (!r.has("provider_uid") || J.lng(p, "uid") == r.l("provider_uid")) {
                    materials.add(p);
                }
            }
            return J.ok(J.o("activity", st.raceJson(race, r.l("uid")), "topicId", J.lng(race, "id"),
                    "class_tag", J.o("tag_id", J.lng(race, "activity_type"), "tag_name", J.str(race, "field")),
                    "materialList", st.photoJsons(J.page(materials, r.l("index"), r.l("size", 20)), r.l("uid"))));
        });

        // Photo wall: uid, activity_id, index, size, last_image_id -> result.activityPhotoList, start_time, video
        s.route("/yundong/yd_info/getActivityImageList.json", r -> {
            long raceId = r.l("activity_id");
            JsonObject race = st.race(raceId);
            if (race == null) {
                return J.fail(-1, "活动不存在");
            }
            List<JsonObject> photos = J.page(st.racePhotos(raceId), r.l("index"), r.l("size", 20));
            return J.ok(J.o("activityPhotoList", st.photoJsons(photos, r.l("uid")),
                    "start_time", J.lng(race, "start_time"), "video", hasVideos(st, raceId) ? 1 : 0,
                    "officalLive", J.o("web_url", liveUrl(st, raceId, r.l("uid")))));
        });

        // The race's live page (H5 live, shown in a WebView): activity_id, uid -> HTML with its
        // photos, newest first; a tapped photo goes back to the app through window.client
        s.route("/yd_mobile/live/liveForApp/", r -> livePage(st, r.l("activity_id")));

        // The GPS track of a race course: activity_id, map_type (1 full, 2 half, 3 mini) ->
        // result.map_gps_url. A race's full course runs through its shooting points in order; it
        // has no other courses.
        s.route("/yundong/yd_live/getLiveMapGpsFileUrl.json", r -> {
            if (locations(st, r.l("activity_id")).isEmpty() || r.l("map_type") != 1) {
                return J.fail(-1, "暂无该赛道");
            }
            return J.ok(J.o("map_gps_url", st.base + "/yundong/yd_live/liveMapGps.gpx?activity_id="
                    + r.l("activity_id") + "&map_type=" + r.l("map_type")));
        });
        s.route("/yundong/yd_live/liveMapGps.gpx", r -> {
            StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\">\n<trk><trkseg>\n");
            for (JsonObject loc : courseOf(st, r.l("activity_id"))) {
                gpx.append("<trkpt lat=\"").append(J.dbl(loc, "gps_latitude")).append("\" lon=\"")
                        .append(J.dbl(loc, "gps_longitude")).append("\"></trkpt>\n");
            }
            gpx.append("</trkseg></trk>\n</gpx>\n");
            return new StubServer.Raw("application/gpx+xml", gpx.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // Whether the race has videos: activity_id -> top-level competion_video_status
        s.route("/yundong/video/getCompetionVideoStatus.json", r -> {
            JsonObject reply = J.ok();
            reply.addProperty("competion_video_status", hasVideos(st, r.l("activity_id")) ? 1 : 0);
            return reply;
        });

        // Shooting locations: activity_id -> result.gpsList [{id, location, detail, img, gps_latitude}]
        s.route("/yundong/dynamic/getGpsList", r -> J.ok(J.o("gpsList", locations(st, r.l("activity_id")))));

        // Time sections of a location: activity_id, gps_id -> result.timeList [{start_time, end_time, show_time}]
        StubServer.Handler timeSections = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sec : st.where("sections", "activity_id", r.l("activity_id"))) {
                if (r.l("gps_id") <= 0 || J.lng(sec, "gps_id") == r.l("gps_id")) {
                    out.add(J.copy(sec));
                }
            }
            return J.ok(J.o("timeList", out));
        };
        s.route("/yundong/yd_activity/getTimeSection", timeSections);
        s.route("/yundong/dynamic/getTimeSection", timeSections);

        // Photos of a location (and time section): activity_id, gps_latitude, start_time, end_time, index, size
        s.route("/yundong/dynamic/getDynamicPhotoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            long from = r.has("start_time") ? Store.parseTime(r.s("start_time")) : -1;
            long to = r.has("end_time") ? Store.parseTime(r.s("end_time")) : -1;
            for (JsonObject p : st.racePhotos(r.l("activity_id"))) {
                JsonObject loc = st.byId("locations", J.lng(p, "gps_id"));
                if (!sameLatitude(r.s("gps_latitude"), loc)) {
                    continue;
                }
                long t = J.lng(p, "time");
                if ((from > 0 && t < from) || (to > 0 && t >= to)) {
                    continue;
                }
                out.add(p);
            }
            return J.ok(J.o("photoList", st.photoJsons(J.page(out, r.l("index"), r.l("size", 20)), r.l("uid"))));
        });

        // Bib-number search in a race: uid, activity_id, like, game_number -> result.list (Photo)
        s.route("/yundong/yd_live/getGameNumPhotoList.json", r -> {
            List<JsonObject> found = st.photosWithBib(r.l("activity_id"), r.s("game_number"));
            return J.ok(J.o("list", st.photoJsons(found, r.l("uid")), "game_number", r.s("game_number")));
        });

        // Price and search status of a race: activity_id (GetActivityBean)
        s.route("/yundong/yd_album/getActivity.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            if (race == null) {
                return J.fail(-1, "活动不存在");
            }
            return J.ok(J.o("is_canbuy", J.lng(race, "is_canbuy"), "is_faceSearch", J.lng(race, "is_faceSearch"),
                    "standard_price", J.lng(race, "standard_price"), "low_price", J.lng(race, "low_price"),
                    "is_gainsharing", 0, "proportion", 0, "shareofbuy", 0));
        });

        // Limited-time banner of a race: activity_id -> result.ba {banner_title, banner_msg_info}
        s.route("/yundong/yd_banner/getActivityBanner.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            return race == null || !race.has("banner") ? J.ok(J.o())
                    : J.ok(J.o("ba", J.copy(race.getAsJsonObject("banner"))));
        });

        // Ad of a race: activity_id -> result.ad / result.topic_info_ad {ad_img_url, ad_url}
        s.route("/yundong/yd_ad/getActivityAD.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            if (race == null || !race.has("ad")) {
                return J.ok(J.o());
            }
            JsonObject ad = race.getAsJsonObject("ad");
            return J.ok(J.o("ad", J.with(ad, "ad_position", 1), "topic_info_ad", J.copy(ad)));
        });

        // The user's subscriptions in a race: activity_id, uid -> result.plList, have_new_add
        StubServer.Handler plList = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : st.subscriptions(r.l("uid"), r.l("activity_id"))) {
                out.add(plJson(st, sub));
            }
            return J.ok(J.o("plList", out, "have_new_add", 0));
        };
        s.route("/yundong/yd_live/getPerLiveNumList.json", plList);
        s.route("/yundong/yd_live/getPerAllLiveNumListV2.json", plList);

        // All subscriptions of a user: uid, index, size -> result.plList (SubscribeBean)
        s.route("/yundong/yd_live/getPerAllLiveNumList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : st.subscriptions(r.l("uid"), 0)) {
                out.add(plJson(st, sub));
            }
            return J.ok(J.o("plList", J.page(out, r.l("index"), r.l("size", 10))));
        });

        // Subscribe a bib number: activity_id, uid, game_number -> result.personalLive
        s.route("/yundong/yd_live/addPerLiveNum.json", r -> subscribe(st, r));
        // Subscribe a bib number and/or a saved face: uid, activity_id, game_number, face_id
        s.route("/yundong/yd_live/addPerLiveNum_V3.json", r -> subscribe(st, r));
        s.route("/yundong/yd_live/addPerLiveNum_V2.json", r -> subscribe(st, r));

        // The bib number a user booked in a race (older screen): get (activity_id, uid -> result
        // {activity, userBooking {id, game_number}}; no userBooking when none), add (activity_id,
        // uid, game_number), update (id, activity_id, uid, game_number)
        s.route("/yundong/yd_activity/getUserBookingInfo.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            if (race == null) {
                return J.fail(-1, "活动不存在");
            }
            JsonObject result = J.o("activity", st.raceJson(race, r.l("uid")));
            JsonObject booking = booking(st, r.l("uid"), r.l("activity_id"));
            if (booking != null) {
                result.add("userBooking", J.copy(booking));
            }
            return J.ok(result);
        });
        s.route("/yundong/yd_activity/addUserBookingInfo.json", r -> {
            if (st.user(r.l("uid")) == null || st.race(r.l("activity_id")) == null) {
                return J.fail(-1, "参数错误");
            }
            if (r.s("game_number").trim().isEmpty()) {
                return J.fail(-1, "请输入号码牌");
            }
            if (booking(st, r.l("uid"), r.l("activity_id")) != null) {
                return J.fail(-1, "已绑定号码牌");
            }
            JsonObject b = st.add("bookings", J.o("uid", r.l("uid"), "activity_id", r.l("activity_id"),
                    "game_number", r.s("game_number").trim().toUpperCase(java.util.Locale.ROOT), "time", Store.now()));
            return J.ok(J.o("id", J.lng(b, "id")));
        });
        s.route("/yundong/yd_activity/updateUserBookingInfo.json", r -> {
            JsonObject b = st.byId("bookings", r.l("id"));
            if (b == null || J.lng(b, "uid") != r.l("uid")) {
                return J.fail(-1, "号码牌不存在");
            }
            if (r.s("game_number").trim().isEmpty()) {
                return J.fail(-1, "请输入号码牌");
            }
            b.addProperty("game_number", r.s("game_number").trim().toUpperCase(java.util.Locale.ROOT));
            return J.ok();
        });

        // Unsubscribe: pl_id
        s.route("/yundong/yd_live/delPerLiveNum.json", r -> {
            JsonObject sub = st.byId("subscriptions", r.l("pl_id"));
            if (sub == null) {
                return J.fail(-1, "订阅不存在");
            }
            st.t("subscriptions").remove(sub);
            return J.ok();
        });
    }

    /** The bib number a user booked in a race, or null. */
    static JsonObject booking(Store st, long uid, long raceId) {
        for (JsonObject b : st.where("bookings", "uid", uid)) {
            if (J.lng(b, "activity_id") == raceId) {
                return b;
            }
        }
        return null;
    }

    /** The address of a race's live page for a viewer. */
    static String liveUrl(Store st, long raceId, long uid) {
        return st.base + "/yd_mobile/live/liveForApp/?activity_id=" + raceId + "&uid=" + uid;
    }

    /** The shooting points of a race in course order. */
    static List<JsonObject> courseOf(Store st, long raceId) {
        List<JsonObject> out = new ArrayList<>(st.where("locations", "activity_id", raceId));
        out.sort((a, b) -> Long.compare(J.lng(a, "sort"), J.lng(b, "sort")));
        return out;
    }

    /** The live page of a race: its title, photo count and photos, newest first. */
    static StubServer.Raw livePage(Store st, long raceId) {
        JsonObject race = st.race(raceId);
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>");
        html.append(race == null ? "直播" : J.str(race, "title")).append("</title></head><body>\n");
        if (race == null) {
            html.append("<p>活动不存在</p>\n");
        } else {
            List<JsonObject> photos = st.racePhotos(raceId);
            StringBuilder ids = new StringBuilder();
            for (JsonObject p : photos) {
                ids.append(ids.length() == 0 ? "" : ",").append(J.lng(p, "id"));
            }
            html.append("<h1>").append(J.str(race, "title")).append("</h1>\n<p>共").append(photos.size()).append("张</p>\n");
            for (int i = 0; i < photos.size(); i++) {
                html.append("<img src=\"").append(J.str(photos.get(i), "url"))
                        .append("\" onclick='client.openDetailPage(JSON.stringify({pos:").append(i)
                        .append(",ids:[").append(ids).append("]}))'>\n");
            }
        }
        html.append("</body></html>\n");
        return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static boolean hasVideos(Store st, long raceId) {
        return !st.where("videos", "activity_id", raceId).isEmpty();
    }

    static List<JsonObject> locations(Store st, long raceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject loc : st.where("locations", "activity_id", raceId)) {
            out.add(J.with(loc, "gps_id", J.lng(loc, "id"),
                    "photo_count", st.where("photos", "gps_id", J.lng(loc, "id")).size()));
        }
        return out;
    }

    /** An empty latitude means every location; otherwise the location's latitude must equal it. */
    static boolean sameLatitude(String param, JsonObject loc) {
        if (param.isEmpty() || "null".equals(param) || "0".equals(param) || "0.0".equals(param)) {
            return true;
        }
        try {
            return loc != null && Math.abs(Double.parseDouble(param) - J.dbl(loc, "gps_latitude")) < 1e-6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Photos a subscription finds: its bib number, and the person of its face. */
    static List<JsonObject> subscriptionPhotos(Store st, JsonObject sub) {
        long raceId = J.lng(sub, "activity_id");
        List<JsonObject> out = new ArrayList<>();
        if (!J.str(sub, "game_number").isEmpty()) {
            out.addAll(st.photosWithBib(raceId, J.str(sub, "game_number")));
        }
        JsonObject face = st.byId("faceProfiles", J.lng(sub, "face_id"));
        if (face != null && !J.str(face, "person").isEmpty()) {
            for (JsonObject p : st.photosWithPerson(raceId, J.str(face, "person"))) {
                if (!out.contains(p)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    static JsonObject plJson(Store st, JsonObject sub) {
        JsonObject race = st.race(J.lng(sub, "activity_id"));
        JsonObject face = st.byId("faceProfiles", J.lng(sub, "face_id"));
        int count = subscriptionPhotos(st, sub).size();
        return J.o("pl_id", J.lng(sub, "id"), "plId", J.lng(sub, "id"), "id", J.lng(sub, "id"),
                "activity_id", J.lng(sub, "activity_id"), "uid", J.lng(sub, "uid"), "status", 1,
                "game_number", J.str(sub, "game_number"), "gameNumber", J.str(sub, "game_number"),
                "face_id", J.lng(sub, "face_id"), "faceId", String.valueOf(J.lng(sub, "face_id")),
                "face_url", J.str(face, "url"), "pic_count", count, "new_pic_count", 0, "have_new_pic", 0,
                "title", J.str(race, "title"), "poster_url", J.str(race, "poster"), "poster", J.str(race, "poster"));
    }

    static JsonObject subscribe(Store st, StubServer.Req r) {
        long uid = r.l("uid");
        long raceId = r.l("activity_id");
        String bib = r.s("game_number").trim();
        long faceId = r.l("face_id", -1);
        if (st.user(uid) == null) {
            return J.fail(-2, "请先登录");
        }
        if (st.race(raceId) == null) {
            return J.fail(-1, "活动不存在");
        }
        if (bib.isEmpty() && st.byId("faceProfiles", faceId) == null) {
            return J.fail(-1, "请输入订阅的号码牌或者上传订阅的人脸");
        }
        for (JsonObject sub : st.subscriptions(uid, raceId)) {
            if (J.str(sub, "game_number").equalsIgnoreCase(bib) && J.lng(sub, "face_id") == Math.max(faceId, 0)) {
                return J.fail(-1, "已订阅该号码");
            }
        }
        JsonObject sub = st.add("subscriptions", J.o("uid", uid, "activity_id", raceId, "game_number", bib,
                "face_id", Math.max(faceId, 0), "time", Store.now()));
        return J.ok(J.o("personalLive", plJson(st, sub)));
    }
}
