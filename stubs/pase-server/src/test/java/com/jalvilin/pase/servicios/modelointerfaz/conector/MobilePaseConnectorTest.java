package com.jalvilin.pase.servicios.modelointerfaz.conector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.stubs.pase.PaseServer;

import java.util.Map;

import org.junit.Test;

/**
 * The site's mobile connector against the PASE stand-in, over TLS (the JVM trusts its certificate
 * and maps its host to loopback).
 */
public class MobilePaseConnectorTest {

	@Test
	public void signsInAndRegistersANewSocialAccount() throws Exception {
		PaseServer servidor = new PaseServer();
		try {
			MobilePaseConnector conector = new MobilePaseConnector(null,
					"https://pase.jalvilin.example:" + servidor.start(0), "jalvilin-android");

			MobileAuthPaseRespuesta mal = conector.autenticar("lector@jalvilin.example", "Otra2024");
			assertEquals(CodigoErrorEnum.ERR_000002, mal.getCodigoError());
			MobileAuthPaseRespuesta bien = conector.autenticar("lector@jalvilin.example", "Lector2024");
			assertEquals("Lucía", bien.getUsuario().getNombre());
			assertNotNull(bien.getSessionToken());

			// A social account that PASE doesn't know: its login, then its registration.
			PaseRespuesta social = conector.onLogin("{\"UID\":\"fb-sol\",\"firstName\":\"Sol\",\"email\":\"sol@jalvilin.example\"}",
					"otro-token", "otro-secreto");
			assertEquals(EstadoRespuestaEnum.SOCIAL_LOGIN_SECOND_STEP, social.getEstado());
			PaseRespuesta alta = conector.registrarSocial("fb-sol", "facebook", "Ruiz", null, "sol@jalvilin.example", null,
					null, null, "Sol", "Sol20240", null, Map.of("ORIGEN_USUARIO", "android"));
			assertEquals(EstadoRespuestaEnum.SUCCESS, alta.getEstado());
			assertEquals("Ruiz", alta.getUsuario().getApellido());
			assertEquals("android", alta.getUsuario().getAtributoMap().get("ORIGEN_USUARIO"));
		} finally {
			servidor.stop();
		}
	}
}
