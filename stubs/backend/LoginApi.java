// Stand-in backend, session group: RSA key, captcha image, login (RSA + AES), SMS code (the stand-in
// SMS gateway prints it and answers it), push id (a new device signs the user out on the one before),
// logout, version check and APK download, password change.
package backend;

import com.peldeza.finance.utils.Constant;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

import static backend.Server.FINANCE;
import static backend.Server.map;

class LoginApi {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    /** 5x7 glyphs of CHARS, 7 rows each, a row's 5 pixels as one base-32 digit (leftmost = 16). */
    private static final String FONT = "EH1248VV2421HE26AIV22VGU11HE68GUHHEV124888EHHEHHEEHHF12CEHHVHHHUHHUHHUEHGGGHESIHHHISVGGUGGVVGGUGGGEHGNHHFHHHVHHH72222ICHIKOKIHGGGGGGVHRLLHHHHHPLJHHUHHUGGGEHHHLIDUHHUKIHFGGE11UV444444HHHHHHEHHHHHA4HHHLLLAHHA4AHHHHHA444V1248GV";

    static {
        System.setProperty("java.awt.headless", "true");
    }

    static void register(Server s) {
        s.routeOpen("/finance/key", r -> {
            RSAPublicKey key = s.publicKey();
            return Server.json(map("statusCode", "200", "jsessionid", s.session(r, false).id, "result",
                    map("modulus", key.getModulus().toString(16), "exponent", key.getPublicExponent().toString(16))));
        });
        s.routeOpen(FINANCE + Constant.VALIDCODE, r -> {
            Server.Session session = s.session(r, true);
            session.captcha = s.lastCaptcha = random(CHARS, 4);
            return Server.bytes("image/png", image(session.captcha));
        });
        s.routeOpen(FINANCE + Constant.LOGIN, r -> login(s, r));
        s.routeOpen(FINANCE + Constant.GETCHECKMSGNOCAPTCHA, r -> {
            if (r.user() == null) return Server.error("请先登录");
            return Server.ok(map("chkcode", sendSms(s, r.session)));
        });
        s.routeOpen(FINANCE + Constant.VALIDATECHECKMSG, r -> {
            if (r.user() == null) return Server.error("请先登录");
            if (r.session.sms == null || !r.session.sms.equals(r.get("chkCode"))) return Server.refused("短信验证码错误");
            r.session.sms = null;
            return Server.done("验证成功");
        });
        s.route(FINANCE + Constant.SAVEJG, r -> {
            Object regId = r.user().get("jgregid");
            if (regId != null && !(regId.equals(r.get("jgregid")) && Objects.equals(r.user().get("machineid"), r.get("machineid")))) {
                // 同账号异地登录: the user's other sessions end, and the device stored before is told
                s.logins.values().removeIf(o -> o != r.session && r.userId().equals(String.valueOf(o.user.get("userId"))));
                PushApi.send(s, (String) regId, r.userId(), "1", "下线通知", "您的账号已在另一台手机登录");
            }
            r.user().put("jgregid", r.get("jgregid"));
            r.user().put("machineid", r.get("machineid"));
            return Server.done();
        });
        s.route(FINANCE + Constant.LOGINOUT, r -> {
            s.logins.remove(r.session.loginId);
            r.session.loginId = r.session.loginKey = r.session.aesKey = r.session.sms = null;
            r.session.user = null;
            return Server.done("退出成功");
        });
        s.routeOpen(FINANCE + Constant.QUERYAPPLATESTVERISON, r -> {
            Map<String, Object> app = s.store.record("app");
            return Server.ok(map("version", app.get("version"), "forceflag", app.get("forceflag")));
        });
        // A real APK download sends the installable package file, but this stub sends only the app
        // record's appinfo and version joined by a space, as UTF-8 text under the APK content
        // type, so what the client saves is not a package that Android can install.
        s.routeOpen(FINANCE + Constant.DOWNLOADAPK, r -> Server.bytes("application/vnd.android.package-archive",
                (s.store.record("app").get("appinfo") + " " + s.store.record("app").get("version")).getBytes(StandardCharsets.UTF_8)));
        s.route(FINANCE + Constant.UPDATEPWD, r -> {
            if (!String.valueOf(r.user().get("password")).equals(r.get("oldpassword"))) return Server.error("原密码错误");
            r.user().put("password", r.get("password"));
            return Server.done("修改成功");
        });
    }

    private static Server.Reply login(Server s, Server.Req r) throws Exception {
        String key;
        try {
            key = s.rsaDecrypt(r.get("_ENCRYPT_"));
        } catch (Exception e) {
            return Server.error("密钥错误，请重新登录");
        }
        Map<String, String> f = new HashMap<>();
        for (String name : new String[]{"userno", "password", "captcha", "keep_login", "reinfo", "machineId"}) {
            f.put(name, r.get(name) == null ? "" : Server.aesDecrypt(r.get(name), key));
        }
        Server.Session session = s.sessions.get(Server.jsessionid(r));
        String captcha = session == null ? null : session.captcha;
        if (session != null) session.captcha = null;
        if (captcha == null || !captcha.equalsIgnoreCase(f.get("captcha"))) {
            return Server.sealed(key, map("statusCode", "500", "message", "图形验证码错误"));
        }
        Map<String, Object> user = s.store.find("users", "userno", f.get("userno"));
        if (user == null || !String.valueOf(user.get("password")).equals(f.get("password"))) {
            return Server.sealed(key, map("statusCode", "500", "message", "用户名或密码错误"));
        }
        s.logins.remove(session.loginId);
        session.user = user;
        session.aesKey = key;
        session.loginId = Server.token(16);
        session.loginKey = Server.token(16);
        s.logins.put(session.loginId, session);
        r.setCookie(Constant.PayMgr_USER_LOGINID, session.loginId);
        r.setCookie(Constant.PayMgr_USER_LOGINKEY, session.loginKey);
        sendSms(s, session);
        return Server.sealed(key, map("statusCode", "200", "userId", user.get("userId"), "userName", user.get("userName"),
                "mobile", user.get("mobile"), "rolesNameStr", user.get("rolesNameStr")));
    }

    private static String sendSms(Server s, Server.Session session) {
        session.sms = s.lastSms = random("0123456789", 6);
        System.out.println("[backend] 短信验证码 " + session.user.get("mobile") + "：" + session.sms);
        return session.sms;
    }

    private static String random(String chars, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(Server.RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static byte[] image(String text) throws Exception {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(Server.RANDOM.nextInt(0xFFFFFF)));
            g.drawLine(Server.RANDOM.nextInt(120), Server.RANDOM.nextInt(44), Server.RANDOM.nextInt(120), Server.RANDOM.nextInt(44));
        }
        for (int c = 0; c < text.length(); c++) {
            int glyph = CHARS.indexOf(text.charAt(c)), x0 = 8 + c * 28, y0 = 4 + Server.RANDOM.nextInt(10);
            g.setColor(new Color(Server.RANDOM.nextInt(0x80), Server.RANDOM.nextInt(0x80), Server.RANDOM.nextInt(0x80)));
            for (int y = 0; y < 7; y++) {
                int row = Character.digit(FONT.charAt(glyph * 7 + y), 32);
                for (int x = 0; x < 5; x++) {
                    if ((row >> (4 - x) & 1) == 1) g.fillRect(x0 + x * 4, y0 + y * 4, 4, 4);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
