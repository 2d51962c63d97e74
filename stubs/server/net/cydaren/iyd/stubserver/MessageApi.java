package net.cydaren.iyd.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Message endpoints of the stand-in server: a user's messages by type (2 comments, 3 likes,
 * 4 new fans, 5 subscribed numbers; 8, 9, 10, 11, 14, 15 system notices), unread counts, read
 * marks and deleting. The other endpoints add messages through send() when someone comments,
 * likes, follows or pays.
 */
final class MessageApi {
    private MessageApi() {
    }

    static final List<Long> SYSTEM_TYPES = Arrays.asList(8L, 9L, 10L, 11L, 14L, 15L);

    static void register(StubServer s) {
        final Store st = s.store();

        // Messages of some types: receiver_id, index, size, message_type ("2" or "8,9,10") -> result [Message]
        s.route("/yundong/messageAll/getMessageList2.json", r ->
                J.ok(J.a(J.page(messages(st, r.l("receiver_id", r.l("uid")), types(r.s("message_type"))), r.l("index"), r.l("size", 20)))));
        // System notices: receiver_id, index, size
        s.route("/yundong/messageAll/getSysMessageList.json", r ->
                J.ok(J.a(J.page(messages(st, r.l("receiver_id", r.l("uid")), SYSTEM_TYPES), r.l("index"), r.l("size", 20)))));

        // Unread counts: receiver_id or uid -> result (NewMsgBean)
        s.route("/yundong/messageAll/countNotRead.json", r -> {
            int[] n = unread(st, r.l("receiver_id", r.l("uid")));
            return J.ok(J.o("count_total_notread", n[0], "new_count_comment", n[1], "new_count_give_me_five", n[2],
                    "new_count_book", n[3], "new_count_sys", n[4], "count_sys_notread", n[4], "count_pk_notread", 0));
        });

        // Mark read: uid, isRead, message_type (comma list)
        s.route("/yundong/messageAll/setAllReadStatus.json", r -> {
            List<Long> types = types(r.s("message_type"));
            for (JsonObject m : st.where("messages", "receiver_id", r.l("uid", r.l("receiver_id")))) {
                if (types.isEmpty() || types.contains(J.lng(m, "message_type"))) {
                    m.addProperty("isread", 1);
                }
            }
            return J.ok();
        });

        // Delete one: receiver_id, id
        s.route("/yundong/messageAll/deleteMessage.json", r -> {
            JsonObject m = st.byId("messages", r.l("id"));
            if (m == null || J.lng(m, "receiver_id") != r.l("receiver_id")) {
                return J.fail(-1, "消息不存在");
            }
            st.t("messages").remove(m);
            return J.ok();
        });
    }

    static List<Long> types(String list) {
        return PhotoApi.ids(list);
    }

    /** A user's messages of these types (all when empty), newest first, with sender and photo. */
    static List<JsonObject> messages(Store st, long uid, List<Long> types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.where("messages", "receiver_id", uid)) {
            if (types.isEmpty() || types.contains(J.lng(m, "message_type"))) {
                JsonObject sender = st.user(J.lng(m, "sender_id"));
                JsonObject o = J.with(m, "sender_name", J.str(sender, "name"), "sender_img", J.str(sender, "user_img"),
                        "user_name", J.str(sender, "name"), "user_img", J.str(sender, "user_img"),
                        "type", J.lng(m, "message_type"), "msg_type", J.lng(m, "message_type"),
                        "social_status", st.followState(uid, J.lng(m, "sender_id")));
                out.add(0, o);
            }
        }
        out.sort((a, b) -> Long.compare(J.lng(b, "createtime"), J.lng(a, "createtime")));
        return out;
    }

    /** {total, comments, likes, subscriptions, system} unread. */
    static int[] unread(Store st, long uid) {
        int[] n = new int[5];
        for (JsonObject m : st.where("messages", "receiver_id", uid)) {
            if (J.lng(m, "isread") == 1) {
                continue;
            }
            long type = J.lng(m, "message_type");
            n[0]++;
            n[1] += type == 2 ? 1 : 0;
            n[2] += type == 3 ? 1 : 0;
            n[3] += type == 5 ? 1 : 0;
            n[4] += SYSTEM_TYPES.contains(type) ? 1 : 0;
        }
        return n;
    }

    /**
     * Adds a message for receiver (not when one writes to oneself). The list rows show "summary"
     * as the picture of the message, so a message about a photo carries its URL there.
     */
    static JsonObject send(Store st, long receiver, long type, String title, String content, long sender, JsonObject photo) {
        if (receiver <= 0 || receiver == sender || st.user(receiver) == null) {
            return null;
        }
        JsonObject m = st.add("messages", J.o("receiver_id", receiver, "sender_id", sender, "message_type", type, "title", title,
                "content", content, "summary", J.str(photo, "url"), "isread", 0, "createtime", Store.now(), "updatetime", Store.now(),
                "activity_id", photo == null ? "" : String.valueOf(J.lng(photo, "activity_id")),
                "topic_info_id", photo == null ? "" : String.valueOf(J.lng(photo, "id")),
                "img_url", J.str(photo, "url"), "img_min_url", J.str(photo, "url"), "url", J.str(photo, "url"),
                "redirectId", photo == null ? sender : J.lng(photo, "id"), "redirect_type", photo == null ? 2 : 1));
        m.addProperty("redirect_uri", redirectUri(st, m));
        return m;
    }

    /**
     * What tapping a message opens, in the form the app's Message.getMsgType reads: a commented
     * (2) or liked (3) photo, the profile of a new fan (4), the photos of a subscribed number
     * (5), and for a thanks (9) the thanked photo with who paid how much (fen). A notice about
     * nothing (8, the welcome) has none.
     */
    static String redirectUri(Store st, JsonObject m) {
        long type = J.lng(m, "message_type");
        String photo = J.str(m, "topic_info_id");
        if ((type == 2 || type == 3) && !photo.isEmpty()) {
            return "message_type=" + type + "&topic_info_id=" + photo;
        }
        if (type == 4) {
            return "message_type=4&uid=" + J.lng(m, "sender_id");
        }
        if (type == 5) {
            return "message_type=5&activity_id=" + J.str(m, "activity_id") + "&game_number=" + J.str(m, "game_number");
        }
        if (type == 9 && !photo.isEmpty()) {
            JsonObject sender = st.user(J.lng(m, "sender_id"));
            return J.o("message_type", 9, "activity_id", J.str(m, "activity_id"), "topic_info_id", photo,
                    "user_name", J.str(sender, "name"), "user_img", J.str(sender, "user_img"),
                    "total_fee", J.str(m, "total_fee"), "pay_type", 0).toString();
        }
        return "";
    }
}
