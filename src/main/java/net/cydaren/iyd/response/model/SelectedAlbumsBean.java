/*
 * Holds the selected-albums response: result holds one ResultBean, which holds albumList, a list
 * of AlbumListBean records with one field per album attribute. Values reach the fields through
 * setters or through Gson, as the SerializedName annotation on statusX shows, and every getter
 * returns the stored value or reference directly. Fields typed as Object accept any JSON value,
 * and primitive fields stay 0 when a value is missing, so callers must check types and treat 0
 * with care.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 被选中的相册Bean
 */

public class SelectedAlbumsBean extends ResponseBean implements Serializable {

    /**
     * A single object, unlike the list results of the search beans; null until set.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so an instance exists without an enclosing SelectedAlbumsBean; it implements
     * Serializable so serializing the outer bean reaches it without failing.
     */
    public static class ResultBean implements Serializable {
        /**
         * Null when not set; the getter returns this list itself, so changes made through it alter
         * the bean.
         */
        private List<AlbumListBean> albumList;

        public List<AlbumListBean> getAlbumList() {
            return albumList;
        }

        public void setAlbumList(List<AlbumListBean> albumList) {
            this.albumList = albumList;
        }

        /**
         * One album record. Most fields are plain values; those typed as Object keep whatever was
         * parsed, which under Gson's defaults is a Double for a JSON number, a String, a Boolean,
         * a map for an object or a list for an array.
         */
        public static class AlbumListBean implements Serializable {

            /**
             * activity_id is int here but long in SeachActivityBean.ResultBean, so copying from
             * there to here needs a cast that can truncate large ids.
             */
            private int activity_id;
            private String title;
            /**
             * pic_count is an int while the related counts below are Object, so reading
             * unread_pic_count needs a type check; with Gson a numeric unread count such as 5
             * arrives as 5.0.
             */
            private int pic_count;
            private Object unread_pic_count;
            private Object uploader_count;
            /**
             * uid is untyped while user_name and user_img are Strings, so only the latter two can
             * be read without a cast.
             */
            private Object uid;
            private String user_name;
            private String user_img;
            private Object utype;
            private Object userList;
            private Object photoList;
            /**
             * start_time and create_time are longs, but end_time and update_time are Object, so
             * the pairs cannot be compared directly; a numeric end_time read via Gson is a Double
             * that needs longValue() first.
             */
            private long start_time;
            private Object end_time;
            private long create_time;
            private Object update_time;
            private String poster;
            private Object is_focus;
            private String field;
            private Object download_count;
            /**
             * album_type, is_live and the other int flags have no enforced range; a missing value
             * reads as 0, the same as an explicit 0.
             */
            private int album_type;
            private int is_live;
            private Object property;
            private Object header_title;
            private Object portal_pic;
            private int is_subscribe;
            private Object activity_type;
            private Object authority;
            /**
             * The JSON key is status; the field is named statusX, so renaming the field keeps the
             * mapping, but dropping the annotation would make Gson look for a key named statusX
             * instead.
             */
            @SerializedName("status")
            private Object statusX;
            private Object empower;
            private Object match_name;
            /**
             * km_id, uuid and type are stored as given; type is separate from album_type and
             * nothing here links the two.
             */
            private int km_id;
            private String uuid;
            private int type;
            /**
             * is_faceSearch is int here but long in SeachActivityBean.ResultBean.
             */
            private int is_faceSearch;
            private Object face_search_server_state;
            private Object face_search;
            /**
             * With Gson, an int field given a JSON number with a fraction or outside the int range
             * makes parsing fail rather than rounding.
             */
            private int is_canbuy;
            private Object shareofbuy;
            /**
             * standard_price is an int here, while SearchNumBean holds it as a long.
             */
            private int standard_price;
            /**
             * upload_pic and down_pic_ed are plain ints with no range check.
             */
            private int upload_pic;
            private int down_pic_ed;
            private Object city;
            private Object upload_auth;
            private Object user_count;
            private Object visited_count;
            private Object is_creater;
            private Object is_need_tag;
            private Object join_type;
            private Object is_can_join;
            private Object is_can_invite;
            private Object is_need_iydwatermark;
            private Object base_url;
            /**
             * qrcode ends the field list; like the other Object fields from city onward, it keeps
             * whatever value was parsed without conversion.
             */
            private Object qrcode;

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getPic_count() {
                return pic_count;
            }

            public void setPic_count(int pic_count) {
                this.pic_count = pic_count;
            }

            /**
             * Returns the stored reference as is; it is null if the value was never set.
             */
            public Object getUnread_pic_count() {
                return unread_pic_count;
            }

            public void setUnread_pic_count(Object unread_pic_count) {
                this.unread_pic_count = unread_pic_count;
            }

            public Object getUploader_count() {
                return uploader_count;
            }

            public void setUploader_count(Object uploader_count) {
                this.uploader_count = uploader_count;
            }

            public Object getUid() {
                return uid;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public Object getUtype() {
                return utype;
            }

            public void setUtype(Object utype) {
                this.utype = utype;
            }

            /**
             * Returns the parsed value unchanged; if it came from a JSON array it is a list whose
             * elements are also untyped, so each needs its own cast.
             */
            public Object getUserList() {
                return userList;
            }

            public void setUserList(Object userList) {
                this.userList = userList;
            }

            public Object getPhotoList() {
                return photoList;
            }

            public void setPhotoList(Object photoList) {
                this.photoList = photoList;
            }

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            /**
             * Returns Object, not long, so callers must check the runtime type and convert before
             * any arithmetic with start_time.
             */
            public Object getEnd_time() {
                return end_time;
            }

            public void setEnd_time(Object end_time) {
                this.end_time = end_time;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            /**
             * Returns Object; compare it with getCreate_time only after converting it to a number.
             */
            public Object getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(Object update_time) {
                this.update_time = update_time;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public Object getIs_focus() {
                return is_focus;
            }

            public void setIs_focus(Object is_focus) {
                this.is_focus = is_focus;
            }

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
            }

            public Object getDownload_count() {
                return download_count;
            }

            public void setDownload_count(Object download_count) {
                this.download_count = download_count;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public int getIs_live() {
                return is_live;
            }

            public void setIs_live(int is_live) {
                this.is_live = is_live;
            }

            public Object getProperty() {
                return property;
            }

            public void setProperty(Object property) {
                this.property = property;
            }

            public Object getHeader_title() {
                return header_title;
            }

            public void setHeader_title(Object header_title) {
                this.header_title = header_title;
            }

            /**
             * Untyped here as in SeachActivityBean.ResultBean, so the same casting rules apply to
             * both.
             */
            public Object getPortal_pic() {
                return portal_pic;
            }

            public void setPortal_pic(Object portal_pic) {
                this.portal_pic = portal_pic;
            }

            public int getIs_subscribe() {
                return is_subscribe;
            }

            public void setIs_subscribe(int is_subscribe) {
                this.is_subscribe = is_subscribe;
            }

            public Object getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(Object activity_type) {
                this.activity_type = activity_type;
            }

            public Object getAuthority() {
                return authority;
            }

            public void setAuthority(Object authority) {
                this.authority = authority;
            }

            /**
             * Accessors keep the statusX name; the JSON mapping comes only from the annotation on
             * the field.
             */
            public Object getStatusX() {
                return statusX;
            }

            public void setStatusX(Object statusX) {
                this.statusX = statusX;
            }

            public Object getEmpower() {
                return empower;
            }

            public void setEmpower(Object empower) {
                this.empower = empower;
            }

            public Object getMatch_name() {
                return match_name;
            }

            public void setMatch_name(Object match_name) {
                this.match_name = match_name;
            }

            public int getKm_id() {
                return km_id;
            }

            public void setKm_id(int km_id) {
                this.km_id = km_id;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIs_faceSearch() {
                return is_faceSearch;
            }

            public void setIs_faceSearch(int is_faceSearch) {
                this.is_faceSearch = is_faceSearch;
            }

            /**
             * Untyped; nothing here ties it to is_faceSearch, so the two must be read separately.
             */
            public Object getFace_search_server_state() {
                return face_search_server_state;
            }

            public void setFace_search_server_state(Object face_search_server_state) {
                this.face_search_server_state = face_search_server_state;
            }

            public Object getFace_search() {
                return face_search;
            }

            public void setFace_search(Object face_search) {
                this.face_search = face_search;
            }

            public int getIs_canbuy() {
                return is_canbuy;
            }

            public void setIs_canbuy(int is_canbuy) {
                this.is_canbuy = is_canbuy;
            }

            public Object getShareofbuy() {
                return shareofbuy;
            }

            public void setShareofbuy(Object shareofbuy) {
                this.shareofbuy = shareofbuy;
            }

            public int getStandard_price() {
                return standard_price;
            }

            public void setStandard_price(int standard_price) {
                this.standard_price = standard_price;
            }

            public int getUpload_pic() {
                return upload_pic;
            }

            public void setUpload_pic(int upload_pic) {
                this.upload_pic = upload_pic;
            }

            public int getDown_pic_ed() {
                return down_pic_ed;
            }

            public void setDown_pic_ed(int down_pic_ed) {
                this.down_pic_ed = down_pic_ed;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getUpload_auth() {
                return upload_auth;
            }

            public void setUpload_auth(Object upload_auth) {
                this.upload_auth = upload_auth;
            }

            public Object getUser_count() {
                return user_count;
            }

            public void setUser_count(Object user_count) {
                this.user_count = user_count;
            }

            public Object getVisited_count() {
                return visited_count;
            }

            public void setVisited_count(Object visited_count) {
                this.visited_count = visited_count;
            }

            public Object getIs_creater() {
                return is_creater;
            }

            public void setIs_creater(Object is_creater) {
                this.is_creater = is_creater;
            }

            public Object getIs_need_tag() {
                return is_need_tag;
            }

            public void setIs_need_tag(Object is_need_tag) {
                this.is_need_tag = is_need_tag;
            }

            public Object getJoin_type() {
                return join_type;
            }

            public void setJoin_type(Object join_type) {
                this.join_type = join_type;
            }

            public Object getIs_can_join() {
                return is_can_join;
            }

            public void setIs_can_join(Object is_can_join) {
                this.is_can_join = is_can_join;
            }

            public Object getIs_can_invite() {
                return is_can_invite;
            }

            public void setIs_can_invite(Object is_can_invite) {
                this.is_can_invite = is_can_invite;
            }

            public Object getIs_need_iydwatermark() {
                return is_need_iydwatermark;
            }

            public void setIs_need_iydwatermark(Object is_need_iydwatermark) {
                this.is_need_iydwatermark = is_need_iydwatermark;
            }

            /**
             * Untyped even though poster and user_img are Strings, so a String cast is needed if
             * it holds one; with Gson a JSON string arrives as String.
             */
            public Object getBase_url() {
                return base_url;
            }

            public void setBase_url(Object base_url) {
                this.base_url = base_url;
            }

            public Object getQrcode() {
                return qrcode;
            }

            public void setQrcode(Object qrcode) {
                this.qrcode = qrcode;
            }
        }
    }
}
