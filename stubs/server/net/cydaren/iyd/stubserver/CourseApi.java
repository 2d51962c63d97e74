package net.cydaren.iyd.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Photographer course endpoints of the stand-in server: recommended, classified, advanced and
 * searched courses, a course's sections with the user's study progress, the play credentials
 * of the video player and the "played" notice that records progress.
 */
final class CourseApi {
    private CourseApi() {
    }

    static void register(StubServer s) {
        final Store st = s.store();

        // Recommended courses: result.courseList
        s.route("/yundong/grapher/course/getRecommendationCourse.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.t("courses")) {
                if (J.lng(c, "recommended") == 1) {
                    out.add(course(st, c, r.l("uid")));
                }
            }
            return J.ok(J.o("courseList", out, "groupType", 0));
        });
        // Courses of a class: classify_id (0 all), index, size -> result.courseList
        s.route("/yundong/grapher/course/getAllLearnCourse.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.t("courses")) {
                if (J.lng(c, "advanced") == 0 && (r.l("classify_id") <= 0 || J.lng(c, "classify_id") == r.l("classify_id"))) {
                    out.add(course(st, c, r.l("uid")));
                }
            }
            return J.ok(J.o("courseList", J.page(out, r.l("index"), r.l("size", 5)), "groupType", 0));
        });
        // Classes: result [{id, classifyName}]
        s.route("/yundong/grapher/course/getCourseClassify.json", r -> J.ok(J.a(st.t("courseClasses"))));
        // Search by name: course_name -> result [CourseListBean]
        s.route("/yundong/grapher/course/searchCourse.json", r -> {
            String key = r.s("course_name").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.t("courses")) {
                if (!key.isEmpty() && J.str(c, "courseName").toLowerCase(Locale.ROOT).contains(key)) {
                    out.add(course(st, c, r.l("uid")));
                }
            }
            return J.ok(J.a(out));
        });
        // Courses in groups: uid -> result [{groupName, groupRemark, groupType, courseList}]: the
        // courses he has begun (type 1, "my learning", shown with progress), the advanced
        // required (3) and topic courses (4)
        s.route("/yundong/grapher/course/getAdvanceLearnCourse.json", r -> {
            List<JsonObject> mine = new ArrayList<>();
            List<JsonObject> required = new ArrayList<>();
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject c : st.t("courses")) {
                JsonObject o = course(st, c, r.l("uid"));
                if (st.rel("studiedCourse", r.l("uid"), J.lng(c, "id"))) {
                    mine.add(o);
                }
                if (J.lng(c, "advanced") == 1) {
                    (c.get("requiredCourse").getAsBoolean() ? required : topics).add(o);
                }
            }
            List<JsonObject> groups = new ArrayList<>();
            if (!mine.isEmpty()) {
                groups.add(J.o("groupName", "我的学习", "groupRemark", "继续上次的学习", "groupType", 1, "courseList", mine));
            }
            groups.add(J.o("groupName", "必修课程", "groupRemark", "完成必修课程可晋级", "groupType", 3, "courseList", required));
            groups.add(J.o("groupName", "专题课程", "groupRemark", "按兴趣选择", "groupType", 4, "courseList", topics));
            return J.ok(J.a(groups));
        });
        // A course with its sections: uid, course_id, is_required_course
        s.route("/yundong/grapher/course/getCourseDetail.json", r -> {
            JsonObject c = st.byId("courses", r.l("course_id"));
            if (c == null) {
                return J.fail(-1, "课程不存在");
            }
            JsonObject o = course(st, c, r.l("uid"));
            List<JsonObject> sections = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("sections")) {
                JsonObject sec = e.getAsJsonObject();
                sections.add(J.with(sec, "studyStatus", st.rel("studied", r.l("uid"), J.lng(sec, "sectionId")) ? 1 : 0));
            }
            o.addProperty("description", J.str(c, "description"));
            o.add("sectionList", J.a(sections));
            return J.ok(o);
        });
        // Credentials of the video player (a stand-in: the videos are served by this server)
        s.route("/yundong/grapher/course/getAssumeRolePlay.json", r -> {
            String token = "sts-" + Long.toHexString(Store.now());
            return J.ok(J.o("AccessKeyId", "stand-in", "AccessKeySecret", "stand-in", "SecurityToken", token,
                    "accessKeyId", "stand-in", "accessKeySecret", "stand-in", "securityToken", token));
        });
        // A section was played: uid, course_id, section_id, is_required_course
        s.route("/yundong/grapher/course/postPlayNotify.json", r -> {
            if (st.byId("courses", r.l("course_id")) == null) {
                return J.fail(-1, "课程不存在");
            }
            st.rel("studied", r.l("uid"), r.l("section_id"), true);
            st.rel("studiedCourse", r.l("uid"), r.l("course_id"), true);
            return J.ok();
        });
    }

    /** CourseListBean: the course with its class name, section count and the user's progress. */
    static JsonObject course(Store st, JsonObject c, long uid) {
        JsonObject cls = st.byId("courseClasses", J.lng(c, "classify_id"));
        int total = c.getAsJsonArray("sections").size();
        int done = 0;
        for (JsonElement e : c.getAsJsonArray("sections")) {
            done += st.rel("studied", uid, J.lng(e.getAsJsonObject(), "sectionId")) ? 1 : 0;
        }
        JsonObject o = J.copy(c);
        o.remove("sections");
        o.addProperty("classifyName", J.str(cls, "classifyName"));
        o.addProperty("sectionNum", total);
        o.addProperty("studyRate", total == 0 ? 0 : done * 100 / total);
        o.addProperty("studyCount", st.relFrom("studiedCourse", J.lng(c, "id")).size());
        o.addProperty("sectionId", total == 0 ? 0 : J.lng(c.getAsJsonArray("sections").get(0).getAsJsonObject(), "sectionId"));
        o.addProperty("isOpen", 1);
        return o;
    }
}
