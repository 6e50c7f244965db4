package com.jalvilin.stubs.zalnenor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Plain stand-in for the sign-in service (an Auth0 tenant) that the app's Auth0 SDK talks to, on
 * host {@value #HOST}: the universal login page (/authorize: a form of e-mail and password, checked
 * against the users of readers.json, which answers the redirect back to the app with a code and the
 * state), the code exchange with PKCE and the refresh (/oauth/token), the user's profile
 * (/userinfo), the key set that verifies the ID tokens (/.well-known/jwks.json; the tokens are
 * RS256 JWTs signed with a key made at start) and the logout (/v2/logout, back to returnTo). The
 * access token is the user's in readers.json, which the backend knows the user by.
 */
final class LoginService {

	static final String HOST = "login.newsapp.example";
	private static final String KEY_ID = "zalnenor-login";
	private static final long TOKEN_SECONDS = 24 * 60 * 60;
	private static final String FORM = "<!DOCTYPE html><html><body><p>%s</p><form method=\"post\">"
			+ "<input name=\"username\" type=\"email\"><input name=\"password\" type=\"password\">"
			+ "<button type=\"submit\">Continuar</button></form></body></html>";

	/** An HTTP answer: status, headers and body. */
	record Answer(int status, Map<String, String> headers, byte[] body) {
	}

	private final ObjectMapper json;
	private final Store store;
	private final KeyPair key;
	/** Codes not yet exchanged and refresh tokens, each with what it was given for. */
	private final Map<String, Map<String, String>> codes = new HashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> refreshTokens = new HashMap<String, Map<String, String>>();

	LoginService(ObjectMapper json, Store store) throws GeneralSecurityException {
		this.json = json;
		this.store = store;
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		key = generator.generateKeyPair();
	}

	/**
	 * One request: the path, its query, the form or JSON body, the Authorization header and the
	 * issuer (https://host/ as the client named it).
	 */
	synchronized Answer handle(String method, String path, Map<String, String> query, Map<String, String> body,
			String authorization, String issuer) {
		String call = method + " " + path;
		try {
			return answer(call, query, body, authorization, issuer);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private Answer answer(String call, Map<String, String> query, Map<String, String> body, String authorization, String issuer)
			throws GeneralSecurityException {
		switch (call) {
		case "GET /authorize":
			authorizeRequest(query);
			return page(200, "Ingresá con tu cuenta");
		case "POST /authorize":
			return logIn(query, body);
		case "POST /oauth/token":
			return token(body, issuer);
		case "GET /userinfo":
			return userInfo(authorization);
		case "GET /.well-known/jwks.json":
			return keys();
		case "GET /v2/logout":
			return query.containsKey("returnTo") ? redirect(query.get("returnTo")) : page(200, "Sesión cerrada");
		default:
			throw new Store.Failure(404, "no call " + call);
		}
	}

	private static void authorizeRequest(Map<String, String> query) {
		for (String name : new String[] { "client_id", "redirect_uri", "state" }) {
			if (query.getOrDefault(name, "").isEmpty()) {
				throw new Store.Failure(400, "no " + name);
			}
		}
		if (!"code".equals(query.get("response_type"))) {
			throw new Store.Failure(400, "unsupported response_type " + query.get("response_type"));
		}
		if (query.containsKey("code_challenge") && !"S256".equals(query.get("code_challenge_method"))) {
			throw new Store.Failure(400, "unsupported code_challenge_method " + query.get("code_challenge_method"));
		}
	}

	/** The login form posted: back to the app with a code for that user, or the form again. */
	private Answer logIn(Map<String, String> query, Map<String, String> form) {
		authorizeRequest(query);
		JsonNode user = store.signIn(form.get("username"), form.get("password"));
		if (user == null) {
			return page(401, "E-mail o contraseña incorrectos");
		}
		String code = UUID.randomUUID().toString();
		Map<String, String> grant = new HashMap<String, String>(query);
		grant.put("user", user.path("id").asText());
		codes.put(code, grant);
		return redirect(query.get("redirect_uri") + "?code=" + encode(code) + "&state=" + encode(query.get("state")));
	}

	private Answer token(Map<String, String> request, String issuer) throws GeneralSecurityException {
		Map<String, String> grant;
		String type = request.getOrDefault("grant_type", "");
		if (type.equals("authorization_code")) {
			grant = codes.remove(request.getOrDefault("code", ""));
			if (grant == null || !grant.get("redirect_uri").equals(request.get("redirect_uri"))) {
				return error(403, "invalid_grant", "Invalid authorization code");
			}
			if (grant.containsKey("code_challenge") && !grant.get("code_challenge").equals(challenge(request.getOrDefault("code_verifier", "")))) {
				return error(403, "invalid_grant", "Failed to verify code verifier");
			}
		} else if (type.equals("refresh_token")) {
			grant = refreshTokens.get(request.getOrDefault("refresh_token", ""));
			if (grant == null) {
				return error(403, "invalid_grant", "Unknown or invalid refresh token.");
			}
		} else {
			return error(403, "unsupported_grant_type", "Unsupported grant type: " + type);
		}
		if (!grant.get("client_id").equals(request.get("client_id"))) {
			return error(401, "access_denied", "Unauthorized");
		}
		JsonNode user = store.userById(grant.get("user"));
		String scope = grant.getOrDefault("scope", "openid");
		ObjectNode answer = json.createObjectNode().put("access_token", user.path("accessToken").asText())
				.put("id_token", idToken(user, grant, issuer, type.equals("authorization_code"))).put("scope", scope)
				.put("expires_in", TOKEN_SECONDS).put("token_type", "Bearer");
		if (type.equals("authorization_code") && List.of(scope.split(" ")).contains("offline_access")) {
			String refreshToken = UUID.randomUUID().toString();
			refreshTokens.put(refreshToken, grant);
			answer.put("refresh_token", refreshToken);
		}
		return answer(200, answer);
	}

	private static String challenge(String verifier) throws GeneralSecurityException {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
		return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
	}

	/** An RS256 JWT of the user for the client, with the login's nonce. */
	private String idToken(JsonNode user, Map<String, String> grant, String issuer, boolean withNonce) throws GeneralSecurityException {
		long now = System.currentTimeMillis() / 1000;
		ObjectNode claims = profile(user).put("iss", issuer).put("aud", grant.get("client_id")).put("iat", now)
				.put("exp", now + TOKEN_SECONDS);
		if (withNonce && grant.containsKey("nonce")) {
			claims.put("nonce", grant.get("nonce"));
		}
		ObjectNode header = json.createObjectNode().put("alg", "RS256").put("typ", "JWT").put("kid", KEY_ID);
		String signed = base64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
				+ base64(claims.toString().getBytes(StandardCharsets.UTF_8));
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(key.getPrivate());
		signature.update(signed.getBytes(StandardCharsets.US_ASCII));
		return signed + "." + base64(signature.sign());
	}

	/** The OpenID Connect claims of a user. */
	private ObjectNode profile(JsonNode user) {
		ObjectNode profile = json.createObjectNode().put("sub", user.path("id").asText()).put("name", user.path("name").asText())
				.put("given_name", user.path("name").asText()).put("family_name", user.path("familyName").asText())
				.put("email", user.path("email").asText()).put("email_verified", true);
		if (user.hasNonNull("picture")) {
			profile.put("picture", user.path("picture").asText());
		}
		return profile;
	}

	private Answer userInfo(String authorization) {
		JsonNode user = store.user(authorization == null ? null : authorization.replaceFirst("^Bearer ", ""));
		return user == null ? error(401, "invalid_token", "Invalid access token") : answer(200, profile(user));
	}

	private Answer keys() {
		RSAPublicKey publicKey = (RSAPublicKey) key.getPublic();
		ObjectNode jwks = json.createObjectNode();
		jwks.putArray("keys").addObject().put("alg", "RS256").put("kty", "RSA").put("use", "sig").put("kid", KEY_ID)
				.put("n", base64(unsigned(publicKey.getModulus()))).put("e", base64(unsigned(publicKey.getPublicExponent())));
		return answer(200, jwks);
	}

	private static byte[] unsigned(BigInteger number) {
		byte[] bytes = number.toByteArray();
		return bytes[0] == 0 && bytes.length > 1 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
	}

	private static String base64(byte[] bytes) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	private static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	private Answer error(int status, String error, String description) {
		return answer(status, json.createObjectNode().put("error", error).put("error_description", description));
	}

	private Answer answer(int status, JsonNode body) {
		return new Answer(status, Map.of("Content-Type", "application/json;charset=UTF-8"), body.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Answer page(int status, String message) {
		return new Answer(status, Map.of("Content-Type", "text/html;charset=UTF-8"),
				String.format(FORM, message).getBytes(StandardCharsets.UTF_8));
	}

	private static Answer redirect(String location) {
		return new Answer(302, Map.of("Location", location), null);
	}
}
