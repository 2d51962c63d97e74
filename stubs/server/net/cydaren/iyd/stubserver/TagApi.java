package net.cydaren.iyd.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tags of the stand-in server (the older tag screens): tags users put on photos (table
 * "photoTags": topic_info_id, tag_name, uid, time; a tag's id is the id of its first row), the
 * hot / latest / recommended / related tag lists, photo search by tags and a time section, and
 * the home labels (table "labels": tag_id, tag_name, background, race_ids) with their races and
 * albums.
 */
final class TagApi {
    private TagApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // Hot tags of a race: activity_id -> result.hotTagList [WorkTag {tag_name, type, sub_class
        // [SubTag {tag_id, tag_name, start_time, end_time}]}]; type 2 is the time group
        s.route("/yundong/yd_tag/getHotTagList.json", r -> {
            long raceId = r.l("activity_id");
            List<JsonObject> hot = new ArrayList<>();
            for (String name : tagsByUse(st, raceId)) {
                hot.add(J.o("tag_id", tagId(st, name), "tag_name", name));
            }
            List<JsonObject> times = new ArrayList<>();
            for (JsonObject sec : st.where("sections", "activity_id", raceId)) {
                times.add(J.o("tag_id", J.lng(sec, "id"), "tag_name", J.str(sec, "show_time"),
                        "start_time", Store.parseTime(J.str(sec, "start_time")),
                        "end_time", Store.parseTime(J.str(sec, "end_time"))));
            }
            List<JsonObject> groups = new ArrayList<>();
            groups.add(J.o("tag_name", "热门标签", "type", 1, "activity_id", raceId, "sub_class", hot));
            groups.add(J.o("tag_name", "拍摄时间", "type", 2, "activity_id", raceId, "sub_class", times));
            return J.ok(J.o("hotTagList", groups));
        });

        // Photos of a race with all the given tags (or bib numbers), optionally in a time section:
        // uid, activity_id, tag (comma separated), index, size, start_time, end_time
        // -> result.searchResultList [photos]
        s.route("/yundong/yd_tag/searchPhotoByTag.json", r -> {
            List<String> words = new ArrayList<>();
            for (String w : r.s("tag").split("[,，]")) {
                if (!w.trim().isEmpty()) {
                    words.add(w.trim());
                }
            }
            long start = r.l("start_time", -1);
            long end = r.l("end_time", -1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : st.racePhotos(r.l("activity_id"))) {
                long time = J.lng(p, "time");
                if (start >= 0 && end > 0 && (time < start || time >= end)) {
                    continue;
                }
                boolean all = true;
                for (String w : words) {
                    all &= containsIgnoreCase(tagsOf(st, J.lng(p, "id")), w) || containsIgnoreCase(J.strs(p, "bibs"), w);
                }
                if (all) {
                    found.add(p);
                }
            }
            List<JsonObject> page = J.page(found, r.l("index"), r.l("size", 20));
            return J.ok(J.o("searchResultList", st.photoJsons(page, r.l("uid"))));
        });

        // Photos of a tag in all public races: photos tagged with it, carrying it as a bib number,
        // or of races of that sport (field): tag_name, index, size -> result {photoList, pic_count,
        // user_count (their photographers)}
        s.route("/yundong/yd_info/getTagRelevantData.json", r -> {
            String tag = r.s("tag_name").trim();
            List<JsonObject> found = new ArrayList<>();
            List<Long> users = new ArrayList<>();
            for (JsonObject p : st.t("photos")) {
                JsonObject race = st.race(J.lng(p, "activity_id"));
                boolean match = !tag.isEmpty() && J.lng(race, "is_public") == 1 && (containsIgnoreCase(tagsOf(st, J.lng(p, "id")), tag)
                        || containsIgnoreCase(J.strs(p, "bibs"), tag) || tag.equalsIgnoreCase(J.str(race, "field")));
                if (match) {
                    found.add(p);
                    if (!users.contains(J.lng(p, "uid"))) {
                        users.add(J.lng(p, "uid"));
                    }
                }
            }
            found.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
            return J.ok(J.o("photoList", st.photoJsons(J.page(found, r.l("index"), r.l("size", 20)), r.l("uid")),
                    "pic_count", found.size(), "user_count", users.size()));
        });

        // The tags a user added lately: uid -> result.userLatestCustomTagList [WorkTag {id, tag_name}]
        s.route("/yundong/yd_tag/getLatestTagList.json", r -> {
            List<String> names = new ArrayList<>();
            List<JsonObject> rows = new ArrayList<>(st.where("photoTags", "uid", r.l("uid")));
            rows.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
            for (JsonObject row : rows) {
                if (!names.contains(J.str(row, "tag_name")) && names.size() < 10) {
                    names.add(J.str(row, "tag_name"));
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (String name : names) {
                out.add(J.o("id", tagId(st, name), "tag_id", tagId(st, name), "tag_name", name, "uid", r.l("uid")));
            }
            return J.ok(J.o("userLatestCustomTagList", out));
        });

        // A user tags a photo: uid, topic_info_id, tag_name
        s.route("/yundong/yd_tag/addPhotoTag.json", r -> {
            long uid = r.l("uid");
            String name = r.s("tag_name").trim();
            if (st.user(uid) == null) {
                return J.fail(-2, "请先登录");
            }
            if (st.photo(r.l("topic_info_id")) == null) {
                return J.fail(-1, "照片不存在");
            }
            if (name.isEmpty() || name.contains(",") || name.contains("，")) {
                return J.fail(-1, "标签不合法");
            }
            if (containsIgnoreCase(tagsOf(st, r.l("topic_info_id")), name)) {
                return J.fail(-1, "照片已有这个标签");
            }
            JsonObject row = st.add("photoTags", J.o("topic_info_id", r.l("topic_info_id"), "tag_name", name,
                    "uid", uid, "time", Store.now()));
            return J.ok(J.o("tag_id", tagId(st, name), "id", J.lng(row, "id")));
        });

        // Tags to suggest for photos of a race, most used first: activity_id -> result.tagNameList
        s.route("/yundong/yd_tag/getRecommendTagList.json", r -> J.ok(J.o("tagNameList", tagsByUse(st, r.l("activity_id")))));

        // Known tags containing the typed text: tag_name -> result.tagNameList
        s.route("/yundong/yd_tag/getRelatedTagList.json", r -> {
            String text = r.s("tag_name").trim().toLowerCase(Locale.ROOT);
            List<String> out = new ArrayList<>();
            for (String name : tagsByUse(st, 0)) {
                if (!text.isEmpty() && name.toLowerCase(Locale.ROOT).contains(text)) {
                    out.add(name);
                }
            }
            return J.ok(J.o("tagNameList", out));
        });

        // The home labels a user keeps, in his order: uid, tag_ids (comma separated)
        s.route("/yundong/yd_tag/updateUserTags.json", r -> {
            long uid = r.l("uid");
            List<Long> ids = new ArrayList<>();
            for (String x : r.s("tag_ids").split(",")) {
                JsonObject label = x.trim().isEmpty() ? null : st.first("labels", "tag_id", x.trim());
                if (label != null) {
                    ids.add(J.lng(label, "tag_id"));
                }
            }
            st.t("userLabels").removeIf(u -> J.lng(u, "uid") == uid);
            st.add("userLabels", J.o("uid", uid, "tag_ids", ids));
            return J.ok();
        });

        // Home by label: uid, tag_id, tag_type, content_type, index, size -> result.tagList (the
        // user's labels), rootClassificationList (all labels), isClass (1: the label is the
        // overview of all labels), activityList (its races), ugcList (its albums)
        s.route("/yundong/yd_portal/getRaceListHome.json", r -> {
            long uid = r.l("uid");
            List<JsonObject> mine = new ArrayList<>();
            JsonObject chosen = st.first("userLabels", "uid", String.valueOf(uid));
            if (chosen != null) {
                for (String id : J.strs(chosen, "tag_ids")) {
                    mine.add(labelJson(st.first("labels", "tag_id", id)));
                }
            } else {
                for (JsonObject label : st.t("labels")) {
                    if (J.lng(label, "is_default") == 1) {
                        mine.add(labelJson(label));
                    }
                }
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject label : st.t("labels")) {
                all.add(labelJson(label));
            }
            JsonObject label = st.first("labels", "tag_id", String.valueOf(r.l("tag_id")));
            List<JsonObject> races = new ArrayList<>();
            List<JsonObject> albums = new ArrayList<>();
            for (String id : J.strs(label, "race_ids")) {
                JsonObject race = st.race(Long.parseLong(id));
                if (race != null && J.lng(race, "is_public") == 1) {
                    (J.lng(race, "album_type") == 2 ? albums : races).add(st.raceJson(race, uid));
                }
            }
            return J.ok(J.o("tagList", mine, "rootClassificationList", all,
                    "isClass", J.lng(label, "is_class") == 1 ? 1 : 0,
                    "activityList", J.page(races, r.l("index"), r.l("size", 20)),
                    "ugcList", J.page(albums, r.l("index"), r.l("size", 20))));
        });
    }

    /** A label as the app's Label reads it. */
    static JsonObject labelJson(JsonObject label) {
        return J.o("tag_id", J.lng(label, "tag_id"), "tag_name", J.str(label, "tag_name"),
                "tag_type_id", J.lng(label, "tag_type_id"), "background", J.str(label, "background"));
    }

    /** The tags on a photo, oldest first. */
    static List<String> tagsOf(Store st, long photoId) {
        List<String> out = new ArrayList<>();
        for (JsonObject row : st.where("photoTags", "topic_info_id", photoId)) {
            out.add(J.str(row, "tag_name"));
        }
        return out;
    }

    /** The tags on the photos of a race (all races when raceId <= 0), most used first. */
    static List<String> tagsByUse(Store st, long raceId) {
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (JsonObject row : st.t("photoTags")) {
            JsonObject photo = st.photo(J.lng(row, "topic_info_id"));
            if (photo != null && (raceId <= 0 || J.lng(photo, "activity_id") == raceId)) {
                uses.merge(J.str(row, "tag_name"), 1, Integer::sum);
            }
        }
        List<String> out = new ArrayList<>(uses.keySet());
        out.sort((a, b) -> uses.get(b) - uses.get(a));
        return out;
    }

    /** A tag's id: the id of the first photoTags row with its name. */
    static long tagId(Store st, String name) {
        JsonObject row = st.first("photoTags", "tag_name", name);
        return J.lng(row, "id");
    }

    static boolean containsIgnoreCase(List<String> list, String word) {
        for (String x : list) {
            if (x.equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }
}
