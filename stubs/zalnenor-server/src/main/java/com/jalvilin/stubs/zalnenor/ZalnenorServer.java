package com.jalvilin.stubs.zalnenor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the current app's backend, over HTTPS on loopback:
 * <ul>
 * <li>the Realtime Database that holds the remote configuration, through its REST interface:
 * GET /&lt;path&gt;.json answers the node at that path (/Production.json is the node that
 * FirebaseDataManager reads; null where there is none); host {@value #DATABASE_HOST};</li>
 * <li>the API under {@value #API} on host {@value #API_HOST}: the fixed paths of the app's
 * Retrofit base (sections/items, custom/content?name=...) and the paths that the configuration's
 * endpoint templates name (see production.json);</li>
 * <li>files under /static/ (the offline template, images), on any host, which covers the
 * printed-edition covers that the app loads from www.newspaper.example;</li>
 * <li>the radio stations live under /radio/&lt;name&gt;: the samples of static/radio/&lt;name&gt;.wav
 * over and over, as a WAV of unknown length, for as long as the listener stays;</li>
 * <li>the sign-in service on host {@value LoginService#HOST} (see LoginService);</li>
 * <li>the push service's topic subscriptions on host {@value #MESSAGING_HOST}: POST (subscribe) and
 * DELETE (unsubscribe) /iid/v1/&lt;registration token&gt;/rel/topics/&lt;topic&gt;.</li>
 * </ul>
 * It listens on a loopback address, {@value #DEFAULT_ADDRESS} unless given another, so that it can
 * take 443 beside other servers on 127.0.0.1; the names reach that address through the client
 * JVM's hosts file (the module's {@code hosts}); the certificate, for all of them, is in the
 * module's {@code truststore.p12}. The app's URLs have no port, so the app needs the server on
 * 443; another port serves checks by hand. What the server
 * answers comes from the data files beside this class and from what it has been sent (see Store).
 */
public class ZalnenorServer {

	public static final String API_HOST = "api.newsroom.example";
	public static final String DATABASE_HOST = "jalvilin-default-rtdb.firebaseio.example";
	public static final String MESSAGING_HOST = "iid.googleapis.com";
	public static final String API = "/api/mobile/v4/";
	public static final String DEFAULT_ADDRESS = "127.0.0.2";

	private static final char[] KEYSTORE_PASSWORD = "jalvilin".toCharArray();
	private static final Map<String, String> TYPES = Map.of("html", "text/html;charset=UTF-8", "png", "image/png",
			"wav", "audio/wav", "json", "application/json;charset=UTF-8");

	private final ObjectMapper json = new ObjectMapper();
	private final String address;
	private Store store;
	private LoginService login;
	private HttpsServer server;
	private ExecutorService threads;

	/** On {@value #DEFAULT_ADDRESS}. */
	public ZalnenorServer() {
		this(DEFAULT_ADDRESS);
	}

	/** On the given address, which the clients' hosts file has to map the names to. */
	public ZalnenorServer(String address) {
		this.address = address;
	}

	/**
	 * Usage: ZalnenorServer [port [address]], 443 and {@value #DEFAULT_ADDRESS} when not given.
	 */
	public static void main(String[] args) throws Exception {
		ZalnenorServer server = new ZalnenorServer(args.length > 1 ? args[1] : DEFAULT_ADDRESS);
		int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
		System.out.println("Backend stand-in on " + server.address + ": " + server.base() + API + ", https://" + DATABASE_HOST
				+ (port == 443 ? "" : ":" + port) + "/Production.json");
	}

	/**
	 * Starts with the data files and nothing stored. Port 0 takes a free one.
	 *
	 * @return the port it listens on
	 */
	public int start(int port) throws IOException, GeneralSecurityException {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = ZalnenorServer.class.getResourceAsStream("zalnenor-server.p12")) {
			keys.load(in, KEYSTORE_PASSWORD);
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, KEYSTORE_PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(address), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		int actual = server.getAddress().getPort();
		store = new Store(json, "https://" + API_HOST + (actual == 443 ? "" : ":" + actual));
		login = new LoginService(json, store);
		server.createContext("/", this::handle);
		threads = Executors.newCachedThreadPool();
		server.setExecutor(threads);
		server.start();
		return actual;
	}

	public void stop() {
		server.stop(0);
		threads.shutdownNow();
	}

	/**
	 * The public base of the API host, e.g. https://api.newsroom.example (with :port unless 443):
	 * what "{server}" stands for in the data files.
	 */
	public String base() {
		return store.server;
	}

	/** The crash reports received, oldest first, as sent. */
	public List<JsonNode> crashReports() {
		return store.crashReports();
	}

	/**
	 * The metered articles that a reader (a device's or a user's id) has opened, first read first,
	 * each as its page URL without query.
	 */
	public List<String> meteredReads(String id) {
		return store.meteredReads(id);
	}

	/** The last-access records received, oldest first, each with the user it was sent for. */
	public List<JsonNode> lastAccesses() {
		return store.lastAccesses();
	}

	/** The URLs that a user (by id, e.g. "auth0|lector-registrado") keeps to read later, newest first. */
	public List<String> bookmarks(String userId) {
		return store.bookmarkUrls(userId);
	}

	/** The keys that a user follows among "authors" or "topics". */
	public Set<String> follows(String kind, String userId) {
		return store.follows(kind, userId);
	}

	/** The push topics that an app instance, by its registration token, is subscribed to. */
	public Set<String> topics(String registrationToken) {
		return store.topics(registrationToken);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			// Retrofit joins some bases and paths with "//"
			String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
			String token = exchange.getRequestHeaders().getFirst("Authorization");
			String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
			byte[] body = exchange.getRequestBody().readAllBytes();
			String[] topic = path.split("/");
			if (host.replaceFirst(":\\d+$", "").equals(LoginService.HOST)) {
				String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
				Map<String, String> fields = type.contains("json") ? json.readValue(body, Map.class) : form(new String(body, StandardCharsets.UTF_8));
				LoginService.Answer answer = login.handle(method, path, form(exchange.getRequestURI().getRawQuery()), fields, token, "https://" + host + "/");
				answer.headers().forEach(exchange.getResponseHeaders()::add);
				send(exchange, answer.status(), null, answer.body());
			} else if (host.startsWith(MESSAGING_HOST) && topic.length == 7 && path.startsWith("/iid/v1/") && "rel/topics".equals(topic[4] + "/" + topic[5])) {
				store.subscribe(decode(topic[3]), decode(topic[6]), !"DELETE".equals(method));
				reply(exchange, 200, Map.of());
			} else if (path.startsWith("/radio/")) {
				broadcast(exchange, path.substring("/radio/".length()));
			} else if (path.startsWith("/static/")) {
				String name = path.substring("/static/".length());
				InputStream in = name.contains("..") ? null : ZalnenorServer.class.getResourceAsStream("static/" + name);
				if (in == null) {
					throw new Store.Failure(404, "no file " + name);
				}
				try (in) {
					send(exchange, 200, TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"), in.readAllBytes());
				}
			} else if (!path.startsWith(API)) {
				if (!path.endsWith(".json")) {
					throw new Store.Failure(404, "no database path " + path);
				}
				if (!"GET".equals(method)) {
					throw new Store.Failure(405, method + " " + path);
				}
				reply(exchange, 200, store.database(path.substring(1, path.length() - ".json".length())));
			} else {
				Object answer = api(method, path.substring(API.length()), form(exchange.getRequestURI().getRawQuery()), token, body);
				if (answer == null) {
					send(exchange, 204, null, null);
				} else {
					reply(exchange, 200, answer);
				}
			}
		} catch (Store.Failure e) {
			send(exchange, e.status, "text/plain;charset=UTF-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Sends a station's WAV header, with the data size unknown (0xFFFFFFFF), then its samples in a
	 * loop until the listener closes the connection (the write fails) or the server stops.
	 */
	private static void broadcast(HttpExchange exchange, String name) throws IOException {
		InputStream in = name.contains("/") || name.contains("..") ? null : ZalnenorServer.class.getResourceAsStream("static/radio/" + name + ".wav");
		if (in == null) {
			throw new Store.Failure(404, "no station " + name);
		}
		byte[] wav;
		try (in) {
			wav = in.readAllBytes();
		}
		ByteBuffer chunks = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		int chunk = 12; // after "RIFF", its size and "WAVE"
		while (!"data".equals(new String(wav, chunk, 4, StandardCharsets.US_ASCII))) {
			chunk += 8 + chunks.getInt(chunk + 4);
		}
		byte[] samples = Arrays.copyOfRange(wav, chunk + 8, chunk + 8 + chunks.getInt(chunk + 4));
		ByteBuffer header = ByteBuffer.wrap(Arrays.copyOf(wav, chunk + 8)).order(ByteOrder.LITTLE_ENDIAN);
		header.putInt(4, -1).putInt(chunk + 4, -1);
		exchange.getResponseHeaders().add("Content-Type", TYPES.get("wav"));
		exchange.getResponseHeaders().add("Cache-Control", "no-store");
		exchange.sendResponseHeaders(200, 0);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(header.array());
			while (true) {
				out.write(samples);
			}
		}
	}

	/**
	 * One API call: the path below {@value #API}. A null answer is 204 without a body.
	 */
	private Object api(String method, String path, Map<String, String> query, String token, byte[] body) throws IOException {
		String call = method + " " + path;
		String rest;
		if (call.equals("GET sections/items")) {
			return store.sections();
		} else if (call.equals("GET custom/content")) {
			return store.customContent(query.get("name"), query.get("indice"));
		} else if (call.equals("POST metadata")) {
			return store.metadata(url(body, null));
		} else if (call.equals("GET device/id")) {
			return Map.of("uuid", store.newDevice());
		} else if ((rest = after(call, "GET status/")) != null) {
			return Map.of("status", store.status(decode(rest), token));
		} else if (call.equals("PUT lastaccess")) {
			return store.lastAccess(token, json.readTree(body));
		} else if ((rest = after(call, "PUT wall/")) != null) {
			return Map.of("status", store.wall(decode(rest), url(body, null)));
		} else if (call.equals("GET readlater")) {
			return store.bookmarks(token);
		} else if (call.equals("POST readlater")) {
			return store.addBookmark(token, form(new String(body, StandardCharsets.UTF_8)).get("url"));
		} else if (call.equals("DELETE readlater")) {
			store.deleteBookmarks(token);
			return null;
		} else if ((rest = after(call, "GET readlater/status/")) != null) {
			return store.bookmarkStatus(token, pathUrl(rest));
		} else if ((rest = after(call, "DELETE readlater/item/")) != null) {
			return store.deleteBookmark(token, url(body, pathUrl(rest)));
		} else if ((rest = after(call, "PUT readlater/read/")) != null) {
			store.markRead(token, url(body, pathUrl(rest)));
			return null;
		} else if ((rest = after(call, "GET readlater/offline/")) != null) {
			return store.offlineBookmarks(token, decode(rest));
		} else if (call.equals("GET notifications")) {
			return store.alerts(token);
		} else if (call.equals("GET authors") || call.equals("GET topics")) {
			return store.followables(path, token);
		} else if (call.startsWith("PUT authors/") || call.startsWith("PUT topics/")) {
			return store.follow(path.substring(0, path.indexOf('/')), token, decode(path.substring(path.indexOf('/') + 1)));
		} else if (call.startsWith("DELETE authors/") || call.startsWith("DELETE topics/")) {
			return store.unfollow(path.substring(0, path.indexOf('/')), token, decode(path.substring(path.indexOf('/') + 1)));
		} else if ((rest = after(call, "GET user/info/")) != null) {
			return store.userInfo(decode(rest));
		} else if (call.equals("PUT crashreport")) {
			return store.crashReport(json.readTree(body));
		}
		throw new Store.Failure(404, "no call " + call);
	}

	private static String after(String call, String prefix) {
		return call.startsWith(prefix) ? call.substring(prefix.length()) : null;
	}

	/**
	 * The "url" of a JSON body ({"url": ...}, as MetadataRequest, WallRequest and UrlRequest are
	 * sent), else the given one.
	 */
	private String url(byte[] body, String otherwise) throws IOException {
		JsonNode url = body.length == 0 ? MissingNode.getInstance() : json.readTree(body).path("url");
		if (url.isTextual()) {
			return url.asText();
		}
		if (otherwise == null) {
			throw new Store.Failure(400, "no url in the body");
		}
		return otherwise;
	}

	/**
	 * A page URL put whole into the path by a template's {url}; "//" was made "/" above.
	 */
	private static String pathUrl(String rest) {
		return decode(rest).replaceFirst("^(https?):/(?!/)", "$1://");
	}

	private static String decode(String text) {
		return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				String[] nameValue = pair.split("=", 2);
				values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	private void reply(HttpExchange exchange, int status, Object answer) throws IOException {
		send(exchange, status, TYPES.get("json"), json.writeValueAsBytes(answer));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		if (type != null) {
			exchange.getResponseHeaders().add("Content-Type", type);
		}
		exchange.getResponseHeaders().add("Cache-Control", "no-store");
		exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}
}
