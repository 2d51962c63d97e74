/*
 * Keeps all of the server's state in memory: JSON row tables loaded from seed.json at construction
 * and on every reset(), plus maps of issued tokens, captcha and SMS codes, uploaded bytes and
 * face-picture hashes. Endpoints find rows through t, first and where, which compare values as
 * strings. Relations are stored as kind/a/b rows in the "rel" table. Reply objects are built by
 * copying a row and adding counts derived from rel and photos. Captcha and SMS codes and tokens
 * come from a Random seeded with 7, so a fresh process repeats the same sequence, and reset() does
 * not reseed it. Only the public and tokenAccepted methods synchronize, so every other method
 * relies on its caller holding the store's lock.
 */
package net.cydaren.iyd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * The stand-in server's in-memory store: tables of JSON rows seeded from data/seed.json (users,
 * races and albums, locations, time sections, photos, courses, messages, prices, ...), the rows
 * the endpoints add (relations, orders, uploads, comments, ...), the captchas, SMS codes and
 * tokens it issues, and the pictures it serves. "{base}" in the seed becomes the server's URL.
 *
 * The public methods are for tests: the codes the server "sent", payment of an order, and the
 * rows themselves for checks.
 */
public final class Store {

    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    final String base;
    private final File dataDir;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private JsonObject config = new JsonObject();
    private long nextId = 900000;
    private final Random random = new Random(7);

    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final java.util.Set<Long> expired = new java.util.HashSet<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** md5 of a face picture -> the person (seed "faces") it shows. */
    private final Map<String, String> faceHashes = new HashMap<>();

    Store(String base) {
        this.base = base;
        this.dataDir = findDataDir();
        reset();
    }

    /**
     * Puts the store back to the seed: every table is reloaded from data/seed.json and the codes,
     * tokens and uploads issued so far are forgotten. The server and its port stay the same, so
     * tests can call this between tests while the app keeps its base_url.
     */
    public synchronized void reset() {
        tables.clear();
        accessTokens.clear();
        refreshTokens.clear();
        expired.clear();
        captchas.clear();
        smsCodes.clear();
        uploads.clear();
        faceHashes.clear();
        nextId = 900000;
        String text = new String(readData("seed.json"), StandardCharsets.UTF_8).replace("{base}", base);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    rows.add(x.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            } else if (e.getKey().equals("config")) {
                config = e.getValue().getAsJsonObject();
            }
        }
        for (JsonObject f : t("faces")) {
            faceHashes.put(md5(readData("img/" + J.str(f, "file"))), J.str(f, "person"));
        }
    }

    // ---------------------------------------------------------------- for tests

    /** The SMS code last "sent" to this phone number (also printed to the console), or null. */
    public synchronized String lastSmsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** The digits of the captcha issued for this token (the app sends a token per screen). */
    public synchronized String captchaCode(String token) {
        return captchas.get(token);
    }

    /**
     * Marks an order (by its out_trade_no, which the pay endpoints return) as paid and applies
     * it. Only a test calls this: nothing in the server pays an order by itself.
     */
    public synchronized boolean markOrderPaid(String outTradeNo) {
        JsonObject order = first("orders", "out_trade_no", outTradeNo);
        if (order == null) {
            return false;
        }
        OrderApi.applyPaid(this, order);
        return true;
    }

    /**
     * Lets a user's session expire: his access tokens are forgotten and his requests (by their
     * "uid") are answered with status -103 until the app exchanges his refresh token for a new
     * access token at refreshToken.json, as Presenter_Token does.
     */
    public synchronized void expireSession(long uid) {
        accessTokens.values().removeIf(v -> v == uid);
        expired.add(uid);
    }

    /** The rows of a table (the store's own list: read it under synchronized(store)). */
    public List<JsonObject> table(String name) {
        return t(name);
    }

    // ---------------------------------------------------------------- tables

    List<JsonObject> t(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    JsonObject cfg(String key) {
        JsonElement e = config.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray cfgArray(String key) {
        JsonElement e = config.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    long newId() {
        return ++nextId;
    }

    /** Adds a row, giving it an "id" when it has none. */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        t(table).add(row);
        return row;
    }

    JsonObject byId(String table, long id) {
        return first(table, "id", String.valueOf(id));
    }

    JsonObject first(String table, String key, String value) {
        for (JsonObject r : t(table)) {
            if (value.equals(J.str(r, key))) {
                return r;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t(table)) {
            if (value.equals(J.str(r, key))) {
                out.add(r);
            }
        }
        return out;
    }

    List<JsonObject> where(String table, String key, long value) {
        return where(table, key, String.valueOf(value));
    }

    // ---------------------------------------------------------------- relations

    /** Whether a relation of this kind (follow, like, claim, focus, member, ...) holds from a to b. */
    boolean rel(String kind, long a, long b) {
        return relRow(kind, a, b) != null;
    }

    JsonObject relRow(String kind, long a, long b) {
        for (JsonObject r : t("rel")) {
            if (kind.equals(J.str(r, "kind")) && J.lng(r, "a") == a && J.lng(r, "b") == b) {
                return r;
            }
        }
        return null;
    }

    void rel(String kind, long a, long b, boolean on) {
        JsonObject r = relRow(kind, a, b);
        if (on && r == null) {
            t("rel").add(J.o("kind", kind, "a", a, "b", b, "time", now()));
        } else if (!on && r != null) {
            t("rel").remove(r);
        }
    }

    /** The b of every relation of this kind from a, newest first. */
    List<Long> relTo(String kind, long a) {
        List<Long> out = new ArrayList<>();
        for (JsonObject r : t("rel")) {
            if (kind.equals(J.str(r, "kind")) && J.lng(r, "a") == a) {
                out.add(0, J.lng(r, "b"));
            }
        }
        return out;
    }

    /** The a of every relation of this kind to b, newest first. */
    List<Long> relFrom(String kind, long b) {
        List<Long> out = new ArrayList<>();
        for (JsonObject r : t("rel")) {
            if (kind.equals(J.str(r, "kind")) && J.lng(r, "b") == b) {
                out.add(0, J.lng(r, "a"));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- main rows and their replies

    JsonObject user(long uid) {
        return first("users", "uid", String.valueOf(uid));
    }

    JsonObject race(long id) {
        return byId("races", id);
    }

    JsonObject photo(long id) {
        return byId("photos", id);
    }

    /** A user as the app's user beans read it, seen by the viewer (for social_status). */
    JsonObject userJson(JsonObject u, long viewer) {
        long uid = J.lng(u, "uid");
        String tel = J.str(u, "tel");
        int uploads = where("photos", "uid", uid).size();
        int downloads = relTo("download", uid).size();
        JsonObject o = J.copy(u);
        if (viewer != uid) {
            o.addProperty("tel", tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel);
            for (String k : new String[]{"identity_code", "bank_card", "bank_name", "real_name", "wx_openid", "balance",
                    "email", "face_pic", "last_face_id"}) {
                o.remove(k);
            }
        }
        o.addProperty("id", uid);
        o.addProperty("user_name", J.str(u, "name"));
        o.addProperty("nick_name", J.str(u, "nickname"));
        o.addProperty("img_url", J.str(u, "user_img"));
        o.addProperty("tel_status", tel.isEmpty() ? 1 : 0);
        o.addProperty("is_bind_tel", tel.isEmpty() ? 0 : 1);
        o.addProperty("isBindTel", tel.isEmpty() ? 0 : 1);
        o.addProperty("fans_count", relFrom("follow", uid).size());
        o.addProperty("social_count", relTo("follow", uid).size());
        o.addProperty("social_status", followState(viewer, uid));
        o.addProperty("upload_photo", uploads);
        o.addProperty("upload_num", uploads);
        o.addProperty("photo_count", uploads);
        o.addProperty("down_photo", downloads);
        o.addProperty("download_num", downloads);
        o.addProperty("album_count", albumsOf(uid).size());
        o.addProperty("activity_count", albumsOf(uid).size());
        return o;
    }

    /**
     * The app's social_status (FollowState.state): 0 neither follows, 1 the viewer follows uid,
     * 2 only uid follows the viewer, 3 both follow each other.
     */
    int followState(long viewer, long uid) {
        if (viewer <= 0) {
            return 0;
        }
        return (rel("follow", viewer, uid) ? 1 : 0) + (rel("follow", uid, viewer) ? 2 : 0);
    }

    /** The races and albums a user shot, created, or joined. */
    List<JsonObject> albumsOf(long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t("races")) {
            boolean mine = J.lng(r, "creater") == uid || rel("member", uid, J.lng(r, "id"));
            for (JsonObject p : where("photos", "activity_id", J.lng(r, "id"))) {
                mine |= J.lng(p, "uid") == uid;
            }
            if (mine) {
                out.add(r);
            }
        }
        return out;
    }

    /** A race or album as the app's Race / HomePageModel read it, for this viewer. */
    JsonObject raceJson(JsonObject r, long viewer) {
        long id = J.lng(r, "id");
        List<JsonObject> photos = where("photos", "activity_id", id);
        JsonObject creator = user(J.lng(r, "creater"));
        JsonObject o = J.copy(r);
        for (String k : new String[]{"banner", "ad", "sponsor", "product_url"}) {
            o.remove(k);
        }
        o.addProperty("activity_id", id);
        o.addProperty("activity_title", J.str(r, "title"));
        o.addProperty("activity_name", J.str(r, "title"));
        o.addProperty("activity_photo_count", photos.size());
        o.addProperty("photo_count", photos.size());
        o.addProperty("pic_count", photos.size());
        o.addProperty("material_count", photos.size());
        o.addProperty("show_imgcount", photos.size());
        o.addProperty("upload_pic", photos.size());
        o.addProperty("like_count", relFrom("likeRace", id).size());
        o.addProperty("favourite_count", relFrom("likeRace", id).size());
        o.addProperty("is_like", rel("likeRace", viewer, id) ? 1 : 0);
        o.addProperty("is_subscribe", subscriptions(viewer, id).isEmpty() ? 0 : 1);
        o.addProperty("is_focus", rel("focus", viewer, id) ? 1 : 0);
        o.addProperty("is_creater", J.lng(r, "creater") == viewer ? 1 : 0);
        o.addProperty("user_name", J.str(creator, "name"));
        o.addProperty("creater_name", J.str(creator, "name"));
        o.addProperty("user_img", J.str(creator, "user_img"));
        o.addProperty("creater_img", J.str(creator, "user_img"));
        o.addProperty("uid", J.lng(r, "creater"));
        o.addProperty("have_new_pic", 0);
        o.add("mediaList", new JsonArray());
        return o;
    }

    /** The bib-number and face subscriptions ("pl") of a user in a race. */
    List<JsonObject> subscriptions(long uid, long raceId) {
        List<JsonObject> out = new ArrayList<>();
        if (uid <= 0) {
            return out;
        }
        for (JsonObject s : where("subscriptions", "uid", uid)) {
            if (raceId <= 0 || J.lng(s, "activity_id") == raceId) {
                out.add(s);
            }
        }
        return out;
    }

    /** A photo as the app's Photo bean (and the beans like it) read it, for this viewer. */
    JsonObject photoJson(JsonObject p, long viewer) {
        long id = J.lng(p, "id");
        JsonObject race = race(J.lng(p, "activity_id"));
        JsonObject author = user(J.lng(p, "uid"));
        JsonObject loc = byId("locations", J.lng(p, "gps_id"));
        JsonObject o = J.copy(p);
        o.remove("persons");
        o.remove("bibs");
        String url = J.str(p, "url");
        o.addProperty("topic_info_id", id);
        o.addProperty("media_id", id);
        o.addProperty("object_id", id);
        o.addProperty("pic_url", url);
        o.addProperty("url_hq", url);
        o.addProperty("url_lq", url);
        o.addProperty("url_origin", url);
        o.addProperty("url_hq_origin", url);
        o.addProperty("cover_picture", url);
        o.addProperty("title_page", url);
        o.addProperty("activity_name", J.str(race, "title"));
        o.addProperty("activity_title", J.str(race, "title"));
        o.addProperty("title", J.str(race, "title"));
        o.addProperty("poster", J.str(race, "poster"));
        o.addProperty("city", J.str(race, "city"));
        o.addProperty("field", J.str(race, "field"));
        o.addProperty("album_type", J.lng(race, "album_type"));
        o.addProperty("is_canbuy", J.lng(race, "is_canbuy"));
        o.addProperty("is_faceSearch", J.lng(race, "is_faceSearch"));
        o.addProperty("is_subscribe", subscriptions(viewer, J.lng(race, "id")).isEmpty() ? 0 : 1);
        o.addProperty("user_name", J.str(author, "name"));
        o.addProperty("user_img", J.str(author, "user_img"));
        o.addProperty("like_count", relFrom("like", id).size());
        o.addProperty("fond_status", rel("like", viewer, id) ? 1 : 0);
        o.addProperty("is_like", rel("like", viewer, id) ? 1 : 0);
        o.addProperty("claim_status", rel("claim", viewer, id) ? 1 : 0);
        o.addProperty("is_origin", rel("bought", viewer, id) ? 1 : 0);
        o.addProperty("candelete", viewer > 0 && viewer == J.lng(p, "uid"));
        o.addProperty("game_number", String.join(",", J.strs(p, "bibs")));
        o.addProperty("gps_latitude", J.dbl(loc, "gps_latitude"));
        o.addProperty("gps_longitude", J.dbl(loc, "gps_longitude"));
        o.addProperty("location", J.str(loc, "location"));
        o.addProperty("date", J.lng(p, "time"));
        o.addProperty("picDateTaken", J.lng(p, "time"));
        o.addProperty("create_time", J.lng(p, "time"));
        o.addProperty("shot_time", fmt(J.lng(p, "time")));
        o.addProperty("type", 1);
        o.addProperty("media_type", 1);
        o.addProperty("pic_type", 1);
        o.addProperty("status", 1);
        return o;
    }

    List<JsonObject> photoJsons(List<JsonObject> photos, long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : photos) {
            out.add(photoJson(p, viewer));
        }
        return out;
    }

    /** Photos of a race, newest first. */
    List<JsonObject> racePhotos(long raceId) {
        List<JsonObject> out = new ArrayList<>(where("photos", "activity_id", raceId));
        out.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
        return out;
    }

    /** Photos of a race that carry this bib number (exact, case-insensitive). */
    List<JsonObject> photosWithBib(long raceId, String bib) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : racePhotos(raceId)) {
            for (String b : J.strs(p, "bibs")) {
                if (b.equalsIgnoreCase(bib.trim())) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    /** Photos of a race (all races when raceId <= 0) that show this person. */
    List<JsonObject> photosWithPerson(long raceId, String person) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : t("photos")) {
            if ((raceId <= 0 || J.lng(p, "activity_id") == raceId) && J.strs(p, "persons").contains(person)) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Long.compare(J.lng(b, "time"), J.lng(a, "time")));
        return out;
    }

    /** The person a face picture shows: the seed face picture with the same bytes, else null. */
    String personOfFace(byte[] picture) {
        return picture == null ? null : faceHashes.get(md5(picture));
    }

    // ---------------------------------------------------------------- codes and tokens

    String issueCaptcha(String token) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        captchas.put(token, code);
        return code;
    }

    String issueSms(String tel) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        smsCodes.put(tel, code);
        StubServer.log("SMS to " + tel + ": 验证码 " + code);
        return code;
    }

    /** Checks an SMS code and uses it up. */
    boolean checkSms(String tel, String code) {
        String sent = smsCodes.get(tel);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(tel);
            return true;
        }
        return false;
    }

    /** Issues a token pair for a user: {"access_token", "refresh_token"}. */
    String[] issueTokens(long uid) {
        String access = "at-" + uid + "-" + Long.toHexString(random.nextLong() & 0xffffffffL);
        String refresh = "rt-" + uid + "-" + Long.toHexString(random.nextLong() & 0xffffffffL);
        accessTokens.put(access, uid);
        refreshTokens.put(refresh, uid);
        return new String[]{access, refresh};
    }

    /** A new access token for a refresh token, or null when the refresh token is unknown. */
    String refresh(String refreshToken) {
        Long uid = refreshTokens.get(refreshToken);
        if (uid == null) {
            return null;
        }
        String access = "at-" + uid + "-" + Long.toHexString(random.nextLong() & 0xffffffffL);
        accessTokens.put(access, uid);
        expired.remove(uid);
        return access;
    }

    void dropTokensOf(long uid) {
        accessTokens.values().removeIf(v -> v == uid);
        refreshTokens.values().removeIf(v -> v == uid);
        expired.remove(uid);
    }

    /**
     * Whether a request's session is valid: log-in, token refresh and push requests always are;
     * a request with an Access-Token header needs a token this server issued and still knows;
     * otherwise the user named by "uid" must not have an expired session.
     */
    synchronized boolean tokenAccepted(StubServer.Req req) {
        if (req.path.endsWith("/refreshToken.json") || req.path.endsWith("/loginByCode.json")
                || req.path.endsWith("/register.json") || req.path.endsWith("/getCode.json")
                || req.path.endsWith("/getPatchca.json") || req.path.startsWith("/xg_push_service/")) {
            return true;
        }
        if (req.token != null && !req.token.isEmpty()) {
            return accessTokens.containsKey(req.token);
        }
        return !expired.contains(req.l("uid", 0));
    }

    // ---------------------------------------------------------------- pictures

    /** Keeps uploaded bytes and returns the URL the server serves them under. */
    String keepUpload(byte[] bytes, String fileName) {
        String lower = fileName.toLowerCase(Locale.ROOT);
        String ext = lower.endsWith(".png") ? ".png" : lower.endsWith(".mp4") ? ".mp4" : ".jpg";
        return keepUploadAt("img/up" + newId() + ext, bytes);
    }

    /** Keeps uploaded bytes under a path of the server (e.g. "oss/faceSearch/1001/a.jpg"). */
    String keepUploadAt(String path, byte[] bytes) {
        uploads.put(path, bytes);
        return base + "/" + path;
    }

    /** The bytes of an upload by its URL, or null. */
    byte[] uploaded(String url) {
        return url.startsWith(base + "/") ? uploads.get(url.substring(base.length() + 1)) : null;
    }

    /** A picture or upload by its path under the server ("img/x.jpg", "oss/..."), or null. */
    StubServer.Raw file(String path) {
        byte[] bytes = uploads.get(path);
        if (bytes == null && path.startsWith("img/") && !path.contains("..")) {
            try {
                bytes = readData(path);
            } catch (IllegalStateException e) {
                return null;
            }
        }
        if (bytes == null) {
            return null;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        return new StubServer.Raw(type, bytes);
    }

    /** The captcha picture for a token: its four digits drawn in a plain pixel font. */
    StubServer.Raw captchaImage(String token) {
        String code = captchas.get(token);
        if (code == null) {
            return null;
        }
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
                "101101111001001", "111100111001111", "111100111101111", "111001001001001",
                "111101111101111", "111101111001111"};
        int scale = 6;
        BufferedImage img = new BufferedImage(4 * 4 * scale + 2 * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0xEEF3F8);
            }
        }
        for (int d = 0; d < code.length(); d++) {
            String glyph = font[code.charAt(d) - '0'];
            for (int i = 0; i < 15; i++) {
                if (glyph.charAt(i) == '1') {
                    int gx = scale + d * 4 * scale + (i % 3) * scale;
                    int gy = scale + (i / 3) * scale;
                    for (int x = 0; x < scale; x++) {
                        for (int y = 0; y < scale; y++) {
                            img.setRGB(gx + x, gy + y, 0x1F4E79);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new StubServer.Raw("image/png", bos.toByteArray());
    }

    // ---------------------------------------------------------------- data files

    /** The data folder (stubs/server/data), found from the working folder or the class files. */
    private static File findDataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null && new File(prop, "seed.json").isFile()) {
            return new File(prop);
        }
        List<File> starts = new ArrayList<>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | RuntimeException e) {
            // no code source: only the working folder is searched
        }
        for (File f : starts) {
            for (File d = f; d != null; d = d.getParentFile()) {
                File candidate = new File(d, "stubs/server/data");
                if (new File(candidate, "seed.json").isFile()) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /** A file of the data folder, or the same path under "data/" on the class path. */
    byte[] readData(String rel) {
        try {
            if (dataDir != null) {
                File f = new File(dataDir, rel);
                if (f.isFile()) {
                    try (InputStream in = new FileInputStream(f)) {
                        return StubServer.readAll(in);
                    }
                }
            }
            InputStream in = Store.class.getClassLoader().getResourceAsStream("data/" + rel);
            if (in != null) {
                return StubServer.readAll(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("stub server data not found: " + rel);
    }

    // ---------------------------------------------------------------- small helpers

    static long now() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss" in the app's time zone. */
    static String fmt(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    static long parseTime(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            f.setTimeZone(ZONE);
            return f.parse(text).getTime();
        } catch (Exception e) {
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException n) {
                return -1;
            }
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String tradeNo() {
        return "T" + System.currentTimeMillis() + (100 + random.nextInt(900));
    }
}
