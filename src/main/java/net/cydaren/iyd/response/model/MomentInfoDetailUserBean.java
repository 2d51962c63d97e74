/*
 * Holds one user record as plain fields with getter and setter pairs and no logic between them.
 * The Gson annotation shows it is filled from JSON. Under Gson's default naming each field reads
 * the JSON key with its own name, except polongs, which reads "points". Being Serializable, a
 * filled instance can be passed whole through Java serialization. Nothing is shared between
 * instances except the TAG constant, and no setter checks its argument.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MomentInfoDetailUserBean implements Serializable {

    /**
     * A static constant equal to the simple class name; as a static field it is neither serialized
     * with an instance nor read from JSON.
     */
    public static final String TAG = "MomentInfoDetailUserBean";

    /**
     * Primitive long: Gson leaves it at 0 when the key is absent or null, so 0 cannot be told
     * apart from a missing value. The same holds for del, first_register_ret, sex and utype.
     */
    private long uid;
    private String name;
    /**
     * Fields typed Object take whatever JSON shape arrives. Gson turns a JSON number into a
     * Double, so 5 arrives as 5.0; a string becomes a String, an object a map and an array a list,
     * while null stays null. Callers must check the runtime type before casting.
     */
    private Object tel;
    private Object passwd;
    private long del;
    private Object createtime;
    /**
     * One of only two String fields, with name. Gson reads a JSON number here as its text, but
     * fails on a JSON object or array.
     */
    private String user_img;
    private Object status;
    private Object updatetime;
    private long first_register_ret;
    private long sex;
    private Object age;
    private Object real_name;
    private Object height;
    private Object weight;
    private Object province_id;
    private Object city_id;
    private Object postcode;
    private Object address;
    private Object background_img;
    private Object qq_openid;
    private Object wx_unionid;
    private Object wx_openid;
    private Object sina_uid;
    private Object name_pinyin;
    /**
     * Latitude and longitude arrive as Double when sent as JSON numbers and as String when quoted,
     * so code converting them must handle both types.
     */
    private Object latitude;
    private Object longitude;
    private Object score;
    private long utype;
    /**
     * The JSON key is "points", not the Java field name. A key spelled like the field would not be
     * read into it.
     */
    @SerializedName("points")
    private Object polongs;
    private Object body_up_id;
    private Object body_down_id;
    private Object body_type;
    private Object target_calorie;
    private Object is_like;
    private Object social_status;
    /**
     * Primitive boolean, false when the key is absent. Its getter uses the is prefix rather than
     * get.
     */
    private boolean wxOfficialUser;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getTel() {
        return tel;
    }

    public void setTel(Object tel) {
        this.tel = tel;
    }

    public Object getPasswd() {
        return passwd;
    }

    public void setPasswd(Object passwd) {
        this.passwd = passwd;
    }

    public long getDel() {
        return del;
    }

    public void setDel(long del) {
        this.del = del;
    }

    public Object getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Object createtime) {
        this.createtime = createtime;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public long getFirst_register_ret() {
        return first_register_ret;
    }

    public void setFirst_register_ret(long first_register_ret) {
        this.first_register_ret = first_register_ret;
    }

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public Object getReal_name() {
        return real_name;
    }

    public void setReal_name(Object real_name) {
        this.real_name = real_name;
    }

    public Object getHeight() {
        return height;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public Object getWeight() {
        return weight;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public Object getProvince_id() {
        return province_id;
    }

    public void setProvince_id(Object province_id) {
        this.province_id = province_id;
    }

    public Object getCity_id() {
        return city_id;
    }

    public void setCity_id(Object city_id) {
        this.city_id = city_id;
    }

    public Object getPostcode() {
        return postcode;
    }

    public void setPostcode(Object postcode) {
        this.postcode = postcode;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getBackground_img() {
        return background_img;
    }

    public void setBackground_img(Object background_img) {
        this.background_img = background_img;
    }

    public Object getQq_openid() {
        return qq_openid;
    }

    public void setQq_openid(Object qq_openid) {
        this.qq_openid = qq_openid;
    }

    public Object getWx_unionid() {
        return wx_unionid;
    }

    public void setWx_unionid(Object wx_unionid) {
        this.wx_unionid = wx_unionid;
    }

    public Object getWx_openid() {
        return wx_openid;
    }

    public void setWx_openid(Object wx_openid) {
        this.wx_openid = wx_openid;
    }

    public Object getSina_uid() {
        return sina_uid;
    }

    public void setSina_uid(Object sina_uid) {
        this.sina_uid = sina_uid;
    }

    public Object getName_pinyin() {
        return name_pinyin;
    }

    public void setName_pinyin(Object name_pinyin) {
        this.name_pinyin = name_pinyin;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public long getUtype() {
        return utype;
    }

    public void setUtype(long utype) {
        this.utype = utype;
    }

    /**
     * Returns the value read from the "points" key, typed as whatever Object Gson produced for it.
     */
    public Object getPolongs() {
        return polongs;
    }

    public void setPolongs(Object polongs) {
        this.polongs = polongs;
    }

    public Object getBody_up_id() {
        return body_up_id;
    }

    public void setBody_up_id(Object body_up_id) {
        this.body_up_id = body_up_id;
    }

    public Object getBody_down_id() {
        return body_down_id;
    }

    public void setBody_down_id(Object body_down_id) {
        this.body_down_id = body_down_id;
    }

    public Object getBody_type() {
        return body_type;
    }

    public void setBody_type(Object body_type) {
        this.body_type = body_type;
    }

    public Object getTarget_calorie() {
        return target_calorie;
    }

    public void setTarget_calorie(Object target_calorie) {
        this.target_calorie = target_calorie;
    }

    public Object getIs_like() {
        return is_like;
    }

    public void setIs_like(Object is_like) {
        this.is_like = is_like;
    }

    public Object getSocial_status() {
        return social_status;
    }

    public void setSocial_status(Object social_status) {
        this.social_status = social_status;
    }

    /**
     * Reports false for instances whose JSON lacked the key, as well as for an explicit false.
     */
    public boolean isWxOfficialUser() {
        return wxOfficialUser;
    }

    public void setWxOfficialUser(boolean wxOfficialUser) {
        this.wxOfficialUser = wxOfficialUser;
    }
}
