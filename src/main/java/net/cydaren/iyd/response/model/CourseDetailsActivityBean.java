/*
 * Maps a course detail reply into read-only fields. result holds the course's text fields, a
 * boolean requiredCourse, a long studyRate and the list of sections. Each section carries numeric
 * sectionType, isOpen and studyStatus values, a videoId, text fields and a list of resource URL
 * strings. Missing keys leave strings and lists null and numbers 0.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a course detail page: cover, name, description, study rate and the sections
 * (video, audio, PDF, PPT) with their resources.
 */
public class CourseDetailsActivityBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String coverUrl;
        private String courseName;
        /**
         * sectionNum is a String from the reply, not derived from sectionList, so the two may
         * disagree.
         */
        private String sectionNum;
        private String description;
        /**
         * This must be a JSON boolean. A missing key reads as false.
         */
        private boolean requiredCourse;
        /**
         * studyRate is a long, so a value with a fraction makes Gson throw.
         */
        private long studyRate;
        private List<SectionListBean> sectionList;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSectionNum() {
            return sectionNum;
        }

        public String getDescription() {
            return description;
        }

        public boolean isRequiredCourse() {
            return requiredCourse;
        }

        public long getStudyRate() {
            return studyRate;
        }

        public List<SectionListBean> getSectionList() {
            return sectionList;
        }

        public static class SectionListBean implements Serializable {

            /**
             * sectionType, isOpen and studyStatus are longs compared as numbers. A missing key
             * reads as 0.
             */
            private long sectionType;
            private long isOpen;
            private String videoId;
            private String title;
            private long sectionId;
            private long studyStatus;
            /**
             * This holds plain URL strings and is null when the key is absent.
             */
            private List<String> resourceUrls;
            private String teacherName;
            private String description;

            public long getSectionType() {
                return sectionType;
            }

            public long getIsOpen() {
                return isOpen;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getTitle() {
                return title;
            }

            public long getSectionId() {
                return sectionId;
            }

            public long getStudyStatus() {
                return studyStatus;
            }

            public List<String> getResourceUrls() {
                return resourceUrls;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
