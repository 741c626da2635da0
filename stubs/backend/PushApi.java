// Stand-in backend, push group: what the server pushes to a manager through JPush, kept in the
// "messages" table (id, to, type, title, content, url, user_id, plan_id), and the page a message's
// url names (/message/page?id=), which the app's message list shows in WebViewActivityTwo. It is the
// push service too: the devices that run the app (the JPush client stand-in links each by its
// registration id) get what is sent to them.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import static backend.Server.map;

public class PushApi {
    /** The devices the push service reaches: registration id -> what hands a push's extras to that device. */
    public static final Map<String, Consumer<Map<String, String>>> DEVICES = new ConcurrentHashMap<>();

    static void register(Server s) {
        s.routeOpen("/message/page", r -> {
            Map<String, Object> m = s.store.find("messages", "id", r.get("id"));
            if (m == null) {
                Server.Reply reply = Server.error("消息不存在");
                reply.code = 404;
                return reply;
            }
            return Server.bytes("text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>" + m.get("title")
                    + "</h3><p>" + m.get("content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * Pushes a message of the given type to user `to` and returns the extras JPush delivers with it:
     * title, message (a type 7 message's content is AES-encrypted with the user's key, the id padded
     * with '0' to 16 characters; it gets a page) and the extra JSON (type, msgID, url, user_id, plan_id).
     */
    public static Map<String, String> push(Server s, String to, String type, String title, String content,
                                           String customerId, String planId) throws Exception {
        String id = s.store.nextId();
        String url = "7".equals(type) ? Server.baseUrl() + "/message/page?id=" + id : "";
        s.store.table("messages").add(map("id", id, "to", to, "type", type, "title", title, "content", content,
                "url", url, "user_id", customerId, "plan_id", planId));
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("cn.jpush.android.TITLE", title);
        extras.put("cn.jpush.android.MESSAGE", "7".equals(type) ? Server.aesEncrypt(content, (to + "0000000000000000").substring(0, 16)) : content);
        extras.put("cn.jpush.android.EXTRA", Server.GSON.toJson(map("type", type, "msgID", id, "url", url,
                "user_id", customerId, "plan_id", planId)));
        return extras;
    }

    /** Pushes a message as push() does, without customer or plan, to the device of a registration id. */
    static void send(Server s, String regId, String to, String type, String title, String content) throws Exception {
        Map<String, String> extras = push(s, to, type, title, content, "", "");
        Consumer<Map<String, String>> device = DEVICES.get(regId);
        if (device != null) device.accept(extras);
    }
}
