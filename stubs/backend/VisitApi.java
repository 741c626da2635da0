// Stand-in backend, visit group: today's visit plan of the signed-in manager (own, transferred to
// him, or shared with him), a visit's record, a customer's master data, and today's footprints.
// Rows live in the "visits" and "customers" tables of the seed; a visit's cmid is its owner's userId.
package backend;

import com.peldeza.finance.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Server.FINANCE;
import static backend.Server.map;

class VisitApi {

    static void register(Server s) {
        s.route(FINANCE + Constant.QUERYTODAYSCHEDULE, r -> {
            List<Map<String, Object>> rows = plan(s, r, "2".equals(r.get("type")));
            int visited = 0;
            for (Map<String, Object> row : rows) {
                if ("2".equals(row.get("status")) || "3".equals(row.get("status"))) visited++;
            }
            int rowsPerPage = Integer.parseInt(r.form.getOrDefault("rows", "15"));
            int from = Math.min(rows.size(), (Integer.parseInt(r.form.getOrDefault("page", "1")) - 1) * rowsPerPage);
            return Server.ok(map("total", rows.size(), "yibaifang", String.valueOf(visited),
                    "rows", rows.subList(from, Math.min(rows.size(), from + rowsPerPage))));
        });
        s.route(FINANCE + Constant.QUERYTODAYSCHEDULENOPAGE, r -> Server.ok(map("rows", plan(s, r, false))));
        s.route(FINANCE + Constant.SCHEDULEDETAIL, r -> Server.ok(s.store.find("visits", "id", r.get("id"))));
        s.route(FINANCE + Constant.CUSTOMERDETAIL, r -> Server.ok(s.store.find("customers", "id", r.get("id"))));
    }

    /** The signed-in user's plan: own and transferred-to-him visits, or (shared) those shared with him. */
    static List<Map<String, Object>> plan(Server s, Server.Req r, boolean shared) {
        String me = String.valueOf(r.user().get("userId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.store.table("visits")) {
            boolean mine = me.equals(row.get("cmid")) || me.equals(row.get("zpcustomerid"));
            Object sharedTo = row.get("sharedto");
            if (shared ? sharedTo instanceof List && ((List<?>) sharedTo).contains(me) : mine) rows.add(row);
        }
        return rows;
    }
}
