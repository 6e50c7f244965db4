package com.jalvilin.stubs.pase;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.PaseRespuestaAbstract;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the PASE sign-in server that the PASE SDK calls: its user service, POST
 * /usuario/&lt;action&gt; with the site's codigoSitio, answering the model's PaseRespuesta or
 * MobileAuthPaseRespuesta as JSON, over HTTPS on loopback with the certificate that the SDK pins
 * (host pase.jalvilin.example; a hosts file points it at the address bound, 127.0.0.1 unless
 * given). The web session is a cookie; captcha.jpg draws a new random text into a JPEG and keeps
 * the text in the session for the next check. A call that needs a session it doesn't have gets HTTP 403. The actions are in
 * Usuarios. A site's mobile connector calls five of them at /&lt;codigoSitio&gt;/&lt;action&gt;, after
 * any base path and with the doubled slash that it writes.
 */
public class PaseServer {

	public static final String COOKIE = "PASESESSIONID";

	private static final char[] CLAVE_ALMACEN = "jalvilin".toCharArray();

	private final ObjectMapper json = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL)
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	private final Map<String, Usuarios.Sesion> sesiones = new ConcurrentHashMap<String, Usuarios.Sesion>();
	private final SecureRandom azar = new SecureRandom();
	private final String direccion;
	private Usuarios usuarios;
	private HttpsServer servidor;
	private ExecutorService hilos;

	/** On 127.0.0.1. */
	public PaseServer() {
		this("127.0.0.1");
	}

	/** On the given address, which the clients' hosts file has to map pase.jalvilin.example to. */
	public PaseServer(String direccion) {
		this.direccion = direccion;
	}

	/**
	 * Usage: PaseServer [port [address]], 8443 and 127.0.0.1 when not given.
	 */
	public static void main(String[] args) throws Exception {
		PaseServer servidor = new PaseServer(args.length > 1 ? args[1] : "127.0.0.1");
		int puerto = servidor.start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
		System.out.println("PASE stand-in: https://pase.jalvilin.example:" + puerto + " on " + servidor.direccion);
	}

	/**
	 * Starts with the users and sites of the data file. Port 0 takes a free one.
	 *
	 * @return the port it listens on
	 */
	public int start(int puerto) throws IOException, GeneralSecurityException {
		usuarios = new Usuarios(json);
		KeyStore almacen = KeyStore.getInstance("PKCS12");
		try (InputStream entrada = PaseServer.class.getResourceAsStream("pase-server.p12")) {
			almacen.load(entrada, CLAVE_ALMACEN);
		}
		KeyManagerFactory claves = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		claves.init(almacen, CLAVE_ALMACEN);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(claves.getKeyManagers(), null, null);
		servidor = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(direccion), puerto), 0);
		servidor.setHttpsConfigurator(new HttpsConfigurator(tls));
		servidor.createContext("/usuario/", intercambio -> atender(intercambio,
				intercambio.getRequestURI().getPath().substring("/usuario/".length()), false));
		servidor.createContext("/", this::atenderSitio);
		hilos = Executors.newCachedThreadPool();
		servidor.setExecutor(hilos);
		servidor.start();
		return servidor.getAddress().getPort();
	}

	public void stop() {
		servidor.stop(0);
		hilos.shutdownNow();
		usuarios.cerrar();
	}

	/**
	 * The text of the captcha last shown to a session (the value of its cookie), as a person
	 * reads it from the image; null when there is none.
	 */
	public String captcha(String sesion) {
		Usuarios.Sesion s = sesiones.get(sesion);
		return s == null ? null : usuarios.captcha(s);
	}

	/**
	 * The path's last two segments name the site and the action. The raw URI is read: a path that
	 * begins with two slashes parses as an authority.
	 */
	private void atenderSitio(HttpExchange intercambio) throws IOException {
		String[] ruta = intercambio.getRequestURI().toString().split("\\?")[0].split("/+");
		if (ruta.length < 2 || !usuarios.esSitio(ruta[ruta.length - 2])) {
			responder(intercambio, 404, "text/plain;charset=UTF-8", "el sitio no existe".getBytes(StandardCharsets.UTF_8));
		} else {
			atender(intercambio, ruta[ruta.length - 1], true);
		}
	}

	/**
	 * delSitio: a call of a site's mobile connector (Usuarios.atenderSitio).
	 */
	private void atender(HttpExchange intercambio, String accion, boolean delSitio) throws IOException {
		try {
			Map<String, String> parametros = new HashMap<String, String>();
			leer(intercambio.getRequestURI().getRawQuery(), parametros);
			leer(new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), parametros);
			Usuarios.Sesion sesion = sesion(intercambio);
			if ("captcha.jpg".equals(accion) && !delSitio) {
				if (usuarios.esSitio(parametros.get("codigoSitio"))) {
					responder(intercambio, 200, "image/jpeg", imagen(usuarios.nuevoCaptcha(sesion)));
				} else {
					responder(intercambio, 404, "text/plain;charset=UTF-8", "el sitio no existe".getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			PaseRespuestaAbstract respuesta = delSitio ? usuarios.atenderSitio(accion, parametros, sesion)
					: usuarios.atender(accion, parametros, sesion);
			if (respuesta == null) {
				responder(intercambio, 404, "text/plain;charset=UTF-8", ("no existe " + accion).getBytes(StandardCharsets.UTF_8));
			} else {
				responder(intercambio, 200, "application/json;charset=UTF-8", json.writeValueAsBytes(respuesta));
			}
		} catch (Usuarios.SinSesion e) {
			responder(intercambio, 403, "text/plain;charset=UTF-8", "sin sesión".getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			responder(intercambio, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * The session of the request's cookie, or a new one, whose cookie the answer sets.
	 */
	private Usuarios.Sesion sesion(HttpExchange intercambio) {
		String cookies = intercambio.getRequestHeaders().getFirst("Cookie");
		if (cookies != null) {
			for (String cookie : cookies.split(";")) {
				String[] par = cookie.trim().split("=", 2);
				if (par.length == 2 && COOKIE.equals(par[0]) && sesiones.containsKey(par[1])) {
					return sesiones.get(par[1]);
				}
			}
		}
		String id = new BigInteger(130, azar).toString(36);
		Usuarios.Sesion sesion = new Usuarios.Sesion();
		sesiones.put(id, sesion);
		intercambio.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/; Secure; HttpOnly");
		return sesion;
	}

	private static void leer(String formulario, Map<String, String> parametros) {
		if (formulario == null || formulario.isEmpty()) {
			return;
		}
		for (String par : formulario.split("&")) {
			String[] nombreValor = par.split("=", 2);
			if (!nombreValor[0].isEmpty()) {
				parametros.put(URLDecoder.decode(nombreValor[0], StandardCharsets.UTF_8),
						nombreValor.length > 1 ? URLDecoder.decode(nombreValor[1], StandardCharsets.UTF_8) : "");
			}
		}
	}

	/**
	 * The text in dark letters, each at its own height, over a few light lines.
	 */
	private byte[] imagen(String texto) throws IOException {
		BufferedImage imagen = new BufferedImage(40 + 28 * texto.length(), 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = imagen.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, imagen.getWidth(), imagen.getHeight());
		for (int i = 0; i < 5; i++) {
			g.setColor(new Color(150 + azar.nextInt(100), 150 + azar.nextInt(100), 150 + azar.nextInt(100)));
			g.drawLine(0, azar.nextInt(60), imagen.getWidth(), azar.nextInt(60));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
		for (int i = 0; i < texto.length(); i++) {
			g.setColor(new Color(azar.nextInt(100), azar.nextInt(100), azar.nextInt(100)));
			g.drawString(texto.substring(i, i + 1), 20 + 28 * i, 36 + azar.nextInt(14));
		}
		g.dispose();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(imagen, "jpg", jpeg);
		return jpeg.toByteArray();
	}

	private static void responder(HttpExchange intercambio, int estado, String tipo, byte[] cuerpo) throws IOException {
		intercambio.getResponseHeaders().add("Content-Type", tipo);
		intercambio.getResponseHeaders().add("Cache-Control", "no-store");
		intercambio.sendResponseHeaders(estado, cuerpo.length);
		try (OutputStream salida = intercambio.getResponseBody()) {
			salida.write(cuerpo);
		}
	}
}
