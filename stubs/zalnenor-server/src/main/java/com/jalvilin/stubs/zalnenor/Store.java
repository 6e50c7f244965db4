package com.jalvilin.stubs.zalnenor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * What the backend stand-in knows and keeps, and its rules. Read from the data files beside this
 * class, with "{server}" made the server's public base:
 * <ul>
 * <li>production.json: the remote configuration, the database's node "Production";</li>
 * <li>sections.json: the front page's sections (sections/items);</li>
 * <li>content.json: the custom content by name (secciones, resumen-ia, recetas, descubri,
 * beneficios-365, radio, and tapa-del-dia, one cover a day, the latest first);</li>
 * <li>articles.json: the article pages, with what metadata, walls and read-later copies tell of
 * them; "wall" is free, metered or subscribers;</li>
 * <li>readers.json: the users (id, e-mail and password, picture, access token, status, user info)
 * and the metered walls: how many metered articles each status reads before the status it gets
 * over that count;</li>
 * <li>alerts.json: the authors and topics that can be followed, and the alerts sent, newest
 * first.</li>
 * </ul>
 * Kept in memory while it runs: the device ids given, the metered articles read per id, each
 * user's read-later list with its read marks and the time it last changed, the keys that each user
 * follows, last accesses, crash reports and the push topics that each app instance (by its
 * registration token) is subscribed to. The access token sent as Authorization (raw, as the
 * app sends it) names the user; an empty or unknown one is nobody.
 */
final class Store {

	/** An answer other than 200, with its text. */
	static final class Failure extends RuntimeException {
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	static final String NOT_LOGGED_IN = "NOT_LOGGED_IN";

	final String server;
	private final ObjectMapper json;
	private final JsonNode config;
	private final JsonNode sections;
	private final JsonNode content;
	private final JsonNode readers;
	private final JsonNode alerts;
	private final Map<String, JsonNode> articles = new HashMap<String, JsonNode>();
	/** Page URL (see key) → [header, title] of the home page and the sections. */
	private final Map<String, String[]> pages = new HashMap<String, String[]>();

	private final Set<String> devices = new HashSet<String>();
	private final Map<String, LinkedHashSet<String>> meteredReads = new HashMap<String, LinkedHashSet<String>>();
	private final Map<String, LinkedHashMap<String, ObjectNode>> bookmarks = new HashMap<String, LinkedHashMap<String, ObjectNode>>();
	private final Map<String, Long> bookmarksChanged = new HashMap<String, Long>();
	private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
	private final List<JsonNode> lastAccesses = new ArrayList<JsonNode>();
	private final List<JsonNode> crashReports = new ArrayList<JsonNode>();
	private final Map<String, Set<String>> topics = new HashMap<String, Set<String>>();

	Store(ObjectMapper json, String server) {
		this.json = json;
		this.server = server;
		config = read("production.json");
		sections = read("sections.json");
		content = read("content.json");
		readers = read("readers.json");
		alerts = read("alerts.json");
		for (JsonNode article : read("articles.json")) {
			articles.put(key(article.path("url").asText()), article);
		}
		String base = config.path("base_url").asText();
		for (JsonNode section : sections) {
			if (section.path("slug").asText().startsWith("/")) {
				pages.put(key(base + section.path("slug").asText()), new String[] { "Section", section.path("name").asText() });
			}
		}
		for (JsonNode tab : content.path("secciones")) {
			pages.put(key(tab.path("url").asText()), new String[] { "Section", tab.path("name").asText() });
			for (JsonNode chip : tab.path("items")) {
				pages.put(key(base + chip.path("slug").asText()), new String[] { "Section", chip.path("name").asText() });
			}
		}
		pages.put(key(base), new String[] { "Home", config.path("default_title").asText() });
	}

	private JsonNode read(String name) {
		try (InputStream in = Store.class.getResourceAsStream(name)) {
			return json.readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", server));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A page URL as the data files write it: without fragment, query (the app adds its
	 * mobileUrlParam) and final "/".
	 */
	private static String key(String url) {
		return url.replaceFirst("[?#].*", "").replaceFirst("/+$", "");
	}

	/** The database node at a path ("" is the root, "Production" the configuration), or null. */
	JsonNode database(String path) {
		JsonNode node = json.createObjectNode().set("Production", config);
		for (String child : path.split("/")) {
			node = child.isEmpty() ? node : node.path(child);
		}
		return node.isMissingNode() ? NullNode.getInstance() : node;
	}

	JsonNode sections() {
		return sections;
	}

	/** One list of content.json by name; tapa-del-dia gives the cover of day -indice (0 today, -1 the day before). */
	JsonNode customContent(String name, String indice) {
		JsonNode found = content.path(name == null ? "" : name);
		if (found.isMissingNode()) {
			throw new Failure(404, "no custom content " + name);
		}
		if (!"tapa-del-dia".equals(name)) {
			return found;
		}
		int day = Math.abs(parse(indice == null ? "0" : indice));
		if (day >= found.size()) {
			throw new Failure(404, "no cover for day " + indice);
		}
		return json.createObjectNode().set("item", found.get(day));
	}

	private static int parse(String number) {
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			throw new Failure(400, "not a number: " + number);
		}
	}

	private JsonNode article(String url) {
		JsonNode article = articles.get(key(url));
		if (article == null) {
			throw new Failure(404, "no article " + url);
		}
		return article;
	}

	/** What the app shows and checks of a page: an article (Detail), the home page or a section. */
	synchronized ObjectNode metadata(String url) {
		ObjectNode metadata = json.createObjectNode();
		String[] page = pages.get(key(url));
		if (page != null) {
			return metadata.put("header", page[0]).put("title", page[1]).put("subtitle", page[1]);
		}
		JsonNode article = article(url);
		String wall = article.path("wall").asText();
		metadata.put("header", "Detail").put("title", article.path("title").asText())
				.put("subtitle", article.path("header").asText())
				.put("subscribersOnly", "subscribers".equals(wall)).put("shouldUpdateWall", !"free".equals(wall));
		metadata.set("forceLoginForStatus", article.path("forceLoginForStatus").isArray() ? article.get("forceLoginForStatus") : json.createArrayNode());
		metadata.putObject("analytics").put("ns_site", "jalvilin").put("nota_id", article.path("articleId").asText())
				.put("autor", String.join(", ", texts(article.path("authors")))).put("content_category", article.path("header").asText())
				.put("tipo_pagina", "nota");
		return metadata;
	}

	private static List<String> texts(JsonNode array) {
		List<String> texts = new ArrayList<String>();
		array.forEach(text -> texts.add(text.asText()));
		return texts;
	}

	synchronized String newDevice() {
		String id = UUID.randomUUID().toString();
		devices.add(id);
		return id;
	}

	/** The user of an access token, or null. */
	JsonNode user(String token) {
		for (JsonNode user : readers.path("users")) {
			if (token != null && !token.isEmpty() && token.equals(user.path("accessToken").asText())) {
				return user;
			}
		}
		return null;
	}

	JsonNode userById(String id) {
		for (JsonNode user : readers.path("users")) {
			if (user.path("id").asText().equals(id)) {
				return user;
			}
		}
		return null;
	}

	/** The user with that e-mail and password, or null. */
	JsonNode signIn(String email, String password) {
		for (JsonNode user : readers.path("users")) {
			if (user.path("email").asText().equalsIgnoreCase(email) && user.path("password").asText().equals(password)) {
				return user;
			}
		}
		return null;
	}

	private String signedIn(String token) {
		JsonNode user = user(token);
		if (user == null) {
			throw new Failure(401, "no user for this token");
		}
		return user.path("id").asText();
	}

	/**
	 * The status of the reader that an id (a user's or a device's) names: the token's user's,
	 * else not logged in.
	 */
	synchronized String status(String id, String token) {
		JsonNode user = user(token);
		if (user != null) {
			return user.path("status").asText();
		}
		if (!devices.contains(id) && userById(id) == null) {
			throw new Failure(404, "no device or user " + id);
		}
		return NOT_LOGGED_IN;
	}

	/**
	 * The status that a reader has on an article, which the app keeps as the user's status and
	 * checks against the configuration's elements: the user's own (not logged in for a device),
	 * except on a metered article past the reader's free ones, where it is the wall's status.
	 */
	synchronized String wall(String id, String url) {
		JsonNode article = article(url);
		JsonNode user = userById(id);
		if (user == null && !devices.contains(id)) {
			throw new Failure(404, "no device or user " + id);
		}
		String status = user == null ? NOT_LOGGED_IN : user.path("status").asText();
		JsonNode meter = readers.path("walls").path(status);
		if (!"metered".equals(article.path("wall").asText()) || meter.isMissingNode()) {
			return status;
		}
		LinkedHashSet<String> read = meteredReads.computeIfAbsent(id, k -> new LinkedHashSet<String>());
		read.add(key(url));
		int position = new ArrayList<String>(read).indexOf(key(url));
		return position < meter.path("freeArticles").asInt() ? status : meter.path("over").asText();
	}

	synchronized List<String> meteredReads(String id) {
		return new ArrayList<String>(meteredReads.getOrDefault(id, new LinkedHashSet<String>()));
	}

	synchronized Map<String, Object> lastAccess(String token, JsonNode request) {
		JsonNode user = user(token);
		ObjectNode access = request.deepCopy();
		access.put("user", user == null ? "" : user.path("id").asText()).put("received", System.currentTimeMillis());
		lastAccesses.add(access);
		return Map.of("ok", 1, "acknowledged", true, "message", "last access of " + request.path("deviceId").asText());
	}

	synchronized List<JsonNode> lastAccesses() {
		return new ArrayList<JsonNode>(lastAccesses);
	}

	private LinkedHashMap<String, ObjectNode> bookmarksOf(String user) {
		return bookmarks.computeIfAbsent(user, k -> new LinkedHashMap<String, ObjectNode>());
	}

	private void changed(String user) {
		bookmarksChanged.put(user, Math.max(System.currentTimeMillis(), bookmarksChanged.getOrDefault(user, 0L) + 1));
	}

	/** The user's read-later list, newest first, without the pages' content. */
	synchronized ArrayNode bookmarks(String token) {
		ArrayNode list = json.createArrayNode();
		for (ObjectNode bookmark : bookmarksOf(signedIn(token)).values()) {
			list.insert(0, bookmark.deepCopy().putNull("content"));
		}
		return list;
	}

	synchronized List<String> bookmarkUrls(String user) {
		List<String> urls = new ArrayList<String>(bookmarksOf(user).keySet());
		Collections.reverse(urls);
		return urls;
	}

	/** Keeps an article to read later (once), from what articles.json says of it. */
	synchronized ObjectNode addBookmark(String token, String url) {
		String user = signedIn(token);
		if (url == null) {
			throw new Failure(400, "no url");
		}
		JsonNode article = article(url);
		ObjectNode bookmark = bookmarksOf(user).get(key(url));
		if (bookmark == null) {
			bookmark = json.createObjectNode().put("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
			for (String field : new String[] { "url", "title", "header", "brief", "photo", "date", "content", "articleId" }) {
				bookmark.put(field, article.path(field).asText());
			}
			bookmark.set("authors", article.path("authors"));
			bookmark.put("read", false);
			bookmarksOf(user).put(key(url), bookmark);
			changed(user);
		}
		ObjectNode answer = json.createObjectNode().put("acknowledged", true).put("insertedId", bookmark.path("_id").asText());
		answer.set("data", bookmark.deepCopy().putNull("content"));
		return answer;
	}

	synchronized Map<String, Object> bookmarkStatus(String token, String url) {
		return Map.of("url", url, "readlater", bookmarksOf(signedIn(token)).containsKey(key(url)));
	}

	synchronized Map<String, Object> deleteBookmark(String token, String url) {
		String user = signedIn(token);
		int deleted = bookmarksOf(user).remove(key(url)) == null ? 0 : 1;
		if (deleted > 0) {
			changed(user);
		}
		return Map.of("ok", 1, "acknowledged", true, "message", deleted + " deleted", "deletedCount", deleted);
	}

	synchronized void deleteBookmarks(String token) {
		String user = signedIn(token);
		bookmarksOf(user).clear();
		changed(user);
	}

	synchronized void markRead(String token, String url) {
		String user = signedIn(token);
		ObjectNode bookmark = bookmarksOf(user).get(key(url));
		if (bookmark == null) {
			throw new Failure(404, "not kept to read later: " + url);
		}
		bookmark.put("read", true);
		changed(user);
	}

	/**
	 * The offline copy: when the list changed after lastUpdate (a time that this answers; empty
	 * or not a number is never), the whole list with each page's HTML, which the app stores in
	 * place of its copy.
	 */
	synchronized ObjectNode offlineBookmarks(String token, String lastUpdate) {
		String user = signedIn(token);
		long changed = bookmarksChanged.getOrDefault(user, 0L);
		long known;
		try {
			known = Long.parseLong(lastUpdate);
		} catch (NumberFormatException e) {
			known = -1;
		}
		ObjectNode answer = json.createObjectNode().put("lastUpdate", String.valueOf(changed)).put("update", changed > known);
		ArrayNode items = answer.putArray("items");
		if (changed > known) {
			for (ObjectNode bookmark : bookmarksOf(user).values()) {
				items.insert(0, bookmark.deepCopy());
			}
		}
		return answer;
	}

	private Set<String> followed(String kind, String user) {
		return follows.computeIfAbsent(kind + ":" + user, k -> new TreeSet<String>());
	}

	synchronized Set<String> follows(String kind, String user) {
		return new TreeSet<String>(followed(kind, user));
	}

	/** The authors or topics of alerts.json, each with whether the token's user follows it. */
	synchronized ArrayNode followables(String kind, String token) {
		JsonNode user = user(token);
		ArrayNode list = json.createArrayNode();
		for (JsonNode followable : alerts.path(kind)) {
			ObjectNode entry = followable.deepCopy();
			list.add(entry.put("follow", user != null && followed(kind, user.path("id").asText()).contains(entry.path("key").asText())));
		}
		return list;
	}

	private void followable(String kind, String key) {
		for (JsonNode followable : alerts.path(kind)) {
			if (followable.path("key").asText().equals(key)) {
				return;
			}
		}
		throw new Failure(404, "no " + kind + " " + key);
	}

	synchronized Map<String, Object> follow(String kind, String token, String key) {
		String user = signedIn(token);
		followable(kind, key);
		followed(kind, user).add(key);
		return Map.of("acknowledged", true, "insertedId", key);
	}

	synchronized Map<String, Object> unfollow(String kind, String token, String key) {
		String user = signedIn(token);
		followable(kind, key);
		return Map.of("acknowledged", true, "deletedCount", followed(kind, user).remove(key) ? 1 : 0);
	}

	/**
	 * The alerts of the configuration's default topic and of the authors and topics that the
	 * token's user follows, newest first.
	 */
	synchronized ArrayNode alerts(String token) {
		JsonNode user = user(token);
		Set<String> topics = new HashSet<String>();
		topics.add(config.path("notifications").path("default_topic").asText());
		if (user != null) {
			topics.addAll(followed("authors", user.path("id").asText()));
			topics.addAll(followed("topics", user.path("id").asText()));
		}
		ArrayNode list = json.createArrayNode();
		for (JsonNode alert : alerts.path("alerts")) {
			if (topics.contains(alert.path("topic").asText())) {
				list.add(alert);
			}
		}
		return list;
	}

	JsonNode userInfo(String token) {
		JsonNode user = user(token);
		if (user == null) {
			throw new Failure(401, "no user for this token");
		}
		return user.path("userInfo");
	}

	synchronized Map<String, Object> crashReport(JsonNode report) {
		crashReports.add(report);
		return Map.of("acknowledged", true, "insertedId", String.valueOf(crashReports.size()));
	}

	synchronized List<JsonNode> crashReports() {
		return new ArrayList<JsonNode>(crashReports);
	}

	/** Subscribes an app instance, by its registration token, to a push topic, or unsubscribes it. */
	synchronized void subscribe(String token, String topic, boolean subscribed) {
		Set<String> subscriptions = topics.computeIfAbsent(token, k -> new TreeSet<String>());
		if (subscribed) {
			subscriptions.add(topic);
		} else {
			subscriptions.remove(topic);
		}
	}

	synchronized Set<String> topics(String token) {
		return new TreeSet<String>(topics.getOrDefault(token, Set.of()));
	}
}
