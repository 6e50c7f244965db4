/*
 * Turns request outcomes into Pase response objects: a successful login, Spring binding errors, a
 * PaseException, or any other exception. Every error path goes through inicializar, which marks
 * the response ERROR and stores message, error type and code; validation paths also attach
 * PaseError items built from field errors or taken from the exception, logging each at debug
 * level. Generic overloads fill and return a caller-chosen PaseRespuestaAbstract subtype, while
 * non-generic ones create a fresh PaseRespuesta. The mobile method reuses these paths and copies
 * the result into a MobileAuthPaseRespuesta.
 */
package com.jalvilin.pase.modelo.integracion.helper;

import com.jalvilin.pase.modelo.integracion.entidades.PaseCookie;
import com.jalvilin.pase.modelo.integracion.entidades.PaseError;
import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.PaseRespuestaAbstract;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoErrorEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

/**
 * Representa al helper para obtener la respuesta del sistema en distintos formatos
 */
@Component
public class PaseRespuestaHelper
{
	/**
	 * Resolves field-error messages written as a key in braces; see tratarErrores.
	 */
	@Autowired
    private MessageSource messageSource;

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
	 * Construye la respuesta de autenticación de Pase exitosa con usuario
	 * @param usuario
	 * 		Usuario logueado
	 * @param paseCookie
	 *      Cookie a incluir en la respuesta, si no es nula
	 * @return
	 * 		La respuesta de autenticación exitosa de Pase
	 */
	public PaseRespuesta construirPaseRespuesta(UsuarioVO usuario, PaseCookie paseCookie) {
		PaseRespuesta paseRespuesta = new PaseRespuesta();
		
		paseRespuesta.setUsuario( usuario);
		// A null cookie is simply not set, so callers may pass null when no cookie applies.
		if (paseCookie != null)
			paseRespuesta.setCookie( paseCookie);
			
		return paseRespuesta;
	}

	/**
	 * Used when a PaseException carries its own errors: the message is kept as given and the type
	 * is VALIDACION, unlike the business path.
	 */
	private <T extends PaseRespuestaAbstract> T construirPaseRespuestaPaseErrorList(String mensaje, List<PaseError> errores, CodigoErrorEnum codigoError,
			T paseRespuesta) {

		this.inicializar(EstadoRespuestaEnum.ERROR, mensaje, TipoErrorEnum.VALIDACION, codigoError, paseRespuesta);

		paseRespuesta.setErrores(errores);
		
        this.logearErroresValidacion(errores);

		return paseRespuesta;
	}

    private void logearErroresValidacion(Collection<PaseError> errores) {
        for (PaseError error : errores) {
            logearErrorValidacion(error);
        }
    }

    /**
     * Yields text like " objeto: X atributo: Y valor rechazado: Z mensaje: W"; any null part
     * prints as "null".
     */
    private String paseErrorToString(PaseError paseError) {
        return " objeto: " + paseError.getObjeto() +
                " atributo: " + paseError.getAtributo() +
                " valor rechazado: " + paseError.getValorRechazado() +
                " mensaje: " + paseError.getMensaje();
    }

    private void logearErrorValidacion(PaseError error) {
        logger.debug("Error validación: " + paseErrorToString(error));
    }

    /**
	 * Construye la respuesta de autenticación del sistema con el mensaje y los errores de parseo o nulabilidad
	 * @param mensaje
	 * 		El mensaje a transmitir al usuario
	 * @param br
	 * 		Result BindingResult
	 * @return
	 * 		La respuesta de autenticación de Pase con el mensaje y los errores
	 */
	public <T extends PaseRespuestaAbstract> T construirPaseRespuesta(String mensaje, BindingResult br, CodigoErrorEnum codigoError, T paseRespuesta) {
		// The suffix marks the message as a data-validation failure, e.g. "Datos inválidos"
		// becomes "Datos inválidos (validación de datos)".
		this.inicializar(EstadoRespuestaEnum.ERROR, mensaje + " (validación de datos)", TipoErrorEnum.VALIDACION, codigoError, paseRespuesta);
		
		List<PaseError> errores = this.tratarErrores( br);

        this.logearErroresValidacion(errores);

        paseRespuesta.setErrores( errores);
			
		return paseRespuesta;
	}
	
	/**
	 * Shortcut that fills a new PaseRespuesta; the mobile method calls it with a null error code.
	 */
	public PaseRespuesta construirPaseRespuesta(String mensaje, BindingResult br, CodigoErrorEnum codigoError){
		return construirPaseRespuesta(mensaje, br, codigoError, new PaseRespuesta());
	}
	
	/**
	 * Trata los errores de parseo o nulabilidad
	 * @param br
	 * 		Result bindingResult con los errores
	 * @return
	 * 		Lista de mensajes de errores
	 */
	private List<PaseError> tratarErrores(BindingResult br) {
		List<PaseError> errores = new ArrayList<PaseError>();
		// Only field errors are converted; global object errors in the BindingResult produce no
		// PaseError.
		for (FieldError fieldError : br.getFieldErrors()) {
			PaseError paseError = new PaseError();
			
			paseError.setAtributo( fieldError.getField() );
			
			System.err.println("DefaultMessage: '" + fieldError.getDefaultMessage() + "'");
			System.err.println("Code: '" + fieldError.getCode() + "'");

			// Un mensaje entre llaves es una clave a resolver en el MessageSource
    		if (fieldError.getDefaultMessage().startsWith("{") && fieldError.getDefaultMessage().endsWith("}")) {
				// Strips the enclosing braces, so "{x.y}" becomes the key "x.y".
				final String defaultMessage = fieldError.getDefaultMessage().substring(1, fieldError.getDefaultMessage().length()-1);
				System.out.println("defaultMessage: " + defaultMessage);

                // Looked up with the field error's arguments and Locale.ROOT; Spring's
                // MessageSource throws NoSuchMessageException when the key has no message.
                paseError.setMensaje(messageSource.getMessage(defaultMessage, fieldError.getArguments(), Locale.ROOT));
			}
			else {
				paseError.setMensaje( fieldError.getDefaultMessage() );
			}
			
			
			
			// A null rejected value leaves valorRechazado unset rather than storing "null".
			if (fieldError.getRejectedValue() != null)
				paseError.setValorRechazado( fieldError.getRejectedValue().toString() );
			
			errores.add( paseError);
		}
		return errores;
	}
	

	/**
	 * Appends the exception detail in parentheses only when it is non-empty: "Error" with "clave
	 * inválida" gives "Error (clave inválida)", while null or "" returns "Error".
	 */
	private String armarMensaje(String mensaje, String detalleExcepcion)
	{
		StringBuilder mensajeBuilder = new StringBuilder(mensaje);
		
		if (detalleExcepcion != null && !detalleExcepcion.isEmpty())
		{
			mensajeBuilder.append(" (");
			mensajeBuilder.append(detalleExcepcion);
			mensajeBuilder.append(")");
		}
		
		return mensajeBuilder.toString();
	}
	

	public PaseRespuesta construirPaseRespuesta(String mensaje, PaseException paseException) 
	{
		return construirPaseRespuesta(mensaje, paseException, new PaseRespuesta());
	}

	public <T extends PaseRespuestaAbstract> T construirPaseRespuesta(String mensaje, PaseException paseException, T paseRespuesta)
	{
		// An exception with a non-empty error list is treated as validation; otherwise it becomes
		// a NEGOCIO error whose message includes the exception's localized message, which for a
		// PaseException built from a code is that code's description.
		if (paseException.getPaseErrorList() != null && !paseException.getPaseErrorList().isEmpty())
		{
			return construirPaseRespuestaPaseErrorList(mensaje, paseException.getPaseErrorList(), paseException.getCodigoError(), paseRespuesta);
		}
		else
		{
			this.inicializar(EstadoRespuestaEnum.ERROR, armarMensaje(mensaje, paseException.getLocalizedMessage()), 
					TipoErrorEnum.NEGOCIO, paseException.getCodigoError(), paseRespuesta);

			// Only PaseRespuesta has the brute-force flag, so any other subtype just gets a
			// warning logged and the flag is not carried.
			if (paseException.isBruteForceAttack())
			{
				if (paseRespuesta instanceof PaseRespuesta)
				{
					((PaseRespuesta) paseRespuesta).setBruteForceAttack(true);
				}
				else
				{
					logger.warn("paseException.isBruteForceAttack() es true y paseRespuesta !instanceof PaseRespuesta");
				}
			}
			return paseRespuesta;
		}
	}

	public PaseRespuesta construirPaseRespuesta(String mensaje, Exception e, CodigoErrorEnum codigoError) 
	{
		return construirPaseRespuesta(mensaje, e, codigoError, new PaseRespuesta());
	}

	/**
	 * Marks the failure as EJECUCION and keeps the message unchanged.
	 */
	public <T extends PaseRespuestaAbstract> T construirPaseRespuesta(String mensaje, Exception e, CodigoErrorEnum codigoError, T paseRespuesta) 
	{
		this.inicializar(EstadoRespuestaEnum.ERROR, mensaje, TipoErrorEnum.EJECUCION, codigoError, paseRespuesta);
		
		return paseRespuesta;
	}

	/**
	 * Sets only state, message, type and code; the error list is left for callers to set.
	 */
	private <T extends PaseRespuestaAbstract> void inicializar(EstadoRespuestaEnum estado, String mensaje, TipoErrorEnum tipoError, CodigoErrorEnum codigoError, T paseRespuesta) 
	{
		paseRespuesta.setEstado(estado);
		paseRespuesta.setMensaje(mensaje);
		paseRespuesta.setTipoError(tipoError);
		paseRespuesta.setCodigoError(codigoError);
	}

	/**
	 * When br is non-null it takes priority and pe is ignored; otherwise pe must be non-null. The
	 * intermediate PaseRespuesta is discarded after its code, errors, state, type and message are
	 * copied into a MobileAuthPaseRespuesta built with null arguments.
	 */
	public MobileAuthPaseRespuesta construirMobileAuthPaseRespuestaConError(String mensaje, BindingResult br, PaseException pe) 
	{
		MobileAuthPaseRespuesta paseRespuesta = new MobileAuthPaseRespuesta(null, null);
		PaseRespuestaAbstract paseRespuesta2;
		if (br != null)
			paseRespuesta2 = construirPaseRespuesta(mensaje, br, null);
		else
			paseRespuesta2 = construirPaseRespuesta(mensaje, pe);
		
		
		paseRespuesta.setCodigoError(paseRespuesta2.getCodigoError());
		paseRespuesta.setErrores(paseRespuesta2.getErrores());
		paseRespuesta.setEstado(paseRespuesta2.getEstado());
		paseRespuesta.setTipoError(paseRespuesta2.getTipoError());
		paseRespuesta.setMensaje(paseRespuesta2.getMensaje());
		return paseRespuesta;
	}
	

	
}
