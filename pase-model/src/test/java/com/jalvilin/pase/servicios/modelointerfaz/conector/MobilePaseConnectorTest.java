package com.jalvilin.pase.servicios.modelointerfaz.conector;

import static org.junit.Assert.assertEquals;

import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The connector posts its form to a PASE server on this machine and reads the answer.
 */
public class MobilePaseConnectorTest {

	private HttpServer server;
	private final List<String> recibidos = new ArrayList<String>();
	private String baseUrl;

	@Before
	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/pase/", exchange -> {
			String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
					StandardCharsets.UTF_8);
			recibidos.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + form);
			byte[] body = "{\"estado\":\"SUCCESS\",\"sessionToken\":\"tok\",\"sessionSecret\":\"sec\",\"usuario\":{\"email\":\"ana@example.com\"}}"
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(form.contains("codigoSitio=JALVILIN") ? 200 : 403, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/pase";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void loginPostsTheFormAndReadsTheSession() throws Exception {
		MobileAuthPaseRespuesta respuesta = new MobilePaseConnector(null, baseUrl, "JALVILIN").autenticar("ana@example.com", "Clave123");

		assertEquals("POST /pase//JALVILIN/autenticar codigoSitio=JALVILIN&email=ana@example.com&palabraClave=Clave123",
				recibidos.get(0));
		assertEquals(EstadoRespuestaEnum.SUCCESS, respuesta.getEstado());
		assertEquals("tok", respuesta.getSessionToken());
		assertEquals("sec", respuesta.getSessionSecret());
		assertEquals("ana@example.com", respuesta.getUsuario().getEmail());
	}

	@Test
	public void aStatusOtherThan200IsAConnectorError() {
		try {
			new MobilePaseConnector(null, baseUrl, "OTRO").onLogin("{}", "tok", "sec");
			throw new AssertionError();
		} catch (PaseConectorException e) {
			assertEquals(403, e.getHttpStatusCode());
		}
	}
}
