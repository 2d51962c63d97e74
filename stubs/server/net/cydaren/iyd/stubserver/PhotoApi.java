package net.cydaren.iyd.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Photo endpoints of the stand-in server: one photo's detail with its comments, likes, claims
 * ("this is me"), reports, deleting, comments, star grades, share templates, and the uploads it
 * keeps (photos into an album, videos, and the plain upload that stands in for the cloud
 * storage the app's upload helper posts to).
 */
final class PhotoApi {
    private PhotoApi() {
    }

    private static final Pattern BIB = Pattern.compile("\\b[A-Za-z]?\\d{3,6}\\b");

    static void register(StubServer s) {
        final Store st = s.store();

        // One photo: uid, topic_info_id -> result.topic_info, result.activity, result.tagList, result.comment_list
        s.route("/yundong/yd_info/getUserTopicInfoDetail.json", r -> {
            long viewer = r.l("uid");
            JsonObject p = st.photo(r.l("topic_info_id"));
            if (p == null) {
                return J.fail(-1, "照片不存在或已删除");
            }
            JsonObject info = st.photoJson(p, viewer);
            List<JsonObject> comments = comments(st, J.lng(p, "id"), viewer);
            info.addProperty("comment_count", comments.size());
            info.addProperty("likeCount", J.lng(info, "like_count"));
            info.addProperty("imgUrl", J.str(p, "url"));
            info.addProperty("content", J.str(p, "description"));
            JsonObject race = st.raceJson(st.race(J.lng(p, "activity_id")), viewer);
            race.addProperty("is_open_pay", J.lng(race, "is_canbuy"));
            List<JsonObject> tags = new ArrayList<>();
            for (String bib : J.strs(p, "bibs")) {
                tags.add(J.o("tag_name", bib, "tag_type", 1, "tag_uid", 0, "location_x", 0.5, "location_y", 0.5));
            }
            return J.ok(J.o("topic_info", info, "activity", race, "tagList", tags, "comment_list", comments));
        });

        // Like / unlike a photo (favourite_type 2) or a race (1): favourite_id, favourite_type, uid, status 1/0
        s.route("/yundong/yd_info/addUserFavourite.json", r -> {
            long uid = r.l("uid");
            if (st.user(uid) == null) {
                return J.fail(-2, "请先登录");
            }
            boolean race = r.l("favourite_type", 2) == 1;
            long id = r.l("favourite_id");
            if (race ? st.race(id) == null : st.photo(id) == null) {
                return J.fail(-1, "内容不存在");
            }
            st.rel(race ? "likeRace" : "like", uid, id, r.l("status", 1) == 1);
            if (!race && r.l("status", 1) == 1) {
                MessageApi.send(st, J.lng(st.photo(id), "uid"), 3, "赞了你的照片", J.str(st.user(uid), "name") + " 赞了你的照片", uid, st.photo(id));
            }
            return J.ok(J.o("like_count", (race ? st.relFrom("likeRace", id) : st.relFrom("like", id)).size()));
        });

        // Claim a photo as "this is me" or withdraw: uid, topic_info_id, status 1/0, activity_id
        s.route("/yundong/yd_user/changeUserClaim.json", r -> {
            if (st.user(r.l("uid")) == null || st.photo(r.l("topic_info_id")) == null) {
                return J.fail(-1, "参数错误");
            }
            st.rel("claim", r.l("uid"), r.l("topic_info_id"), r.l("status") == 1);
            return J.ok();
        });

        // Report reasons: result.reportInfoList [{id, info}]
        s.route("/yundong/yd_info/getReportInfo.json", r -> J.ok(J.o("reportInfoList", st.t("reportReasons"))));

        // Report: uid, record_id, type, report_info_id
        s.route("/yundong/yd_info/addReport.json", r -> {
            if (st.byId("reportReasons", r.l("report_info_id")) == null) {
                return J.fail(-1, "请选择举报原因");
            }
            st.add("reports", J.o("uid", r.l("uid"), "record_id", r.l("record_id"), "type", r.l("type"),
                    "report_info_id", r.l("report_info_id"), "time", Store.now()));
            return J.ok();
        });

        // Delete my photo: uid, topic_info_id
        s.route("/yundong/yd_info/delTopicInfoByUser.json", r -> {
            JsonObject p = st.photo(r.l("topic_info_id"));
            if (p == null || J.lng(p, "uid") != r.l("uid")) {
                return J.fail(-1, "只能删除自己上传的照片");
            }
            st.t("photos").remove(p);
            return J.ok();
        });

        // Delete photos of an album: topic_info_ids (comma separated), uid, activity_id
        s.route("/yundong/yd_info/delTopicInfos.json", r -> {
            long uid = r.l("uid");
            JsonObject race = st.race(r.l("activity_id"));
            int n = 0;
            for (long id : ids(r.s("topic_info_ids"))) {
                JsonObject p = st.photo(id);
                if (p != null && (J.lng(p, "uid") == uid || J.lng(race, "creater") == uid)) {
                    st.t("photos").remove(p);
                    n++;
                }
            }
            return n == 0 ? J.fail(-1, "没有可删除的照片") : J.ok(J.o("count", n));
        });

        // Comment on a photo: uid, topic_info_id, at_uid, content (URL-encoded by the app)
        s.route("/yundong/yd_info/addTopicInfoComment.json", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            if (st.photo(r.l("topic_info_id")) == null) {
                return J.fail(-1, "照片不存在");
            }
            String content = r.s("content").trim();
            if (content.isEmpty()) {
                return J.fail(-1, "评论内容不能为空");
            }
            JsonObject c = st.add("comments", J.o("topic_info_id", r.l("topic_info_id"), "uid", r.l("uid"),
                    "at_uid", r.l("at_uid"), "content", content, "create_time", Store.now()));
            JsonObject photo = st.photo(r.l("topic_info_id"));
            MessageApi.send(st, J.lng(photo, "uid"), 2, "评论了你的照片", content, r.l("uid"), photo);
            return J.ok(J.o("id", J.lng(c, "id")));
        });

        // Delete my comment: uid, id
        s.route("/yundong/yd_info/delComment.json", r -> {
            JsonObject c = st.byId("comments", r.l("id"));
            if (c == null || J.lng(c, "uid") != r.l("uid")) {
                return J.fail(-1, "只能删除自己的评论");
            }
            st.t("comments").remove(c);
            return J.ok();
        });

        // Star grades of an album's photos: uid, index, size, max_topic_id, activity_id (parsed as Photo)
        s.route("/yundong/yd_album/getUserGroupAlbumDetail.json", r -> {
            long raceId = r.l("activity_id");
            long viewer = r.l("uid");
            List<JsonObject> all = st.racePhotos(raceId);
            int graded = 0;
            List<JsonObject> photos = new ArrayList<>();
            // max_topic_id: 0 from "index" on; a photo id: the photos after it (load more); -1: the photos
            // after the last starred one (resume)
            long cursor = r.l("max_topic_id");
            int from = -1;
            for (int i = 0; i < all.size() && cursor != 0; i++) {
                long id = J.lng(all.get(i), "id");
                from = id == cursor || cursor == -1 && grade(st, id) > 0 ? i : from;
            }
            List<JsonObject> rest = cursor == 0 ? all : all.subList(from + 1, all.size());
            for (JsonObject p : J.page(rest, cursor == 0 ? r.l("index") : 0, r.l("size", 100))) {
                JsonObject g = st.first("grades", "topic_info_id", String.valueOf(J.lng(p, "id")));
                photos.add(J.with(st.photoJson(p, viewer), "grade", J.lng(g, "grade"), "grade_uid", J.lng(g, "uid")));
            }
            for (JsonObject p : all) {
                graded += grade(st, J.lng(p, "id")) > 0 ? 1 : 0;
            }
            return J.ok(J.o("photoList", photos, "all_grade_count", all.size(), "have_grade_count", graded,
                    "photoSum_upload", all.size()));
        });
        // Set a star grade: uid, activity_id, grade, topic_info_ids
        s.route("/yundong/yd_live/setGradeTopicInfo.json", r -> {
            List<Long> ids = ids(r.s("topic_info_ids"));
            if (ids.isEmpty()) {
                return J.fail(-1, "请选择照片");
            }
            for (long id : ids) {
                st.t("grades").removeIf(g -> J.lng(g, "topic_info_id") == id);
                st.add("grades", J.o("topic_info_id", id, "grade", r.l("grade"), "uid", r.l("uid")));
            }
            return J.ok();
        });

        // Poster templates for sharing a photo: topic_info_id, activity_id
        s.route("/yundong/grapher/getSharingTemplates.json", r -> {
            List<JsonObject> urls = new ArrayList<>();
            for (JsonElement e : st.cfgArray("sharingTemplates")) {
                urls.add(J.o("sharingTemplatesUrl", e.getAsString(), "isSelected", false));
            }
            return J.ok(J.o("topic_info_id", r.l("topic_info_id"), "activity_id", r.l("activity_id"),
                    "sharingTemplatesUrls", urls));
        });

        // Photo upload into a race or album: uid, activity_id, description, tag_json, the picture
        s.route("/yundong/tool/uploadOriginPic.json", r -> upload(st, r, r.s("description")));
        s.route("/yundong/tool/convertWebPicToAliossForAndroid.json", r -> upload(st, r, r.s("picContent")));
        // Local material kept for publishing (older upload screens): activity_id, metaInfo and the
        // picture (a part named by its file name) -> result {"<media id>": url}
        s.route("/yundong/tool/uploadImg.json", r -> {
            if (r.file() == null) {
                return J.fail(-1, "没有收到图片");
            }
            JsonObject m = st.add("materials", J.o("activity_id", r.l("activity_id"), "metaInfo", r.s("metaInfo"),
                    "url", st.keepUpload(r.file(), r.fileName()), "time", Store.now()));
            return J.ok(J.o(String.valueOf(J.lng(m, "id")), J.str(m, "url")));
        });

        // Publish kept materials (uploadImg's media ids) into a race or album the user picked:
        // uid, activity_id, topic_info_ids (comma list), content -> they become the user's photos there
        s.route("/yundong/yd_info/updateTopicActivityId.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            if (race == null) {
                return J.fail(-1, "请先选择活动相册");
            }
            List<JsonObject> materials = new ArrayList<>();
            for (long id : ids(r.s("topic_info_ids"))) {
                JsonObject m = st.byId("materials", id);
                if (m == null) {
                    return J.fail(-1, "素材不存在");
                }
                materials.add(m);
            }
            if (materials.isEmpty()) {
                return J.fail(-1, "请选择素材");
            }
            for (JsonObject m : materials) {
                st.t("materials").remove(m);
                String person = st.personOfFace(st.uploaded(J.str(m, "url")));
                st.add("photos", J.o("activity_id", J.lng(race, "id"), "uid", r.l("uid"), "url", J.str(m, "url"),
                        "time", J.lng(m, "time"), "description", r.s("content"), "bibs", new ArrayList<String>(),
                        "persons", person == null ? new ArrayList<String>() : java.util.Collections.singletonList(person),
                        "width", 1024, "height", 683, "ugc", 1));
            }
            return J.ok(J.o("count", materials.size()));
        });

        // Video upload: activity_id, the video and its thumbnail -> result.video {id, url}
        s.route("/yundong/tool/uploadVideo.json", r -> {
            if (r.files.isEmpty()) {
                return J.fail(-1, "没有收到视频");
            }
            String url = null;
            String cover = null;
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = r.fileNames.get(f.getKey()).toLowerCase(Locale.ROOT);
                if (name.endsWith(".mp4") || url == null && !name.endsWith(".jpg") && !name.endsWith(".png")) {
                    url = st.keepUpload(f.getValue(), ".mp4");
                } else {
                    cover = st.keepUpload(f.getValue(), name);
                }
            }
            JsonObject v = st.add("videos", J.o("activity_id", r.l("activity_id"), "uid", r.l("uid"),
                    "url", url == null ? "" : url, "cover_picture", cover == null ? "" : cover, "time", Store.now()));
            return J.ok(J.o("video", J.o("id", J.lng(v, "id"), "url", J.str(v, "url"))));
        });

        // The upload the app's helper posts to: a plain storage stand-in. Without a file part it
        // answers with the form fields to post; with one it keeps the file and answers its URL.
        s.route("/yundong/yd/upload/generalOssRequestMap.json", r -> {
            String dir = (r.s("type", "dir").isEmpty() ? "upload" : r.s("type", "dir")) + "/" + r.l("uid") + "/";
            if (r.file() != null) {
                String url = st.keepUploadAt("oss/" + dir + Store.now() + "_" + r.fileName(), r.file());
                return J.ok(J.o("url", url, "full_url", url));
            }
            // the key names where /oss keeps the file, so the url is known before the upload
            String key = dir + Store.now() + "_" + (r.s("file_name").isEmpty() ? "upload.jpg" : r.s("file_name"));
            return J.ok(J.o("host", st.base + "/oss", "dir", dir, "key", key, "url", st.base + "/oss/" + key,
                    "accessid", "stand-in", "policy", "", "signature", "", "expire", Store.now() / 1000 + 3600, "callback", ""));
        });
        s.route("/oss", r -> {
            if (r.file() == null) {
                return J.fail(-1, "没有收到文件");
            }
            String key = r.s("key").isEmpty() ? "upload/" + Store.now() + "_" + r.fileName()
                    : r.s("key").replace("${filename}", r.fileName());
            String url = st.keepUploadAt("oss/" + key, r.file());
            JsonObject reply = J.ok(J.o("url", url));
            reply.addProperty("url", url);
            return reply;
        });

        // Photographer sample works: the pictures -> top-level full_list [url...]; they become
        // works of the photographer when the form is saved (modifyPhotoGrapher.json, file_list)
        s.route("/yundong/grapher/imgUpload", r -> {
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String url = st.keepUpload(f.getValue(), r.fileNames.get(f.getKey()));
                urls.add(url);
            }
            JsonObject reply = J.ok();
            reply.addProperty("full_list", J.json(urls));
            return reply;
        });
    }

    static int grade(Store st, long photoId) {
        JsonObject g = st.first("grades", "topic_info_id", String.valueOf(photoId));
        return (int) J.lng(g, "grade");
    }

    static List<Long> ids(String list) {
        List<Long> out = new ArrayList<>();
        for (String x : list.replace("[", "").replace("]", "").split("[,;|\\s]+")) {
            try {
                out.add(Long.parseLong(x.trim()));
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        return out;
    }

    /** Comments of a photo (UGCComment), newest first; isCanDelete 1 for the viewer's own. */
    static List<JsonObject> comments(Store st, long photoId, long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("comments", "topic_info_id", photoId)) {
            JsonObject u = st.user(J.lng(c, "uid"));
            out.add(0, J.with(c, "user_name", J.str(u, "name"), "user_img", J.str(u, "user_img"),
                    "isCanDelete", J.lng(c, "uid") == viewer ? 1 : 0));
        }
        return out;
    }

    /**
     * Keeps an uploaded photo as a new photo of the race or album; bib numbers are read from its
     * text, and a picture equal to a seed face picture shows that person.
     */
    static JsonObject upload(Store st, StubServer.Req r, String text) {
        long uid = r.l("uid");
        JsonObject race = st.race(r.l("activity_id"));
        if (st.user(uid) == null) {
            return J.fail(-2, "请先登录");
        }
        if (race == null) {
            return J.fail(-1, "相册不存在");
        }
        if (r.file() == null) {
            return J.fail(-1, "没有收到照片");
        }
        List<String> bibs = new ArrayList<>();
        Matcher m = BIB.matcher(text + " " + r.s("tag_json"));
        while (m.find()) {
            bibs.add(m.group().toUpperCase(Locale.ROOT));
        }
        List<String> persons = new ArrayList<>();
        String person = st.personOfFace(r.file());
        if (person != null) {
            persons.add(person);
        }
        List<JsonObject> locs = st.where("locations", "activity_id", J.lng(race, "id"));
        JsonObject p = st.add("photos", J.o("activity_id", J.lng(race, "id"), "uid", uid,
                "url", st.keepUpload(r.file(), r.fileName()), "time", Store.now(),
                "gps_id", locs.isEmpty() ? 0 : J.lng(locs.get(0), "id"), "description", text,
                "bibs", bibs, "persons", persons, "width", 1024, "height", 683));
        return J.ok(J.o("id", J.lng(p, "id"), "topic_info_id", J.lng(p, "id"), "url", J.str(p, "url")));
    }
}
