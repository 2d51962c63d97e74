/*
 * Holds one notification message and works out where opening it should lead. Plain fields are
 * filled through setters. getMsgType then inspects redirect_uri, picks the first matching marker
 * constant, and copies values parsed from that string into other fields such as redirectId,
 * activity_id, url and order_id, so those fields hold parsed values only after getMsgType has run.
 * Follow state is read from social_status through FollowState, and each change to social_status
 * notifies an optional listener with the message itself. Equality and hashing use id alone, while
 * ordering uses createtime, newest first.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import net.cydaren.iyd.enums.FollowState;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The marker constants come in two forms. The key=value ones such as message_type=1&activity_id=
 * are matched as substrings of a query-like redirect_uri. The quoted ones such as "message_type":8
 * match text inside a JSON object string. redirect_uri can therefore hold either shape.
 */
public class Message implements Serializable, Comparable<Message> {

    /**
     * 动态支付protal通知 消息类型
     */
    public static final String MsgTypeDynamicPricing = "\"message_type\":8";

    /**
     * 红包通知 消息类型
     */
    public static final String MsgTypeRedPackage = "\"message_type\":9";

    /**
     * 活动跳转
     */

    public static final String MsgTypeActivity = "message_type=1&activity_id=";

    /**
     * 话题跳转
     */

    public static final String MsgTypeTopic = "message_type=2&topic_id=";

    /**
     * 帖子跳转
     */

    public static final String MsgTypeTopicInfo = "message_type=3&topic_info_id=";

    /**
     * 帖子评论消息跳转
     */
    public static final String MsgTypeCommentTopicInfo = "message_type=2&topic_info_id=";

    /**
     * 个人中心跳转
     */

    public static final String MsgTypeUserProfile = "message_type=4&uid=";
    /**
     * 活动实时下载跳转
     */
    public static final String MsgPerLiveActivity = "message_type=5&activity_id=";
    /**
     * 无水印原片下载
     */
    public static final String MsgNoWaterOriginPic = "message_type=6&url=";

    /**
     * 批量获取感谢图的消息类型
     * */
    public static final String MsgTypeBatchThank = "\"message_type\":10";

    /**
     * 订单的message_type
     */
    public static final String MsgOrder = "\"message_type\":14";

    /**
     * 开通直播跳转，后台返回
     */
    public static final String MsgVideo = "\"message_type\":15";

    /**
     * isAuthorities compares group with this value, so any other group, including the default 0,
     * counts as not authenticated.
     */
    public static final int Authorities = 2; //已认证的人

    public static final int NotAuthorities = 1;  //未认证的人


    private String activity_name;
    private String batch_no;    //活动 会话号
    private String activity_id; //活动id
    private String game_number; //参赛号
    private String url;         //图片链接
    private String user_name;   //用户名
    private String user_img;    //用户头像
    private String total_fee;   //支付金额
    private String summary;     //消息描述
    private String img_url;     //消息原图
    private String content;     //内容
    private String img_min_url; //消息缩略图
    private String title;       //标题
    private String sender_img;  //发送人头像
    private String sender_name; // 发送人姓名
    private String redirect_uri; //跳转uri
    /**
     * The numeric fields are primitives, so any field that is never set reads as 0. For example,
     * group 0 makes isAuthorities false, and all messages left with id 0 are equal to one another.
     */
    private long updatetime; //更新时间
    private long isread; //是否读取
    private long msg_type; //消息类型 1 系统消息 2社交消息
    private long sender_id; //发送人id
    private long group; //发送人用户组
    private long receiver_id; //消息所发送到目的人
    private long type; //消息类型
    private long createtime;
    /**
     * initRedirectId fills this during getMsgType for the five id-bearing key=value markers. It
     * stays at its previous value when parsing fails.
     */
    private long redirectId; //跳转id
    private long redirect_type; //跳转模式
    private long id; //消息Id
    private String topic_info_id;
    private long tag;  //贴图id
    private long social_status;
    private long status; //消息状态
    private long order_type; // 1：预约拍照  2：照片 3：图像套餐  4： 虚拟商品  5：合拍
    private long quality; // 照片质量
    private long order_id;  // 订单id
    private long pay_type;  //支付类型(0默认 1红包 2微信样式红包)
    private long message_type;  // 动态支付portal消息类型
    private double size;

    /**
     * This optional callback is fired by setSocial_status. It is package-private and stays null
     * until a listener is set.
     */
    SocialStatusChangedListener mSocialStatusChangedListener;


    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public long getOrder_type() {
        return order_type;
    }

    public void setOrder_type(long order_type) {
        this.order_type = order_type;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public long getQuality() {
        return quality;
    }

    public void setQuality(long quality) {
        this.quality = quality;
    }

    public String getTopic_info_id() {
        return topic_info_id;
    }

    public void setTopic_info_id(String topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getGame_number() {
        return game_number;
    }

    public void setGame_number(String game_number) {
        this.game_number = game_number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getSize() { return size; }

    public void setSize(double size) {
        this.size = size;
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

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public SocialStatusChangedListener getSocialStatusChangedListener() {
        return mSocialStatusChangedListener;
    }

    public void setSocialStatusChangedListener(SocialStatusChangedListener listener) {
        this.mSocialStatusChangedListener = listener;
    }

    public long getSocial_status() {
        return social_status;
    }

    /**
     * The field is assigned before the callback, so a listener that calls getSocial_status or
     * followState sees the new value. The listener runs on every call, even when the value is
     * unchanged.
     */
    public void setSocial_status(long social_status) {
        this.social_status = social_status;
        if (mSocialStatusChangedListener != null) {
            mSocialStatusChangedListener.statusChanged(this);
        }
    }

    public long getRedirectId() {
        return redirectId;
    }

    public void setRedirectId(long redirectId) {
        this.redirectId = redirectId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        // Identity is the id alone: two messages with different content but the same id are equal,
        // so sets and maps keyed by message hold only one of them.
        if (id != message.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // This folds the 64-bit id into an int by XOR of its high and low halves, the same formula
        // as Long.hashCode. For example, id 5 gives 5, and equal ids always give equal hashes, as
        // equals requires.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isAuthorities() {
        return group == Authorities;
    }

    @Override
    public int compareTo(Message another) {

        // A larger createtime returns -1 and sorts earlier, so lists come out newest first. For
        // example, createtime 200 against 100 gives -1. Equal createtime gives 0 even for
        // different ids, so a sorted set keeps only one of them.
        if (this.createtime > another.createtime) {
            return -1;
        } else if (this.createtime == another.createtime) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 获取跳转类型,不同的跳转类型跳不同页面
     *
     * @return
     */
    public MsgType getMsgType() {
        // A redirect_uri that StringUtils.isBlank reports as blank returns None before any marker
        // is tried, and no field is touched.
        if (StringUtils.isBlank(this.redirect_uri)) {
            return MsgType.None;
        }
        // The checks run in this order and the first match wins. All five id-bearing key=value
        // markers are tried before the live, picture and JSON ones, and each call parses again and
        // overwrites the fields.
        if (this.redirect_uri.contains(MsgTypeActivity)) {
            initRedirectId(MsgTypeActivity);
            return MsgType.Activity;
        }
        if (this.redirect_uri.contains(MsgTypeTopic)) {
            initRedirectId(MsgTypeTopic);
            return MsgType.Topic;
        }
        if (this.redirect_uri.contains(MsgTypeTopicInfo)) {
            initRedirectId(MsgTypeTopicInfo);
            return MsgType.TopicInfo;
        }
        if (this.redirect_uri.contains(MsgTypeCommentTopicInfo)) {
            initRedirectId(MsgTypeCommentTopicInfo);
            return MsgType.MsgTypeCommentTopicInfo;
        }
        if (this.redirect_uri.contains(MsgTypeUserProfile)) {
            initRedirectId(MsgTypeUserProfile);
            return MsgType.UserProfile;
        }
        if (this.redirect_uri.contains(MsgPerLiveActivity)) {
            // Unlike the id cases, this branch reads values from the second and third &-separated
            // parts instead of stripping the marker.
            parsePramas(this.redirect_uri.trim());
            return MsgType.PerLive;
        }
        if (this.redirect_uri.contains(MsgNoWaterOriginPic)) {
            parseUrl(this.redirect_uri.trim());
            return MsgType.NoWaterOriginPic;
        }
        if (this.redirect_uri.contains(MsgTypeBatchThank)) {
            try {
                // The whole trimmed redirect_uri must parse as one JSON object. Every required
                // getString runs before any setter, so a missing key throws JSONException before
                // any field changes, and the type is still returned.
                JSONObject json = new JSONObject(this.redirect_uri.trim());
                String activity_id = json.getString("activity_id");
                String url = json.getString("url");
                String topic_info_id = json.getString("topic_info_id");
                String quality = json.getString("quality");
                // tag is optional and becomes 0 when absent. The other four keys are required.
                long tag = json.optLong("tag");

                setActivity_id(activity_id);
                setTopic_info_id(topic_info_id);
                setUrl(url);
                // quality arrives as a string and is converted here. Only JSONException is caught,
                // so a non-numeric quality throws NumberFormatException out of getMsgType after
                // activity_id, topic_info_id and url are already set.
                setQuality(Long.parseLong(quality));
                setTag(tag);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return MsgType.MsgTypeBatchThank;
        }

        if (this.redirect_uri.contains(MsgTypeDynamicPricing)) {
            try {
                // This reads the same keys as the batch-thank case, with the same rule that a
                // missing key changes nothing.
                JSONObject json = new JSONObject(this.redirect_uri.trim());
                String activity_id = json.getString("activity_id");
                String url = json.getString("url");
                String topic_info_id = json.getString("topic_info_id");
                String quality = json.getString("quality");
                long tag = json.optLong("tag");

                setActivity_id(activity_id);
                setTopic_info_id(topic_info_id);
                setUrl(url);
                setQuality(Long.parseLong(quality));
                setTag(tag);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return MsgType.DynamicPricing;
        }

        if (this.redirect_uri.contains(MsgTypeRedPackage)) {
            try {
                JSONObject json = new JSONObject(this.redirect_uri.trim());
                String activity_id = json.getString("activity_id");
                String topic_info_id = json.getString("topic_info_id");
                String user_name = json.getString("user_name");
                // The local named url carries the user_img key and is stored into user_img.
                String url = json.getString("user_img");
                String fee = json.getString("total_fee");
                // pay_type defaults to 0 when absent, which matches the default value listed in
                // the field comment.
                long pay_type = json.optLong("pay_type",0);

                setUser_name(user_name);
                setUser_img(url);
                setTotal_fee(fee);

                setActivity_id(activity_id);
                setTopic_info_id(topic_info_id);

                setPay_type(pay_type);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return MsgType.Redpackage;
        }

        if (this.redirect_uri.contains(MsgOrder)) {
            try {
                JSONObject json = new JSONObject(this.redirect_uri.trim());
                String order_id = json.getString("order_id");
                String order_type = json.getString("order_type");

                // setOrder_id runs before order_type is converted, so a non-numeric order_type
                // leaves the new order_id in place while the NumberFormatException escapes
                // uncaught.
                setOrder_id(Long.parseLong(order_id));
                setOrder_type(Long.parseLong(order_type));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return MsgType.MsgOrder;
        }

        if (this.redirect_uri.contains(MsgVideo)) {
            try {
                JSONObject json = new JSONObject(this.redirect_uri.trim());
                // All three keys are required and stored as text without conversion, so only a
                // JSONException can stop this branch.
                String activity_id = json.getString("activity_id");
                String batch_no = json.getString("batch_no");
                String activity_name = json.getString("activity_name");

                setActivity_id(activity_id);
                setBatch_no(batch_no);
                setActivity_name(activity_name);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return MsgType.MsgVideo;
        }

        // A non-blank redirect_uri that contains none of the markers also yields None and leaves
        // every field as it was.
        return MsgType.None;
    }


    /**
     * 解析出图片URl
     *
     * @param url
     */
    private void parseUrl(String url) {
        //message_type=6&url=图片链接

        String[] parts = url.split("&");
        // Example: message_type=6&url=abc.jpg splits into two parts, and the second gives abc.jpg.
        // Anything after a further & inside the link falls into parts[2] and is dropped.
        String urlPart = parts[1];
        // indexOf finds the first '=', so an '=' inside the link itself is kept. For example,
        // url=a?b=c gives a?b=c.
        String imgUrl = urlPart.substring(urlPart.indexOf("=") + 1, urlPart.length());
        setUrl(imgUrl);

    }

    /**
     * 解析出活动id和参赛号
     *
     * @param push
     */

    private void parsePramas(String push) {
        //message_type=5&activity_id=1&game_number=-1

        String[] parts = push.split("&");

        // This expects activity_id and then game_number, in that order.
        // "message_type=5&activity_id=1&game_number=-1" gives activity "1" and game "-1". Without
        // a third part, parts[2] throws ArrayIndexOutOfBoundsException, which is not caught here.
        String activityIdPart = parts[1];
        // If a part has no '=', indexOf returns -1 and the substring keeps the whole part.
        String activity_id = activityIdPart.substring(activityIdPart.indexOf("=") + 1, activityIdPart.length());
        setActivity_id(activity_id);

        String gameNumberPart = parts[2];
        String game_number = gameNumberPart.substring(gameNumberPart.indexOf("=") + 1, gameNumberPart.length());
        setGame_number(game_number);
    }

    /**
     * The meaning of social_status is left to FollowState. isFollowing and getReverseFollowState
     * both read it through this method.
     */
    public FollowState followState() {
        return FollowState.state(social_status);
    }

    /**
     * This returns sender_id; no separate field backs it.
     */
    public long getObjId() {
        return sender_id;
    }


    /**
     * 获取拍客关注反向操作状态
     *
     * @return 被关注的拍客的关注反向状态
     * 网络请求时，1：关注 ； 0：取消关注
     */
    public int getReverseFollowState() {
        // social_status is read again on each call, so the result follows the latest
        // setSocial_status.
        if (isFollowing()) {
            return 0;
        }
        return 1;
    }

    /**
     * 是否处于跟随状态
     *
     * @return
     */
    public boolean isFollowing() {
        // Only a stateWithMe value of exactly 1 counts as following.
        return followState().stateWithMe() == 1;
    }


    private void initRedirectId(String MSG_TYPE) {

        try {
            // The marker is removed wherever it occurs, then the rest is trimmed and parsed. For
            // example, message_type=1&activity_id=42 gives 42. Extra text before the marker or
            // after the number makes parseLong fail, and the broad catch leaves redirectId
            // unchanged.
            setRedirectId(Long.parseLong(this.redirect_uri.replace(MSG_TYPE, "").trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_min_url(String img_min_url) {
        this.img_min_url = img_min_url;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    /**
     * This takes an int but stores it into the long field, so getStatus returns a long.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsread(long isread) {
        this.isread = isread;
    }

    public void setMsg_type(long msg_type) {
        this.msg_type = msg_type;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setRedirect_type(long redirect_type) {
        this.redirect_type = redirect_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSender_id(long sender_id) {
        this.sender_id = sender_id;
    }

    public void setSender_img(String sender_img) {
        this.sender_img = sender_img;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public void setReceiver_id(long receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getSummary() {
        return summary;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_min_url() {
        return img_min_url;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public long getStatus() {
        return status;
    }

    public long getIsread() {
        return isread;
    }

    public long getMsg_type() {
        return msg_type;
    }

    public String getSender_name() {
        return sender_name;
    }

    public long getType() {
        return type;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getRedirect_type() {
        return redirect_type;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public long getSender_id() {
        return sender_id;
    }

    public String getSender_img() {
        return sender_img;
    }

    public long getGroup() {
        return group;
    }

    public long getReceiver_id() {
        return receiver_id;
    }

    public long getMessage_type() {
        return message_type;
    }

    public void setMessage_type(long message_type) {
        this.message_type = message_type;
    }

    public long getPay_type() {
        return pay_type;
    }

    public void setPay_type(long pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * 结果类型
     */
    public enum MsgType implements Serializable {
        /**
         * 活动
         */
        Activity,
        /**
         * 话题
         */
        Topic,

        /**
         * 帖子详情
         */

        TopicInfo,
        /**
         * 个人中心
         */
        UserProfile,
        /**
         * 无 类型
         */
        None,
        /**
         * 实时推送活动的
         */
        PerLive,
        /**
         * 下载无水印原图的
         */
        NoWaterOriginPic,

        /**
         * 动态pay
         */
        DynamicPricing,

        /**
         * 红包
         *
         */
        Redpackage,

        /**
         * 评论消息
         */
        MsgTypeCommentTopicInfo,
        /**
         * 感谢图
         *
         */
        MsgTypeBatchThank,

        /**
         * 订单
         *
         */

        MsgOrder,
        /**
         * 开通直播
         */

        MsgVideo
    }


    /**
     * 跳转模式
     *
     */
    public enum RedirectType implements Serializable{
        /**
         * 没有跳转的
         */
        NOTHING,
        /**
         * 外部跳转的
         */
        OUTSIDE,
        /**
         * 内部跳转的
         */
        INSIDE
    }


    /**
     * Callers implement this to react to setSocial_status. It receives the same message instance
     * whose status was just assigned.
     */
    public interface SocialStatusChangedListener {
        void statusChanged(Message message);
    }
}
