/*
 * Holds one home-page content item as a mutable, serializable bean, filled through setters and
 * read back through getters, with a nested list of MediaListEntity records. The instances share no
 * state: every value sits in an instance field, and nothing is validated or derived when it is
 * set. Sorting orders items newest first by create_time, so create_time must be set on every item
 * before a sort. equals and hashCode compare and mix the same field set, so a model can serve as a
 * hash key as long as those fields are not changed while it is stored.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The natural order given by compareTo looks only at create_time, while equals looks at many
 * fields, so two items can compare as 0 yet not be equal. Serializable covers the nested
 * MediaListEntity list too, because that class is also Serializable.
 */
public class HomePageModel implements Serializable, Comparable<HomePageModel> {

    /**
     * Counts and yes/no flags such as this one are kept as String, not as numbers. equals compares
     * them as text, so "5" and "05" count as different values.
     */
    private String ugc_count;//我的发布数量
    private String is_willing;//我是否约过拍
    private String behaviour;//当前用户行为
    private String creater_name;//创建人姓名
    /**
     * Primitive long fields like this one default to 0 until their setter is called, so 0 cannot
     * be told apart from "never set".
     */
    private long creater;//创建人id
    private String is_join_enough;//报名是否已满
    private long type;//内容的类型
    private String portal_pic;//列表头图
    private String city;//城市
    private long show_imgcount;//是否开启图片数量显示
    private long id;//id
    private String title;//标题
    private String joiner_count;//报名人数
    private String description;//描述
    private String portal_video;//列表头视频
    private String longitude;//经度
    private String topic_id;//话题
    private String fee_description;//费用说明
    private String is_join;//是否已经报名
    private long people_number;//允许报名人数
    private String favourite_count;//点赞数量
    private String material_author_count;//有多少作者发布过新的素材
    private long status;//状态
    private String portal_video_Title;//列表头视频标题
    private String is_like;//是否点赞
    private String header_title;//列表标题
    private String detail_content;//详情文案
    private String poster_title_page;//天穹卡片图
    private String creater_img;//创建人头像
    private String content_url;//详情页地址
    private String field;//领域
    private long fee;//大奖赛费用
    private long has_newmedia;//是否有新媒体
    /**
     * The four time fields are boxed Long, so they can be null. equals and hashCode handle a null
     * here, but compareTo unboxes create_time and fails on a null.
     */
    private Long update_time;//更新时间
    private Long end_time;//结束时间
    /**
     * setMediaList stores the caller's list reference itself, so later changes to that list show
     * up here and change this model's equals and hashCode results.
     */
    private List<MediaListEntity> mediaList;
    private long material_count;//素材总数
    private Long create_time;//创建时间
    private String back_audio;//音频
    private String poster;//卡片正面海报
    private String subtitle;//领域下的标签
    private long creater_type;//创建人类型
    private Long start_time;//开始时间
    private String font_color;//字体颜色rgb
    private String latitude;//纬度
    private String title_page;//比赛详情页单独的主标题
    /**
     * sort is part of both equals and hashCode, so re-sorting values on the server side makes an
     * otherwise identical item unequal to its older copy.
     */
    private long sort;//卡片滚动排序（服务器自动）
    /**
     * activity_type and the fields after it, through is_faceSearch, are left out of equals and
     * hashCode. Two models that differ only in these fields are equal and hash alike.
     */
    private long activity_type;//活动类型

    private long activity_photo_count;//摄影比赛活动照片数

    private long is_subscribe;//是否可预订

    private long is_canbuy;//是否可以购买
    private long standard_price;//摄影比赛标准价格
    private long is_live;//是否开启团队直播
    private long is_faceSearch;//是否开启人脸搜索

    public long getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(long is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getDisplay_addr() {
        return display_addr;
    }

    public void setDisplay_addr(String display_addr) {
        this.display_addr = display_addr;
    }

    /**
     * display_addr is declared after its accessors and, like the activity fields, takes no part in
     * equals or hashCode.
     */
    private String display_addr;//显示地址

    public void setUgc_count(String ugc_count) {
        this.ugc_count = ugc_count;
    }

    public void setIs_willing(String is_willing) {
        this.is_willing = is_willing;
    }

    public void setBehaviour(String behaviour) {
        this.behaviour = behaviour;
    }

    public void setCreater_name(String creater_name) {
        this.creater_name = creater_name;
    }

    public void setCreater(long creater) {
        this.creater = creater;
    }

    public void setIs_join_enough(String is_join_enough) {
        this.is_join_enough = is_join_enough;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setPortal_pic(String portal_pic) {
        this.portal_pic = portal_pic;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setShow_imgcount(long show_imgcount) {
        this.show_imgcount = show_imgcount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJoiner_count(String joiner_count) {
        this.joiner_count = joiner_count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPortal_video(String portal_video) {
        this.portal_video = portal_video;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setFee_description(String fee_description) {
        this.fee_description = fee_description;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public void setPeople_number(long people_number) {
        this.people_number = people_number;
    }

    public void setFavourite_count(String favourite_count) {
        this.favourite_count = favourite_count;
    }

    public void setMaterial_author_count(String material_author_count) {
        this.material_author_count = material_author_count;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setPortal_video_Title(String portal_video_Title) {
        this.portal_video_Title = portal_video_Title;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setHeader_title(String header_title) {
        this.header_title = header_title;
    }

    public void setDetail_content(String detail_content) {
        this.detail_content = detail_content;
    }

    public void setPoster_title_page(String poster_title_page) {
        this.poster_title_page = poster_title_page;
    }

    public void setCreater_img(String creater_img) {
        this.creater_img = creater_img;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setHas_newmedia(long has_newmedia) {
        this.has_newmedia = has_newmedia;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setMediaList(List<MediaListEntity> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMaterial_count(long material_count) {
        this.material_count = material_count;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setBack_audio(String back_audio) {
        this.back_audio = back_audio;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCreater_type(long creater_type) {
        this.creater_type = creater_type;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setTitle_page(String title_page) {
        this.title_page = title_page;
    }

    public String getUgc_count() {

        return ugc_count;
    }

    public String getIs_willing() {
        return is_willing;
    }

    public String getBehaviour() {
        return behaviour;
    }

    public String getCreater_name() {
        return creater_name;
    }

    public long getCreater() {
        return creater;
    }

    public String getIs_join_enough() {
        return is_join_enough;
    }

    public long getType() {
        return type;
    }

    public String getPortal_pic() {
        return portal_pic;
    }

    public String getCity() {
        return city;
    }

    public long getShow_imgcount() {
        return show_imgcount;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getJoiner_count() {
        return joiner_count;
    }

    public String getDescription() {
        return description;
    }

    public String getPortal_video() {
        return portal_video;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getFee_description() {
        return fee_description;
    }

    public String getIs_join() {
        return is_join;
    }

    public long getPeople_number() {
        return people_number;
    }

    public String getFavourite_count() {
        return favourite_count;
    }

    public String getMaterial_author_count() {
        return material_author_count;
    }

    public long getStatus() {
        return status;
    }

    public String getPortal_video_Title() {
        return portal_video_Title;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getHeader_title() {
        return header_title;
    }

    public String getDetail_content() {
        return detail_content;
    }

    public String getPoster_title_page() {
        return poster_title_page;
    }

    public String getCreater_img() {
        return creater_img;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getField() {
        return field;
    }

    public long getFee() {
        return fee;
    }

    public long getHas_newmedia() {
        return has_newmedia;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this model in place.
     */
    public List<MediaListEntity> getMediaList() {
        return mediaList;
    }

    public long getMaterial_count() {
        return material_count;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getBack_audio() {
        return back_audio;
    }

    public String getPoster() {
        return poster;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getCreater_type() {
        return creater_type;
    }

    public Long getStart_time() {
        return start_time;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getTitle_page() {
        return title_page;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public long getActivity_photo_count() {
        return activity_photo_count;
    }

    public void setActivity_photo_count(long activity_photo_count) {
        this.activity_photo_count = activity_photo_count;
    }

    public long getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(long activity_type) {
        this.activity_type = activity_type;
    }

    public long getIs_live() {
        return is_live;
    }

    public void setIs_live(long is_live) {
        this.is_live = is_live;
    }

    public long getIs_faceSearch() {
        return is_faceSearch;
    }

    public void setIs_faceSearch(long is_faceSearch) {
        this.is_faceSearch = is_faceSearch;
    }

    public long getIs_canbuy() {
        return is_canbuy;
    }

    public void setIs_canbuy(long is_canbuy) {
        this.is_canbuy = is_canbuy;
    }

    public long getStandard_price() {
        return standard_price;
    }

    public void setStandard_price(long standard_price) {
        this.standard_price = standard_price;
    }

    /**
     * Orders by create_time in descending order, so a sort puts the newest items first. For
     * example, if this item has create_time 200 and o has 100, the method returns -1 and this item
     * sorts before o. Swapping the two returns 1.
     */
    @Override
    public int compareTo(HomePageModel o) {
        // The > and < operators unbox both Long values, so a null create_time on either side
        // throws a NullPointerException during a sort.
        if (this.create_time > o.create_time) {
            return -1;

        } else if (this.create_time < o.create_time) {
            return 1;
        }
        // Returns 0 whenever the create_time values match, whatever the other fields hold. A
        // TreeSet or TreeMap built on this order therefore keeps only one of two items with the
        // same create_time.
        return 0;
    }

    /**
     * A non-static inner class, so each entity holds a hidden reference to an enclosing
     * HomePageModel and must be created as model.new MediaListEntity(). Serializing an entity also
     * serializes that enclosing model. It does not override equals or hashCode, so entities
     * compare by identity.
     */
    public class MediaListEntity implements Serializable {
        private String activity_title;//赛事title

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        private long activity_id;
        private String title_page;
        private long sort;
        /**
         * These two fields repeat names used on the outer model, but they are separate values for
         * each entity and are not synchronized with the outer fields.
         */
        private long material_count;//（最新）
        private long has_newmedia;//（最新）
        private long position;
        private long id;
        private long media_type;
        /**
         * Unlike the outer model's Long update_time, this one is a String, so the two cannot be
         * compared directly without conversion.
         */
        private String update_time;
        private long media_id;
        private String url;
        private long status;
        /**
         * Boxed, so it may be null; nothing in this class sorts or compares entities by it.
         */
        private Long create_time;
        private Long start_time;

        public long getMaterial_count() {
            return material_count;
        }

        public void setMaterial_count(long material_count) {
            this.material_count = material_count;
        }

        public long getHas_newmedia() {
            return has_newmedia;
        }

        public void setHas_newmedia(long has_newmedia) {
            this.has_newmedia = has_newmedia;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMedia_type(long media_type) {
            this.media_type = media_type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setActivity_id(long activity_id) {
            this.activity_id = activity_id;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public void setCreate_time(Long create_time) {
            this.create_time = create_time;
        }

        public void setMedia_id(long media_id) {
            this.media_id = media_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle_page(String title_page) {
            this.title_page = title_page;
        }

        public long getPosition() {
            return position;
        }

        public long getId() {
            return id;
        }

        public long getMedia_type() {
            return media_type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public long getActivity_id() {
            return activity_id;
        }

        public long getStatus() {
            return status;
        }

        public Long getCreate_time() {
            return create_time;
        }

        public long getMedia_id() {
            return media_id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle_page() {
            return title_page;
        }

        public long getSort() {
            return sort;
        }

        public void setSort(long sort) {
            this.sort = sort;
        }

        public Long getStart_time() {
            return start_time;
        }

        public void setStart_time(Long start_time) {
            this.start_time = start_time;
        }
        /**
         * Declared near the end of the class but otherwise a plain field like the others, read and
         * written only through the accessors below.
         */
        private long activity_type;

        public long getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(long activity_type) {
            this.activity_type = activity_type;
        }
    }

    /**
     * Value equality over the same fields that hashCode mixes. The cheap primitive comparisons run
     * first and return false at the first mismatch, and the String, Long and List fields follow.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes rather than using instanceof, so an instance of a
        // subclass is never equal to a plain HomePageModel.
        if (o == null || getClass() != o.getClass()) return false;

        HomePageModel that = (HomePageModel) o;

        // These comparisons work on primitive longs, so a field left unset (0) matches only
        // another 0.
        if (creater != that.creater) return false;
        if (type != that.type) return false;
        if (show_imgcount != that.show_imgcount) return false;
        if (id != that.id) return false;
        if (people_number != that.people_number) return false;
        if (status != that.status) return false;
        if (fee != that.fee) return false;
        if (has_newmedia != that.has_newmedia) return false;
        // Objects.equals handles the boxed Long times: two nulls are equal, and a null and a value
        // are not.
        if (!Objects.equals(update_time, that.update_time)) return false;
        if (!Objects.equals(end_time, that.end_time)) return false;
        if (material_count != that.material_count) return false;
        if (!Objects.equals(create_time, that.create_time)) return false;
        if (!Objects.equals(start_time, that.start_time)) return false;
        if (sort != that.sort) return false;
        // Each String check treats two nulls as equal and a null against any value as different,
        // using the same pattern as Objects.equals.
        if (ugc_count != null ? !ugc_count.equals(that.ugc_count) : that.ugc_count != null) return false;
        if (is_willing != null ? !is_willing.equals(that.is_willing) : that.is_willing != null) return false;
        if (behaviour != null ? !behaviour.equals(that.behaviour) : that.behaviour != null) return false;
        if (creater_name != null ? !creater_name.equals(that.creater_name) : that.creater_name != null) return false;
        if (is_join_enough != null ? !is_join_enough.equals(that.is_join_enough) : that.is_join_enough != null)
            return false;
        if (portal_pic != null ? !portal_pic.equals(that.portal_pic) : that.portal_pic != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (joiner_count != null ? !joiner_count.equals(that.joiner_count) : that.joiner_count != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (portal_video != null ? !portal_video.equals(that.portal_video) : that.portal_video != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        if (topic_id != null ? !topic_id.equals(that.topic_id) : that.topic_id != null) return false;
        if (fee_description != null ? !fee_description.equals(that.fee_description) : that.fee_description != null)
            return false;
        if (is_join != null ? !is_join.equals(that.is_join) : that.is_join != null) return false;
        if (favourite_count != null ? !favourite_count.equals(that.favourite_count) : that.favourite_count != null)
            return false;
        if (material_author_count != null ? !material_author_count.equals(that.material_author_count) : that.material_author_count != null)
            return false;
        if (portal_video_Title != null ? !portal_video_Title.equals(that.portal_video_Title) : that.portal_video_Title != null)
            return false;
        if (is_like != null ? !is_like.equals(that.is_like) : that.is_like != null) return false;
        if (header_title != null ? !header_title.equals(that.header_title) : that.header_title != null) return false;
        if (detail_content != null ? !detail_content.equals(that.detail_content) : that.detail_content != null)
            return false;
        if (poster_title_page != null ? !poster_title_page.equals(that.poster_title_page) : that.poster_title_page != null)
            return false;
        if (creater_img != null ? !creater_img.equals(that.creater_img) : that.creater_img != null) return false;
        if (content_url != null ? !content_url.equals(that.content_url) : that.content_url != null) return false;
        if (field != null ? !field.equals(that.field) : that.field != null) return false;
        // List.equals compares elements with MediaListEntity.equals, which is identity. Two models
        // holding distinct but field-for-field identical entity lists are therefore unequal.
        if (mediaList != null ? !mediaList.equals(that.mediaList) : that.mediaList != null) return false;
        if (back_audio != null ? !back_audio.equals(that.back_audio) : that.back_audio != null) return false;
        if (poster != null ? !poster.equals(that.poster) : that.poster != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        if (font_color != null ? !font_color.equals(that.font_color) : that.font_color != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        // The last field decides the result directly once every earlier check has passed.
        return title_page != null ? title_page.equals(that.title_page) : that.title_page == null;

    }

    /**
     * Mixes exactly the fields that equals compares, so equal models get equal hashes. A null
     * String, Long or List contributes 0.
     */
    @Override
    public int hashCode() {
        // accumulated as long, truncated to int at the end
        long result = ugc_count != null ? ugc_count.hashCode() : 0;
        // Each step multiplies the running value by 31 and adds the next field's hash. For
        // example, with ugc_count null (0) and is_willing "a" (hash 97), the result becomes 97,
        // and a null behaviour then turns it into 3007.
        result = 31 * result + (is_willing != null ? is_willing.hashCode() : 0);
        result = 31 * result + (behaviour != null ? behaviour.hashCode() : 0);
        result = 31 * result + (creater_name != null ? creater_name.hashCode() : 0);
        // Primitive long fields are added whole rather than folded into 32 bits. For example, a
        // prior result of 3007 and creater 5 give 31 * 3007 + 5 = 93222.
        result = 31 * result + creater;
        result = 31 * result + (is_join_enough != null ? is_join_enough.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (portal_pic != null ? portal_pic.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + show_imgcount;
        result = 31 * result + id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (joiner_count != null ? joiner_count.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (portal_video != null ? portal_video.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (topic_id != null ? topic_id.hashCode() : 0);
        result = 31 * result + (fee_description != null ? fee_description.hashCode() : 0);
        result = 31 * result + (is_join != null ? is_join.hashCode() : 0);
        result = 31 * result + people_number;
        result = 31 * result + (favourite_count != null ? favourite_count.hashCode() : 0);
        result = 31 * result + (material_author_count != null ? material_author_count.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + (portal_video_Title != null ? portal_video_Title.hashCode() : 0);
        result = 31 * result + (is_like != null ? is_like.hashCode() : 0);
        result = 31 * result + (header_title != null ? header_title.hashCode() : 0);
        result = 31 * result + (detail_content != null ? detail_content.hashCode() : 0);
        result = 31 * result + (poster_title_page != null ? poster_title_page.hashCode() : 0);
        result = 31 * result + (creater_img != null ? creater_img.hashCode() : 0);
        result = 31 * result + (content_url != null ? content_url.hashCode() : 0);
        result = 31 * result + (field != null ? field.hashCode() : 0);
        result = 31 * result + fee;
        result = 31 * result + has_newmedia;
        // A non-null Long is folded by XOR-ing it with its own upper 32 bits. For example,
        // 4294967298 >>> 32 is 1, and 4294967298 ^ 1 is 4294967299.
        result = 31 * result + (update_time != null ? update_time ^ (update_time >>> 32) : 0);
        result = 31 * result + (end_time != null ? end_time ^ (end_time >>> 32) : 0);
        // List.hashCode uses each entity's identity hash, so two separately built but identical
        // lists hash differently.
        result = 31 * result + (mediaList != null ? mediaList.hashCode() : 0);
        result = 31 * result + material_count;
        result = 31 * result + (create_time != null ? create_time ^ (create_time >>> 32) : 0);
        result = 31 * result + (back_audio != null ? back_audio.hashCode() : 0);
        result = 31 * result + (poster != null ? poster.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (start_time != null ? start_time ^ (start_time >>> 32) : 0);
        result = 31 * result + (font_color != null ? font_color.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (title_page != null ? title_page.hashCode() : 0);
        result = 31 * result + sort;
        // The cast keeps only the low 32 bits of the running long. For example, a result of
        // 4294967299 becomes 3.
        return (int) result;
    }
}
