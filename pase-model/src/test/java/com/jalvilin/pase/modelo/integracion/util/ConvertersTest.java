/*
 * Exercises three of the model's conversions: the birth-date formatter, a JSONUtil round trip of a
 * log response whose list holds a subclass, and the mapping between a Gigya JSONObject profile and
 * UsuarioVO in both directions. Each test builds a value, converts it, and asserts on the produced
 * text or on the object read back.
 */
package com.jalvilin.pase.modelo.integracion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gigya.json.JSONObject;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.ObtenerBitacoraUsuarioPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora.BitacoraSitioUsuario;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora.BitacoraSitioUsuarioCambiarPalabraClave;

import java.sql.Timestamp;
import java.util.Collections;

import org.junit.Test;

/**
 * The birth date's format and the JSON mappings the SDK and the server rely on.
 */
public class ConvertersTest {

	@Test
	public void aBirthDateIsWrittenAsYearMonthDayWithoutItsTime() {
		// The time of day, 10:30, is dropped and only the date remains, in year-month-day order.
		assertEquals("1980-05-17", new BirthDatePaseConverter().format(Timestamp.valueOf("1980-05-17 10:30:00")));
	}

	@Test
	public void logEntriesRoundTripThroughJsonWithTypeAndTimestamp() {
		BitacoraSitioUsuarioCambiarPalabraClave entrada = new BitacoraSitioUsuarioCambiarPalabraClave();
		entrada.setIdUsuario("42");
		entrada.setTimestamp(Timestamp.valueOf("2020-05-17 10:30:00.123"));
		ObtenerBitacoraUsuarioPaseRespuesta respuesta = new ObtenerBitacoraUsuarioPaseRespuesta();
		respuesta.setBitacoraSitioUsuarioList(Collections.<BitacoraSitioUsuario>singletonList(entrada));

		JSONUtil jsonUtil = new JSONUtil();
		String json = jsonUtil.genericPOJOToJson(respuesta);
		// Reading back depends on this type name to rebuild the right subclass, which the class
		// assertion below checks.
		assertTrue(json, json.contains("\"tipo\":\"BitacoraSitioUsuarioCambiarPalabraClave\""));
		// The timestamp is written with milliseconds and a numeric zone offset such as -0300. The
		// offset depends on the JVM's default zone, so the pattern accepts either sign with any
		// four digits.
		assertTrue(json, json.matches(".*\"timestamp\":\"2020-05-17T10:30:00\\.123[-+]\\d{4}\".*"));

		BitacoraSitioUsuario leida = jsonUtil.jsonToBean(json, ObtenerBitacoraUsuarioPaseRespuesta.class)
				.getBitacoraSitioUsuarioList().get(0);
		assertEquals(BitacoraSitioUsuarioCambiarPalabraClave.class, leida.getClass());
		// Timestamp equality includes the .123 milliseconds, so this holds only if the written
		// format keeps them.
		assertEquals(entrada.getTimestamp(), leida.getTimestamp());
		assertEquals("42", leida.getIdUsuario());
	}

	@Test
	public void gigyaProfileMapsToUserAndBack() throws Exception {
		JSONUtil jsonUtil = new JSONUtil();
		// The keys UID, firstName and isSiteUID fill uid, nombre and siteUID; nothing is asserted
		// about age.
		UsuarioVO usuario = jsonUtil.jsonSocialToBean(
				new JSONObject("{\"UID\":\"_gid_9\",\"firstName\":\"Ana\",\"email\":\"ana@example.com\",\"isSiteUID\":true,\"age\":30}"),
				UsuarioVO.class);
		assertEquals("_gid_9", usuario.getUid());
		assertEquals("Ana", usuario.getNombre());
		assertEquals(Boolean.TRUE, usuario.getSiteUID());

		JSONObject perfil = jsonUtil.beanToJSON(usuario);
		assertEquals("_gid_9", perfil.getString("UID"));
		// Writing back puts the uid under both UID and providerUID.
		assertEquals("_gid_9", perfil.getString("providerUID"));
		assertEquals("ana@example.com", perfil.getString("email"));
		assertEquals(Boolean.TRUE, perfil.get("isSiteUID"));
	}
}
