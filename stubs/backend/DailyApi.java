// Stand-in backend, daily group: the signed-in user's tasks ("tasks": userid, state "0" 异常 /
// "1" 正常 / "2" 暂停 / "3" 延时 / "4" 完成, excuse, failreason, donetime) and their state changes,
// knowledge articles ("knowledge": title, crtdate, bfcontent, content) with a plain page for each
// under /knowledge/article?id=, and visitor registration (kept in "visitors").
package backend;

import com.peldeza.finance.utils.Constant;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Server.FINANCE;
import static backend.Server.map;

class DailyApi {
    static final String ARTICLE = "/knowledge/article";

    static void register(Server s) {
        s.route(FINANCE + Constant.QUERYTASKLIST, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> task : s.store.table("tasks")) {
                if (r.userId().equals(task.get("userid"))) rows.add(task);
            }
            return Server.ok(map("total", rows.size(), "rows", rows));
        });
        s.route(FINANCE + Constant.CHANGETASKSTATE, r -> {
            Map<String, Object> task = s.store.find("tasks", "id", r.get("taskid"));
            if (task == null || !r.userId().equals(task.get("userid"))) return Server.error("任务不存在");
            task.put("state", r.get("state"));
            if (r.get("excuse") != null) task.put("excuse", r.get("excuse"));
            if (r.get("failReason") != null) task.put("failreason", r.get("failReason"));
            if (r.get("donetime") != null) task.put("donetime", r.get("donetime"));
            return Server.done();
        });
        s.route(FINANCE + Constant.QUERYKNOWLEDGELIST, r -> {
            List<Map<String, Object>> all = s.store.table("knowledge"), rows = new ArrayList<>();
            int size = Integer.parseInt(r.form.getOrDefault("rows", "15"));
            int from = (Integer.parseInt(r.form.getOrDefault("page", "1")) - 1) * size;
            for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) {
                Map<String, Object> a = all.get(i);
                rows.add(map("id", a.get("id"), "title", a.get("title"), "crtdate", a.get("crtdate"),
                        "bfcontent", a.get("bfcontent"), "contenturl", ARTICLE + "?id=" + a.get("id")));
            }
            return Server.ok(map("total", all.size(), "rows", rows));
        });
        s.routeOpen(ARTICLE, r -> {
            Map<String, Object> a = s.store.find("knowledge", "id", r.get("id"));
            if (a == null) {
                Server.Reply reply = Server.error("文章不存在");
                reply.code = 404;
                return reply;
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + a.get("title") + "</title></head><body><h3>" + a.get("title") + "</h3><p>" + a.get("crtdate")
                    + "</p><p>" + a.get("content") + "</p></body></html>";
            return Server.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.route(FINANCE + Constant.CUSADD, r -> {
            Map<String, Object> visitor = map("id", s.store.nextId(), "userid", r.user().get("userId"),
                    "crtdate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            for (String key : new String[]{"username", "mobile", "sfzh", "address", "temperature", "arrivalwh", "business"}) {
                visitor.put(key, r.get(key));
            }
            s.store.table("visitors").add(visitor);
            return Server.done("登记成功");
        });
    }
}
