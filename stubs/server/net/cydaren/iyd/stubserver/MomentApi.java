package net.cydaren.iyd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Album ("moment") endpoints of the stand-in server: my moments and the public albums, joining
 * by invite code, creating and editing a moment with its shooting points, start page and
 * watermark, an album's page with its members and storage, joining and leaving, members and
 * their invite code, the albums to upload to, and deleting an album.
 */
final class MomentApi {
    private MomentApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // My moments (created, joined, followed): uid, index, size -> result.albumList (GroupPhotoAlbumInfo)
        s.route("/yundong/mompart/getMomentList", r -> {
            long uid = r.l("uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : moments(st)) {
                if (J.lng(a, "creater") == uid || st.rel("member", uid, J.lng(a, "id")) || st.rel("focus", uid, J.lng(a, "id"))) {
                    out.add(albumJson(st, a, uid));
                }
            }
            return J.ok(J.o("albumList", J.page(out, r.l("index"), r.l("size", 10))));
        });

        // Public albums: albumIndex, albumSize, type -> result.ydUserAlbumVOs (with their photos)
        s.route("/yundong/yd_album/getGroupAlbumPublic.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : moments(st)) {
                if (J.lng(a, "is_public") == 1) {
                    JsonObject o = albumJson(st, a, r.l("uid"));
                    o.add("photoList", J.a(st.photoJsons(J.page(st.racePhotos(J.lng(a, "id")), 0, 6), r.l("uid"))));
                    o.addProperty("visited_count", st.relFrom("focus", J.lng(a, "id")).size() + 1);
                    out.add(o);
                }
            }
            return J.ok(J.o("ydUserAlbumVOs", J.page(out, r.l("albumIndex"), r.l("albumSize", 10))));
        });

        // Invite code -> album: code, uid -> result.activity_id ("0" when the code is unknown)
        s.route("/yundong/mompart/codeToId", r -> {
            JsonObject a = st.first("races", "invite_code", r.s("code").trim().toUpperCase(Locale.ROOT));
            return J.ok(J.o("activity_id", String.valueOf(a == null ? 0 : J.lng(a, "id"))));
        });

        // Search albums by title: uid, title -> result.albumList
        StubServer.Handler search = r -> {
            String key = r.s("title").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.t("races")) {
                boolean visible = J.lng(a, "is_public") == 1 || J.lng(a, "creater") == r.l("uid")
                        || st.rel("member", r.l("uid"), J.lng(a, "id"));
                if (visible && HomeApi.matches(a, key)) {
                    out.add(albumJson(st, a, r.l("uid")));
                }
            }
            return J.ok(J.o("albumList", out));
        };
        s.route("/yundong/mompart/findMoment", search);
        s.route("/yundong/yd_album/searchAlbum.json", search);

        // Albums the user can upload to (own, joined, then races he shot): uid -> result.albumList
        s.route("/yundong/yd_album/getRecommendAlbum.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.albumsOf(r.l("uid"))) {
                out.add(albumJson(st, a, r.l("uid")));
            }
            return J.ok(J.o("albumList", out));
        });
        // One album for the upload screen: activity_id -> result.album
        s.route("/yundong/yd_album/getAlbumInfo.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            return a == null ? J.fail(-1, "相册不存在") : J.ok(J.o("album", albumJson(st, a, r.l("uid"))));
        });

        // Create a moment: uid, title, start_time, field, authority, join_type, low_price, watermark, ...
        s.route("/yundong/mompart/createAlbum", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            if (r.s("title").trim().isEmpty()) {
                return J.fail(-1, "请填写时刻名称");
            }
            long start = Store.parseTime(r.s("start_time"));
            JsonObject a = st.add("races", J.o("title", r.s("title").trim(), "subtitle", "", "creater", r.l("uid"),
                    "creater_type", 2, "album_type", 2, "activity_type", 2, "type", 2, "is_public", r.l("authority") == 1 ? 1 : 0,
                    "start_time", start > 0 ? start : Store.now(), "end_time", (start > 0 ? start : Store.now()) + 86400000L,
                    "create_time", Store.now(), "field", r.s("field"), "city", "", "description", r.s("activity_detail"),
                    "poster", st.base + "/img/poster_moment.jpg", "portal_pic", st.base + "/img/poster_moment.jpg",
                    "invite_code", inviteCode(st), "is_canbuy", r.l("low_price") > 0 ? 1 : 0, "is_live", 0, "sort", 50,
                    "standard_price", r.l("low_price"), "low_price", r.l("low_price"), "hd_standard_price", r.l("low_price"),
                    "hd_low_price", r.l("low_price")));
            for (String k : new String[]{"authority", "join_type", "is_faceSearch", "is_need_nickname", "is_start_page",
                    "is_need_iydwatermark", "is_default_start_pic", "is_private"}) {
                a.addProperty(k, r.l(k));
            }
            a.addProperty("watermark", r.s("watermark"));
            a.addProperty("start_pic_url", r.s("start_pic_url"));
            st.rel("member", r.l("uid"), J.lng(a, "id"), true);
            // locations: the point names the app collected, as a JSON array ("lat,lng[,name]" also taken)
            int n = 0;
            String locations = r.s("locations").trim();
            List<String> points = new ArrayList<>();
            if (locations.startsWith("[")) {
                for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(locations).getAsJsonArray()) {
                    points.add(e.getAsString());
                }
            } else {
                points.addAll(java.util.Arrays.asList(locations.split(";|\\|")));
            }
            for (String point : points) {
                addPoint(st, J.lng(a, "id"), point, n++);
            }
            return J.ok(J.o("album", albumJson(st, a, r.l("uid"))));
        });

        // A moment's settings: activity_id, uid -> result.YDUserAlbumVO (MomentInfoDetailBean)
        s.route("/yundong/mompart/momentDetail", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            JsonObject o = albumJson(st, a, r.l("uid"));
            o.addProperty("activity_detail", J.str(a, "description"));
            o.addProperty("qrcode", J.str(a, "watermark")); // the watermark picture, under base_url
            o.addProperty("base_url", st.base + "/");
            o.addProperty("utype", J.lng(st.user(r.l("uid")), "utype"));
            o.addProperty("is_can_invite", J.lng(a, "creater") == r.l("uid") ? 1 : 0);
            o.addProperty("upload_auth", 1);
            for (String k : new String[]{"is_start_page", "start_page_server", "iydwatermark_server"}) {
                o.addProperty(k, J.lng(a, k));
            }
            return J.ok(J.o("YDUserAlbumVO", o));
        });

        // Save a moment's settings (GET): activity_id, title, start_time, ... -> result.album "1"
        s.route("/yundong/mompart/editAlbum", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            if (r.has("title")) {
                a.addProperty("title", r.s("title"));
            }
            if (Store.parseTime(r.s("start_time")) > 0) {
                a.addProperty("start_time", Store.parseTime(r.s("start_time")));
            }
            a.addProperty("field", r.s("field"));
            a.addProperty("description", r.s("activity_detail"));
            for (String k : new String[]{"authority", "join_type", "low_price", "is_faceSearch", "is_need_nickname",
                    "is_start_page", "is_need_iydwatermark", "is_default_start_pic", "is_private"}) {
                if (r.has(k)) {
                    a.addProperty(k, r.l(k));
                }
            }
            a.addProperty("is_public", J.lng(a, "authority") == 1 ? 1 : 0);
            a.addProperty("is_canbuy", J.lng(a, "low_price") > 0 ? 1 : 0);
            for (String k : new String[]{"watermark", "start_pic_url"}) {
                if (r.has(k)) { // the app sends "null" when the picture was not changed
                    a.addProperty(k, r.s(k));
                }
            }
            return J.ok(J.o("album", "1"));
        });

        // Uploads per member: activity_id -> result.upload_data [{nick_name, upload_count, upload_origin_count}]
        s.route("/yundong/mompart/getPartnerData.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : members(st, r.l("activity_id"))) {
                int n = 0;
                for (JsonObject p : st.where("photos", "activity_id", r.l("activity_id"))) {
                    n += J.lng(p, "uid") == J.lng(u, "uid") ? 1 : 0;
                }
                out.add(J.o("nick_name", J.str(u, "name"), "upload_count", n, "upload_origin_count", n));
            }
            return J.ok(J.o("upload_data", out));
        });

        // Join / leave an album: activity_id, uid
        s.route("/yundong/yd_album/addUserFocusAlbum.json", r -> {
            if (st.user(r.l("uid")) == null || st.race(r.l("activity_id")) == null) {
                return J.fail(-1, "参数错误");
            }
            st.rel("focus", r.l("uid"), r.l("activity_id"), true);
            st.rel("member", r.l("uid"), r.l("activity_id"), true);
            return J.ok();
        });
        s.route("/yundong/yd_album/cancelUserFocusAlbum.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            if (J.lng(a, "creater") == r.l("uid")) {
                return J.fail(-1, "创建者不能退出自己的时刻");
            }
            st.rel("focus", r.l("uid"), r.l("activity_id"), false);
            st.rel("member", r.l("uid"), r.l("activity_id"), false);
            return J.ok();
        });

        // An album's page: activity_id, uid -> result {album, gpsList, is_show_private, video, ...}
        s.route("/yundong/yd_album/getUserGroupAlbumDetailNew.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            JsonObject result = storage(st, a, r.l("uid"));
            result.add("album", albumJson(st, a, r.l("uid")));
            result.add("gpsList", J.a(points(st, J.lng(a, "id"))));
            // A private album (photo vault) shows others only their own photos, found by face
            result.addProperty("is_show_private", J.lng(a, "is_private") == 1 && J.lng(a, "creater") != r.l("uid") ? 1 : 0);
            result.addProperty("video", RaceApi.hasVideos(st, J.lng(a, "id")) ? 1 : 0);
            return J.ok(result);
        });

        // Storage left for uploading: uid, activity_id -> result {is_attention, is_creater, is_canUpload, ...}
        s.route("/yundong/yd_user/getOverplusStorageSpace.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            return J.ok(storage(st, a, r.l("uid")));
        });

        // May the user upload at all: uid -> 0, or -102 (bind a phone first)
        s.route("/yundong/grapher/system/isCanUpload.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "请先登录");
            }
            return J.str(u, "tel").isEmpty() ? J.fail(-102, "上传照片前请先进行实名认证") : J.ok();
        });

        // Delete an album (creator only): uid, activity_id
        s.route("/yundong/mompart/delectAlbum.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null || J.lng(a, "creater") != r.l("uid")) {
                return J.fail(-1, "只有创建者可以删除时刻");
            }
            st.t("races").remove(a);
            st.t("photos").removeIf(p -> J.lng(p, "activity_id") == J.lng(a, "id"));
            return J.ok();
        });

        // Add (status 1) or remove (status 0) a point of an album by its name: activity_id, location, status
        s.route("/yundong/mompart/updateActivityGps.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            String name = r.s("location").trim();
            if (a == null || name.isEmpty()) {
                return J.fail(-1, "参数错误");
            }
            List<JsonObject> points = st.where("locations", "activity_id", J.lng(a, "id"));
            JsonObject same = null;
            for (JsonObject loc : points) {
                same = name.equals(J.str(loc, "location")) ? loc : same;
            }
            if (r.l("status") == 0) {
                if (same == null) {
                    return J.fail(-1, "点位不存在");
                }
                st.t("locations").remove(same);
                return J.ok();
            }
            if (same != null) {
                return J.fail(-1, "不能添加相同的点位哦~");
            }
            if (points.size() >= 5) {
                return J.fail(-1, "最多只能添加五个点位哦~");
            }
            addPoint(st, J.lng(a, "id"), name, points.size());
            return J.ok();
        });

        // Poster of an album (creator): uid, activity_id, url
        s.route("/yundong/mompart/uploadPoster.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null || J.lng(a, "creater") != r.l("uid")) {
                return J.fail(-1, "只有创建者可以修改封面");
            }
            a.addProperty("poster", r.s("url"));
            a.addProperty("portal_pic", r.s("url"));
            return J.ok(J.o("url", r.s("url")));
        });

        // Start page picture: type, uid, the picture -> result.start_pic_url (a path under the server, as base_url joins it)
        s.route("/yundong/mompart/uploadStartPage.json", r -> {
            if (r.file() == null) {
                return J.fail(-1, "没有收到图片");
            }
            return J.ok(J.o("start_pic_url", relative(st, st.keepUpload(r.file(), r.fileName()))));
        });
        // Watermark preview: location (its cell 1..9 of a 3x3 grid), watermark (the uploaded picture's URL)
        // -> result {preview [a landscape and a portrait sample with the watermark drawn on], alioss_baseurl, watermark}
        s.route("/yundong/mompart/uploadWatermark.json", r -> {
            int cell = r.i("location", 0);
            String url = r.s("watermark").trim();
            byte[] mark = st.uploaded(url.startsWith("http") ? url : st.base + "/" + url);
            if (cell < 1 || cell > 9 || mark == null) {
                return J.fail(-1, "参数错误");
            }
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(mark));
            if (picture == null) {
                return J.fail(-1, "水印图片无法识别");
            }
            BufferedImage sample = ImageIO.read(new ByteArrayInputStream(st.readData("img/p01.jpg")));
            BufferedImage portrait = sample.getSubimage((sample.getWidth() - sample.getHeight() * 2 / 3) / 2, 0,
                    sample.getHeight() * 2 / 3, sample.getHeight());
            return J.ok(J.o("preview", J.a(st.keepUpload(marked(sample, picture, cell), "preview.jpg"),
                    st.keepUpload(marked(portrait, picture, cell), "preview.jpg")),
                    "alioss_baseurl", st.base + "/", "watermark", relative(st, url)));
        });

        // ---------------------------------------------------------------- older album screens

        // Who uploaded to an album, the creator first, then most photos: activity_id, uid, index,
        // size -> result.uploaderList [{uid, user_name, user_img, creater, upload_pic_count, social_status}]
        s.route("/yundong/yd_album/getAlbumContributor.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : uploaders(st, J.lng(a, "id"))) {
                long uid = J.lng(u, "uid");
                int count = MineApi.photosOf(st, uid, J.lng(a, "id"), 0).size();
                out.add(J.o("uid", uid, "user_name", J.str(u, "name"), "user_img", J.str(u, "user_img"),
                        "creater", uid == J.lng(a, "creater"), "upload_pic_count", count, "pic_count", count,
                        "social_status", st.followState(r.l("uid"), uid)));
            }
            return J.ok(J.o("uploaderList", J.page(out, r.l("index"), r.l("size", 20))));
        });

        // An album's photos by uploader: activity_id, uid, index, size -> result.ugcList
        // [{uid, name, user_img, stamp (his latest photo's time), ugcPhotoList (his photos)}]
        s.route("/yundong/yd_album/getAlbumListUGC.json", r -> {
            long albumId = r.l("activity_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : uploaders(st, albumId)) {
                List<JsonObject> photos = new ArrayList<>();
                for (JsonObject p : MineApi.photosOf(st, J.lng(u, "uid"), albumId, 0)) {
                    photos.add(J.with(st.photoJson(p, r.l("uid")), "media_type", 1));
                }
                if (!photos.isEmpty()) {
                    out.add(J.o("uid", J.lng(u, "uid"), "name", J.str(u, "name"), "user_img", J.str(u, "user_img"),
                            "stamp", J.lng(photos.get(0), "time"), "ugcPhotoList", photos));
                }
            }
            return J.ok(J.o("ugcList", J.page(out, r.l("index"), r.l("size", 20))));
        });

        // The banner of an album's photo page: its ad, if it has one: activity_id -> result.adList
        // [{img_url, link_url, ad_title}]
        s.route("/yundong/yd_album/getUgcList.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            List<JsonObject> ads = new ArrayList<>();
            if (a != null && a.has("ad")) {
                JsonObject ad = a.getAsJsonObject("ad");
                ads.add(J.o("img_url", J.str(ad, "ad_img_url"), "link_url", J.str(ad, "ad_url"), "ad_title", J.str(a, "title")));
            }
            return J.ok(J.o("adList", ads));
        });

        // Edit an album: activity_id, title, field (its intro), start_time (ms)
        s.route("/yundong/yd_album/updateAlbumInfo.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            if (r.s("title").trim().isEmpty()) {
                return J.fail(-1, "请填写相册名称");
            }
            a.addProperty("title", r.s("title").trim());
            if (r.has("field")) {
                a.addProperty("field", r.s("field").trim());
            }
            if (r.l("start_time") > 0) {
                a.addProperty("start_time", r.l("start_time"));
            }
            return J.ok();
        });

        // The step-by-step album: create (uid, title -> result.album), set its place and time
        // (activity_id, field, start_time: "null" when none was picked), and its status
        // (activity_id, status; 0 when the last step is done)
        s.route("/yundong/yd_activity/addPhotoAlbum.json", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            if (r.s("title").trim().isEmpty()) {
                return J.fail(-1, "请填写相册名称");
            }
            JsonObject a = st.add("races", J.o("title", r.s("title").trim(), "subtitle", "", "creater", r.l("uid"),
                    "creater_type", 2, "album_type", 2, "activity_type", 2, "type", 2, "is_public", 0, "status", 1,
                    "start_time", Store.now(), "end_time", Store.now() + 86400000L, "create_time", Store.now(),
                    "field", "", "city", "", "description", "", "poster", st.base + "/img/poster_moment.jpg",
                    "portal_pic", st.base + "/img/poster_moment.jpg", "invite_code", inviteCode(st), "is_canbuy", 0,
                    "is_live", 0, "sort", 50, "standard_price", 0, "low_price", 0));
            st.rel("member", r.l("uid"), J.lng(a, "id"), true);
            return J.ok(J.o("album", albumJson(st, a, r.l("uid"))));
        });
        s.route("/yundong/yd_activity/updatePhotoAlbum.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            a.addProperty("field", r.s("field").trim());
            if (r.l("start_time") > 0) {
                a.addProperty("start_time", r.l("start_time"));
            }
            return J.ok();
        });
        s.route("/yundong/yd_activity/updateAlbumStatus.json", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            a.addProperty("status", r.l("status"));
            return J.ok();
        });

        // A user's own race (activity), with a cover picture: uid, activity_title, start_time,
        // end_time (ms), location -> top-level activity (Race); and its edit (id, same fields,
        // cover optional; its creator only)
        s.route("/yundong/yd_activity/createActivity.json", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            if (r.s("activity_title").trim().isEmpty()) {
                return J.fail(-1, "请填写活动名称");
            }
            long start = r.l("start_time") > 0 ? r.l("start_time") : Store.now();
            String cover = r.file() == null ? st.base + "/img/poster_race1.jpg" : st.keepUpload(r.file(), r.fileName());
            JsonObject race = st.add("races", J.o("title", r.s("activity_title").trim(), "subtitle", "", "creater", r.l("uid"),
                    "creater_type", 3, "album_type", 1, "activity_type", 1, "type", 1, "is_public", 1, "status", 1,
                    "start_time", start, "end_time", r.l("end_time") > 0 ? r.l("end_time") : start + 86400000L,
                    "create_time", Store.now(), "field", r.s("location").trim(), "city", "", "display_addr", r.s("location").trim(),
                    "description", "", "poster", cover, "portal_pic", cover, "invite_code", "", "is_canbuy", 0,
                    "is_live", 0, "sort", 60, "standard_price", 0, "low_price", 0));
            JsonObject reply = J.ok();
            reply.add("activity", st.raceJson(race, r.l("uid")));
            return reply;
        });
        s.route("/yundong/yd_activity/userUpdateActivity.json", r -> {
            JsonObject race = st.race(r.l("id"));
            if (race == null || J.lng(race, "creater") != r.l("uid")) {
                return J.fail(-1, "只有创建者可以编辑活动");
            }
            if (r.s("activity_title").trim().isEmpty()) {
                return J.fail(-1, "请填写活动名称");
            }
            race.addProperty("title", r.s("activity_title").trim());
            race.addProperty("field", r.s("location").trim()); // the place, where the edit screen reads it back
            race.addProperty("display_addr", r.s("location").trim());
            for (String k : new String[]{"start_time", "end_time"}) {
                if (r.l(k) > 0) {
                    race.addProperty(k, r.l(k));
                }
            }
            if (r.file() != null) {
                race.addProperty("poster", st.keepUpload(r.file(), r.fileName()));
                race.addProperty("portal_pic", J.str(race, "poster"));
            }
            JsonObject reply = J.ok();
            reply.add("activity", st.raceJson(race, r.l("uid")));
            return reply;
        });

        // The races a user's works can be put in (his own, joined or shot): uid -> result.list (Race)
        s.route("/yundong/yd_activity/getUserActivityList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject race : st.albumsOf(r.l("uid"))) {
                out.add(st.raceJson(race, r.l("uid")));
            }
            return J.ok(J.o("list", out));
        });

        // Add (operate=add) or remove (del) members: uid (comma list), activity_id, operate
        s.route("/yundong/mompart/saveUserFocus", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            boolean add = !"del".equals(r.s("operate"));
            for (long uid : PhotoApi.ids(r.s("uid"))) {
                if (st.user(uid) != null && uid != J.lng(a, "creater")) {
                    st.rel("member", uid, J.lng(a, "id"), add);
                    st.rel("focus", uid, J.lng(a, "id"), add);
                }
            }
            return J.ok();
        });

        // Follows and fans of uid to invite, by name: uid, activity_id, name -> result.socialUserList
        s.route("/yundong/mompart/getFollowUserList", r -> {
            long uid = r.l("uid");
            String name = r.s("name").trim();
            List<Long> ids = new ArrayList<>(st.relTo("follow", uid));
            for (long f : st.relFrom("follow", uid)) {
                if (!ids.contains(f)) {
                    ids.add(f);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (long id : ids) {
                JsonObject u = st.user(id);
                if (u != null && !st.rel("member", id, r.l("activity_id")) && J.str(u, "name").contains(name)) {
                    out.add(st.userJson(u, uid));
                }
            }
            return J.ok(J.o("socialUserList", out));
        });
        // Members: activity_id -> result.list
        s.route("/yundong/mompart/getFollowedUserList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : members(st, r.l("activity_id"))) {
                out.add(st.userJson(u, r.l("uid")));
            }
            return J.ok(J.o("list", out));
        });
        // Invite code: activity_id -> result {invite_code, failure_time}
        s.route("/yundong/mompart/inviteCode", r -> {
            JsonObject a = st.race(r.l("activity_id"));
            if (a == null) {
                return J.fail(-1, "相册不存在");
            }
            if (J.str(a, "invite_code").isEmpty()) {
                a.addProperty("invite_code", inviteCode(st));
            }
            return J.ok(J.o("invite_code", J.str(a, "invite_code"),
                    "failure_time", Store.fmt(Store.now() + 7 * 86400000L)));
        });
    }

    static List<JsonObject> moments(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.t("races")) {
            if (J.lng(a, "album_type") == 2) {
                out.add(0, a);
            }
        }
        return out;
    }

    /** The users with photos in an album, the creator first, then by their photo count. */
    static List<JsonObject> uploaders(Store st, long albumId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.racePhotos(albumId)) {
            JsonObject u = st.user(J.lng(p, "uid"));
            if (u != null && !out.contains(u)) {
                out.add(u);
            }
        }
        long creator = J.lng(st.race(albumId), "creater");
        out.sort((a, b) -> J.lng(a, "uid") == creator ? -1 : J.lng(b, "uid") == creator ? 1
                : MineApi.photosOf(st, J.lng(b, "uid"), albumId, 0).size() - MineApi.photosOf(st, J.lng(a, "uid"), albumId, 0).size());
        return out;
    }

    static List<JsonObject> members(Store st, long albumId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject a = st.race(albumId);
        if (a == null) {
            return out;
        }
        JsonObject creator = st.user(J.lng(a, "creater"));
        if (creator != null) {
            out.add(creator);
        }
        for (long uid : st.relFrom("member", albumId)) {
            JsonObject u = st.user(uid);
            if (u != null && !out.contains(u)) {
                out.add(u);
            }
        }
        return out;
    }

    /** An album as GroupPhotoAlbumInfo / AlbumInfo / CreatMomentAndPartnerBean read it. */
    static JsonObject albumJson(Store st, JsonObject a, long viewer) {
        JsonObject o = st.raceJson(a, viewer);
        boolean joined = J.lng(a, "creater") == viewer || st.rel("member", viewer, J.lng(a, "id"));
        List<JsonObject> members = members(st, J.lng(a, "id"));
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : members) {
            users.add(J.o("uid", J.lng(u, "uid"), "name", J.str(u, "name"), "user_name", J.str(u, "name"),
                    "user_img", J.str(u, "user_img"), "utype", J.lng(u, "utype")));
        }
        o.addProperty("is_focus", joined ? 1 : 0);
        o.addProperty("user_count", members.size());
        o.addProperty("uploader_count", members.size());
        o.addProperty("unread_pic_count", 0);
        o.addProperty("download_count", 0);
        o.addProperty("visited_count", members.size());
        o.addProperty("is_can_join", joined ? 0 : 1);
        o.addProperty("is_need_tag", 1);
        o.addProperty("tag_name", J.str(a, "field"));
        o.add("userList", J.a(users));
        o.remove("mediaList");
        for (String k : new String[]{"join_type", "is_private", "upload_auth"}) {
            o.addProperty(k, J.lng(a, k));
        }
        o.addProperty("authority", J.lng(a, "is_public")); // the app's name for "everyone may see it"
        return o;
    }

    /** The shooting points of an album (GpsListBean and RaceLocationBean). */
    static List<JsonObject> points(Store st, long albumId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject loc : RaceApi.locations(st, albumId)) {
            loc.addProperty("gpsLatitude", J.dbl(loc, "gps_latitude"));
            loc.addProperty("pic_count", J.lng(loc, "photo_count"));
            out.add(loc);
        }
        return out;
    }

    /** A point "lat,lng[,name]", or a point known by its name alone (no position: latitude 0). */
    static void addPoint(Store st, long albumId, String point, int position) {
        String[] parts = point.split(",");
        if (parts.length < 2) {
            if (!point.trim().isEmpty()) {
                st.add("locations", J.o("activity_id", albumId, "location", point.trim(), "detail", point.trim(), "img", "",
                        "gps_latitude", 0, "gps_longitude", 0, "sort", position));
            }
            return;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            String name = parts.length > 2 ? parts[2].trim() : "拍摄点" + (position + 1);
            st.add("locations", J.o("activity_id", albumId, "location", name, "detail", name, "img", "",
                    "gps_latitude", lat, "gps_longitude", lng, "sort", position));
        } catch (NumberFormatException e) {
            // not a point
        }
    }

    /** Upload permission and storage of a user in an album (UploadWatermarkBean.result). */
    static JsonObject storage(Store st, JsonObject a, long uid) {
        JsonObject u = st.user(uid);
        boolean creator = a != null && J.lng(a, "creater") == uid;
        boolean joined = a != null && (creator || st.rel("member", uid, J.lng(a, "id")));
        int used = st.where("photos", "uid", uid).size();
        long quota = Math.max(1, J.lng(u, "storage_quota") == 0 ? 200 : J.lng(u, "storage_quota"));
        boolean can = used < quota;
        return J.o("is_attention", joined ? 1 : 0, "is_creater", creator ? 1 : 0, "is_canUpload", can ? 1 : 0,
                "storage_space", J.str(u, "storage_space").isEmpty() ? "1G" : J.str(u, "storage_space"),
                "storage_persent", (int) (used * 100 / quota),
                "attention", joined ? (can ? "可以上传" : "存储空间已满") : "加入时刻才可以上传照片哦！",
                "conn_tel", J.str(st.cfg("service"), "tel"));
    }

    /** A picture URL of this server as a path under it ("img/...", "oss/..."), the form the app joins to base_url. */
    static String relative(Store st, String url) {
        String base = st.base + "/";
        return url.startsWith(base) ? url.substring(base.length()) : url;
    }

    /** A copy of the picture with the watermark drawn a quarter as wide in the given cell (1..9, row by row). */
    static byte[] marked(BufferedImage picture, BufferedImage mark, int cell) throws java.io.IOException {
        BufferedImage out = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(picture, 0, 0, null);
        int w = Math.max(1, picture.getWidth() / 4);
        int h = Math.max(1, mark.getHeight() * w / Math.max(1, mark.getWidth()));
        int x = (cell - 1) % 3 * (picture.getWidth() - w) / 2;
        int y = (cell - 1) / 3 * (picture.getHeight() - h) / 2;
        g.drawImage(mark, x, y, w, h, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        return bytes.toByteArray();
    }

    static String inviteCode(Store st) {
        String code;
        do {
            code = String.format(Locale.ROOT, "M%05d", st.newId() % 100000);
        } while (st.first("races", "invite_code", code) != null);
        return code;
    }
}
