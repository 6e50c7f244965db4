package com.gigya.socialize.android;

/**
 * Stand-in for the Gigya SDK's GSSession: a session token and secret, valid until it expires.
 */
public class GSSession {

	private final String token;
	private final String secret;
	private final long expiraEn;

	/**
	 * expirationSeconds of 0 or less: the session lasts until logout.
	 */
	public GSSession(String token, String secret, long expirationSeconds) {
		this.token = token;
		this.secret = secret;
		this.expiraEn = expirationSeconds > 0 ? System.currentTimeMillis() + expirationSeconds * 1000 : Long.MAX_VALUE;
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}

	public boolean isValid() {
		return token != null && secret != null && System.currentTimeMillis() < expiraEn;
	}

	@Override
	public String toString() {
		return "{token: " + token + ", secret: ****}";
	}
}
