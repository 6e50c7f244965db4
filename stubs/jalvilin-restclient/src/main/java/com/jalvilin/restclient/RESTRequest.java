package com.jalvilin.restclient;

import com.jalvilin.restclient.param.RESTParam;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's com.jalvilin.restclient.RESTRequest: a URL and the form fields posted
 * to it, in the order they were added.
 */
public class RESTRequest {

	private final String url;
	private final List<RESTParam> params = new ArrayList<RESTParam>();

	public RESTRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void addParam(RESTParam param) {
		params.add(param);
	}

	/**
	 * The fields as an application/x-www-form-urlencoded body in UTF-8; a null value is sent as
	 * the bare name.
	 */
	String toFormBody() {
		StringBuilder body = new StringBuilder();
		for (RESTParam param : params) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param.getNombre(), StandardCharsets.UTF_8));
			if (param.getValor() != null) {
				body.append('=').append(URLEncoder.encode(param.getValor(), StandardCharsets.UTF_8));
			}
		}
		return body.toString();
	}
}
