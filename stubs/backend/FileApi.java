// Stand-in backend, file and page group: uploads (UPLOAD; UPDATEPHOTO also puts the photo in the first
// free photo slot of the visit it names), stored files by id (DOWNLOAD) and the profession picker page
// (/common/subattr/index) that WebViewActivityTwo shows, talking to it through android.getContent()
// and android.setContent(json).
package backend;

import com.peldeza.finance.utils.Constant;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static backend.Server.FINANCE;

class FileApi {

    static void register(Server s) {
        s.route(FINANCE + Constant.UPLOAD, r -> Server.ok(Server.map("id", store(s, r))));
        s.route(FINANCE + Constant.UPDATEPHOTO, r -> {
            String id = store(s, r);
            Map<String, Object> visit = s.store.find("visits", "id", r.get("id"));
            for (int i = 1; visit != null && i <= 3; i++) {
                if (visit.get("photo" + i) == null || "".equals(visit.get("photo" + i))) {
                    visit.put("photo" + i, id);
                    break;
                }
            }
            return Server.ok(Server.map("id", id));
        });
        s.routeOpen(FINANCE + Constant.DOWNLOAD, r -> {
            Store.Blob file = s.store.file(r.get("fileid"));
            if (file == null) {
                Server.Reply reply = Server.error("文件不存在");
                reply.code = 404;
                return reply;
            }
            String type = URLConnection.guessContentTypeFromName(file.name);
            return Server.bytes(type == null ? "application/octet-stream" : type, file.data);
        });
        s.routeOpen("/common/subattr/index", r -> {
            StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><style>label{display:block;padding:10px;font-size:17px}"
                    + "button{width:100%;padding:12px;font-size:17px}</style></head><body>");
            for (Object p : (List<?>) s.store.data.get("professions")) {
                sb.append("<label><input type=\"checkbox\" name=\"attr\" value=\"").append(p).append("\">").append(p).append("</label>");
            }
            sb.append("<button onclick=\"save()\">确定</button><script>\n"
                    + "var boxes = document.getElementsByName('attr'), chosen = [];\n"
                    + "try { chosen = JSON.parse(android.getContent()).es_cons_attrs.split(','); } catch (e) {}\n"
                    + "for (var i = 0; i < boxes.length; i++) boxes[i].checked = chosen.indexOf(boxes[i].value) >= 0;\n"
                    + "function save() {\n"
                    + "  var v = [];\n"
                    + "  for (var i = 0; i < boxes.length; i++) if (boxes[i].checked) v.push(boxes[i].value);\n"
                    + "  android.setContent(JSON.stringify({es_cons_attrs: v.join(',')}));\n"
                    + "}\n</script></body></html>");
            return Server.bytes("text/html;charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static String store(Server s, Server.Req r) {
        Server.Part file = r.files.get("file");
        if (file == null) throw new IllegalArgumentException("没有文件");
        return s.store.putFile(file.filename, file.data);
    }
}
