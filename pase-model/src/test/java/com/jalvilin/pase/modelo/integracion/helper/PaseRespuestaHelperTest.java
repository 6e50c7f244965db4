/*
 * Checks how PaseRespuestaHelper turns failures into error responses. Two kinds of input are
 * covered: a Spring binding result filled by Bean Validation, and a PaseException that either
 * carries its own field errors or carries none. Each test takes the helper from a new Spring
 * context that also holds a message source, so the text the assertions expect for a violation
 * comes from that source. Each test builds its input, calls construirPaseRespuesta and asserts the
 * state, error type, code, message and field errors of the response.
 */
package com.jalvilin.pase.modelo.integracion.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvilin.pase.modelo.integracion.entidades.PaseError;
import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.RegistrarParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoErrorEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.modelo.integracion.util.PaseErrorHelper;

import java.util.Locale;

import javax.validation.Validation;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.StaticMessageSource;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.beanvalidation.SpringValidatorAdapter;

/**
 * Error responses as the server builds them, with the helper wired by Spring.
 */
public class PaseRespuestaHelperTest {

	/**
	 * Builds a new context on every call. The message source is registered under the bean name
	 * messageSource, the name Spring's application context looks up for its own message source,
	 * and this is done before refresh. Only the password key is given text, in Locale.ROOT.
	 */
	private static PaseRespuestaHelper helper() {
		StaticMessageSource mensajes = new StaticMessageSource();
		mensajes.addMessage("validator.password", Locale.ROOT, "La contraseña debe tener entre 6 y 200 caracteres");
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		context.registerBean("messageSource", StaticMessageSource.class, () -> mensajes);
		context.register(PaseRespuestaHelper.class);
		context.refresh();
		return context.getBean(PaseRespuestaHelper.class);
	}

	@Test
	public void validationErrorsBecomeResolvedPaseErrors() {
		// A three-character password is the only field that breaks the group's rules, so exactly
		// one error is expected below.
		UsuarioVO usuario = new UsuarioVO("ana@example.com", "Ab1");
		RegistrarParametrosMetodoVO parametros = new RegistrarParametrosMetodoVO();
		parametros.setUsuario(usuario);
		parametros.setCodigoSitio("JALVILIN");
		parametros.setChallenge("x7k2");
		BeanPropertyBindingResult br = new BeanPropertyBindingResult(parametros, "parametros");
		// Spring's adapter puts each violation into br as a field error under its nested path,
		// such as usuario.palabraClave. Only the RegistracionConChallengeSinToken group is
		// checked. ParameterMessageInterpolator interpolates without an expression-language
		// engine.
		new SpringValidatorAdapter(Validation.byDefaultProvider().configure()
				.messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator())
				.validate(parametros, br, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class);

		PaseRespuesta respuesta = helper().construirPaseRespuesta("Datos inválidos", br, CodigoErrorEnum.ERR_000001);

		assertEquals(EstadoRespuestaEnum.ERROR, respuesta.getEstado());
		assertEquals(TipoErrorEnum.VALIDACION, respuesta.getTipoError());
		// For validation errors the helper appends a qualifier in parentheses to the text it was
		// given.
		assertEquals("Datos inválidos (validación de datos)", respuesta.getMensaje());
		assertEquals(1, respuesta.getErrores().size());
		PaseError clave = respuesta.getErrores().get(0);
		assertEquals("usuario.palabraClave", clave.getAtributo());
		assertEquals("La contraseña debe tener entre 6 y 200 caracteres", clave.getMensaje());
		// The rejected value is the password exactly as it was submitted.
		assertEquals("Ab1", clave.getValorRechazado());
	}

	@Test
	public void paseExceptionGivesValidationOrBusinessError() {
		// The same error code gives VALIDACION here because the exception's error list is not
		// empty; the second exception's list stays empty, so it gives NEGOCIO.
		PaseException conErrores = new PaseException(CodigoErrorEnum.ERR_000010);
		conErrores.getPaseErrorList().add(new PaseErrorHelper().getPaseError("challenge", "captcha inválido", "x"));
		PaseRespuesta validacion = helper().construirPaseRespuesta("No se pudo registrar", conErrores);
		assertEquals(TipoErrorEnum.VALIDACION, validacion.getTipoError());
		assertEquals("challenge", validacion.getErrores().get(0).getAtributo());

		PaseException negocio = new PaseException(CodigoErrorEnum.ERR_000010);
		negocio.setBruteForceAttack(true);
		PaseRespuesta respuesta = helper().construirPaseRespuesta("No se pudo registrar", negocio);
		assertEquals(TipoErrorEnum.NEGOCIO, respuesta.getTipoError());
		assertEquals(CodigoErrorEnum.ERR_000010, respuesta.getCodigoError());
		// Only the prefix is checked, so any text in parentheses after it is accepted.
		assertTrue(respuesta.getMensaje().startsWith("No se pudo registrar ("));
		// The flag set on the exception is carried into the response as Boolean.TRUE.
		assertEquals(Boolean.TRUE, respuesta.getBruteForceAttack());
	}
}
