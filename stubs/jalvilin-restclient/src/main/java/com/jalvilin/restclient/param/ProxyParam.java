package com.jalvilin.restclient.param;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Stand-in for the maker's com.jalvilin.restclient.param.ProxyParam: the HTTP proxy the client
 * goes through.
 */
public class ProxyParam {

	private final String host;
	private final int puerto;

	public ProxyParam(String host, int puerto) {
		this.host = host;
		this.puerto = puerto;
	}

	public Proxy toProxy() {
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, puerto));
	}

	@Override
	public String toString() {
		return host + ":" + puerto;
	}
}
