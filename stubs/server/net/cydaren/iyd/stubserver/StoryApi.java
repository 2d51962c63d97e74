/*
 * Registers the story endpoints on the server passed to register(), each handler reading its
 * parameters from the request and reading or changing the shared Store, mainly its "stories" table
 * and the photo rows flagged ugc. storyRow and postRow give stories and posts one row shape, so
 * getStoryList can merge both for a race, sort them by create_time newest first and page the
 * result. article() turns the posted text into a JSON array or null, and the create, update and
 * publish handlers refuse a null result. Each getStoryInfoById call raises the story's stored
 * read_count by one.
 */
package net.cydaren.iyd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stories and user posts of the stand-in server (the older story screens): picture stories made
 * from race photos (table "stories": uid, activity_id, title, subtitle, music_id, type 1 picture /
 * 2 video, article [{media_id, topic_info_id, uid, position, url, title_page, content,
 * media_type}], video_url, create_time), the materials a story is made from (race photos by
 * category), a race's user stories list, and a user's own post to a race (a photo row marked
 * "ugc").
 */
final class StoryApi {
    private StoryApi() {
    }

    /** UGCInfo.media_type of a picture post, a picture story and a video story. */
    static final int POST = 1;
    static final int PICTURE_STORY = 4;
    static final int VIDEO_STORY = 5;

    static void register(StubServer s) {
        final Store st = s.store();

        // Race categories for the material picker: uid -> result.tagList [{tag_id, tag_name}]
        s.route("/yundong/yd_activity/getAllClassification.json", r -> {
            List<JsonObject> tags = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            for (JsonObject race : materialRaces(st, 0)) {
                if (!seen.contains(J.lng(race, "activity_type"))) {
                    seen.add(J.lng(race, "activity_type"));
                    tags.add(J.o("tag_id", J.lng(race, "activity_type"), "tag_name", J.str(race, "field")));
                }
            }
            return J.ok(J.o("tagList", tags));
        });

        // Races of a category (tag_id 0: all) with their first materials: uid, tag_id ->
        // result.activityMaterialList [{activity_id, activity_title, materialCount, materialList}]
        s.route("/yundong/yd_activity/getActivityMaterialByLabel.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject race : materialRaces(st, r.l("tag_id"))) {
                List<JsonObject> photos = st.racePhotos(J.lng(race, "id"));
                list.add(J.o("activity_id", J.lng(race, "id"), "activity_title", J.str(race, "title"),
                        "materialCount", photos.size(), "materialList", st.photoJsons(J.page(photos, 0, 8), r.l("uid"))));
            }
            return J.ok(J.o("activityMaterialList", list));
        });

        // Make a picture story: uid, activity_id, title, subtitle, article, model, type, music_id,
        // music_type (multipart form) -> result.story_id
        s.route("/yundong/yd_story/generateStory.json", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            JsonArray article = article(r.s("article"));
            if (r.s("title").trim().isEmpty() || article == null || article.size() == 0) {
                return J.fail(-1, "故事内容不完整");
            }
            JsonObject story = st.add("stories", J.o("uid", r.l("uid"), "activity_id", r.l("activity_id"),
                    "title", r.s("title").trim(), "subtitle", r.s("subtitle").trim(), "music_id", r.l("music_id"),
                    "type", 1, "article", article, "create_time", Store.now()));
            return J.ok(J.o("story_id", J.lng(story, "id")));
        });

        // Change a story: id, title, subtitle, article, music_id, status
        s.route("/yundong/yd_story/updateStory.json", r -> {
            JsonObject story = st.byId("stories", r.l("id"));
            JsonArray article = article(r.s("article"));
            if (story == null) {
                return J.fail(-1, "故事不存在");
            }
            if (article == null || article.size() == 0) {
                return J.fail(-1, "故事内容不完整");
            }
            story.addProperty("title", r.s("title").trim());
            story.addProperty("subtitle", r.s("subtitle").trim());
            story.addProperty("music_id", r.l("music_id"));
            story.add("article", article);
            return J.ok(J.o("story_id", J.lng(story, "id")));
        });

        // One story: id, uid -> result.storyInfo (the story with its author and race),
        // result.storyComposeList (its pictures and texts in order)
        s.route("/yundong/yd_story/getStoryInfoById.json", r -> {
            JsonObject story = st.byId("stories", r.l("id"));
            if (story == null) {
                return J.fail(-1, "故事不存在或已删除");
            }
            long id = J.lng(story, "id");
            JsonObject author = st.user(J.lng(story, "uid"));
            JsonObject race = st.race(J.lng(story, "activity_id"));
            story.addProperty("read_count", J.lng(story, "read_count") + 1);
            JsonObject info = J.o("id", id, "story_id", id, "topic_info_id", id, "uid", J.lng(story, "uid"),
                    "title", J.str(story, "title"), "subtitle", J.str(story, "subtitle"),
                    "user_name", J.str(author, "name"), "user_img", J.str(author, "user_img"),
                    "create_time", J.lng(story, "create_time"), "music_id", J.lng(story, "music_id"),
                    "is_like", st.rel("likeStory", r.l("uid"), id) ? 1 : 0, "like_count", st.relFrom("likeStory", id).size(),
                    "comment_count", 0, "read_count", J.lng(story, "read_count"),
                    "activity_id", J.lng(story, "activity_id"), "activity_title", J.str(race, "title"),
                    "video_url", J.str(story, "video_url"));
            List<JsonObject> parts = new ArrayList<>();
            for (JsonElement e : story.getAsJsonArray("article")) {
                JsonObject part = e.getAsJsonObject();
                JsonObject by = st.user(J.lng(part, "uid"));
                parts.add(J.o("topic_info_id", J.lng(part, "topic_info_id"), "media_id", J.lng(part, "media_id"),
                        "uid", J.lng(part, "uid"), "media_type", J.lng(part, "media_type"), "url", J.str(part, "url"),
                        "title_page", J.str(part, "title_page").isEmpty() ? J.str(part, "url") : J.str(part, "title_page"),
                        "content", J.str(part, "content"), "position", J.lng(part, "position"),
                        "user_name", J.str(by, "name"), "user_img", J.str(by, "user_img")));
            }
            return J.ok(J.o("storyInfo", info, "storyComposeList", parts));
        });

        // Delete my story: uid, id
        s.route("/yundong/yd_story/delStory.json", r -> {
            JsonObject story = st.byId("stories", r.l("id"));
            if (story == null || J.lng(story, "uid") != r.l("uid")) {
                return J.fail(-1, "只能删除自己的故事");
            }
            st.t("stories").remove(story);
            return J.ok();
        });

        // A race's user stories and posts, newest first: uid, activity_id, topic_id, index, size
        // -> result.storyList [UGCInfo]
        s.route("/yundong/yd_story/getStoryList.json", r -> {
            long raceId = r.l("activity_id") > 0 ? r.l("activity_id") : r.l("topic_id");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject story : st.where("stories", "activity_id", raceId)) {
                all.add(storyRow(st, story, r.l("uid")));
            }
            for (JsonObject p : st.where("photos", "activity_id", raceId)) {
                if (J.lng(p, "ugc") == 1) {
                    all.add(postRow(st, p, r.l("uid")));
                }
            }
            all.sort((a, b) -> Long.compare(J.lng(b, "create_time"), J.lng(a, "create_time")));
            return J.ok(J.o("storyList", J.page(all, r.l("index"), r.l("size", 20))));
        });

        // A story's share information: uid, id -> result (title, text, link, picture); with
        // "channel" or "status" (the share result) it is recorded
        s.route("/yundong/yd_share/shareUserStory.json", r -> {
            if (r.has("status") || r.has("channel")) {
                HomeApi.record(st, r);
            }
            JsonObject story = st.byId("stories", r.l("id"));
            if (story == null) {
                return J.fail(-1, "分享内容不存在");
            }
            JsonObject row = storyRow(st, story, r.l("uid"));
            String link = st.base + "/share/story/" + J.lng(story, "id");
            JsonObject info = J.o("id", J.lng(story, "id"), "title", J.str(story, "title"),
                    "content", J.str(row, "user_name") + "的故事：" + J.str(story, "title"), "text", J.str(story, "title"),
                    "url", link, "web_url", link, "share_url", link, "img_url", J.str(row, "title_page"),
                    "image_url", J.str(row, "title_page"), "pic_url", J.str(row, "title_page"),
                    "user_name", J.str(row, "user_name"), "user_img", J.str(row, "user_img"), "contentUid", J.lng(story, "uid"));
            JsonObject reply = J.ok(info);
            reply.add("shareInfo", J.copy(info));
            return reply;
        });

        // The video story modules of a race (seed "storyModules"), each a template whose sections
        // are the race's photos: activity_id, uid -> result.moduleList [VideoModule {id, uid,
        // activityId, name, template (JSON: name, title_page, durations, sectionList), storyFormat, type}]
        s.route("/yundong/yd_story/getVideoModuleList.json", r -> {
            JsonObject race = st.race(r.l("activity_id"));
            if (race == null) {
                return J.fail(-1, "活动不存在");
            }
            List<JsonObject> photos = st.racePhotos(J.lng(race, "id"));
            List<JsonObject> modules = new ArrayList<>();
            for (JsonObject m : st.t("storyModules")) {
                List<JsonObject> sections = new ArrayList<>();
                for (int i = 0; i < J.lng(m, "sections") && i < photos.size(); i++) {
                    JsonObject p = photos.get(i);
                    sections.add(J.o("position", i, "uid", J.lng(p, "uid"), "media_type", 1, "media_id", J.lng(p, "id"),
                            "topic_info_id", J.lng(p, "id"), "is_edit", 1, "url", J.str(p, "url"), "title_page", J.str(p, "url"),
                            "content", "", "minDuration", 1, "maxDuration", 5));
                }
                JsonObject template = J.o("name", J.str(m, "name"), "title_page", J.str(race, "poster"),
                        "defaultPicDuration", 3, "minPicDuration", 1, "maxPicDuration", 5, "defaultVideoDuration", 5,
                        "minVideoDuration", 1, "maxVideoDuration", 15, "defaultSection", sections.size(),
                        "minSection", 1, "maxSection", J.lng(m, "sections"), "sectionList", sections);
                modules.add(J.o("id", J.lng(m, "id"), "uid", J.lng(race, "creater"), "activityId", J.lng(race, "id"),
                        "name", J.str(m, "name"), "template", template.toString(), "storyFormat", 1, "type", 2,
                        "createTime", J.lng(race, "create_time"), "updateTime", J.lng(race, "update_time")));
            }
            return J.ok(J.o("moduleList", modules));
        });

        // Publish a video story (multipart): uid, title, subtitle, model, activity_id, article (its
        // sections), template_id, music_id, music_type, the video (MP4) and its cover -> result.story_id
        s.route("/yundong/yd_story/publishVideoStory.json", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            JsonArray article = article(r.s("article"));
            String video = null;
            String cover = "";
            for (java.util.Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = r.fileNames.get(f.getKey()).toLowerCase(java.util.Locale.ROOT);
                if (name.endsWith(".mp4")) {
                    video = st.keepUpload(f.getValue(), name);
                } else {
                    cover = st.keepUpload(f.getValue(), name);
                }
            }
            if (r.s("title").trim().isEmpty() || video == null || article == null) {
                return J.fail(-1, "故事内容不完整");
            }
            JsonObject story = st.add("stories", J.o("uid", r.l("uid"), "activity_id", r.l("activity_id"),
                    "title", r.s("title").trim(), "subtitle", r.s("subtitle").trim(), "music_id", r.l("music_id"),
                    "template_id", r.l("template_id"), "type", 2, "video_url", video, "cover", cover, "article", article,
                    "create_time", Store.now()));
            return J.ok(J.o("story_id", J.lng(story, "id")));
        });

        // A user's pictures in a race, his own and others' that show him: uid, activity_id ->
        // result.userGC [{id, media_id, title_page}]
        s.route("/yundong/yd_story/getUGCOneselfAndOthers.json", r -> {
            List<JsonObject> photos = new ArrayList<>(MineApi.photosOf(st, r.l("uid"), r.l("activity_id"), 0));
            for (JsonObject p : MineApi.photosShowing(st, r.l("uid"))) {
                if (J.lng(p, "activity_id") == r.l("activity_id") && !photos.contains(p)) {
                    photos.add(p);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : photos) {
                out.add(J.o("id", J.lng(p, "id"), "media_id", J.lng(p, "id"), "title_page", J.str(p, "url")));
            }
            return J.ok(J.o("userGC", out));
        });

        // A user's own post to a race: uid, content, topic_id (the race), type (1 picture),
        // meta_info and the picture -> result.topic_info
        s.route("/yundong/yd_info/addTopicInfo.json", r -> {
            if (st.user(r.l("uid")) == null) {
                return J.fail(-2, "请先登录");
            }
            JsonObject race = st.race(r.l("topic_id"));
            if (race == null) {
                return J.fail(-1, "活动不存在");
            }
            if (r.file() == null) {
                return J.fail(-1, "没有收到照片");
            }
            JsonObject p = st.add("photos", J.o("activity_id", J.lng(race, "id"), "uid", r.l("uid"),
                    "url", st.keepUpload(r.file(), r.fileName()), "time", Store.now(), "description", r.s("content"),
                    "bibs", new ArrayList<String>(), "persons", new ArrayList<String>(), "width", 1024, "height", 683,
                    "ugc", 1));
            return J.ok(J.o("topic_info", postRow(st, p, r.l("uid"))));
        });
    }

    /** Public races that have photos, of a category (activity_type; 0 for all). */
    static List<JsonObject> materialRaces(Store st, long tagId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject race : st.t("races")) {
            if (J.lng(race, "is_public") == 1 && !st.racePhotos(J.lng(race, "id")).isEmpty()
                    && (tagId == 0 || J.lng(race, "activity_type") == tagId)) {
                out.add(race);
            }
        }
        return out;
    }

    /** The story parts the app sends (a JSON array), or null. */
    static JsonArray article(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A story as a row of the user stories list (UGCInfo). */
    static JsonObject storyRow(Store st, JsonObject story, long viewer) {
        long id = J.lng(story, "id");
        JsonObject author = st.user(J.lng(story, "uid"));
        JsonArray article = story.getAsJsonArray("article");
        JsonObject first = article.size() == 0 ? null : article.get(0).getAsJsonObject();
        String cover = !J.str(story, "cover").isEmpty() ? J.str(story, "cover")
                : J.str(first, "title_page").isEmpty() ? J.str(first, "url") : J.str(first, "title_page");
        return J.o("id", id, "story_id", id, "uid", J.lng(story, "uid"), "user_name", J.str(author, "name"),
                "user_img", J.str(author, "user_img"), "user_utype", J.lng(author, "utype"),
                "activity_id", J.lng(story, "activity_id"), "title", J.str(story, "title"),
                "subtitle", J.str(story, "subtitle"), "content", J.str(story, "subtitle"), "url", cover,
                "title_page", cover, "media_type", J.lng(story, "type") == 2 ? VIDEO_STORY : PICTURE_STORY,
                "is_like", st.rel("likeStory", viewer, id) ? 1 : 0, "like_count", st.relFrom("likeStory", id).size(),
                "comment_count", 0, "create_time", J.lng(story, "create_time"));
    }

    /** A user's post (a photo row marked "ugc") as a row of the user stories list (UGCInfo). */
    static JsonObject postRow(Store st, JsonObject p, long viewer) {
        JsonObject info = st.photoJson(p, viewer);
        info.addProperty("media_type", POST);
        info.addProperty("content", J.str(p, "description"));
        info.addProperty("comment_count", st.where("comments", "topic_info_id", J.lng(p, "id")).size());
        return info;
    }
}
