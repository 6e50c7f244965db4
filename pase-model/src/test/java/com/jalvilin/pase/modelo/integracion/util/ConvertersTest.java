package com.jalvilin.pase.modelo.integracion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gigya.json.JSONObject;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.ObtenerBitacoraUsuarioPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora.BitacoraSitioUsuario;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora.BitacoraSitioUsuarioCambiarPalabraClave;
import com.jalvilin.util.InvalidDateException;
import com.jalvilin.util.jaxb.DateAdapter;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

/**
 * Date converters, the JAXB adapter and the JSON mappings the SDK and the server rely on.
 */
public class ConvertersTest {

	@Test
	public void birthDateIsWrittenAndReadAsYearMonthDay() throws Exception {
		BirthDatePaseConverter converter = new BirthDatePaseConverter();
		Date fecha = converter.parse("1980-05-17");
		assertEquals("1980-05-17", converter.format(fecha));
		assertEquals(fecha, converter.parse("1980-05-17 00:00:00.000"));
		for (String invalida : new String[] { "17/05/1980", "1980-13-01", null }) {
			try {
				converter.parse(invalida);
				throw new AssertionError(invalida);
			} catch (InvalidDateException esperada) {
			}
		}
	}

	@Test
	public void dateAdapterRoundTripsTimestamps() throws Exception {
		DateAdapter adapter = new DateAdapter();
		Timestamp timestamp = adapter.unmarshal("2021-03-04 05:06:07.089");
		assertEquals("2021-03-04 05:06:07.089", adapter.marshal(timestamp));
		try {
			adapter.unmarshal("2021-03-04");
			throw new AssertionError();
		} catch (InvalidDateException esperada) {
		}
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
		assertTrue(json, json.contains("\"tipo\":\"BitacoraSitioUsuarioCambiarPalabraClave\""));
		assertTrue(json, json.matches(".*\"timestamp\":\"2020-05-17T10:30:00\\.123[-+]\\d{4}\".*"));

		BitacoraSitioUsuario leida = jsonUtil.jsonToBean(json, ObtenerBitacoraUsuarioPaseRespuesta.class)
				.getBitacoraSitioUsuarioList().get(0);
		assertEquals(BitacoraSitioUsuarioCambiarPalabraClave.class, leida.getClass());
		assertEquals(entrada.getTimestamp(), leida.getTimestamp());
		assertEquals("42", leida.getIdUsuario());
	}

	@Test
	public void gigyaProfileMapsToUserAndBack() throws Exception {
		JSONUtil jsonUtil = new JSONUtil();
		UsuarioVO usuario = jsonUtil.jsonSocialToBean(
				new JSONObject("{\"UID\":\"_gid_9\",\"firstName\":\"Ana\",\"email\":\"ana@example.com\",\"isSiteUID\":true,\"age\":30}"),
				UsuarioVO.class);
		assertEquals("_gid_9", usuario.getUid());
		assertEquals("Ana", usuario.getNombre());
		assertEquals(Boolean.TRUE, usuario.getSiteUID());

		JSONObject perfil = jsonUtil.beanToJSON(usuario);
		assertEquals("_gid_9", perfil.getString("UID"));
		assertEquals("_gid_9", perfil.getString("providerUID"));
		assertEquals("ana@example.com", perfil.getString("email"));
		assertEquals(Boolean.TRUE, perfil.get("isSiteUID"));
	}
}
