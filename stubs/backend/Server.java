// Stand-in for the app's backend server (which can't be had): plain HTTP on the JDK's
// com.sun.net.httpserver, bound to loopback. Core only: routing table, form and multipart bodies,
// cookies and sessions, the reply envelopes BaseAction reads, and the AES/RSA of the login protocol.
// Endpoint groups (LoginApi, FileApi, ...) register their routes in start().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.peldeza.finance.utils.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Server {
    public static final String FINANCE = "/finance/";
    public static final String YJQF = "/yjqf/";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final SecureRandom RANDOM = new SecureRandom();
    private static Server current;

    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    /** A JSESSIONID session; after login it also holds the user, the login cookies and the AES key. */
    public static class Session {
        public String id, captcha, sms, loginId, loginKey, aesKey;
        public Map<String, Object> user;
    }

    public static class Part {
        public String name, filename;
        public byte[] data;
    }

    public static class Req {
        public String method, path;
        public final Map<String, String> form = new HashMap<>(), cookies = new HashMap<>();
        public final Map<String, Part> files = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        /** The logged-in session on login routes; on open routes the one the request names, or null. */
        public Session session;

        public String get(String name) {
            return form.get(name);
        }

        public Map<String, Object> user() {
            return session == null ? null : session.user;
        }

        /** The signed-in user's id, as text. */
        public String userId() {
            return String.valueOf(user().get("userId"));
        }

        public void setCookie(String name, String value) {
            setCookies.add(name + "=" + value + "; Path=/");
        }
    }

    public static class Reply {
        int code = 200;
        String type;
        byte[] body;
    }

    public final Store store = new Store();
    final KeyPair rsa;
    final Map<String, Session> sessions = new HashMap<>(), logins = new HashMap<>();
    volatile String lastCaptcha, lastSms;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer http;

    private Server() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsa = generator.generateKeyPair();
    }

    public static Server start(int port) throws Exception {
        Server s = new Server();
        LoginApi.register(s);
        FileApi.register(s);
        VisitApi.register(s);
        NissionApi.register(s);
        DailyApi.register(s);
        CustomerApi.register(s);
        PushApi.register(s);
        ExeciseApi.register(s);
        GpsApi.register(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        current = s;
        System.setProperty("finance.server", baseUrl());
        return s;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend: " + baseUrl());
    }

    public static String baseUrl() {
        return "http://localhost:" + current.port();
    }

    public static Server current() {
        return current;
    }

    /** For tests: the text of the last captcha image and the last SMS code made. */
    public static String lastCaptcha() {
        return current.lastCaptcha;
    }

    public static String lastSmsCode() {
        return current.lastSms;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A route that needs the login cookies (else {"statusCode":"401"}). */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route open without login. */
    public void routeOpen(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = new Req();
        try {
            read(ex, r);
            Handler h = routes.get(r.path);
            Session login = loggedIn(r);
            if (h == null) {
                reply = error("没有此接口：" + r.path);
                reply.code = 404;
            } else if (login == null && !open.contains(r.path)) {
                reply = json(map("statusCode", "401"));
            } else {
                r.session = login != null ? login : sessions.get(jsessionid(r));
                reply = h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(String.valueOf(e.getMessage()));
        }
        for (String c : r.setCookies) {
            ex.getResponseHeaders().add("Set-Cookie", c);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private void read(HttpExchange ex, Req r) throws IOException {
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery(), r.form);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        } else {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), r.form);
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String c : String.join(";", cookies).split(";")) {
                int i = c.indexOf('=');
                if (i > 0) r.cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
            }
        }
    }

    private static void parseForm(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (start >= 0) {
            int head = start + delimiter.length;
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int end = indexOf(body, delimiter, head);
            if (split < 0 || end < 0) break;
            String headers = new String(body, head, split - head, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attribute(headers, "name");
            p.filename = attribute(headers, "filename");
            p.data = Arrays.copyOfRange(body, split + 4, end);
            if (p.filename == null) {
                r.form.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            } else {
                r.files.put(p.name, p);
            }
            start = end + 2;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf("; " + name + "=\"");
        if (i < 0) return null;
        i += name.length() + 4;
        return headers.substring(i, headers.indexOf('"', i));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    Session loggedIn(Req r) {
        Session s = logins.get(r.cookies.get(Constant.PayMgr_USER_LOGINID));
        return s != null && s.loginKey.equals(r.cookies.get(Constant.PayMgr_USER_LOGINKEY)) ? s : null;
    }

    static String jsessionid(Req r) {
        String id = r.get("JSESSIONID");
        return id != null ? id : r.cookies.get("JSESSIONID");
    }

    /** The session the request names, or a new one (then sent back as the JSESSIONID cookie). */
    Session session(Req r, boolean sendCookie) {
        Session s = r.session != null ? r.session : sessions.get(jsessionid(r));
        if (s == null) {
            s = new Session();
            s.id = token(16);
            sessions.put(s.id, s);
        }
        if (sendCookie) r.setCookie("JSESSIONID", s.id);
        return r.session = s;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().withUpperCase().formatHex(b);
    }

    /** Copies the fields that from holds onto to. */
    public static void copy(Map<String, ?> from, Map<String, Object> to, String... fields) {
        for (String field : fields) {
            if (from.get(field) != null) to.put(field, from.get(field));
        }
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public static Reply bytes(String type, byte[] body) {
        Reply r = new Reply();
        r.type = type;
        r.body = body;
        return r;
    }

    public static Reply json(Object o) {
        return bytes("application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** {"statusCode":"200","result":result} */
    public static Reply ok(Object result) {
        return json(map("statusCode", "200", "result", result));
    }

    /** {"statusCode":"500","message":message} */
    public static Reply error(String message) {
        return json(map("statusCode", "500", "message", message));
    }

    /** SuccessBean's nested success: {"statusCode":"200","result":{"statusCode":"200","message":message}} */
    public static Reply done(String message) {
        return ok(map("statusCode", "200", "message", message));
    }

    public static Reply done() {
        return done("操作成功");
    }

    /** SuccessBean's nested refusal: {"statusCode":"200","result":{"statusCode":"500","message":message}} */
    public static Reply refused(String message) {
        return ok(map("statusCode", "500", "message", message));
    }

    /** The AES-encrypted reply (login, customer add/edit): result = AES(JSON of plain), key = the login's (Session.aesKey). */
    public static Reply sealed(String key, Object plain) throws Exception {
        return ok(aesEncrypt(GSON.toJson(plain), key));
    }

    public static String aesEncrypt(String content, String key) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    public static String aesDecrypt(String content, String key) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(content)), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    RSAPublicKey publicKey() {
        return (RSAPublicKey) rsa.getPublic();
    }

    /** Decrypts the client's hex RSA ciphertext, with PKCS#1 v1.5 padding or none. */
    String rsaDecrypt(String hex) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
        byte[] b = cipher.doFinal(HexFormat.of().parseHex(hex));
        int i = 0;
        while (i < b.length && b[i] == 0) i++;
        if (i < b.length && b[i] == 2) {
            while (i < b.length && b[i] != 0) i++;
            i++;
        }
        return new String(b, i, b.length - i, StandardCharsets.UTF_8);
    }
}
