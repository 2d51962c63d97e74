/*
 * Describes an editing template: its name, duration limits for video clips, pictures and text,
 * limits on how many sections it holds, a title page, and a list of sections. Each
 * SectionListEntity is one slot of the template, with its position, media type code, duration
 * limits, frame range and edit flag. Sections sort by position through compareTo, turn their
 * numeric media type into a MediaInfo.MediaType through mediaType(), and report whether they can
 * be edited through canEdit(). Several setters take long for fields stored as double, so values
 * set through them are always whole numbers.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

import net.cydaren.iyd.utils.LogCus;

/**
 * Implements Serializable without a serialVersionUID, so changing its fields breaks loading of
 * previously serialized instances; the section list is part of this object's state, so its
 * elements must stay serializable too.
 */
public class TemplateInfo implements Serializable {

    private String name;
    private double defaultVideoDuration;
    private double minVideoDuration;
    private double maxVideoDuration;
    private double defaultPicDuration;
    private double minPicDuration;
    private double maxPicDuration;
    /**
     * The text default duration is a long but its maximum is a double, so only the maximum can
     * hold a fractional value.
     */
    private long defaultTextDuration;
    private double maxTextDuration;
    /**
     * Section-count limits are whole numbers; nothing here checks that minSection <=
     * defaultSection <= maxSection.
     */
    private long defaultSection;
    private long minSection;
    private long maxSection;

    private double minDuration;
    private double maxDuration;
    private double mlongextDuration;

    private String title_page;

    /**
     * Null until set. The getter and setter pass the list reference through without copying or
     * sorting it, so callers that need section order sort it themselves, for example with
     * Collections.sort, which uses compareTo on position.
     */
    private List<SectionListEntity> sectionList;

    public long getMinSection() {
        return minSection;
    }

    public void setMinSection(long minSection) {
        this.minSection = minSection;
    }

    public List<SectionListEntity> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<SectionListEntity> sectionList) {
        this.sectionList = sectionList;
    }
    public long getDefaultTextDuration() {
        return defaultTextDuration;
    }

    public void setDefaultTextDuration(long defaultTextDuration) {
        this.defaultTextDuration = defaultTextDuration;
    }

    public long getMaxSection() {
        return maxSection;
    }

    public void setMaxSection(long maxSection) {
        this.maxSection = maxSection;
    }

    public long getDefaultSection() {
        return defaultSection;
    }

    public void setDefaultSection(long defaultSection) {
        this.defaultSection = defaultSection;
    }

    public double getDefaultPicDuration() {
        return defaultPicDuration;
    }

    public void setDefaultPicDuration(double defaultPicDuration) {
        this.defaultPicDuration = defaultPicDuration;
    }

    public double getMaxDuration() {
        return maxDuration;
    }

    /**
     * Takes a long and widens it to double, so an argument of 12 reads back as 12.0, and no
     * fractional duration can be set through this method.
     */
    public void setMaxDuration(long duration) {
        this.maxDuration = duration;
    }

    public double getMinVideoDuration() {
        return minVideoDuration;
    }

    /**
     * All three video duration setters take a long, while all three picture setters take a double,
     * so only the picture limits can be given fractions through setters.
     */
    public void setMinVideoDuration(long duration) {
        this.minVideoDuration = duration;
    }

    public double getDefaultVideoDuration() {
        return defaultVideoDuration;
    }

    public void setDefaultVideoDuration(long duration) {
        this.defaultVideoDuration = duration;
    }

    public double getMaxTextDuration() {
        return maxTextDuration;
    }

    public void setMaxTextDuration(long duration) {
        this.maxTextDuration = duration;
    }

    public double getMinDuration() {
        return minDuration;
    }

    /**
     * Takes a double, unlike setMaxDuration, so the overall minimum may be fractional while a
     * maximum set through its setter cannot be.
     */
    public void setMinDuration(double minDuration) {
        this.minDuration = minDuration;
    }

    public double getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public void setMaxVideoDuration(long duration) {
        this.maxVideoDuration = duration;
    }

    public double getMlongextDuration() {
        return mlongextDuration;
    }

    public void setMlongextDuration(long duration) {
        this.mlongextDuration = duration;
    }

    public double getMinPicDuration() {
        return minPicDuration;
    }

    public void setMinPicDuration(double minPicDuration) {
        this.minPicDuration = minPicDuration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMaxPicDuration() {
        return maxPicDuration;
    }

    public void setMaxPicDuration(double maxPicDuration) {
        this.maxPicDuration = maxPicDuration;
    }

    public String getTitle_page() {
        return title_page;
    }

    public void setTitle_page(String title_page) {
        this.title_page = title_page;
    }

    /**
     * One slot in a template. equals and hashCode cover the same 13 instance fields, while
     * compareTo looks only at position.
     */
    public static class SectionListEntity implements Serializable, Comparable<SectionListEntity> {


        private String content;
        private long position;
        private long uid;
        private double minDuration;
        private long media_type;
        private long media_id;
        private double maxDuration;
        private long topic_info_id;
        private long is_edit;

        private String url;
        private String title_page;
        private long start_frame;
        private long stop_frame;
        /**
         * Codes stored in media_type. Because they are compile-time long constants, they can be
         * cast to int and used as switch case labels in mediaType().
         */
        private final static long MediaTypeNone = 0;
        private final static long MediaTypeImage = 1;
        private final static long MediaTypeVideo = 2;
        /**
         * Codes for is_edit; canEdit() treats only 0 as editable.
         */
        private final static long CanEdit = 0;
        private final static long CanntEdit = 1;

        /**
         * Leaves every field at its default: media_type 0 maps to NOTHING and is_edit 0 reads as
         * editable, so a fresh section is an empty, editable slot.
         */
        public SectionListEntity() {
        }

        public String getTitle_page() {
            return title_page;
        }

        public void setTitle_page(String title_page) {
            this.title_page = title_page;
        }

        public long getStart_frame() {
            return start_frame;
        }

        public void setStart_frame(long start_frame) {
            this.start_frame = start_frame;
        }

        public long getStop_frame() {
            return stop_frame;
        }

        public void setStop_frame(long stop_frame) {
            this.stop_frame = stop_frame;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Requires exactly the same class, so an instance of a subclass never equals a plain
            // SectionListEntity, even when every field matches.
            if (o == null || getClass() != o.getClass())
                return false;

            SectionListEntity that = (SectionListEntity) o;

            if (position != that.position)
                return false;
            if (uid != that.uid)
                return false;
            // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different, which
            // matches the doubleToLongBits step in hashCode.
            if (Double.compare(that.minDuration, minDuration) != 0)
                return false;
            if (media_type != that.media_type)
                return false;
            if (media_id != that.media_id)
                return false;
            if (Double.compare(that.maxDuration, maxDuration) != 0)
                return false;
            if (topic_info_id != that.topic_info_id)
                return false;
            if (is_edit != that.is_edit)
                return false;

            if (start_frame != that.start_frame)
                return false;
            if (stop_frame != that.stop_frame)
                return false;
            // Null-safe string check: two null contents match, while a null and a non-null do not.
            if (content != null ? !content.equals(that.content) : that.content != null)
                return false;
            if (url != null ? !url.equals(that.url) : that.url != null)
                return false;
            return title_page != null ? title_page.equals(that.title_page) : that.title_page == null;

        }

        /**
         * Built from the same fields as equals, so equal sections always hash the same; the fields
         * are taken in a different order than in equals, which does not affect that rule.
         */
        @Override
        public int hashCode() {
            int result;
            long temp;
            result = content != null ? content.hashCode() : 0;
            // Folds a 64-bit long into 32 bits by XORing its high half into its low half, as
            // Long.hashCode does; for position 5 the high half is 0, giving 5.
            result = 31 * result + (int) (position ^ (position >>> 32));
            result = 31 * result + (int) (uid ^ (uid >>> 32));
            temp = Double.doubleToLongBits(minDuration);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + (int) (media_type ^ (media_type >>> 32));
            result = 31 * result + (int) (media_id ^ (media_id >>> 32));
            temp = Double.doubleToLongBits(maxDuration);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + (int) (topic_info_id ^ (topic_info_id >>> 32));
            result = 31 * result + (int) (is_edit ^ (is_edit >>> 32));
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + (title_page != null ? title_page.hashCode() : 0);
            result = 31 * result + (int) (start_frame ^ (start_frame >>> 32));
            result = 31 * result + (int) (stop_frame ^ (stop_frame >>> 32));
            return result;
        }

        /**
         * Casts media_type to int before switching, so only the low 32 bits count: 1 gives IMAGE,
         * 2 gives VIDEO, and 0 or any other value gives NOTHING; a stored 4294967297 also casts to
         * 1 and gives IMAGE.
         */
        public MediaInfo.MediaType mediaType() {
            switch ((int) media_type) {
                case (int) MediaTypeNone:
                    return MediaInfo.MediaType.NOTHING;
                case (int) MediaTypeImage:
                    return MediaInfo.MediaType.IMAGE;
                case (int) MediaTypeVideo:
                    return MediaInfo.MediaType.VIDEO;
                default:
                    return MediaInfo.MediaType.NOTHING;
            }
        }

        /**
         * Compares the full long value against the video code 2, without the int cast that
         * mediaType() applies.
         */
        public boolean isVideo() {
            return media_type == MediaTypeVideo;
        }

        public boolean hasnothing() {
            return media_type == MediaTypeNone;
        }

        /**
         * Passes the raw is_edit value to LogCus.d on every call, then returns true only for 0; 1
         * and any other value mean the section cannot be edited.
         */
        public boolean canEdit() {
            LogCus.d("is_edit>>>" + is_edit);
            return is_edit == CanEdit;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public double getMinDuration() {
            return minDuration;
        }

        /**
         * Takes a long, like its counterpart setMaxDuration, so this slot's limits are whole
         * numbers when set here, even though the fields are double.
         */
        public void setMinDuration(long duration) {
            this.minDuration = duration;
        }

        public long getMedia_type() {
            return media_type;
        }

        public void setMedia_type(long media_type) {
            this.media_type = media_type;
        }

        public long getMedia_id() {
            return media_id;
        }

        public void setMedia_id(long media_id) {
            this.media_id = media_id;
        }

        public double getMaxDuration() {
            return maxDuration;
        }

        public void setMaxDuration(long duration) {
            this.maxDuration = duration;
        }

        public long getTopic_info_id() {
            return topic_info_id;
        }

        public void setTopic_info_id(long topic_info_id) {
            this.topic_info_id = topic_info_id;
        }

        public long getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(long is_edit) {
            this.is_edit = is_edit;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Orders by position alone: positions 3 and 5 give -1, and equal positions give 0 even
         * when other fields differ, so a TreeSet of sections keeps only one section per position.
         */
        @Override
        public int compareTo(SectionListEntity another) {
            if (this.position > another.position)
                return 1;
            else if (this.position < another.position)
                return -1;
            else return 0;
        }
    }
}
