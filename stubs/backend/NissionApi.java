// Stand-in backend, settlement group (BASE_URL_YJQF) and the branch position (BASE_URL).
// "nissions": performance entries {id, input_userid, input_name, item_id, item_name, pertype, policy_no,
// input_value, unit, days (before today), time, tags[], shares[{userid, rolename, rate, user_type,
// confirm_status}]}; a share without rate takes the whole value. "nission_adjusts": today's adjustments
// {userid, item_id, item_name, input_name, input_value, rate, unit, days, time, rolename, recsts,
// confirm_status}. "authorizations": {userid, authorized_userid, channel, date}. "orggps": a branch
// (orgid = the users' subid) with its position, maintainer and maintaintime.
package backend;

import com.peldeza.finance.utils.Constant;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.Server.FINANCE;
import static backend.Server.YJQF;
import static backend.Server.map;

@SuppressWarnings("unchecked")
class NissionApi {

    static void register(Server s) {
        s.route(YJQF + Constant.QUERYNISSIONLIST, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : entries(s)) {
                if ("1".equals(r.get("type"))) {
                    if (r.userId().equals(e.get("input_userid")) && days(e) > 0) rows.add(entry(e));
                } else if (days(e) == 0) {
                    rows.addAll(shares(e, r.userId()));
                }
            }
            return Server.ok(map("rows", rows));
        });
        s.route(YJQF + Constant.QUERYNISSIONHISTORY, r -> {
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> e : entries(s)) {
                if (!date(e).startsWith(r.get("month"))) continue;
                List<Map<String, Object>> rows = "1".equals(r.get("zj_type")) ? shares(e, r.userId())
                        : r.userId().equals(e.get("input_userid")) ? List.of(entry(e)) : List.of();
                if (!rows.isEmpty()) groups.computeIfAbsent(date(e), k -> new ArrayList<>()).addAll(rows);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            groups.forEach((date, list) -> out.add(map("date", date, "datelist", list)));
            return Server.ok(map("rows", out));
        });
        s.route(YJQF + Constant.QUERYNISSIONTJ, r -> {
            Map<Object, Map<String, Object>> items = new LinkedHashMap<>();
            for (Map<String, Object> e : entries(s)) {
                if (!date(e).startsWith(r.get("month")) || !"0".equals(r.get("pertype")) && !e.get("pertype").equals(r.get("pertype"))) continue;
                Map<String, Object> t = items.computeIfAbsent(e.get("item_id"), k -> map("item_id", k,
                        "item_name", e.get("item_name"), "input_value", "0", "unit", e.get("unit")));
                t.put("input_value", number(new BigDecimal((String) t.get("input_value")).add(new BigDecimal((String) e.get("input_value")))));
            }
            List<Map<String, Object>> rows = new ArrayList<>(items.values());
            rows.sort(Comparator.comparing(t -> Integer.parseInt((String) t.get("item_id"))));
            return Server.ok(map("rows", rows));
        });
        s.route(YJQF + Constant.QUERYNISSIONDETAIL, r -> {
            for (Map<String, Object> e : s.store.table("nissions")) {
                Map<String, Object> row = entry(e);
                String time = "1".equals(r.get("type")) ? (String) row.get("input_time") : date(e);
                if (e.get("item_id").equals(r.get("item_id")) && blank(e.get("policy_no")).equals(blank(r.get("policy_no")))
                        && time.equals(r.get("input_time"))) {
                    return Server.ok(map("title", e.get("input_name") + "录入 " + e.get("item_name") + " " + e.get("input_value") + e.get("unit"),
                            "tags", e.get("tags"), "date", row.get("input_time")));
                }
            }
            return Server.error("没有此业绩");
        });
        s.route(YJQF + Constant.QUERYYGLIST, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : s.store.table("users")) {
                if (!r.userId().equals(u.get("userId")) && Objects.equals(u.get("subid"), r.user().get("subid"))) {
                    rows.add(map("userid", u.get("userId"), "username", u.get("userName")));
                }
            }
            return Server.ok(map("status", authorizedToday(s, r) ? "1" : "0", "rows", rows));
        });
        s.route(YJQF + Constant.ADDAUTHORIZE, r -> {
            if (authorizedToday(s, r)) return Server.refused("当日已添加授权信息!");
            if (s.store.find("users", "userId", r.get("authorized_userid")) == null) return Server.refused("没有此人员");
            s.store.table("authorizations").add(map("userid", r.userId(), "authorized_userid", r.get("authorized_userid"),
                    "channel", r.get("channel"), "date", LocalDate.now().toString()));
            return Server.done("授权成功");
        });
        s.route(YJQF + Constant.QUERYTODAYADJUST, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.store.table("nission_adjusts")) {
                if (!r.userId().equals(a.get("userid"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.put("qfamount", number(new BigDecimal((String) a.get("input_value")).multiply(new BigDecimal((String) a.get("rate"))).movePointLeft(2)));
                row.put("calfun", a.get("input_value") + "×" + a.get("rate") + "%");
                row.put("perf_date", LocalDate.now().minusDays(days(a)).toString());
                row.put("input_time", LocalDate.now() + " " + a.get("time"));
                rows.add(row);
            }
            return Server.ok(map("rows", rows));
        });
        s.route(YJQF + Constant.CONFIRMTODAYADJUST, r -> {
            for (Map<String, Object> a : s.store.table("nission_adjusts")) {
                if (r.userId().equals(a.get("userid"))) a.put("confirm_status", "1");
            }
            return Server.done("确认成功");
        });
        s.route(FINANCE + Constant.QUERYORGGPS, r -> {
            Map<String, Object> org = new LinkedHashMap<>(s.store.find("orggps", "orgid", r.user().get("subid")));
            String role = String.valueOf(r.user().get("rolesNameStr"));
            org.put("userrole", role.contains("支局长") ? role : "");
            return Server.ok(map("maintainorg", org));
        });
        s.route(FINANCE + Constant.UPDATEORGGPS, r -> {
            Map<String, Object> org = s.store.find("orggps", "orgid", r.get("orgid"));
            if (org == null || !org.get("orgid").equals(r.user().get("subid"))
                    || !String.valueOf(r.user().get("rolesNameStr")).contains("支局长")) return Server.refused("无权维护此机构位置");
            if (org.get("latitude") != null) return Server.refused("位置已维护，无法修改");
            org.put("latitude", r.get("latitude"));
            org.put("longitude", r.get("longitude"));
            org.put("maintainer", r.user().get("userName"));
            org.put("maintaintime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return Server.done();
        });
    }

    static boolean authorizedToday(Server s, Server.Req r) {
        for (Map<String, Object> a : s.store.table("authorizations")) {
            if (r.userId().equals(a.get("userid")) && LocalDate.now().toString().equals(a.get("date"))) return true;
        }
        return false;
    }

    /** Entries newest first. */
    static List<Map<String, Object>> entries(Server s) {
        List<Map<String, Object>> list = new ArrayList<>(s.store.table("nissions"));
        list.sort(Comparator.comparingLong(NissionApi::days));
        return list;
    }

    static long days(Map<String, Object> row) {
        return ((Number) row.get("days")).longValue();
    }

    static String date(Map<String, Object> e) {
        return LocalDate.now().minusDays(days(e)).toString();
    }

    static String blank(Object o) {
        return o == null ? "" : o.toString();
    }

    static String number(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /** An entry as its inputter sees it. */
    static Map<String, Object> entry(Map<String, Object> e) {
        return map("item_id", e.get("item_id"), "item_name", e.get("item_name"), "policy_no", e.get("policy_no"),
                "unit", e.get("unit"), "input_value", e.get("input_value"), "input_name", e.get("input_name"),
                "input_time", date(e) + " " + e.get("time"), "perf_date", date(e), "pertype", e.get("pertype"));
    }

    /** The user's shares of an entry, with the amount and formula worked out from the rate. */
    static List<Map<String, Object>> shares(Map<String, Object> e, String user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> share : (List<Map<String, Object>>) e.get("shares")) {
            if (!user.equals(share.get("userid"))) continue;
            Map<String, Object> row = entry(e);
            Object rate = share.get("rate");
            row.put("qfamount", rate == null ? e.get("input_value")
                    : number(new BigDecimal((String) e.get("input_value")).multiply(new BigDecimal((String) rate)).movePointLeft(2)));
            row.put("calfun", rate == null ? "" : e.get("input_value") + "×" + rate + "%");
            row.put("rolename", share.get("rolename"));
            row.put("rate", rate);
            row.put("user_type", share.get("user_type"));
            row.put("confirm_status", share.get("confirm_status"));
            rows.add(row);
        }
        return rows;
    }
}
