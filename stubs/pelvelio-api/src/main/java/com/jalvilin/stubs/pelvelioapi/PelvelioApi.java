// Stand-in for the older app's API server (https://api.news.example/api/mobile/v3/...), which can't be
// had here: an HTTPS server on loopback that answers the endpoints the app calls from the data files
// beside it (params.json, articles.json, subscribers.json) and from what each request asks for
// (section, paging, article id, tag, search text, user id); under /static/, the pictures and the
// video that its data names (static/ beside the data files).
package com.jalvilin.stubs.pelvelioapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PelvelioApi {
    public static final String HOST = "api.news.example";
    private static final String BASE = "/api/mobile/v3/";
    private static final String API = "https://" + HOST + BASE;
    private static final String STATIC = "/static/";
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "mp4", "video/mp4");
    /** Items in a page when the request names no limit. */
    private static final int PAGE = 5;
    private static final char[] PASSWORD = "pelvelio".toCharArray();

    private final JsonObject params = read("params.json").getAsJsonObject();
    private final List<JsonObject> articles = new ArrayList<>();
    private final JsonArray subscribers = read("subscribers.json").getAsJsonObject().getAsJsonArray("subscribers");
    private HttpsServer server;

    public PelvelioApi() {
        for (JsonElement e : read("articles.json").getAsJsonArray()) articles.add(e.getAsJsonObject());
    }

    /** Serves on 127.0.0.1 at the given port (443 for the app's https URLs). */
    public PelvelioApi start(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = resource("server.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(BASE, this::handle);
        server.createContext(STATIC, PelvelioApi::file);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new PelvelioApi().start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("pelvelio API stand-in on https://" + HOST + BASE);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(BASE.length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject answer;
        try {
            answer = answer(path.endsWith("/") ? path.substring(0, path.length() - 1) : path, query);
        } catch (RuntimeException e) {
            answer = null;
        }
        int status = answer == null ? 404 : 200;
        if (answer == null) {
            answer = new JsonObject();
            answer.addProperty("status", "error");
            answer.addProperty("error", 404);
            answer.addProperty("message", "not found: " + path);
        }
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(STATIC.length());
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream");
        try (InputStream in = name.contains("..") ? null : resource("static/" + name)) {
            send(exchange, in == null ? 404 : 200, type, in == null ? null : in.readAllBytes());
        }
    }

    /** A null body answers with none. */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> query) {
        String[] p = path.split("/");
        if (path.equals("params")) return params;
        if (p[0].equals("layouts") && p.length >= 2) {
            // A container's items: layouts/<slug>/container, or layouts/<slug>container as the
            // app joins its layout's path with "container"; the section is the container's _id.
            boolean container = path.endsWith("container");
            String slug = decode(container ? path.substring(8, path.length() - 9).replaceAll("/$", "") : p[1]);
            String section = container ? query.getOrDefault("_id", slug) : slug;
            List<JsonObject> items = container
                    ? list(a -> section.equals("home") || section.equals(a.get("sectionSlug").getAsString()), byDate(), 2)
                    : layout(slug);
            if (items.isEmpty()) return null;
            JsonObject page = page(items, query);
            page.addProperty("slug", slug);
            page.addProperty("lastHash", Integer.toHexString(items.toString().hashCode()));
            return page;
        }
        if (!p[0].equals("contents") || p.length < 2) {
            if (p[0].equals("signwall") && p.length == 3 && p[1].equals("status")) return subscription(decode(p[2]));
            return null;
        }
        switch (p[1]) {
            case "latest":
                return page(list(a -> true, byDate(), 2), query);
            case "viewed":
                return page(list(a -> true, Comparator.comparingInt((JsonObject a) -> -a.get("views").getAsInt()), 2), query);
            case "detail":
                String id = decode(p[2]).replace(".html", "");
                List<JsonObject> found = list(a -> id.equals(a.get("id").getAsString()) || id.endsWith("_0_" + a.get("id").getAsString()), byDate(), 0);
                if (found.isEmpty()) return null;
                JsonObject detail = new JsonObject();
                detail.addProperty("status", "ok");
                detail.add("items", array(found));
                return detail;
            case "tags":
                return p.length == 4 && p[2].equals("search") ? searchTags(decode(p[3])) : tag(decode(p[2]), query);
            default:
                return null;
        }
    }

    /** A section's front: its newest article large, the rest listed, and on the home two carrousels. */
    private List<JsonObject> layout(String slug) {
        List<JsonObject> items = list(a -> slug.equals("home") || slug.equals(a.get("sectionSlug").getAsString()), byDate(), 2);
        if (items.isEmpty()) return items;
        items.get(0).addProperty("viewTypeId", 0);
        if (slug.equals("home")) {
            items.add(Math.min(2, items.size()), carrousel(1004, "Lo más leído", API + "contents/viewed?limit=5"));
            items.add(carrousel(1002, "Opinión", API + "layouts/opinion"));
            JsonObject header = block(8000);
            header.addProperty("text", "Economía");
            JsonArray headers = new JsonArray();
            headers.add(header);
            JsonObject economy = block(9000, "items", headers);
            economy.addProperty("url", API + "layouts/economia/container?_id=economia");
            items.add(economy);
        }
        return items;
    }

    private JsonObject tag(String slug, Map<String, String> query) {
        JsonObject tag = null;
        for (JsonObject a : articles)
            for (JsonElement t : a.getAsJsonArray("tags"))
                if (slug.equals(t.getAsJsonObject().get("slug").getAsString())) tag = t.getAsJsonObject();
        if (tag == null) return null;
        JsonObject page = page(list(a -> hasTag(a, slug), byDate(), 2), query);
        page.addProperty("slug", slug);
        page.addProperty("name", tag.get("name").getAsString());
        page.addProperty("type", "tag");
        page.add("tag", tag);
        return page;
    }

    /** Tags whose name or slug holds the text, each with the number of its articles. */
    private JsonObject searchTags(String text) {
        String wanted = text.toLowerCase(Locale.ROOT);
        Map<String, JsonObject> tags = new HashMap<>();
        for (JsonObject a : articles)
            for (JsonElement t : a.getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                String slug = tag.get("slug").getAsString();
                if (!slug.contains(wanted) && !tag.get("name").getAsString().toLowerCase(Locale.ROOT).contains(wanted)) continue;
                JsonObject simple = tags.computeIfAbsent(slug, s -> {
                    JsonObject o = tag.deepCopy();
                    o.addProperty("_id", s);
                    o.addProperty("total", 0);
                    return o;
                });
                simple.addProperty("total", simple.get("total").getAsInt() + 1);
            }
        JsonObject answer = new JsonObject();
        answer.addProperty("tag", text);
        answer.addProperty("total", tags.size());
        answer.add("items", array(new ArrayList<>(tags.values())));
        return answer;
    }

    private JsonObject subscription(String uid) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusId", 0);
        answer.addProperty("uId", Integer.parseInt(uid));
        for (JsonElement s : subscribers) {
            if (uid.equals(s.getAsJsonObject().get("uid").getAsString())) {
                answer.addProperty("statusId", 1);
                answer.add("expiration", s.getAsJsonObject().get("expiration"));
            }
        }
        return answer;
    }

    /** The articles that match, in order, each as the app reads it with the given view type. */
    private List<JsonObject> list(Predicate<JsonObject> which, Comparator<JsonObject> order, int viewTypeId) {
        List<JsonObject> items = new ArrayList<>();
        articles.stream().filter(which).sorted(order).forEach(a -> items.add(viewType(a, viewTypeId)));
        return items;
    }

    private static Comparator<JsonObject> byDate() {
        return Comparator.comparingLong((JsonObject a) -> -a.get("publishedDate").getAsLong());
    }

    private static boolean hasTag(JsonObject article, String slug) {
        for (JsonElement t : article.getAsJsonArray("tags"))
            if (slug.equals(t.getAsJsonObject().get("slug").getAsString())) return true;
        return false;
    }

    /** The items from offset, at most limit of them, with the total. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> query) {
        int offset = Math.min(items.size(), Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(PAGE)));
        List<JsonObject> slice = items.subList(offset, Math.min(items.size(), offset + limit));
        JsonObject page = new JsonObject();
        page.addProperty("status", "ok");
        page.addProperty("total", items.size());
        page.addProperty("results", slice.size());
        page.add("items", array(slice));
        return page;
    }

    /** An article of the data file in the app's shape: a 0/1/2 view type holding its detail blocks. */
    private static JsonObject viewType(JsonObject a, int viewTypeId) {
        String id = a.get("id").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("viewTypeId", viewTypeId);
        item.addProperty("id", id);
        item.addProperty("publishedDate", a.get("publishedDate").getAsString());
        JsonArray detail = new JsonArray();

        JsonObject section = new JsonObject();
        section.addProperty("name", a.get("section").getAsString());
        section.addProperty("_id", a.get("sectionSlug").getAsString());
        JsonObject header = new JsonObject();
        for (String key : new String[] {"title", "subtitle", "summary"}) header.add(key, a.get(key));
        header.add("publishedDate", a.get("publishedDate"));
        JsonArray sections = new JsonArray();
        sections.add(section);
        header.add("section", sections);
        JsonObject board = new JsonObject();
        board.add("title", a.get("title"));
        board.add("summary", a.get("summary"));
        detail.add(block(100, "detail", header, "detailBoard", board));

        JsonObject author = a.getAsJsonObject("author");
        JsonObject authorBlock = block(112);
        authorBlock.add("_id", author.get("id"));
        authorBlock.add("name", author.get("name"));
        authorBlock.add("email", author.get("email"));
        detail.add(authorBlock);

        JsonObject share = block(113);
        share.addProperty("url", "/" + a.get("sectionSlug").getAsString() + "/nota_0_" + id + ".html");
        detail.add(share);
        detail.add(block(114, "tags", a.get("tags")));

        JsonArray paragraphs = new JsonArray();
        for (JsonElement text : a.getAsJsonArray("body")) {
            if (text.isJsonObject()) {
                paragraphs.add(text);
                continue;
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", "text");
            data.add("data", text);
            JsonArray children = new JsonArray();
            children.add(data);
            JsonObject p = new JsonObject();
            p.addProperty("type", "tag");
            p.addProperty("name", "p");
            p.add("children", children);
            paragraphs.add(p);
        }
        JsonObject content = new JsonObject();
        content.addProperty("type", "text");
        content.add("value", paragraphs);
        JsonArray contents = new JsonArray();
        contents.add(content);
        detail.add(block(116, "items", contents));
        item.add("detail", detail);
        return item;
    }

    private static JsonObject carrousel(int viewTypeId, String text, String url) {
        JsonObject c = block(viewTypeId);
        c.addProperty("text", text);
        c.addProperty("url", url);
        c.addProperty("hash", Integer.toHexString(url.hashCode()));
        return c;
    }

    private static JsonObject block(int viewTypeId, Object... fields) {
        JsonObject block = new JsonObject();
        block.addProperty("viewTypeId", viewTypeId);
        for (int i = 0; i < fields.length; i += 2) block.add((String) fields[i], (JsonElement) fields[i + 1]);
        return block;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static InputStream resource(String name) {
        return PelvelioApi.class.getResourceAsStream("/pelvelio-api/" + name);
    }

    private static JsonElement read(String name) {
        try (InputStream in = resource(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
