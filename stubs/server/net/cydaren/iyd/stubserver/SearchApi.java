package net.cydaren.iyd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Face and bib-number search of the stand-in server. Face recognition is a plain stand-in: a
 * picture shows a person when its bytes equal the seed face picture of that person (data/img,
 * table "faces"); the photos of a person are those the seed (or an upload) marks with it.
 * Also the user's saved face pictures, the download-agreement flag and photo protection.
 */
final class SearchApi {
    private SearchApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // "Cut" the faces of an uploaded picture: uid, activity_id, face_url -> top-level list [{id, url}]
        s.route("/yundong/faceSearch/saveSearchFaces.json", r -> {
            long uid = r.l("uid");
            String url = r.s("face_url", "url");
            String person = st.personOfFace(bytesOf(st, url));
            List<JsonObject> list = new ArrayList<>();
            if (person != null) {
                JsonObject face = st.add("faceProfiles", J.o("uid", uid, "url", url, "person", person,
                        "activity_id", r.l("activity_id"), "time", Store.now()));
                list.add(J.o("id", J.lng(face, "id"), "url", url));
                lastUsed(st, uid, J.lng(face, "id"));
            }
            JsonObject reply = J.ok();
            reply.add("list", J.a(list));
            return reply;
        });

        // Photos of a saved face and/or a bib number: uid, activity_id, face_id, game_number, like
        s.route("/yundong/faceSearch/getFaceAndGameNumSearchPhotoV2.json", r -> {
            long uid = r.l("uid");
            long raceId = r.l("activity_id");
            JsonObject face = st.byId("faceProfiles", r.l("face_id", -1));
            String bib = r.s("game_number").trim();
            List<JsonObject> found = new ArrayList<>();
            if (!bib.isEmpty()) {
                found.addAll(st.photosWithBib(raceId, bib));
            }
            if (face != null) {
                lastUsed(st, uid, J.lng(face, "id"));
                for (JsonObject p : st.photosWithPerson(raceId, J.str(face, "person"))) {
                    if (!found.contains(p)) {
                        found.add(p);
                    }
                }
            }
            return J.ok(searchResult(st, uid, raceId, bib, face, found));
        });

        // Races with photos of a bib number (search page): run_number, index, size -> result
        // [SeachActivityBean.ResultBean: the race, run_number, count, topic_info (its photos)]
        s.route("/yundong/app/getPhotoByRunNumber", r -> {
            String bib = r.s("run_number").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject race : st.t("races")) {
                List<JsonObject> photos = bib.isEmpty() || J.lng(race, "is_public") != 1
                        ? new ArrayList<JsonObject>() : st.photosWithBib(J.lng(race, "id"), bib);
                if (!photos.isEmpty()) {
                    JsonObject row = st.raceJson(race, r.l("uid"));
                    row.addProperty("run_number", bib);
                    row.addProperty("count", photos.size());
                    row.add("topic_info", J.a(st.photoJsons(photos, r.l("uid"))));
                    out.add(row);
                }
            }
            return J.ok(J.a(J.page(out, r.l("index"), r.l("size", 20))));
        });

        // Live photos of a subscribed number: uid, activity_id, game_number, like
        s.route("/yundong/faceSearch/getPhotoListByGameNum.json", r -> {
            String bib = r.s("game_number").trim();
            return J.ok(searchResult(st, r.l("uid"), r.l("activity_id"), bib, null,
                    bib.isEmpty() ? new ArrayList<JsonObject>() : st.photosWithBib(r.l("activity_id"), bib)));
        });

        // Races a phone's photos were taken at (by their EXIF time): uid, exifInfo [PictureExif] -> result.matchList
        s.route("/yundong/yd_intel/recommend.json", r -> {
            List<JsonObject> matches = new ArrayList<>();
            JsonArray exifs;
            try {
                exifs = JsonParser.parseString(r.s("exifInfo")).getAsJsonArray();
            } catch (RuntimeException e) {
                return J.fail(-1, "照片信息有误");
            }
            for (JsonObject race : st.t("races")) {
                List<String> ids = new ArrayList<>();
                for (JsonElement e : exifs) {
                    JsonObject x = e.getAsJsonObject();
                    String when = J.str(x, "DateTimeOriginal").isEmpty() ? J.str(x, "DateTime") : J.str(x, "DateTimeOriginal");
                    long t = Store.parseTime(when.length() >= 10 ? when.substring(0, 10).replace(':', '-') + when.substring(10) : when);
                    if (t > 0 && t >= J.lng(race, "start_time") - 3600000L && t <= J.lng(race, "end_time") + 3600000L) {
                        ids.add(J.str(x, "localId"));
                    }
                }
                if (!ids.isEmpty()) {
                    matches.add(J.o("activity_id", J.lng(race, "id"), "title", J.str(race, "title"), "field", J.str(race, "field"),
                            "gps_info", J.str(race, "latitude") + "," + J.str(race, "longitude"),
                            "start_time", J.lng(race, "start_time"), "end_time", J.lng(race, "end_time"),
                            "album_start_time", J.lng(race, "start_time"), "album_end_time", J.lng(race, "end_time"),
                            "localIdList", ids));
                }
            }
            return J.ok(J.o("matchList", matches));
        });

        // Face search by a picture URL: uid, activity_id, url
        s.route("/yundong/faceSearch/getFaceSearchPhoto.json", r -> {
            long uid = r.l("uid");
            long raceId = r.l("activity_id");
            String person = st.personOfFace(bytesOf(st, r.s("url")));
            List<JsonObject> found = person == null ? new ArrayList<JsonObject>() : st.photosWithPerson(raceId, person);
            return J.ok(searchResult(st, uid, raceId, "", null, found));
        });

        // Race videos by face: uid, activity_id, url -> 0 (videos found, being made), -1 no face, -3 no video
        s.route("/yundong/video/getFaceSearchPhoto.json", r -> {
            String person = st.personOfFace(bytesOf(st, r.s("url")));
            if (person == null) {
                return J.fail(-1, "未检测到人脸，请上传清晰正面照");
            }
            boolean any = false;
            for (JsonObject v : st.where("videos", "activity_id", r.l("activity_id"))) {
                any |= J.strs(v, "persons").contains(person);
            }
            if (!any) {
                return J.fail(-3, "暂未找到您的参赛视频");
            }
            st.add("videoRequests", J.o("uid", r.l("uid"), "activity_id", r.l("activity_id"), "person", person,
                    "time", Store.now()));
            return J.ok();
        });

        // Saved faces of a user: uid, activity_id -> top-level list [{id, url}]
        s.route("/yundong/faceSearch/getProfileListByUid.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : st.where("faceProfiles", "uid", r.l("uid"))) {
                list.add(J.o("id", J.lng(f, "id"), "url", J.str(f, "url")));
            }
            JsonObject reply = J.ok();
            reply.add("list", J.a(list));
            return reply;
        });

        // Delete a saved face: uid, face_id
        s.route("/yundong/faceSearch/delProfileListById.json", r -> {
            JsonObject f = st.byId("faceProfiles", r.l("face_id"));
            if (f == null || J.lng(f, "uid") != r.l("uid")) {
                return J.fail(-1, "常用照片不存在");
            }
            st.t("faceProfiles").remove(f);
            return J.ok();
        });

        // The face last searched with: uid, activity_id -> result {id (-1 none), pic_url, url}
        s.route("/yundong/faceSearch/getLastUseFaceSearchProfile.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            JsonObject f = st.byId("faceProfiles", J.lng(u, "last_face_id"));
            return J.ok(f == null ? J.o("id", -1) : J.o("id", J.lng(f, "id"), "pic_url", J.str(f, "url"),
                    "url", J.str(f, "url")));
        });

        // The user's own face picture for searching: get / update (uid, url) / delete
        s.route("/yundong/faceSearch/getPictureForFaceSearch.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "请先登录");
            }
            String url = J.str(u, "face_pic");
            return J.ok(J.o("id", J.lng(u, "uid"), "pic_url", url, "facesearch_url", url, "url", url));
        });
        s.route("/yundong/mompart/updatePictureForFaceSearch.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null || r.s("url").isEmpty()) {
                return J.fail(-1, "参数错误");
            }
            u.addProperty("face_pic", r.s("url"));
            return J.ok(J.o("url", r.s("url")));
        });
        s.route("/yundong/faceSearch/delPictureForFaceSearch.json", r -> {
            JsonObject u = st.user(r.l("uid"));
            if (u == null) {
                return J.fail(-2, "请先登录");
            }
            u.addProperty("face_pic", "");
            return J.ok();
        });

        // Download agreement shown once per user and type: uid, type -> result.is_dispaly_xiazaixieyi
        s.route("/yundong/app/getDisplayXieyi.json", r -> J.ok(J.o("is_dispaly_xiazaixieyi",
                st.rel("xieyi", r.l("uid"), r.l("type")) ? 0 : 1,
                "url", st.base + "/img/agreement.png")));
        s.route("/yundong/app/setDisplayXieyi.json", r -> {
            st.rel("xieyi", r.l("uid"), r.l("type"), true);
            return J.ok();
        });

        // Photo protection of a user's album: get answers with the state in "status" (0 on, 1 off)
        s.route("/yundong/yd_user/getUserSafeguard.json", r -> st.rel("safeguard", r.l("uid"), r.l("activity_id"))
                ? J.fail(0, "已开启保护") : J.fail(1, "未开启保护"));
        s.route("/yundong/yd_user/setUserSafeguard.json", r -> {
            st.rel("safeguard", r.l("uid"), r.l("activity_id"), r.l("status") == 0);
            return J.ok();
        });
        // Protection of one photo: uid, activity_id, topic_info_id, status
        s.route("/yundong/yd_user/setUserSafeguardTopic.json", r -> {
            st.rel("safeguardTopic", r.l("uid"), r.l("topic_info_id"), r.l("status") == 0);
            return J.ok();
        });
    }

    /** The bytes of a picture URL: an upload kept by the server, or one of its data pictures. */
    static byte[] bytesOf(Store st, String url) {
        int q = url.indexOf('?');
        String path = q < 0 ? url : url.substring(0, q);
        StubServer.Raw raw = path.startsWith(st.base + "/") ? st.file(path.substring(st.base.length() + 1)) : null;
        return raw == null ? null : raw.bytes;
    }

    static void lastUsed(Store st, long uid, long faceId) {
        JsonObject u = st.user(uid);
        if (u != null) {
            u.addProperty("last_face_id", faceId);
        }
    }

    /** FaceAndGameNumSearchPhotoBean.result */
    static JsonObject searchResult(Store st, long uid, long raceId, String bib, JsonObject face,
            List<JsonObject> found) {
        boolean bibSubscribed = false;
        boolean faceSubscribed = false;
        for (JsonObject sub : st.subscriptions(uid, raceId)) {
            bibSubscribed |= !bib.isEmpty() && bib.equalsIgnoreCase(J.str(sub, "game_number"));
            faceSubscribed |= face != null && J.lng(face, "id") == J.lng(sub, "face_id");
        }
        JsonObject race = st.race(raceId);
        return J.o("game_number", bib, "face_id", face == null ? -1 : J.lng(face, "id"),
                "url", face == null ? "" : J.str(face, "url"), "base_url", st.base,
                "count", found.size(), "new_count", 0, "is_open_pay", J.lng(race, "is_canbuy"),
                "bind_game_number", bibSubscribed ? 1 : 0, "bind_face", faceSubscribed ? 1 : 0,
                "other_name", "", "video", RaceApi.hasVideos(st, raceId) ? 1 : 0,
                "topicInfoList", st.photoJsons(found, uid), "newTopicInfoList", new ArrayList<JsonObject>());
    }
}
