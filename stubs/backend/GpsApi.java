// Stand-in backend, work-time group: the signed-in manager's GPS trail (live batches and offline pages),
// his work-time segments (kept by segment id, a later upload of the same segment replaces it) and the
// times his timing was ended. Rows: "tracks" (userId, latitude, longitude, time, flag), "worktimes"
// (userId, id, starttime, endtime, duration, mileage, cstatus), "timingends" (userId, time).
package backend;

import com.peldeza.finance.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Server.FINANCE;
import static backend.Server.map;

@SuppressWarnings("unchecked")
class GpsApi {

    static void register(Server s) {
        s.route(FINANCE + Constant.WRITEGPSTOMONGODB, r -> Server.ok(map("statusCode", "200", "result", map("android", String.valueOf(track(s, r))))));
        s.route(FINANCE + Constant.WRITEGPSTOMONGODBLX, r -> {
            track(s, r);
            return Server.done();
        });
        s.route(FINANCE + Constant.WRITEVISITDURATIONTOMONGO, r -> worktimes(s, r));
        s.route(FINANCE + Constant.WRITEVISITDURATIONTOMONGOLX, r -> worktimes(s, r));
        s.route(FINANCE + Constant.ENDTIMING, r -> {
            s.store.table("timingends").add(map("userId", r.userId(), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return Server.done();
        });
    }

    /** Keeps the posted points; gives the number of points now kept for the user. */
    static int track(Server s, Server.Req r) {
        String me = r.userId();
        for (Map<String, Object> p : (List<Map<String, Object>>) Server.GSON.fromJson(r.get("track"), List.class)) {
            p.put("userId", me);
            s.store.table("tracks").add(p);
        }
        int n = 0;
        for (Map<String, Object> p : s.store.table("tracks")) {
            if (me.equals(p.get("userId"))) n++;
        }
        return n;
    }

    static Server.Reply worktimes(Server s, Server.Req r) {
        String me = r.userId();
        List<Map<String, Object>> rows = s.store.table("worktimes");
        for (Map<String, Object> t : (List<Map<String, Object>>) Server.GSON.fromJson(r.get("visitfrag"), List.class)) {
            t.put("userId", me);
            t.put("cstatus", r.get("cstatus"));
            rows.removeIf(old -> me.equals(old.get("userId")) && String.valueOf(t.get("id")).equals(String.valueOf(old.get("id"))));
            rows.add(t);
        }
        return Server.done();
    }
}
