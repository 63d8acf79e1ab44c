// Stand-in for the app's REST server (the real one can't be had here): a small working server on
// this machine. It serves the OAuth endpoints (OAuthApi, at the root) and the API (ArticleApi,
// ChannelApi, UserApi, under /api/) in the app's JSON shapes, over users, tokens, channels,
// articles and per-user subscriptions, likes, bookmarks, views and opens kept in memory and
// seeded from stubserver/seed.json on the class path. Registration "mails" its confirmation link
// by printing it to stdout (and keeps it, see lastConfirmationLink).
// Start: java -cp <classes>:<gson.jar> stubserver.StubServer [port]   (default 18089)
// In-process: StubServer.start(port) ... stop().
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Seeds every store in the constructor, before the HTTP server starts, and rewrites article and
 * event dates relative to the current time. Each request is then split into decoded path segments
 * and routed while holding this instance's lock, so all the maps are read and changed by one
 * request at a time. A login succeeds only when the password is a registration token issued for
 * the same address and device. It yields an access token that lasts EXPIRES_IN seconds and a
 * refresh token that is removed once it is used. Every call under /api/ other than register and
 * login needs a live Bearer access token, and the per-user flags in article lists come from that
 * user's maps.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18089;
    /** Lifetime of an access token, in seconds. */
    static final int EXPIRES_IN = 3600;
    private static final long DAY = 24L * 3600 * 1000;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] ARTICLE_FIELDS = {"id", "title", "subtitle", "image_url", "date", "created_at",
            "updated_at", "sticky", "is_likable", "is_fast_read", "is_protected", "is_webview", "link",
            "attachments", "contacts", "event"};
    private static final String[] CHANNEL_FIELDS = {"id", "title", "color_hex", "image_url", "abbreviation",
            "priority", "is_mandatory"};

    private static class User {
        final String id = UUID.randomUUID().toString();
        final String email;
        final long createdAt = System.currentTimeMillis();
        long updatedAt = createdAt;
        boolean hasNewsletter;
        boolean hasNotification = true;
        final Set<String> subscriptions = new HashSet<>();
        /** article id -> time of the action */
        final Map<String, Long> likes = new HashMap<>(), bookmarks = new HashMap<>(), views = new HashMap<>(),
                opens = new HashMap<>();

        User(String email) {
            this.email = email;
        }
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final int port;

    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** registration token -> {email, device id} */
    private final Map<String, String[]> registrations = new HashMap<>();
    private final Map<String, String> confirmationLinks = new HashMap<>();
    /** access token -> {email, expiry in ms} */
    private final Map<String, Object[]> accessTokens = new HashMap<>();
    /** refresh token -> email */
    private final Map<String, String> refreshTokens = new HashMap<>();

    private StubServer(int port) throws IOException {
        this.port = port;
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on localhost:port, seeded afresh. */
    public static StubServer start(int port) throws IOException {
        StubServer stubServer = new StubServer(port);
        stubServer.server.start();
        return stubServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("[stubserver] listening on http://localhost:" + port + "/ (API under /api/)");
    }

    /** The confirmation link last "mailed" to this address, or null. */
    public synchronized String lastConfirmationLink(String email) {
        return confirmationLinks.get(email);
    }

    //==============================================================================================
    // SEED
    //==============================================================================================

    private void seed() throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            // ${base} in the seed stands for this server's own address.
            String text = read(in).replace("${base}", "http://localhost:" + port + "/");
            seed = gson.fromJson(text, JsonObject.class);
        }
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            channels.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        // Dates are given relative to now, so "trending this week" has something to rank.
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            String date = format(now - (long) (a.get("days_ago").getAsDouble() * DAY));
            a.addProperty("date", date);
            a.addProperty("created_at", date);
            a.addProperty("updated_at", date);
            if (a.has("event")) {
                JsonObject event = a.getAsJsonObject("event");
                long start = now + event.remove("days_ahead").getAsLong() * DAY;
                event.addProperty("start_date", format(start));
                event.addProperty("end_date", format(start + event.remove("hours").getAsLong() * 3600 * 1000));
            }
            articles.put(a.get("id").getAsString(), a);
        }
        // Other readers, so that likers and trending have data before anyone signs in.
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = user(u.get("email").getAsString());
            for (JsonElement id : u.getAsJsonArray("likes")) user.likes.put(id.getAsString(), now);
            for (JsonElement id : u.getAsJsonArray("opens")) user.opens.put(id.getAsString(), now);
            for (JsonElement id : u.getAsJsonArray("views")) user.views.put(id.getAsString(), now);
            // The demo account: its subscriptions and the tokens the app ships in assets/demo/login.json.
            if (u.has("subscriptions")) for (JsonElement id : u.getAsJsonArray("subscriptions")) user.subscriptions.add(id.getAsString());
            if (u.has("access_token")) accessTokens.put(u.get("access_token").getAsString(), new Object[]{user.email, Long.MAX_VALUE});
            if (u.has("refresh_token")) refreshTokens.put(u.get("refresh_token").getAsString(), user.email);
        }
    }

    //==============================================================================================
    // HTTP
    //==============================================================================================

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            List<String> path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) path.add(URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8"));
            }
            String body = read(exchange.getRequestBody());
            synchronized (this) {
                reply = route(exchange, exchange.getRequestMethod(), path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Server error: " + e);
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange, String method, List<String> p, String body) {
        String head = p.isEmpty() ? "" : p.get(0);
        if (head.equals("oauthlive") && p.size() == 2 && method.equals("POST")) {
            Map<String, String> form = form(body);
            if (p.get(1).equals("authorize")) return authorize(form);
            if (p.get(1).equals("token")) return token(form);
        } else if (head.equals("images") && p.size() == 2) {
            return image(p.get(1));
        } else if (head.equals("pages") && p.size() == 2 && articles.containsKey(p.get(1))) {
            return page(articles.get(p.get(1)));
        } else if (head.equals("api")) {
            List<String> rest = p.subList(1, p.size());
            if (rest.size() == 2 && rest.get(0).equals("user") && method.equals("POST")) {
                JsonObject json = gson.fromJson(body, JsonObject.class);
                if (rest.get(1).equals("register")) {
                    Reply r = register(str(json, "email"), str(json, "device_id"));
                    return r.status == 200 ? new Reply(204, null, null) : r;
                }
                if (rest.get(1).equals("login")) {
                    String email = login(str(json, "email"), str(json, "password"), str(json, "device_id"));
                    return email == null ? error(401, "Invalid credentials") : json(userJson(users.get(email)));
                }
            }
            User user = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) return error(401, "Invalid or expired token");
            return api(exchange, method, rest, body, user);
        }
        return error(404, "No such resource");
    }

    //==============================================================================================
    // OAUTH
    //==============================================================================================

    private Reply authorize(Map<String, String> form) {
        String grantType = String.valueOf(form.get("grant_type"));
        if (grantType.equals("register")) {
            return register(form.get("username"), form.get("device_id"));
        }
        if (grantType.equals("password")) {
            String email = login(form.get("username"), form.get("password"), form.get("device_id"));
            return email == null ? error(401, "Invalid credentials") : tokens(email);
        }
        return error(400, "Unsupported grant type " + grantType);
    }

    private Reply token(Map<String, String> form) {
        if (!"refresh_token".equals(form.get("grant_type"))) return error(400, "Unsupported grant type");
        String email = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
        return email == null ? error(401, "Invalid refresh token") : tokens(email);
    }

    /** Records the address and device and "mails" the confirmation link. */
    private Reply register(String email, String deviceId) {
        if (email == null || !EMAIL.matcher(email).matches() || deviceId == null || deviceId.isEmpty()) {
            return error(400, "Invalid e-mail address or device");
        }
        user(email);
        String token = UUID.randomUUID().toString().replace("-", "");
        registrations.put(token, new String[]{email, deviceId});
        // An https link on localhost: the app's web_scheme / web_host, which the app opens itself.
        String link = "https://localhost/confirm/" + token + "/" + encode(deviceId);
        confirmationLinks.put(email, link);
        System.out.println("[stubserver] mail to " + email + ": confirm your address: " + link);
        return json(new JsonObject());
    }

    /** The address if the token is one of its confirmation links for this device, else null. */
    private String login(String email, String token, String deviceId) {
        String[] registration = token == null ? null : registrations.get(token);
        if (registration == null || !registration[0].equals(email) || !registration[1].equals(deviceId)) return null;
        return email;
    }

    private Reply tokens(String email) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Object[]{email, System.currentTimeMillis() + EXPIRES_IN * 1000L});
        refreshTokens.put(refresh, email);
        JsonObject json = new JsonObject();
        json.addProperty("access_token", access);
        json.addProperty("token_type", "Bearer");
        json.addProperty("expires_in", EXPIRES_IN);
        json.addProperty("refresh_token", refresh);
        return json(json);
    }

    private User bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Object[] token = accessTokens.get(authorization.substring(7));
        if (token == null || (Long) token[1] < System.currentTimeMillis()) return null;
        return users.get((String) token[0]);
    }

    //==============================================================================================
    // API
    //==============================================================================================

    private Reply api(HttpExchange exchange, String method, List<String> p, String body, User user) {
        int n = p.size();
        String head = n > 0 ? p.get(0) : "";
        boolean get = method.equals("GET");
        if (head.equals("user") && n == 1) {
            if (method.equals("POST")) {
                JsonObject json = gson.fromJson(body, JsonObject.class);
                if (json != null && json.has("has_newsletter")) user.hasNewsletter = json.get("has_newsletter").getAsBoolean();
                if (json != null && json.has("has_notification")) user.hasNotification = json.get("has_notification").getAsBoolean();
                user.updatedAt = System.currentTimeMillis();
            }
            return json(userJson(user));
        }
        if (head.equals("user") && n == 2 && p.get(1).equals("logout") && method.equals("POST")) {
            accessTokens.values().removeIf(t -> t[0].equals(user.email));
            refreshTokens.values().removeIf(user.email::equals);
            registrations.values().removeIf(r -> r[0].equals(user.email));
            return new Reply(204, null, null);
        }
        if (head.equals("bookmarks") && n == 1 && get) {
            List<JsonObject> list = new ArrayList<>();
            for (String id : byTime(user.bookmarks)) list.add(articles.get(id));
            return articleList(list, user);
        }
        if (head.equals("channels")) {
            if (n == 1 && get) {
                List<JsonObject> list = new ArrayList<>(channels.values());
                list.sort(Comparator.comparingInt(c -> c.get("priority").getAsInt()));
                JsonArray array = new JsonArray();
                for (JsonObject c : list) {
                    JsonObject json = channelLite(c);
                    json.addProperty("is_subscribed", subscribed(user, c));
                    array.add(json);
                }
                return json(array);
            }
            JsonObject channel = n > 1 ? channels.get(p.get(1)) : null;
            if (channel == null) return error(404, "Channel not found");
            if (n == 2 && get) return json(channelLite(channel));
            if (n == 3 && p.get(2).equals("articles") && get) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : articles.values()) if (channelIds(a).contains(p.get(1))) list.add(a);
                return articleList(sortByDate(list), user);
            }
            if (n == 3 && p.get(2).equals("subscribe")) {
                if (method.equals("POST")) user.subscriptions.add(p.get(1));
                if (method.equals("DELETE")) {
                    if (channel.get("is_mandatory").getAsBoolean()) return error(403, "This channel is mandatory");
                    user.subscriptions.remove(p.get(1));
                }
                return get ? flag("is_subscribed", subscribed(user, channel)) : new Reply(204, null, null);
            }
        }
        if (head.equals("articles")) {
            if (n == 1 && get) return articleList(sortByDate(new ArrayList<>(articles.values())), user);
            if (n == 3 && p.get(1).equals("search") && get) return articleList(search(p.get(2)), user);
            if (n == 2 && p.get(1).equals("highlights") && get) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : articles.values()) if (a.has("highlight") && a.get("highlight").getAsBoolean()) list.add(a);
                return articleList(sortByDate(list), user);
            }
            if (n == 3 && p.get(1).equals("trending") && get) return trending(p.get(2), user);
            JsonObject article = n > 1 ? articles.get(p.get(1)) : null;
            if (article == null) return error(404, "Article not found");
            String id = p.get(1);
            if (n == 2 && get) {
                long since = parseHttpDate(exchange.getRequestHeaders().getFirst("If-Modified-Since"));
                if (parse(article.get("updated_at").getAsString()) / 1000 <= since / 1000) return new Reply(304, null, null);
                JsonObject json = articleLite(article);
                json.add("body", article.get("body"));
                return json(json);
            }
            if (n == 3 && p.get(2).equals("likes") && get) {
                JsonObject json = new JsonObject();
                json.addProperty("likes", likes(id));
                return json(json);
            }
            if (n == 4 && p.get(2).equals("likes") && p.get(3).equals("users") && get) {
                JsonArray array = new JsonArray();
                for (User u : users.values()) {
                    if (u.likes.containsKey(id)) {
                        JsonObject json = new JsonObject();
                        json.addProperty("email", u.email);
                        array.add(json);
                    }
                }
                return json(array);
            }
            if (n == 3) {
                String[] names = {"like", "bookmark", "view", "open"};
                @SuppressWarnings("unchecked")
                Map<String, Long>[] states = new Map[]{user.likes, user.bookmarks, user.views, user.opens};
                String[] flags = {"is_liked", "is_bookmarked", "is_viewed", "is_opened"};
                for (int i = 0; i < names.length; i++) {
                    if (!p.get(2).equals(names[i])) continue;
                    if (get) return flag(flags[i], states[i].containsKey(id));
                    if (method.equals("POST")) {
                        if (i == 0 && !article.get("is_likable").getAsBoolean()) return error(403, "This article can't be liked");
                        states[i].put(id, System.currentTimeMillis());
                    } else if (method.equals("DELETE")) {
                        states[i].remove(id);
                    }
                    return new Reply(204, null, null);
                }
            }
        }
        return error(404, "No such resource");
    }

    private Reply trending(String period, User user) {
        Map<String, Integer> days = new HashMap<>();
        days.put("day", 1);
        days.put("week", 7);
        days.put("month", 31);
        days.put("year", 366);
        if (!days.containsKey(period)) return error(400, "Unknown period " + period);
        long from = System.currentTimeMillis() - days.get(period) * DAY;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) if (parse(a.get("date").getAsString()) >= from) list.add(a);
        list = sortByDate(list);
        // Stable sort: equal scores stay newest first.
        list.sort(Comparator.comparingInt((JsonObject a) -> -score(a.get("id").getAsString())));
        return articleList(list.subList(0, Math.min(10, list.size())), user);
    }

    private int score(String id) {
        int score = 0;
        for (User u : users.values()) {
            score += (u.likes.containsKey(id) ? 3 : 0) + (u.opens.containsKey(id) ? 2 : 0) + (u.views.containsKey(id) ? 1 : 0);
        }
        return score;
    }

    private List<JsonObject> search(String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            StringBuilder text = new StringBuilder(str(a, "title")).append(' ').append(str(a, "subtitle"));
            for (JsonElement c : a.getAsJsonArray("body")) {
                text.append(' ').append(str(c.getAsJsonObject(), "title"));
                for (JsonElement par : c.getAsJsonObject().getAsJsonArray("paragraphs")) {
                    text.append(' ').append(str(par.getAsJsonObject(), "inner").replaceAll("<[^>]*>", ""));
                }
            }
            if (!q.isEmpty() && text.toString().toLowerCase(Locale.ROOT).contains(q)) list.add(a);
        }
        return sortByDate(list);
    }

    //==============================================================================================
    // JSON SHAPES
    //==============================================================================================

    private Reply articleList(List<JsonObject> list, User user) {
        JsonArray array = new JsonArray();
        for (JsonObject a : list) {
            String id = a.get("id").getAsString();
            JsonObject json = articleLite(a);
            json.addProperty("likes", likes(id));
            json.addProperty("is_liked", user.likes.containsKey(id));
            json.addProperty("is_bookmarked", user.bookmarks.containsKey(id));
            json.addProperty("is_viewed", user.views.containsKey(id));
            json.addProperty("is_opened", user.opens.containsKey(id));
            array.add(json);
        }
        return json(array);
    }

    private JsonObject articleLite(JsonObject a) {
        JsonObject json = new JsonObject();
        for (String field : ARTICLE_FIELDS) if (a.has(field)) json.add(field, a.get(field));
        JsonArray channelArray = new JsonArray();
        for (String id : channelIds(a)) channelArray.add(channelLite(channels.get(id)));
        json.add("channels", channelArray);
        json.add("main_channel", channelLite(channels.get(a.get("main_channel").getAsString())));
        return json;
    }

    private JsonObject channelLite(JsonObject c) {
        JsonObject json = new JsonObject();
        for (String field : CHANNEL_FIELDS) json.add(field, c.get(field));
        return json;
    }

    private JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("email", user.email);
        json.addProperty("type", "reader");
        json.addProperty("created_at", format(user.createdAt));
        json.addProperty("updated_at", format(user.updatedAt));
        json.addProperty("has_newsletter", user.hasNewsletter);
        json.addProperty("has_notification", user.hasNotification);
        return json;
    }

    private Reply flag(String name, boolean value) {
        JsonObject json = new JsonObject();
        json.addProperty(name, value);
        return json(json);
    }

    /** Error body: the key the app looks up in WebServiceError (the HTTP status) and a text. */
    private Reply error(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("key", String.valueOf(status));
        json.addProperty("message", message);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private Reply html(String body) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The "read more" web page of an article, built from its body. */
    private Reply page(JsonObject a) {
        StringBuilder html = new StringBuilder("<h1>").append(str(a, "title")).append("</h1>");
        for (JsonElement c : a.getAsJsonArray("body")) {
            html.append("<h2>").append(str(c.getAsJsonObject(), "title")).append("</h2>");
            for (JsonElement par : c.getAsJsonObject().getAsJsonArray("paragraphs")) {
                JsonObject paragraph = par.getAsJsonObject();
                String type = str(paragraph, "type");
                if (type.equals("image")) html.append("<img src=\"").append(str(paragraph, "inner")).append("\" width=\"100%\">");
                else if (!type.equals("video") && !type.equals("button")) html.append("<p>").append(str(paragraph, "inner")).append("</p>");
            }
        }
        return html(html.toString());
    }

    /** A plain picture whose colour comes from its name. */
    private Reply image(String name) {
        BufferedImage image = new BufferedImage(800, 450, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.75f)));
        g.fillRect(0, 0, 800, 450);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return error(500, e.toString());
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    //==============================================================================================
    // HELPERS
    //==============================================================================================

    private User user(String email) {
        User user = users.get(email);
        if (user == null) {
            user = new User(email);
            users.put(email, user);
        }
        return user;
    }

    private boolean subscribed(User user, JsonObject channel) {
        return channel.get("is_mandatory").getAsBoolean() || user.subscriptions.contains(channel.get("id").getAsString());
    }

    private int likes(String articleId) {
        int count = 0;
        for (User u : users.values()) if (u.likes.containsKey(articleId)) count++;
        return count;
    }

    private static List<String> channelIds(JsonObject article) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : article.getAsJsonArray("channels")) ids.add(e.getAsString());
        return ids;
    }

    /** Sticky first, then newest first. */
    private static List<JsonObject> sortByDate(List<JsonObject> list) {
        list.sort(Comparator.comparingInt((JsonObject a) -> -a.get("sticky").getAsInt())
                .thenComparing(a -> -parse(a.get("date").getAsString())));
        return list;
    }

    /** Ids by time of the action, newest first. */
    private static List<String> byTime(Map<String, Long> state) {
        List<String> ids = new ArrayList<>(state.keySet());
        ids.sort(Collections.reverseOrder(Comparator.comparing(state::get)));
        return ids;
    }

    private static String str(JsonObject json, String name) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(time);
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An HTTP date such as "Thu, 01 Jan 1970 00:00:00 GMT"; a missing or bad one counts as 0. */
    private static long parseHttpDate(String date) {
        try {
            return date == null ? 0 : new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
