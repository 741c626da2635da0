// Stand-in backend, marketing activity group (活动). Tables of the seed: "activities" (id, name, managerid,
// managername, pstarttime, pendtime, plantime (a yyyy-MM-dd day; none = held every day), status "1" not
// started / "0" in progress / "2" ended, in* of the first sign-in, out* of the end, detail, photoid1..3),
// "actworkers" (actid, workerid, workername, issign and the sign-in: intime, inaddr, inlongitude,
// inlatitude, remark, photoid1..3), "actcustomers" (the CustomerBean rows: actid, customerid, customername,
// customermobile, attrs, issign, intime, photoid, gift) and "gifts" (actid, giftid, giftname).
package backend;

import com.google.gson.reflect.TypeToken;
import com.peldeza.finance.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Server.FINANCE;
import static backend.Server.map;

class ExeciseApi {

    static void register(Server s) {
        s.route(FINANCE + Constant.QUERYMARKETACTIVITY, r -> {
            String me = r.userId(), day = r.get("plantime");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.store.table("activities")) {
                Object plantime = a.get("plantime");
                Map<String, Object> w = worker(s, a.get("id"), me);
                if (plantime != null && !plantime.equals(day) || w == null && !me.equals(a.get("managerid"))) continue;
                rows.add(map("id", a.get("id"), "name", a.get("name"), "managername", a.get("managername"),
                        "pstarttime", a.get("pstarttime"), "pendtime", a.get("pendtime"), "status", a.get("status"),
                        "issign", w == null ? "0" : w.get("issign"), "isManager", me.equals(a.get("managerid")) ? "1" : "0"));
            }
            int size = Integer.parseInt(r.form.getOrDefault("rows", "15"));
            int from = Math.min(rows.size(), (Integer.parseInt(r.form.getOrDefault("page", "1")) - 1) * size);
            return Server.ok(map("total", rows.size(), "rows", rows.subList(from, Math.min(rows.size(), from + size))));
        });
        s.route(FINANCE + Constant.JOININACTIVITY, r -> {
            Map<String, Object> a = s.store.find("activities", "id", r.get("actid"));
            if (a == null) return Server.refused("活动不存在");
            if (worker(s, a.get("id"), r.userId()) != null) return Server.refused("您已加入该活动");
            if (!"0".equals(a.get("status")) && !"1".equals(a.get("status"))) return Server.refused("活动已结束");
            s.store.table("actworkers").add(map("actid", a.get("id"), "workerid", r.userId(), "workername", r.user().get("userName"), "issign", "0"));
            return Server.done("加入成功");
        });
        s.route(FINANCE + Constant.WORKERSIGN, r -> {
            Map<String, Object> a = s.store.find("activities", "id", r.get("id"));
            Map<String, Object> w = a == null ? null : worker(s, a.get("id"), r.userId());
            if (w == null) return Server.refused("您不是该活动的工作人员");
            if ("1".equals(w.get("issign"))) return Server.refused("您已签到");
            w.put("issign", "1");
            w.put("remark", r.get("inremark"));
            for (String k : new String[]{"intime", "inaddr", "inlongitude", "inlatitude", "photoid1", "photoid2", "photoid3"}) {
                w.put(k, r.get(k));
                if ("1".equals(a.get("status")) && k.startsWith("in")) a.put(k, r.get(k));
            }
            if ("1".equals(a.get("status"))) a.put("status", "0");
            return Server.done("签到成功");
        });
        s.route(FINANCE + Constant.ACTSIGNDETAIL, r -> {
            Map<String, Object> w = worker(s, r.get("actid"), r.userId());
            return Server.ok(w != null ? w : map("issign", "0"));
        });
        s.route(FINANCE + Constant.QUERYDETAILOFMARKETACTINFO, r -> {
            Map<String, Object> a = s.store.find("activities", "id", r.get("id"));
            if (a == null) return Server.error("活动不存在");
            Map<String, Object> detail = map();
            detail.putAll(a);
            List<Map<String, Object>> customers = rows(s, "actcustomers", a.get("id"));
            detail.put("cusnumer", String.valueOf(customers.size()));
            detail.put("cusrealnumer", String.valueOf(customers.stream().filter(c -> "1".equals(c.get("issign"))).count()));
            detail.put("workernumer", String.valueOf(rows(s, "actworkers", a.get("id")).size()));
            return Server.ok(detail);
        });
        s.route(FINANCE + Constant.ADDACTIVITYINFO, r -> {
            Map<String, Object> a = s.store.find("activities", "id", r.get("id"));
            if (a == null) return Server.refused("活动不存在");
            for (String k : new String[]{"detail", "photoid1", "photoid2", "photoid3"}) a.put(k, r.get(k));
            return Server.done("保存成功");
        });
        s.route(FINANCE + Constant.QUERYWORKERSLIST, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : rows(s, "actworkers", r.get("actid"))) out.add(map("workername", w.get("workername"), "issign", w.get("issign")));
            return Server.ok(out);
        });
        s.route(FINANCE + Constant.ADDACTIVITYCUSTOMER, r -> {
            if (s.store.find("activities", "id", r.get("actid")) == null) return Server.refused("活动不存在");
            String id = r.get("customerid");
            if (id == null || id.isEmpty()) {
                id = s.store.nextId();
            } else if (customer(s, r.get("actid"), id) != null) {
                return Server.refused("该客户已登记");
            }
            s.store.table("actcustomers").add(map("actid", r.get("actid"), "customerid", id, "customername", r.get("customername"),
                    "customermobile", r.get("customermobile"), "attrs", r.get("attrs"), "issign", "0"));
            return Server.done("添加成功");
        });
        s.route(FINANCE + Constant.QUERYACTIVITYCUSTOMER, r -> Server.ok(rows(s, "actcustomers", r.get("actid"))));
        s.route(FINANCE + Constant.QUERYGIFTLIST, r -> Server.ok(map("rows", rows(s, "gifts", r.get("actid")))));
        s.route(FINANCE + Constant.CUSTOMERSIGN, r -> {
            Map<String, Object> c = customer(s, r.get("actid"), r.get("customerid"));
            if (c == null) return Server.refused("客户不存在");
            if ("1".equals(c.get("issign"))) return Server.refused("该客户已签到");
            List<Map<String, Object>> gifts = Server.GSON.fromJson(r.form.getOrDefault("gift", "[]"), new TypeToken<List<Map<String, Object>>>() {}.getType());
            StringBuilder text = new StringBuilder();
            for (Map<String, Object> g : gifts) text.append(text.length() > 0 ? "," : "").append(g.get("giftname")).append("x").append(g.get("outNum"));
            c.put("issign", "1");
            c.put("intime", r.get("intime"));
            c.put("photoid", r.get("photoid"));
            c.put("gift", text.toString());
            return Server.done("签到成功");
        });
        s.route(FINANCE + Constant.ENDACTIVITY, r -> {
            Map<String, Object> a = s.store.find("activities", "id", r.get("id"));
            if (a == null || !r.userId().equals(a.get("managerid"))) return Server.refused("只有活动负责人可以结束活动");
            if (!"0".equals(a.get("status"))) return Server.refused("活动不在进行中");
            for (String k : new String[]{"outtime", "outaddr", "outlongitude", "outlatitude"}) a.put(k, r.get(k));
            a.put("status", "2");
            return Server.done("活动已结束");
        });
    }

    private static List<Map<String, Object>> rows(Server s, String table, Object actid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.store.table(table)) {
            if (String.valueOf(actid).equals(row.get("actid"))) out.add(row);
        }
        return out;
    }

    private static Map<String, Object> worker(Server s, Object actid, String userId) {
        for (Map<String, Object> w : rows(s, "actworkers", actid)) {
            if (userId.equals(w.get("workerid"))) return w;
        }
        return null;
    }

    private static Map<String, Object> customer(Server s, Object actid, String customerid) {
        for (Map<String, Object> c : rows(s, "actcustomers", actid)) {
            if (String.valueOf(customerid).equals(c.get("customerid"))) return c;
        }
        return null;
    }
}
