// Stand-in for the app's REST server (the app API and the declaration/QR API) and for the maps
// reverse-geocoding API (/api/reverse), all served at the root of one loopback HTTP server.
// It keeps, in memory: pending OTPs and registrations per phone, users (profile, tokens, health
// status, dependants, QR code, Bluetooth flag, quarantine home and check-ins, everything each posted
// per path), QR codes issued, checkpoints and their check-ins, uploaded Bluetooth contacts, the last
// body posted to each path and the latest app version. Replies use the app's envelope
// {"success", "message": "IDG-00000000" on success, "data", "access_token", "expires_in"}.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    static final String OK = "IDG-00000000", FAIL = "IDG-00000001";
    static final String[] PROFILE = {"device_id", "full_name", "gender", "cmt", "email", "phone_number", "birthday",
            "address", "country", "tinh_tp", "tinh_tp_id", "quan_huyen", "quan_huyen_id", "xa_phuong", "xa_phuong_id", "the_bhxh"};
    static final String[][] STATUS = {{"Chưa có thông tin", "No information", "#9E9E9E"}, {"Khỏe mạnh", "Healthy", "#4CAF50"},
            {"Có triệu chứng", "Has symptoms", "#FF9800"}, {"Có yếu tố nguy cơ", "Has risk factors", "#FFC107"},
            {"F1", "F1 (close contact)", "#FF5722"}, {"F0", "F0 (confirmed case)", "#F44336"}, {"Khác", "Other", "#2196F3"}};

    interface Handler {
        JsonObject handle(HttpExchange ex, JsonObject body) throws Exception;
    }

    /** A person whose status a QR code shows: a user or a dependant of one. */
    static class Person {
        String id, qr, qrToken;
        JsonObject profile = new JsonObject();
        boolean declared, symptom, risk;
        int forced = -1;

        /** Forced (F1/F0/other) wins; risk is kept once declared; symptoms follow the latest report. */
        int status() {
            return forced >= 0 ? forced : risk ? 3 : symptom ? 2 : declared ? 1 : 0;
        }
    }

    static class User extends Person {
        String key, bluetooth;
        JsonObject home;
        final Map<String, JsonObject> sessions = new TreeMap<>();
        final Map<String, Person> dependants = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> posts = new HashMap<>();
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> otps = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, JsonObject> pending = new HashMap<>(), checkpoints = new HashMap<>(), lastBodies = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Person> qrCodes = new HashMap<>();
    final Map<String, List<JsonObject>> checkins = new HashMap<>(), contacts = new LinkedHashMap<>();
    final Map<String, Boolean> eligibility = new HashMap<>();
    String latestVersion = "183";
    boolean forceUpdate;
    HttpServer server;

    public static ApiServer start(int port) throws java.io.IOException {
        ApiServer s = new ApiServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("ncovi.server.port", "8080"));
        System.out.println("stand-in server at " + start(port).url());
    }

    ApiServer() {
        // log in, register, profile
        routes.put("/login", this::login);
        routes.put("/login/otp", this::otp);
        routes.put("/login/otp/resend", this::resend);
        routes.put("/get_profile_info", this::profileInfo);
        routes.put("/users/capnhatthongtin", this::updateProfile);
        // declarations
        routes.put("/users/khaibaoyte", this::declareHealth);
        routes.put("/users/theodoisuckhoe", this::followHealth);
        routes.put("/users/yeutonguyco", (ex, b) -> declareRisk(ex, b, "tiep_xuc_voi_nguoi_benh", "tiep_xuc_voi_nguoi_tu_vung_dich", "ve_tu_vung_dich"));
        routes.put("/users/khaibaotiepxuc", (ex, b) -> declareRisk(ex, b, "di_ve_tu_nuoc_ngoai", "tx_voi_truong_hop_di_ve_tu_nuoc_ngoai"));
        routes.put("/users/phananhthongtin", this::store);
        routes.put("/user-tracking", this::store);
        routes.put("/user/trogiupkhancap", this::help);
        routes.put("/verify_bhxh", (ex, b) -> insuranceValid(s(b, "bhxh_id")) ? ok(null) : fail("bhxh_id is not an insurance number"));
        // QR codes and checkpoints
        routes.put("/v2/services/qr-code", this::qrCode);
        routes.put("/qr_users", this::qrUsers);
        routes.put("/users/info_v2", this::info);
        routes.put("/v2/services/checker/register", this::registerChecker);
        routes.put("/v2/services/checker/cancel", this::cancelChecker);
        routes.put("/v2/services/checker/thongtinkhaibao", this::checkerDeclaration);
        // Bluetooth
        routes.put("/v2/services/bluetooth/register", (ex, b) -> bluetooth(ex, b, "registered"));
        routes.put("/v2/services/bluetooth/cancel", (ex, b) -> bluetooth(ex, b, "paused"));
        routes.put("/services/bluetooth", this::bluetoothData);
        // home quarantine
        routes.put("/services/check_quarantine", this::checkQuarantine);
        routes.put("/services/register_info_quarantine", this::registerQuarantine);
        routes.put("/services/tracking_quarantine", this::trackQuarantine);
        // fixed data
        routes.put("/checkmobileversion", (ex, b) -> ok(versions()));
        routes.put("/thongtindichbenh", (ex, b) -> ok(one(StandInData.figures(b.toString()))));
        routes.put("/map_patient_api", (ex, b) -> ok(StandInData.warnings()));
        routes.put("/api/reverse", this::reverse);
        routes.put("/stand-in/otp", this::readOtp);
    }

    // ---- router --------------------------------------------------------------------------------

    synchronized void serve(HttpExchange ex) throws java.io.IOException {
        JsonObject reply;
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath().trim();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String text = read(ex.getRequestBody());
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            Handler h = routes.get(path);
            if ("POST".equals(ex.getRequestMethod())) lastBodies.put(path, body);
            if (h == null) {
                code = 404;
                reply = fail("no such path " + path);
            } else {
                reply = h.handle(ex, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 400;
            reply = fail(String.valueOf(e));
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // ---- log in, register, profile -------------------------------------------------------------

    /** Issues a new OTP for the phone; the body is kept as the registration (its non-empty fields). */
    JsonObject login(HttpExchange ex, JsonObject b) {
        String phone = s(b, "phone_number");
        if (key(phone).isEmpty()) return fail("phone_number is required");
        pending.put(key(phone), b);
        issueOtp(phone);
        return ok(null);
    }

    JsonObject resend(HttpExchange ex, JsonObject b) {
        String phone = s(b, "phone_number");
        if (key(phone).isEmpty()) return fail("phone_number is required");
        issueOtp(phone);
        return ok(null);
    }

    /** Checks the OTP, creates the user if new, and answers a fresh token and the user. */
    JsonObject otp(HttpExchange ex, JsonObject b) {
        String k = key(s(b, "phone_number")), otp = otps.get(k);
        if (otp == null || !otp.equals(s(b, "otp"))) return fail("wrong OTP");
        otps.remove(k);
        User u = users.get(k);
        JsonObject registration = pending.remove(k);
        if (u == null) {
            u = new User();
            u.id = "u" + (users.size() + 1);
            u.key = k;
            u.profile.addProperty("phone_number", s(registration, "phone_number").isEmpty() ? s(b, "phone_number") : s(registration, "phone_number"));
            u.profile.addProperty("create_date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            users.put(k, u);
        }
        merge(u.profile, registration, false);
        for (String f : PROFILE) if (s(u.profile, f).isEmpty() && !s(b, f).isEmpty()) u.profile.addProperty(f, s(b, f));
        String token = hex(16);
        tokens.put(token, k);
        JsonObject r = ok(u.profile);
        r.addProperty("access_token", token);
        r.addProperty("expires_in", "86400");
        return r;
    }

    /** Answers the profile of the phone asked for (or of the caller); profile fields sent are stored. */
    JsonObject profileInfo(HttpExchange ex, JsonObject b) {
        String k = key(s(b, "phone_number"));
        User u = k.isEmpty() ? caller(ex, null) : users.get(k);
        if (u == null) return fail("unknown user");
        merge(u.profile, b, false);
        return ok(u.profile);
    }

    JsonObject updateProfile(HttpExchange ex, JsonObject b) {
        User u = caller(ex, b);
        if (u == null) return fail("unknown user");
        merge(u.profile, b, true);
        return ok(u.profile);
    }

    // ---- declarations --------------------------------------------------------------------------

    /** Own declaration when no relation is given, else a declaration for a dependant of the caller. */
    JsonObject declareHealth(HttpExchange ex, JsonObject b) {
        User u = caller(ex, null);
        if (u == null) return fail("unknown user");
        String relation = s(b, "moi_quan_he").isEmpty() ? s(b, "relation") : s(b, "moi_quan_he");
        Person p = relation.isEmpty() ? u : dependant(u, s(b, "name").isEmpty() ? s(b, "full_name") : s(b, "name"), relation);
        if (p != u) merge(p.profile, b, false);
        p.declared = true;
        p.symptom = any(b, "sot", "ho", "kho_tho", "viem_phoi", "dau_hong", "met_moi");
        p.risk |= any(b, "tx_nguoi_benh", "tx_nguoi_tu_nuoc_co_benh", "tx_nguoi_co_bieu_hien");
        return post(u, ex, b);
    }

    JsonObject followHealth(HttpExchange ex, JsonObject b) {
        User u = caller(ex, null);
        if (u == null) return fail("unknown user");
        Person p = s(b, "relation").isEmpty() ? u : dependant(u, s(b, "full_name"), s(b, "relation"));
        p.symptom = any(b, "bi_sot", "bi_ho", "kho_tho", "cac_dau_hieu_khac");
        return post(u, ex, b);
    }

    JsonObject declareRisk(HttpExchange ex, JsonObject b, String... flags) {
        User u = caller(ex, b);
        if (u == null) return fail("unknown user");
        u.risk |= any(b, flags);
        return post(u, ex, b);
    }

    JsonObject store(HttpExchange ex, JsonObject b) {
        User u = caller(ex, b);
        return u == null ? fail("unknown user") : post(u, ex, b);
    }

    JsonObject help(HttpExchange ex, JsonObject b) {
        User u = caller(ex, b);
        if (u == null) return fail("unknown user");
        post(u, ex, b);
        JsonObject r = ok(null);
        r.addProperty("data", StandInData.HOTLINE);
        return r;
    }

    /** A 10-digit social insurance number, or a 15-character health insurance card: two letters,
     * a benefit level 1-5, then 12 digits (province code and the 10-digit number). */
    static boolean insuranceValid(String id) {
        id = id.trim().toUpperCase();
        return id.matches("\\d{10}") || id.matches("[A-Z]{2}[1-5]\\d{12}");
    }

    // ---- QR codes and checkpoints --------------------------------------------------------------

    JsonObject qrCode(HttpExchange ex, JsonObject b) {
        User u = caller(ex, b);
        if (u == null) return fail("unknown user");
        issueQr(u);
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.id);
        d.addProperty("qrcode", u.qr);
        d.addProperty("token", u.qrToken);
        return ok(d);
    }

    /** The caller and the dependants, each with a QR code (no envelope; the app reads User and BehaftUser). */
    JsonObject qrUsers(HttpExchange ex, JsonObject b) {
        User u = caller(ex, null);
        if (u == null) return fail("unknown user");
        JsonObject r = new JsonObject();
        r.add("User", qrUser(u));
        JsonArray deps = new JsonArray();
        for (Person p : u.dependants.values()) deps.add(qrUser(p));
        r.add("BehaftUser", deps);
        return r;
    }

    /** Resolves a scanned id to a status; a person scanned at a checkpoint is logged there. */
    JsonObject info(HttpExchange ex, JsonObject b) throws Exception {
        String id = s(b, "id");
        User u = caller(ex, null);
        if (u != null) post(u, ex, b);
        if (id.startsWith("QRLOCATION_")) {
            if (u == null) return fail("unknown user");
            JsonObject d = card(u);
            String place = id.substring(id.indexOf('_') + 1);
            d.addProperty("location", place.startsWith("location|") ? place.substring(9) : place);
            return ok(d);
        }
        for (String kind : new String[]{"VHD_", "VHDTKYT_", "BLUEZONEKBYT_"})
            if (id.startsWith(kind)) return id.length() > kind.length() ? ok(null) : fail("empty id");
        if (id.startsWith("BHYT_")) return insuranceValid(id.substring(5)) ? ok(null) : fail("not an insurance card");
        Person p;
        if (id.startsWith("QRBO_")) {
            p = qrCodes.get(id.substring(5));
        } else {
            JsonObject qr = decrypt(id);
            p = qr == null ? null : users.get(key(s(qr, "phone")));
        }
        if (p == null) return fail("unknown code");
        String checker = key(s(b, "phone_number"));
        if (checker.isEmpty() && u != null) checker = u.key;
        if (s(b, "kiem_dich").equals("1") || checkpoints.containsKey(checker) && users.get(checker) != p) {
            JsonObject c = card(p);
            c.addProperty("timestamp", s(b, "timestamp"));
            c.addProperty("lat", s(b, "lat"));
            c.addProperty("lon", s(b, "lon"));
            list(checkins, checker).add(c);
        }
        return ok(card(p));
    }

    JsonObject registerChecker(HttpExchange ex, JsonObject b) {
        if (s(b, "ten_to_chuc").isEmpty() || key(s(b, "phone_number")).isEmpty()) return fail("ten_to_chuc and phone_number are required");
        checkpoints.put(key(s(b, "phone_number")), b);
        return ok(null);
    }

    JsonObject cancelChecker(HttpExchange ex, JsonObject b) {
        return checkpoints.remove(key(s(b, "phone_number"))) != null ? ok(null) : fail("no checkpoint for this phone");
    }

    /** A declaration taken at a checkpoint: logged at the checkpoint (the caller's when none is named). */
    JsonObject checkerDeclaration(HttpExchange ex, JsonObject b) {
        String checker = key(s(b, "checker_phone_number"));
        User me = caller(ex, null);
        if (checker.isEmpty() && me != null) checker = me.key;
        if (!checkpoints.containsKey(checker)) return fail("not a registered checkpoint");
        list(checkins, checker).add(b);
        User p = users.get(key(s(b, "phone_number")));
        if (p != null) p.symptom = any(b, "sot", "ho", "kho_tho", "dau_hieu_khac");
        return ok(null);
    }

    // ---- Bluetooth -----------------------------------------------------------------------------

    JsonObject bluetooth(HttpExchange ex, JsonObject b, String state) {
        User u = caller(ex, b);
        if (u == null) return fail("unknown user");
        if (state.equals("paused") && u.bluetooth == null) return fail("not registered");
        u.bluetooth = state;
        return post(u, ex, b);
    }

    /** {"data": {owner: [{contact: {"timestamp", "signal"}}, ...]}}: each contact is kept under its owner. */
    JsonObject bluetoothData(HttpExchange ex, JsonObject b) {
        JsonObject data = b.getAsJsonObject("data");
        if (data == null) return fail("data is required");
        for (Map.Entry<String, JsonElement> owner : data.entrySet())
            for (JsonElement item : owner.getValue().getAsJsonArray())
                for (Map.Entry<String, JsonElement> c : item.getAsJsonObject().entrySet()) {
                    JsonObject o = c.getValue().getAsJsonObject().deepCopy();
                    o.addProperty("contact", c.getKey());
                    list(contacts, owner.getKey()).add(o);
                }
        return ok(null);
    }

    // ---- home quarantine -----------------------------------------------------------------------

    /** "1" when the caller is eligible: as set, else when the status is a risk, F1 or F0. */
    JsonObject checkQuarantine(HttpExchange ex, JsonObject b) {
        User u = caller(ex, b);
        if (u == null) return fail("unknown user");
        JsonObject r = ok(null);
        r.addProperty("data", eligible(u) ? "1" : "0");
        return r;
    }

    JsonObject registerQuarantine(HttpExchange ex, JsonObject b) {
        User u = caller(ex, b);
        if (u == null || !eligible(u)) return fail("not eligible for home quarantine");
        if (s(b, "image_hash").isEmpty()) return fail("image_hash is required");
        u.home = b;
        u.sessions.clear();
        return post(u, ex, b);
    }

    /** One check-in per session (day and schedule 0600/1200/1800); a repeat replaces it. A body
     * with neither schedule nor image_hash is a location report, kept with the posts only. */
    JsonObject trackQuarantine(HttpExchange ex, JsonObject b) {
        User u = caller(ex, b);
        if (u == null || u.home == null) return fail("not registered for home quarantine");
        // a location report of the supervision service: no schedule, no face, no session
        if (s(b, "schedule").isEmpty() && s(b, "image_hash").isEmpty()) return post(u, ex, b);
        if (!s(b, "schedule").matches("0600|1200|1800") || s(b, "image_hash").isEmpty()) return fail("schedule and image_hash are required");
        double t = s(b, "timestamp").isEmpty() ? 0 : Double.parseDouble(s(b, "timestamp"));
        Date day = t > 0 ? new Date((long) (t * 1000)) : new Date();
        u.sessions.put(new SimpleDateFormat("yyyyMMdd").format(day) + "-" + s(b, "schedule"), b);
        return post(u, ex, b);
    }

    // ---- fixed data ----------------------------------------------------------------------------

    JsonArray versions() {
        JsonObject v = new JsonObject();
        v.addProperty("type", "ANDROID");
        v.addProperty("force_update", forceUpdate);
        v.addProperty("lastest_version_code", latestVersion);
        return one(v);
    }

    JsonObject reverse(HttpExchange ex, JsonObject b) {
        Map<String, String> q = query(ex);
        try {
            return StandInData.reverse(Double.parseDouble(q.get("point.lat")), Double.parseDouble(q.get("point.lon")));
        } catch (RuntimeException e) {
            JsonObject r = new JsonObject();
            r.addProperty("code", "INVALID_REQUEST");
            r.addProperty("message", "point.lat and point.lon are required");
            return r;
        }
    }

    JsonObject readOtp(HttpExchange ex, JsonObject b) {
        String phone = query(ex).get("phone"), otp = otps.get(key(phone == null ? "" : phone));
        if (otp == null) return fail("no OTP for this phone");
        JsonObject r = new JsonObject();
        r.addProperty("phone", phone);
        r.addProperty("otp", otp);
        return r;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The user a request is from: its Bearer token, else the body's phone field (when it means
     * the sender); null (the server refuses) when it names neither. */
    User caller(HttpExchange ex, JsonObject b) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            String k = tokens.get(auth.replaceFirst("^Bearer ", "").trim());
            if (k != null) return users.get(k);
        }
        return b == null ? null : users.get(key(s(b, "phone_number")));
    }

    JsonObject post(User u, HttpExchange ex, JsonObject b) {
        list(u.posts, ex.getRequestURI().getPath().trim()).add(b);
        return ok(null);
    }

    Person dependant(User u, String name, String relation) {
        String k = (name.trim() + "|" + relation.trim()).toLowerCase();
        Person p = u.dependants.get(k);
        if (p == null) {
            p = new Person();
            p.id = u.id + "-" + (u.dependants.size() + 1);
            p.profile.addProperty("full_name", name);
            u.dependants.put(k, p);
        }
        return p;
    }

    void issueOtp(String phone) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(key(phone), otp);
        System.out.println("stand-in server: OTP for " + phone + " is " + otp);
    }

    void issueQr(Person p) {
        if (p.qr != null) return;
        p.qr = "user|" + p.id + "|" + hex(4);
        p.qrToken = hex(16);
        qrCodes.put(p.qr, p);
    }

    JsonObject qrUser(Person p) {
        issueQr(p);
        JsonObject o = new JsonObject();
        o.addProperty("userId", p.id);
        o.addProperty("fullName", s(p.profile, "full_name"));
        o.addProperty("qrcode", p.qr);
        String birthday = s(p.profile, "birthday");
        o.addProperty("yearOfBirthday", birthday.matches(".*\\d{4}") ? Long.parseLong(birthday.substring(birthday.length() - 4)) : 0);
        return o;
    }

    JsonObject card(Person p) {
        int st = p.status();
        JsonObject d = new JsonObject();
        d.addProperty("full_name", s(p.profile, "full_name"));
        d.addProperty("phone_number", s(p.profile, "phone_number"));
        d.addProperty("location", s(p.profile, "address"));
        d.addProperty("khai_bao_y_te", p.declared);
        d.addProperty("time_qrcode", new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date()));
        d.addProperty("color", STATUS[st][2]);
        d.addProperty("status", st);
        d.addProperty("tinh_trang", STATUS[st][0]);
        d.addProperty("tinh_trang_en", STATUS[st][1]);
        return d;
    }

    boolean eligible(User u) {
        Boolean set = eligibility.get(u.key);
        return set != null ? set : u.status() >= 3 && u.status() <= 5;
    }

    /** The profile QR the app makes: hex of 3DES (ECB, PKCS5) of its JSON, key from the shared
     * setting ncovi.qr.key (system property, else NCOVI_QR_KEY); null when it cannot be read. */
    static JsonObject decrypt(String hex) {
        String key = System.getProperty("ncovi.qr.key", System.getenv("NCOVI_QR_KEY"));
        if (key == null || key.isEmpty() || !hex.matches("([0-9a-fA-F]{16})+")) return null;
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
            return new JsonParser().parse(new String(c.doFinal(bytes), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** Copies the profile fields of a body (all of them, or only the non-empty ones); the phone stays. */
    static void merge(JsonObject profile, JsonObject b, boolean withEmpty) {
        if (b == null) return;
        for (String f : PROFILE)
            if (!f.equals("phone_number") && b.has(f) && !b.get(f).isJsonNull() && (withEmpty || !s(b, f).isEmpty()))
                profile.addProperty(f, s(b, f));
    }

    /** Phone key: digits only, without the country code 84 or the leading 0. */
    static String key(String phone) {
        String d = phone.replaceAll("\\D", "");
        return d.startsWith("84") && d.length() > 10 ? d.substring(2) : d.startsWith("0") ? d.substring(1) : d;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean any(JsonObject o, String... keys) {
        for (String k : keys) if (s(o, k).equals("true") || s(o, k).equals("1")) return true;
        return false;
    }

    static <T> List<T> list(Map<String, List<T>> m, String k) {
        return m.computeIfAbsent(k, x -> new ArrayList<>());
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", OK);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", FAIL);
        o.addProperty("reason", reason);
        return o;
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            try {
                q.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- for tests: what was stored, and the data a job depends on ------------------------------

    public synchronized String otp(String phone) { return otps.get(key(phone)); }

    public synchronized JsonObject lastBody(String path) { return lastBodies.get(path); }

    public synchronized JsonObject profile(String phone) { User u = users.get(key(phone)); return u == null ? null : u.profile; }

    /** The bodies a user posted to a path (declarations, reports, tracking, quarantine, ...). */
    public synchronized List<JsonObject> posts(String phone, String path) {
        User u = users.get(key(phone));
        return u == null || !u.posts.containsKey(path) ? new ArrayList<JsonObject>() : u.posts.get(path);
    }

    public synchronized int status(String phone) { User u = users.get(key(phone)); return u == null ? -1 : u.status(); }

    /** Forces the status of a known user: 4 F1, 5 F0, 6 other; -1 derives it again from declarations. */
    public synchronized void setStatus(String phone, int status) { users.get(key(phone)).forced = status; }

    /** null, "registered" or "paused". */
    public synchronized String bluetooth(String phone) { User u = users.get(key(phone)); return u == null ? null : u.bluetooth; }

    public synchronized Map<String, List<JsonObject>> contacts() { return contacts; }

    public synchronized JsonObject checkpoint(String phone) { return checkpoints.get(key(phone)); }

    /** The QR code issued to the user, null before one is asked for. */
    public synchronized String qrCode(String phone) { User u = users.get(key(phone)); return u == null ? null : u.qr; }

    public synchronized List<JsonObject> checkins(String checkpointPhone) { return list(checkins, key(checkpointPhone)); }

    /** {"eligible", "home": the registration body, "sessions": {"yyyyMMdd-schedule": check-in body}}. */
    public synchronized JsonObject quarantine(String phone) {
        User u = users.get(key(phone));
        if (u == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("eligible", eligible(u));
        o.add("home", u.home);
        JsonObject sessions = new JsonObject();
        for (Map.Entry<String, JsonObject> e : u.sessions.entrySet()) sessions.add(e.getKey(), e.getValue());
        o.add("sessions", sessions);
        return o;
    }

    /** Sets home-quarantine eligibility for a phone (before or after it logs in). */
    public synchronized void setQuarantineEligible(String phone, boolean eligible) { eligibility.put(key(phone), eligible); }

    public synchronized void setLatestVersion(String versionCode, boolean force) { latestVersion = versionCode; forceUpdate = force; }
}
