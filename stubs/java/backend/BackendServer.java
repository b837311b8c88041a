// Stand-in for the app's own PHP backend, which isn't available: serves, from in-memory state seeded by
// /backend-seed.json, only the routes the app calls (start config, accounts, videos and their comments, sign-in
// tasks, web pages).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import javax.imageio.ImageIO;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int NOT_LOGGED_IN = 1001;

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    /** Each video's comments, newest first. */
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    /** The short-drama stand-in's cover paths, read from its catalogue /djx-dramas.json. */
    private final List<String> covers = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int uploadCount = 0;

    /** One account with its session-independent state (points, chosen task, sign-in days). */
    private static class User {
        int id;
        String name;
        String pwd;
        String nick;
        String portrait = "";
        int groupId;
        int points;
        LocalDate lastSign;
        JsonObject task;
        final List<LocalDate> signDays = new ArrayList<>();
        final Map<LocalDate, Integer> dayPoints = new HashMap<>();
        final Map<LocalDate, int[]> dayCounts = new HashMap<>(); // [ads watched, dramas watched]
    }

    private static class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Error answered as {"code":code,"msg":msg}. */
    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IOException("backend-seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
            settings.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("user_name").getAsString(), o.get("user_pwd").getAsString());
            u.nick = o.get("user_nick_name").getAsString();
            u.groupId = o.get("group_id").getAsInt();
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            videos.put(v.get("vod_id").getAsInt(), v);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = comments.computeIfAbsent(Integer.parseInt(e.getKey()), k -> new ArrayList<>());
            for (JsonElement c : e.getValue().getAsJsonArray()) list.add(c.getAsJsonObject().deepCopy());
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/djx-dramas.json")) {
            if (in == null) throw new IOException("djx-dramas.json not on the class path");
            JsonObject catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement d : catalogue.getAsJsonArray("dramas")) {
                covers.add(d.getAsJsonObject().get("coverImage").getAsString());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Changes a setting answered by jz.php (app1, app, app2). */
    public synchronized void setting(String key, String value) {
        settings.put(key, value);
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(b.getBaseUrl());
    }

    // ------------------------------------------------------------------ dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // Read from the raw target: a path such as "//upload/..." (base URL + "/" + relative path) would
            // otherwise be parsed as an authority.
            String target = ex.getRequestURI().toString();
            int qm = target.indexOf('?');
            String path = URLDecoder.decode(qm < 0 ? target : target.substring(0, qm), StandardCharsets.UTF_8)
                    .replaceAll("/{2,}", "/");
            String method = ex.getRequestMethod();
            Map<String, String> q = parseForm(qm < 0 ? null : target.substring(qm + 1));
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            switch (path) {
                case "/99app/jz.php": {
                    JsonObject o = new JsonObject();
                    o.addProperty("app1", settings.get("app1"));
                    o.addProperty("app", settings.getOrDefault("app", getBaseUrl()));
                    o.addProperty("app2", settings.get("app2"));
                    JsonArray a = new JsonArray();
                    a.add(o);
                    sendJson(ex, a);
                    return;
                }
                case "/99app/guangg.php":
                    sendJson(ex, seed.get("ad_config"));
                    return;
                case "/99app/fk.php":
                    feedbackPage(ex, method, q);
                    return;
                default:
            }
            if (seed.getAsJsonObject("pages").has(path)) {
                sendHtml(ex, 200, seed.getAsJsonObject("pages").get(path).getAsString());
                return;
            }
            if (path.startsWith("/upload/") || path.startsWith("/djx/cover/")) {
                serveUpload(ex, path);
                return;
            }
            JsonElement data;
            try {
                data = api(ex, method, path, q, body, contentType);
            } catch (ApiError e) {
                JsonObject o = new JsonObject();
                o.addProperty("code", e.code);
                o.addProperty("msg", e.getMessage());
                sendJson(ex, o);
                return;
            }
            if (data == null) {
                sendBytes(ex, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("msg", "ok");
            o.add("data", data);
            if (path.equals("/icciu_api.php/v1.vod")) {
                // The list route is read both as BaseResult<Page> and as PageResult, whose page fields sit
                // beside code and msg: answer both ways.
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) o.add(e.getKey(), e.getValue());
            }
            sendJson(ex, o);
        } catch (RuntimeException e) {
            sendBytes(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Returns the data of a {"code":1} answer, null for an unknown route. */
    private JsonElement api(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body,
                            String contentType) throws ApiError, IOException {
        switch (path) {
            case "/icciu_api.php/v1.main/startup":
                return seed.get("startup");
            case "/icciu_api.php/v1.vod":
                return vodList(q);
            case "/icciu_api.php/v1.vod/detail": {
                JsonObject v = videos.get(intParam(q, "vod_id", -1));
                if (v == null) throw new ApiError(0, "视频不存在");
                v.addProperty("vod_hits", v.get("vod_hits").getAsInt() + 1);
                return vodBean(v);
            }
            case "/icciu_api.php/v1.comment":
                return page(comments.getOrDefault(intParam(q, "vod_id", -1), List.of()), q, c -> c);
            case "/api.php/v1.comment":
                return comment(user(ex), q);
            case "/api.php/v1.auth/register":
                return register(q);
            case "/api.php/v1.auth/login":
                return login(ex, q);
            case "/api.php/v1.auth/logout": {
                User u = user(ex);
                sessions.values().removeIf(id -> id == u.id);
                return str("退出成功");
            }
            case "/api.php/v1.auth/logoutUser": {
                User u = user(ex);
                if (intParam(q, "user_id", -1) != u.id) throw new ApiError(0, "用户不匹配");
                users.remove(u.id);
                sessions.values().removeIf(id -> id == u.id);
                return str("注销成功");
            }
            case "/api.php/v1.user/detail":
                return userInfo(user(ex));
            case "/api.php/v1.user": {
                User u = user(ex);
                String nick = q.getOrDefault("user_nick_name", "").trim();
                if (nick.isEmpty()) throw new ApiError(0, "昵称不能为空");
                u.nick = nick;
                return str("修改成功");
            }
            case "/api.php/v1.upload/user":
                return uploadPortrait(user(ex), body, contentType);
            case "/api.php/v1.sign": {
                User u = user(ex);
                LocalDate today = LocalDate.now();
                if (today.equals(u.lastSign)) throw new ApiError(0, "今日已签到");
                u.lastSign = today;
                int score = points("sign");
                addPoints(u, score);
                JsonObject o = new JsonObject();
                o.addProperty("score", String.valueOf(score));
                return o;
            }
            case "/api.php/v1.sign/taskList": {
                JsonArray list = new JsonArray();
                for (JsonElement g : seed.getAsJsonArray("gifts")) list.add(giftDetail(g.getAsJsonObject()));
                JsonObject o = new JsonObject();
                o.add("list", list);
                return o;
            }
            case "/api.php/v1.sign/chooseTask":
                return chooseTask(user(ex), q.get("id"));
            case "/api.php/v1.sign/userTask":
                return taskDetail(task(user(ex)));
            case "/api.php/v1.sign/taskCommit":
                return taskCommit(user(ex), q.get("type"));
            case "/api.php/v1.sign/todayCompleted": {
                User u = user(ex);
                JsonObject task = task(u);
                int[] done = u.dayCounts.getOrDefault(LocalDate.now(), new int[2]);
                // Watched today against what the task asks for (the app shows "adv_count/look_adv_num").
                JsonObject look = new JsonObject();
                look.addProperty("look_adv_num", task.get("look_adv_num").getAsInt());
                look.addProperty("look_playlet_num", task.get("look_playlet_num").getAsInt());
                JsonObject detail = new JsonObject();
                detail.addProperty("adv_count", done[0]);
                detail.addProperty("playlet_count", done[1]);
                detail.add("detail", look);
                JsonObject o = new JsonObject();
                o.add("detail", detail);
                o.addProperty("completed", completedToday(u, task));
                return o;
            }
            case "/api.php/v1.sign/userDetail": {
                User u = user(ex);
                JsonObject o = new JsonObject();
                o.addProperty("today_points", u.dayPoints.getOrDefault(LocalDate.now(), 0));
                o.addProperty("user_points", u.points);
                return o;
            }
            case "/api.php/v1.sign/userSignHistory": {
                User u = user(ex);
                JsonObject task = task(u);
                int days = Integer.parseInt(task.get("sign_day").getAsString());
                JsonArray list = new JsonArray();
                for (int i = 0; i < days; i++) {
                    // sign_status 0 = signed (the app marks those days checked).
                    JsonObject d = new JsonObject();
                    d.addProperty("day", i + 1);
                    d.addProperty("sign_status", i < u.signDays.size() ? 0 : 1);
                    d.addProperty("sign_date", i < u.signDays.size() ? u.signDays.get(i).toString() : "");
                    list.add(d);
                }
                return list;
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ accounts

    private User newUser(String name, String pwd) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.pwd = pwd;
        u.nick = name;
        u.groupId = 2;
        users.put(u.id, u);
        return u;
    }

    private JsonElement register(Map<String, String> q) throws ApiError {
        String name = q.getOrDefault("user_name", "").trim();
        String pwd = q.getOrDefault("user_pwd", "");
        if (name.isEmpty() || pwd.isEmpty()) throw new ApiError(0, "用户名和密码不能为空");
        if (!pwd.equals(q.get("user_pwd2"))) throw new ApiError(0, "两次密码不一致");
        for (User u : users.values()) {
            if (u.name.equals(name)) throw new ApiError(0, "用户名已被注册");
        }
        newUser(name, pwd);
        return str("注册成功");
    }

    private JsonElement login(HttpExchange ex, Map<String, String> q) throws ApiError {
        String name = q.getOrDefault("user_name", "").trim();
        String pwd = q.getOrDefault("user_pwd", "");
        if (name.isEmpty() || pwd.isEmpty()) throw new ApiError(0, "用户名和密码不能为空");
        for (User u : users.values()) {
            if (u.name.equals(name) && u.pwd.equals(pwd)) {
                byte[] b = new byte[16];
                random.nextBytes(b);
                StringBuilder token = new StringBuilder();
                for (byte x : b) token.append(String.format("%02x", x));
                sessions.put(token.toString(), u.id);
                ex.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/; HttpOnly");
                return str(token.toString());
            }
        }
        throw new ApiError(0, "用户名或密码错误");
    }

    /** The user of the request's session cookie. */
    private User user(HttpExchange ex) throws ApiError {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("token") && sessions.containsKey(kv[1])) {
                        User u = users.get(sessions.get(kv[1]));
                        if (u != null) return u;
                    }
                }
            }
        }
        throw new ApiError(NOT_LOGGED_IN, "请先登录");
    }

    private JsonObject userInfo(User u) {
        JsonObject group = new JsonObject();
        group.addProperty("group_id", u.groupId);
        for (JsonElement g : seed.getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("group_id").getAsInt() == u.groupId) {
                group.addProperty("group_name", g.getAsJsonObject().get("group_name").getAsString());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("user_name", u.name);
        o.addProperty("user_nick_name", u.nick);
        o.addProperty("user_portrait", u.portrait);
        o.addProperty("group_id", u.groupId);
        o.add("group", group);
        return o;
    }

    private JsonElement uploadPortrait(User u, byte[] body, String contentType) throws ApiError {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) throw new ApiError(0, "请选择图片");
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length() + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) break;
            int next = indexOf(body, delimiter, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                byte[] bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
                if (bytes.length == 0) throw new ApiError(0, "请选择图片");
                String type = "image/jpeg";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                if (type.contains("*")) type = "image/jpeg";
                String path = "upload/user/" + u.id + "-" + (++uploadCount) + ".jpg";
                uploads.put("/" + path, new Upload(type, bytes));
                u.portrait = path;
                JsonObject o = new JsonObject();
                o.addProperty("file", path);
                o.addProperty("user_portrait", path);
                return o;
            }
            pos = next + 2;
        }
        throw new ApiError(0, "请选择图片");
    }

    private void serveUpload(HttpExchange ex, String path) throws IOException {
        Upload up = uploads.get(path);
        if (up != null) {
            sendBytes(ex, 200, up.type, up.bytes);
            return;
        }
        // Video covers, gift pictures named in the seed and drama covers named in the catalogue: a plain picture
        // tinted by its name.
        boolean known = path.matches("/upload/vod/\\d+\\.png") && videos.containsKey(Integer.parseInt(path.replaceAll("\\D", "")));
        known |= covers.contains(path);
        for (JsonElement g : seed.getAsJsonArray("gifts")) {
            known |= path.equals("/" + g.getAsJsonObject().get("reward_img").getAsString());
        }
        if (!known) {
            sendBytes(ex, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String format = path.endsWith(".jpg") ? "jpeg" : "png";
        ImageIO.write(img, format, out);
        sendBytes(ex, 200, "image/" + format, out.toByteArray());
    }

    // ------------------------------------------------------------------ videos

    private JsonElement comment(User u, Map<String, String> q) throws ApiError {
        int vodId = intParam(q, "vod_id", -1);
        if (!videos.containsKey(vodId)) throw new ApiError(0, "视频不存在");
        String content = q.getOrDefault("comment_content", "").trim();
        if (content.isEmpty()) throw new ApiError(0, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("comment_name", u.nick);
        c.addProperty("comment_content", content);
        c.addProperty("comment_time", System.currentTimeMillis() / 1000);
        c.addProperty("user_portrait", u.portrait);
        comments.computeIfAbsent(vodId, k -> new ArrayList<>()).add(0, c);
        return str("评论成功");
    }

    private JsonObject vodList(Map<String, String> q) {
        int type = intParam(q, "type", 0);
        String cls = q.getOrDefault("class", "").trim();
        String actor = q.getOrDefault("actor", "").trim();
        String wd = q.getOrDefault("wd", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videos.values()) {
            if (type > 0 && v.get("type_id").getAsInt() != type) continue;
            // class and actor may list several, comma-separated (a video's own vod_class / vod_actor): any one matches.
            if (!cls.isEmpty() && java.util.Collections.disjoint(List.of(v.get("vod_class").getAsString().split(",")), List.of(cls.split(",")))) continue;
            if (!actor.isEmpty() && java.util.Collections.disjoint(List.of(v.get("vod_actor").getAsString().split(",")), List.of(actor.split(",")))) continue;
            if (!wd.isEmpty() && !v.get("vod_name").getAsString().contains(wd)
                    && !v.get("vod_actor").getAsString().contains(wd)) continue;
            found.add(v);
        }
        return page(found, q, this::vodBean);
    }

    /** The query's page (1 up) of items, limit (10 unless given) to a page, each answered as row gives it. */
    private static JsonObject page(List<JsonObject> found, Map<String, String> q, UnaryOperator<JsonObject> row) {
        int page = Math.max(1, intParam(q, "page", 1));
        int limit = intParam(q, "limit", 10);
        if (limit <= 0) limit = 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) list.add(row.apply(found.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("pagecount", (found.size() + limit - 1) / limit);
        o.addProperty("limit", limit);
        o.addProperty("total", found.size());
        o.add("list", list);
        return o;
    }

    private JsonObject vodBean(JsonObject v) {
        int id = v.get("vod_id").getAsInt();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"vod_id", "vod_name", "vod_remarks", "vod_class", "vod_pubdate", "vod_hits",
                "vod_score", "vod_content", "vod_actor", "type_id"}) {
            o.add(k, v.get(k));
        }
        o.addProperty("comment_num", comments.getOrDefault(id, List.of()).size());
        o.addProperty("vod_pic", getBaseUrl() + "/upload/vod/" + id + ".png");
        for (JsonElement t : seed.getAsJsonArray("types")) {
            if (t.getAsJsonObject().get("type_id").getAsInt() == v.get("type_id").getAsInt()) o.add("type", t);
        }
        JsonArray playList = new JsonArray();
        for (JsonElement s : seed.getAsJsonArray("play_sources")) {
            JsonObject src = s.getAsJsonObject();
            JsonArray urls = new JsonArray();
            for (int n = 1; n <= v.get("episodes").getAsInt(); n++) {
                JsonObject u = new JsonObject();
                u.addProperty("name", "第" + n + "集");
                u.addProperty("url", getBaseUrl() + "/play/" + src.get("from").getAsString() + "/" + id + "/" + n + ".m3u8");
                urls.add(u);
            }
            JsonObject from = new JsonObject();
            from.add("player_info", src);
            from.add("urls", urls);
            playList.add(from);
        }
        o.add("vod_play_list", playList);
        return o;
    }

    // ------------------------------------------------------------------ sign-in tasks

    private JsonObject gift(String id) {
        for (JsonElement g : seed.getAsJsonArray("gifts")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject giftDetail(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "sign_day", "reward_img", "reward_name", "reward_desc"}) o.add(k, g.get(k));
        return o;
    }

    private static JsonObject taskDetail(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "sign_day", "reward_name"}) o.add(k, g.get(k));
        return o;
    }

    private JsonObject task(User u) throws ApiError {
        if (u.task == null) throw new ApiError(0, "请先选择任务");
        return u.task;
    }

    private JsonElement chooseTask(User u, String id) throws ApiError {
        JsonObject g = id == null ? null : gift(id.trim());
        if (g == null) throw new ApiError(0, "任务不存在");
        if (u.task != g) u.signDays.clear();
        u.task = g;
        return taskDetail(g);
    }

    private boolean completedToday(User u, JsonObject task) {
        int[] done = u.dayCounts.getOrDefault(LocalDate.now(), new int[2]);
        return done[0] >= task.get("look_adv_num").getAsInt() && done[1] >= task.get("look_playlet_num").getAsInt();
    }

    private JsonElement taskCommit(User u, String type) throws ApiError {
        JsonObject task = task(u);
        int kind = "1".equals(type) ? 0 : "2".equals(type) ? 1 : -1;
        if (kind < 0) throw new ApiError(0, "任务类型错误");
        LocalDate today = LocalDate.now();
        u.dayCounts.computeIfAbsent(today, d -> new int[2])[kind]++;
        addPoints(u, points(kind == 0 ? "adv" : "playlet"));
        boolean completed = completedToday(u, task);
        if (completed && !u.signDays.contains(today)
                && u.signDays.size() < Integer.parseInt(task.get("sign_day").getAsString())) {
            u.signDays.add(today);
            addPoints(u, points("complete"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("completed", completed);
        return o;
    }

    private int points(String key) {
        return seed.getAsJsonObject("points").get(key).getAsInt();
    }

    private static void addPoints(User u, int n) {
        u.points += n;
        u.dayPoints.merge(LocalDate.now(), n, Integer::sum);
    }

    // ------------------------------------------------------------------ web pages

    private void feedbackPage(HttpExchange ex, String method, Map<String, String> q) throws IOException {
        if (method.equals("POST")) {
            String content = q.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                sendHtml(ex, 200, "<h2>意见反馈</h2><p>反馈内容不能为空。</p><p><a href=\"/99app/fk.php\">返回</a></p>");
                return;
            }
            feedback.add(q.getOrDefault("name", "") + "\n" + content + "\n" + q.getOrDefault("contact", ""));
            sendHtml(ex, 200, "<h2>感谢您的反馈</h2><p>我们已收到您的第" + feedback.size() + "条反馈：</p><p>"
                    + escape(content) + "</p>");
            return;
        }
        sendHtml(ex, 200, "<h2>意见反馈</h2><form method=\"post\" action=\"/99app/fk.php\">"
                + "<p>视频名称<br><input name=\"name\" value=\"" + escape(q.getOrDefault("name", "")) + "\"></p>"
                + "<p>反馈内容<br><textarea name=\"content\" rows=\"5\" cols=\"30\"></textarea></p>"
                + "<p>联系方式<br><input name=\"contact\"></p>"
                + "<p><button type=\"submit\">提交</button></p></form>");
    }

    // ------------------------------------------------------------------ helpers

    private static JsonElement str(String s) {
        return new com.google.gson.JsonPrimitive(s);
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendJson(HttpExchange ex, JsonElement e) throws IOException {
        sendBytes(ex, 200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, int status, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + body + "</body></html>";
        sendBytes(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
