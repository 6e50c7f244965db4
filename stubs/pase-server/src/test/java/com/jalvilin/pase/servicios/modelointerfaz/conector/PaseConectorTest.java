package com.jalvilin.pase.servicios.modelointerfaz.conector;

import static org.junit.Assert.assertEquals;

import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;
import com.jalvilin.stubs.pase.PaseServer;

import org.junit.Test;

/**
 * The site server's connector, with the site's token, against the PASE stand-in's user service.
 */
public class PaseConectorTest {

	@Test
	public void signsInAndReadsTheUserWithItsAttributes() throws Exception {
		PaseServer servidor = new PaseServer();
		try {
			PaseConector conector = new PaseConector(null, "https://pase.jalvilin.example:" + servidor.start(0) + "/usuario",
					"jalvilin-android", "token-sitio-jalvilin-android");

			PaseRespuesta ingreso = conector.autenticar("lector@jalvilin.example", "Lector2024", false);
			PaseRespuesta usuario = conector.obtenerConAtributos(ingreso.getUsuario().getUid());
			assertEquals("lector@jalvilin.example", usuario.getUsuario().getEmail());
			assertEquals("web", usuario.getUsuario().getAtributoMap().get("ORIGEN_USUARIO"));
			assertEquals(CodigoErrorEnum.ERR_000002, conector.autenticar("lector@jalvilin.example", "Otra2024", false).getCodigoError());
		} finally {
			servidor.stop();
		}
	}
}
