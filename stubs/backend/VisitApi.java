// Stand-in backend, visit group: today's visit plan of the signed-in manager (own, transferred to
// him, or shared with him), a visit's record, a customer's master data, and today's footprints;
// checking in (status 1 -> 0), a new unplanned visit, ending (-> 2) or deferring (-> 3) the record,
// deleting an unplanned visit, and the products of the manager's organisation.
// Rows live in the "visits", "customers" and "products" tables of the seed; a visit's cmid is its
// owner's userId, sharedto the userIds it is shared with. Visited counts done visits: a deferred one
// counts once its record is in, as the app's list counts it.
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
                if ("2".equals(row.get("status"))) visited++;
            }
            int rowsPerPage = Integer.parseInt(r.form.getOrDefault("rows", "15"));
            int from = Math.min(rows.size(), (Integer.parseInt(r.form.getOrDefault("page", "1")) - 1) * rowsPerPage);
            return Server.ok(map("total", rows.size(), "yibaifang", String.valueOf(visited),
                    "rows", rows.subList(from, Math.min(rows.size(), from + rowsPerPage))));
        });
        s.route(FINANCE + Constant.QUERYTODAYSCHEDULENOPAGE, r -> Server.ok(map("rows", plan(s, r, false))));
        s.route(FINANCE + Constant.SCHEDULEDETAIL, r -> Server.ok(s.store.find("visits", "id", r.get("id"))));
        s.route(FINANCE + Constant.CUSTOMERDETAIL, r -> Server.ok(s.store.find("customers", "id", r.get("id"))));
        s.route(FINANCE + Constant.VISITASSIGN, r -> checkIn(r, visit(s, r)));
        s.route(FINANCE + Constant.GXVISITASSIGN, r -> {
            Map<String, Object> visit = visit(s, r);
            if (visit != null && "1".equals(visit.get("status"))) visit.put("zpcname", r.user().get("userName"));
            return checkIn(r, visit);
        });
        s.route(FINANCE + Constant.ADDSCHEDULE, r -> {
            Map<String, Object> row = map("id", s.store.nextId(), "cmid", r.user().get("userId"),
                    "cmname", r.user().get("userName"), "orgid", r.user().get("orgid"), "customerid", "", "customername", "",
                    "customermobile", "", "customeraddr", "", "status", "0", "plantype", "2", "iszhuanpai", "0");
            Server.copy(r.form, row, IN);
            s.store.table("visits").add(0, row);
            return Server.done("新建成功");
        });
        s.route(FINANCE + Constant.ENDVISIT, r -> {
            Map<String, Object> visit = visit(s, r);
            if (visit == null || !"0".equals(visit.get("status"))) return Server.refused("该走访不在拜访中");
            Server.copy(r.form, visit, "outtime", "outaddr", "outlongitude", "outlatitude", "addrtype", "pattern", "topic", "marketresult",
                    "noticeresult", "nextpattern", "detail", "nextvisittime", "intentionproduct");
            visit.put("status", "2");
            visit.put("returnvisitid", "R" + s.store.nextId());
            Map<String, Object> customer = s.store.find("customers", "id", visit.get("customerid"));
            if (customer != null) customer.put("cbcontent", r.get("detail"));
            toEnd(s, visit);
            return Server.done("拜访结束");
        });
        s.route(FINANCE + Constant.DELAYRECORD, r -> {
            Map<String, Object> visit = visit(s, r);
            if (visit == null || !"0".equals(visit.get("status"))) return Server.refused("该走访不在拜访中");
            Server.copy(r.form, visit, "outtime", "outaddr", "outlongitude", "outlatitude");
            visit.put("status", "3");
            visit.put("isdelay", "1");
            toEnd(s, visit);
            return Server.done("请稍后补录拜访记录");
        });
        s.route(FINANCE + Constant.DELETESCHEDULE, r -> {
            Map<String, Object> visit = visit(s, r);
            if (visit == null || !"2".equals(visit.get("plantype"))) return Server.refused("只能删除计划外走访");
            s.store.table("visits").remove(visit);
            return Server.done("删除成功");
        });
        s.route(FINANCE + Constant.QUERYPRODUCTBYORGID, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.store.table("products")) {
                if (String.valueOf(r.user().get("orgid")).equals(p.get("orgid"))) rows.add(p);
            }
            return Server.ok(map("rows", rows));
        });
    }

    static final String[] IN = {"intime", "inaddr", "inlongitude", "inlatitude", "inremark", "photo1", "photo2", "photo3"};

    static Server.Reply checkIn(Server.Req r, Map<String, Object> visit) {
        if (visit == null || !"1".equals(visit.get("status"))) return Server.refused("该走访已签到或不存在");
        Server.copy(r.form, visit, IN);
        visit.put("status", "0");
        return Server.done("签到成功");
    }

    /** The visit the request names if it is in the user's plan or shared with him; else null. */
    static Map<String, Object> visit(Server s, Server.Req r) {
        Map<String, Object> visit = s.store.find("visits", "id", r.get("id"));
        return visit != null && (plan(s, r, false).contains(visit) || plan(s, r, true).contains(visit)) ? visit : null;
    }

    /** Done and deferred visits go to the end of the plan, as the app's list shows them. */
    static void toEnd(Server s, Map<String, Object> visit) {
        s.store.table("visits").remove(visit);
        s.store.table("visits").add(visit);
    }

    /** The signed-in user's plan: own and transferred-to-him visits, or (shared) those shared with him. */
    static List<Map<String, Object>> plan(Server s, Server.Req r, boolean shared) {
        String me = r.userId();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.store.table("visits")) {
            boolean mine = me.equals(row.get("cmid")) || me.equals(row.get("zpcustomerid"));
            Object sharedTo = row.get("sharedto");
            if (shared ? sharedTo instanceof List && ((List<?>) sharedTo).contains(me) : mine) rows.add(row);
        }
        return rows;
    }
}
