/*
 * Checks ValorAtributoValidator, which sends each value to the validator in its list that handles
 * the attribute's type. The type validators come from a Spring context together with
 * PaseErrorHelper; the numeric and timestamp validators get a regex and a date pattern as
 * constructor arguments. A valid value returns normally, and an invalid one raises
 * PaseValidacionException holding one PaseError.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import static org.junit.Assert.assertEquals;

import com.jalvilin.pase.modelo.integracion.entidades.AtributoVO;
import com.jalvilin.pase.modelo.integracion.entidades.PaseError;
import com.jalvilin.pase.modelo.integracion.entidades.api.Atributo;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoAtributoEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseValidacionException;
import com.jalvilin.pase.modelo.integracion.util.PaseErrorHelper;
import com.jalvilin.pase.modelo.integracion.validadores.api.PaseValidator;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Site attribute values checked by the validators for their type, wired by Spring as the server
 * does.
 */
public class ValorAtributoValidatorTest {

	@Test
	public void eachValueIsCheckedByTheValidatorOfItsType() throws Exception {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		context.register(PaseErrorHelper.class, ValorAtributoAlfanumericoValidator.class, ValorAtributoBooleanoValidator.class);
		// registerBean passes the string as the constructor argument: the numeric validator gets a
		// regex for an optional minus sign followed by digits.
		context.registerBean(ValorAtributoNumericoValidator.class, "-?[0-9]+");
		context.registerBean(ValorAtributoTimestampValidator.class, "yyyy-MM-dd");
		context.refresh();
		// The validator is created by hand and given its list, so only the four validators listed
		// take part.
		ValorAtributoValidator validator = new ValorAtributoValidator();
		validator.setValidadores(Arrays.<PaseValidator<Atributo, String>>asList(
				context.getBean(ValorAtributoAlfanumericoValidator.class), context.getBean(ValorAtributoBooleanoValidator.class),
				context.getBean(ValorAtributoNumericoValidator.class), context.getBean(ValorAtributoTimestampValidator.class)));

		AtributoVO alta = atributo(TipoAtributoEnum.TIMESTAMP);
		alta.setTimestampMinimo(Timestamp.valueOf("2000-01-01 00:00:00"));
		// 2020 is a leap year, so February 29 passes; the empty value is accepted too.
		validator.validar(alta, "2020-02-29");
		validator.validar(alta, "");
		// February 30 fails, and the message uses the attribute's nombre, FECHA.
		assertEquals("El valor del atributo FECHA no es válido", error(validator, alta, "2020-02-30").getMensaje());
		// This date is valid but falls before the minimum of 2000-01-01.
		assertEquals("1999-12-31", error(validator, alta, "1999-12-31").getValorRechazado());

		AtributoVO edad = atributo(TipoAtributoEnum.NUMERICO);
		edad.setNumericoMaximo(150d);
		validator.validar(edad, "42");
		// 151 is above the maximum of 150, and 42a fails the regex.
		error(validator, edad, "151");
		error(validator, edad, "42a");

		validator.validar(atributo(TipoAtributoEnum.BOOLEANO), "TRUE");
		// The error's atributo holds the attribute's code or its name, which are both BOOLEANO
		// here.
		assertEquals("BOOLEANO", error(validator, atributo(TipoAtributoEnum.BOOLEANO), "si").getAtributo());
	}

	private static AtributoVO atributo(TipoAtributoEnum tipo) {
		AtributoVO atributo = new AtributoVO();
		atributo.setTipoAtributo(tipo);
		atributo.setCodigo(tipo.name());
		// Only the timestamp attribute gets a nombre, FECHA, that differs from its code, so the
		// message assertion shows which of the two is used.
		atributo.setNombre(tipo == TipoAtributoEnum.TIMESTAMP ? "FECHA" : tipo.name());
		return atributo;
	}

	/**
	 * Returns the single error for a rejected value, and throws AssertionError when the value is
	 * accepted.
	 */
	private static PaseError error(ValorAtributoValidator validator, AtributoVO atributo, String valor) {
		try {
			validator.validar(atributo, valor);
		} catch (PaseValidacionException e) {
			List<PaseError> errores = e.getPaseErrorList();
			assertEquals(1, errores.size());
			return errores.get(0);
		}
		throw new AssertionError(valor + " no fue rechazado");
	}
}
