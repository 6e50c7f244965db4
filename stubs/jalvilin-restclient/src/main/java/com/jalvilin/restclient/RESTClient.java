package com.jalvilin.restclient;

import com.jalvilin.restclient.param.HTTPParams;
import com.jalvilin.restclient.param.ProxyParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's com.jalvilin.restclient.RESTClient: posts a request's fields as an
 * HTML form with HttpURLConnection, directly or through a proxy, and returns whatever status the
 * server answers. A client keeps the cookies that its server sets (its session) for its later
 * requests; another client starts without them.
 */
public class RESTClient {

	private final ProxyParam proxyParam;
	private final CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	public RESTClient() {
		this(null);
	}

	public RESTClient(ProxyParam proxyParam) {
		this.proxyParam = proxyParam;
	}

	/**
	 * httpParams may be null (the connection's defaults apply).
	 */
	public RESTResponse doPost(RESTRequest request, HTTPParams httpParams) throws IOException {
		URL url = new URL(request.getUrl());
		URI uri;
		try {
			uri = url.toURI();
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
		HttpURLConnection connection = (HttpURLConnection) (proxyParam == null ? url.openConnection()
				: url.openConnection(proxyParam.toProxy()));
		try {
			for (Map.Entry<String, List<String>> cabecera : cookies.get(uri, Map.of()).entrySet()) {
				for (String valor : cabecera.getValue()) {
					connection.addRequestProperty(cabecera.getKey(), valor);
				}
			}
			if (httpParams != null) {
				connection.setInstanceFollowRedirects(httpParams.isSeguirRedirecciones());
			}
			byte[] body = request.toFormBody().getBytes(StandardCharsets.UTF_8);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body);
			}
			int status = connection.getResponseCode();
			cookies.put(uri, connection.getHeaderFields());
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] content;
			if (in == null) {
				content = new byte[0];
			} else {
				try (InputStream stream = in) {
					content = stream.readAllBytes();
				}
			}
			return new RESTResponse(status, content, charsetOf(connection.getContentType()));
		} finally {
			connection.disconnect();
		}
	}

	private static Charset charsetOf(String contentType) {
		if (contentType != null) {
			for (String parte : contentType.split(";")) {
				parte = parte.trim();
				if (parte.toLowerCase().startsWith("charset=")) {
					return Charset.forName(parte.substring(8).replace("\"", "").trim());
				}
			}
		}
		return StandardCharsets.UTF_8;
	}
}
