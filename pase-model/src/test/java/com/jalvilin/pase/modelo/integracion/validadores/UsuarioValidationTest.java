/*
 * Runs the model's Bean Validation annotations through one shared Hibernate Validator and compares
 * the sorted set of "path message" strings with the expected set. Each test starts from a valid
 * user built fresh, breaks one field, and validates under the group that holds the rule being
 * tested. Messages appear as their keys in braces, such as {NotBlank.message}, except where a
 * constraint's message is literal text.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import static org.junit.Assert.assertEquals;

import com.jalvilin.pase.modelo.integracion.entidades.AutenticarUsuarioParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.DireccionVO;
import com.jalvilin.pase.modelo.integracion.entidades.RegistrarParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimientoValidateMin;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FieldMatch;

import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.groups.Default;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.junit.Test;

/**
 * The model's Bean Validation rules, run through Hibernate Validator with the model's groups.
 */
public class UsuarioValidationTest {

	/**
	 * Built once for all tests; ParameterMessageInterpolator fills in message parameters without
	 * an expression-language engine.
	 */
	static final Validator VALIDATOR = Validation.byDefaultProvider().configure()
			.messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator();

	/** Each violation as "property message". */
	static Set<String> errores(Object bean, Class<?> grupo) {
		// A TreeSet sorts and drops duplicates, so the comparison ignores the order in which the
		// validator reports.
		Set<String> errores = new TreeSet<String>();
		for (ConstraintViolation<Object> v : VALIDATOR.validate(bean, grupo)) {
			// A class-level violation has an empty path, which gives a string with a leading
			// space, as in the FieldMatch case.
			errores.add(v.getPropertyPath() + " " + v.getMessage());
		}
		return errores;
	}

	static Set<String> set(String... errores) {
		return new TreeSet<String>(java.util.Arrays.asList(errores));
	}

	/**
	 * This user passes the registration groups used here, so the field a test breaks is the only
	 * source of errors.
	 */
	static UsuarioVO usuarioValido() {
		UsuarioVO usuario = new UsuarioVO("ana.perez@example.com.ar", "Clave123", "Ana", "Pérez", "f", null);
		usuario.setFechaNacimiento("1990-04-21");
		usuario.setTipoDocumento("DNI");
		usuario.setNumeroDocumento("30123456");
		// This chain of ids, from country down to barrio, is accepted. The chains in the address
		// test differ from it and are rejected.
		usuario.setDireccion(direccion("1", "2", "2", "3", "4"));
		return usuario;
	}

	static DireccionVO direccion(String pais, String provincia, String partido, String localidad, String barrio) {
		DireccionVO direccion = new DireccionVO();
		direccion.setIdPais(pais);
		direccion.setIdProvincia(provincia);
		direccion.setIdPartido(partido);
		direccion.setIdLocalidad(localidad);
		direccion.setIdBarrio(barrio);
		return direccion;
	}

	@Test
	public void validRegistrationPasses() {
		assertEquals(set(), errores(usuarioValido(), UsuarioVO.Registracion.class));

		RegistrarParametrosMetodoVO parametros = new RegistrarParametrosMetodoVO();
		parametros.setUsuario(usuarioValido());
		parametros.setChallenge("x7k2");
		parametros.setCodigoSitio("JALVILIN");
		assertEquals(set(), errores(parametros, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class));
		// A site code of only whitespace counts as blank.
		parametros.setCodigoSitio(" ");
		assertEquals(set("codigoSitio {NotBlank.message}"),
				errores(parametros, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class));
	}

	@Test
	public void emptyOrMalformedEmailFails() {
		UsuarioVO usuario = usuarioValido();
		usuario.setEmail("");
		assertEquals(set("email {NotBlank.message}"), errores(usuario, UsuarioVO.Registracion.class));
		// The value passes NotBlank, but a domain without a dot is rejected by the email rule.
		usuario.setEmail("ana.perez@example");
		assertEquals(set("email {InternetEmail.message}"), errores(usuario, UsuarioVO.Registracion.class));
	}

	@Test
	public void shortPasswordFails() {
		UsuarioVO usuario = usuarioValido();
		usuario.setPalabraClave("Ab1");
		assertEquals(set("palabraClave {validator.password}"), errores(usuario, UsuarioVO.Registracion.class));
	}

	@Test
	public void birthDateUnderMinimumAgeFails() {
		Menor menor = new Menor();
		// Exactly twelve years ago fails and thirteen years and a day ago passes, so the minimum
		// age lies between those two dates.
		menor.fechaNacimiento = LocalDate.now().minusYears(12).toString();
		assertEquals(set("fechaNacimiento {javax.validation.constraints.FechaNacimiento.message}"),
				errores(menor, Default.class));
		menor.fechaNacimiento = LocalDate.now().minusYears(13).minusDays(1).toString();
		assertEquals(set(), errores(menor, Default.class));
	}

	@Test
	public void futureOrOver150YearsBirthDateFails() {
		UsuarioVO usuario = usuarioValido();
		// One day in the future and 151 years in the past both fail under the social group.
		for (LocalDate fecha : new LocalDate[] { LocalDate.now().plusDays(1), LocalDate.now().minusYears(151) }) {
			usuario.setFechaNacimiento(fecha.toString());
			assertEquals(set("fechaNacimiento {javax.validation.constraints.FechaNacimiento.message}"),
					errores(usuario, UsuarioVO.RegistracionSocial.class));
		}
	}

	@Test
	public void fieldsThatDoNotMatchFail() {
		CambioDeClave cambio = new CambioDeClave("Clave123", "Clave124");
		assertEquals(set(" {FieldMatch.message}"), errores(cambio, Default.class));
		assertEquals(set(), errores(new CambioDeClave("Clave123", "Clave123"), Default.class));
	}

	@Test
	public void addressMustExistInCallejeroAndBelongToItsParent() {
		UsuarioVO usuario = usuarioValido();
		// Each address differs from the accepted chain: other locality and barrio ids, locality
		// 99, a partido with no province, and a negative province id. Each one gives a single
		// error on direccion.
		for (DireccionVO direccion : new DireccionVO[] { direccion("1", "2", "2", "2", "1"),
				direccion("1", "2", "2", "99", null), direccion("1", null, "2", null, null),
				direccion("1", "-2", null, null, null) }) {
			usuario.setDireccion(direccion);
			assertEquals(set("direccion {DireccionCallejero.message}"), errores(usuario, UsuarioVO.RegistracionSocial.class));
		}
	}

	@Test
	public void documentAndGenderRules() {
		UsuarioVO usuario = usuarioValido();
		// The dots break the digits-only rule, whose message is literal text rather than a key.
		usuario.setNumeroDocumento("30.123.456");
		assertEquals(set("numeroDocumento Número de documento no válido (sólo puede contener dígitos)"),
				errores(usuario, UsuarioVO.Registracion.class));
		usuario.setTipoDocumento("CUIT");
		usuario.setNumeroDocumento("30123456");
		usuario.setGenero("x");
		// CUIT and x are outside the allowed values of their fields, so both errors appear
		// together.
		assertEquals(set("genero {EnumValueValidateIfNotEmpty.message}", "tipoDocumento {EnumValueValidateIfNotEmpty.message}"),
				errores(usuario, UsuarioVO.Registracion.class));
		usuario.setTipoDocumento(null);
		usuario.setGenero("M");
		// A number with no document type is rejected by a rule that ties the two fields together.
		assertEquals(set("tipoDocumento {TipoDocumentoNotEmptyIfNumeroDocumentoNotEmpty.message}"),
				errores(usuario, UsuarioVO.Registracion.class));
	}

	@Test
	public void mobileLoginNeedsSiteCodeAndValidEmail() {
		AutenticarUsuarioParametrosMetodoVO parametros = new AutenticarUsuarioParametrosMetodoVO();
		parametros.setEmail("ana@");
		parametros.setPalabraClave("Clave123");
		// The email is reported under the nested path login.email. The site code is missing, and
		// the password passes in the AutenticacionSinToken group.
		assertEquals(set("codigoSitio {NotBlank.message}", "login.email {InternetEmail.message}"),
				errores(parametros, AutenticarUsuarioParametrosMetodoVO.AutenticacionSinToken.class));
	}

	/**
	 * Minimal bean, so that the minimum-age annotation is checked alone under Default.
	 */
	static class Menor {
		@FechaNacimientoValidateMin
		String fechaNacimiento;
	}

	/**
	 * FieldMatch compares the two named properties and reports on the class, not on either field.
	 */
	@FieldMatch(first = "palabraClave", second = "confirmacion")
	public static class CambioDeClave {
		private final String palabraClave;
		private final String confirmacion;

		CambioDeClave(String palabraClave, String confirmacion) {
			this.palabraClave = palabraClave;
			this.confirmacion = confirmacion;
		}

		public String getPalabraClave() {
			return palabraClave;
		}

		public String getConfirmacion() {
			return confirmacion;
		}
	}
}
