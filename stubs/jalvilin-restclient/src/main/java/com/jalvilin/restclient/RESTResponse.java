package com.jalvilin.restclient;

import java.nio.charset.Charset;

/**
 * Stand-in for the maker's com.jalvilin.restclient.RESTResponse: the status and body of one
 * answer.
 */
public class RESTResponse {

	private final int statusCode;
	private final byte[] responseBody;
	private final Charset charset;

	RESTResponse(int statusCode, byte[] responseBody, Charset charset) {
		this.statusCode = statusCode;
		this.responseBody = responseBody;
		this.charset = charset;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * The body decoded with the charset of its Content-Type (UTF-8 when none is given).
	 */
	public String getContent() {
		return new String(responseBody, charset);
	}

	public byte[] getResponseBody() {
		return responseBody;
	}
}
