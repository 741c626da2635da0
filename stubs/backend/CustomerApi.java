// Stand-in backend, records and customers group: visit records written afterwards (INSVISITNOTE for a
// record-pending visit, UPDATEVISITNOTE by its returnvisitid, PUSHCOSTOMERVISIT from a push message),
// photo removal, the villages of the user's sub-branch, the cooperative/outlet dictionary ("dots"),
// the customer of an unplanned visit (ADDOUTPLAN) or an edited one (EDITCUSTOMER, AES reply), and visits
// transferred (zpcustomerid, zpcname, iszhuanpai "1") or shared (sharedto, iszhuanpai "2") to colleagues.
package backend;

import com.peldeza.finance.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Server.FINANCE;
import static backend.Server.map;

class CustomerApi {
    private static final String[] RECORD = {"pattern", "addrtype", "topic", "marketresult", "noticeresult", "nextpattern",
            "detail", "nextvisittime", "intentionproduct"};
    private static final String[] CUSTOMER = {"customername", "customermobile", "customeraddr", "customeridentify",
            "isotherdeposit", "attribute", "yaoyuekaid", "remark", "attrdetail", "cons_farmercoo", "communid", "communname"};
    /** What a visit row carries of its customer. */
    private static final String[] ROW = {"customername", "customermobile", "customeraddr", "attribute", "communid"};

    static void register(Server s) {
        s.route(FINANCE + Constant.INSVISITNOTE, r -> {
            Map<String, Object> visit = find(s, "visits", "id", r.get("id"));
            if (visit == null || !"3".equals(visit.get("status"))) return Server.error("没有待补录的走访");
            return record(s, r, visit, "保存成功");
        });
        s.route(FINANCE + Constant.UPDATEVISITNOTE, r -> {
            Map<String, Object> visit = find(s, "visits", "returnvisitid", r.get("id"));
            if (visit == null) return Server.error("没有此走访记录");
            Server.copy(r.form, visit, RECORD);
            return Server.done("保存成功");
        });
        s.route(FINANCE + Constant.PUSHCOSTOMERVISIT, r -> {
            Map<String, Object> visit = find(s, "visits", "id", r.get("id"));
            if (visit == null) return Server.error("没有此走访计划");
            Server.copy(r.form, visit, "outaddr", "outlongitude", "outlatitude");
            visit.put("outtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return record(s, r, visit, "提交成功");
        });
        s.route(FINANCE + Constant.REMOVEPHOTO, r -> {
            Map<String, Object> visit = find(s, "visits", "id", r.get("scheduleid"));
            if (visit == null || r.get("photoid") == null) return Server.error("没有此照片");
            for (int i = 1; i <= 3; i++) {
                if (r.get("photoid").equals(visit.get("photo" + i))) visit.put("photo" + i, "");
            }
            return Server.done("删除成功");
        });
        s.route(FINANCE + Constant.QUERYCZBYSUBID, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : s.store.table("villages")) {
                if (row.get("subid").equals(r.user().get("subid"))) rows.add(row);
            }
            return Server.ok(map("rows", rows));
        });
        s.route(FINANCE + Constant.QUERYFARMLIST, r -> Server.ok(map("rows", s.store.table("dots"))));
        s.route(FINANCE + Constant.ADDOUTPLAN, r -> {
            Map<String, Object> visit = find(s, "visits", "id", r.get("scheduleid"));
            if (visit == null) return Server.error("没有此走访");
            Map<String, Object> customer = map("id", "C" + s.store.nextId());
            Server.copy(r.form, customer, CUSTOMER);
            s.store.table("customers").add(customer);
            visit.put("customerid", customer.get("id"));
            Server.copy(customer, visit, ROW);
            return Server.ok(map("statusCode", "200", "message", "保存成功", "result", visit));
        });
        s.route(FINANCE + Constant.EDITCUSTOMER, r -> {
            Map<String, Object> customer = find(s, "customers", "id", r.get("id"));
            if (customer == null) return Server.sealed(r.session.aesKey, map("statusCode", "500", "message", "没有此客户"));
            Server.copy(r.form, customer, CUSTOMER);
            for (Map<String, Object> visit : s.store.table("visits")) {
                if (customer.get("id").equals(visit.get("customerid"))) Server.copy(customer, visit, ROW);
            }
            return Server.sealed(r.session.aesKey, map("statusCode", "200", "result", map("statusCode", "200", "message", "修改成功")));
        });
        s.route(FINANCE + Constant.QUERYZPLIST, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : s.store.table("users")) {
                if (!user.get("userId").equals(r.userId())) {
                    rows.add(map("id", user.get("userId"), "name", user.get("userName")));
                }
            }
            int size = Integer.parseInt(r.form.getOrDefault("rows", "15"));
            int from = Math.min(rows.size(), (Integer.parseInt(r.form.getOrDefault("page", "1")) - 1) * size);
            return Server.ok(map("rows", rows.subList(from, Math.min(rows.size(), from + size))));
        });
        s.route(FINANCE + Constant.ZPSCHEDULE, r -> {
            Map<String, Object> visit = find(s, "visits", "id", r.get("id"));
            Map<String, Object> to = find(s, "users", "userId", r.get("zpcustomerid"));
            if (visit == null || to == null) return Server.error("转派失败");
            visit.put("iszhuanpai", "1");
            visit.put("zpcustomerid", to.get("userId"));
            visit.put("zpcname", to.get("userName"));
            return Server.done("转派成功");
        });
        s.route(FINANCE + Constant.SHARESCHEDULE, r -> {
            if (r.get("sharecustomers") == null) return Server.error("请选择共享人");
            List<String> ids = Arrays.asList(r.get("sharecustomers").split(","));
            for (Map<String, Object> visit : s.store.table("visits")) {
                if (visit.get("cmid").equals(r.userId()) && "1".equals(visit.get("plantype"))
                        && !"1".equals(visit.get("iszhuanpai")) && !"2".equals(visit.get("status"))) {
                    List<Object> to = visit.get("sharedto") instanceof List ? new ArrayList<>((List<?>) visit.get("sharedto")) : new ArrayList<>();
                    for (String id : ids) {
                        if (!to.contains(id)) to.add(id);
                    }
                    visit.put("sharedto", to);
                    visit.put("iszhuanpai", "2");
                }
            }
            return Server.done("共享成功");
        });
    }

    /** The row whose field equals value; none for an empty value. */
    private static Map<String, Object> find(Server s, String table, String field, String value) {
        return value == null || value.isEmpty() ? null : s.store.find(table, field, value);
    }

    /** Keeps the record fields on the visit, which is then done and has a record id. */
    private static Server.Reply record(Server s, Server.Req r, Map<String, Object> visit, String message) {
        Server.copy(r.form, visit, RECORD);
        visit.put("status", "2");
        visit.put("returnvisitid", "R" + s.store.nextId());
        return Server.done(message);
    }
}
