/*
 * Error response that copies another response's error code, message, error list and error type.
 * Its state stays ERROR because copyFrom never touches the state.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.entity;

import com.jalvilin.pase.modelo.integracion.entidades.respuesta.PaseRespuestaAbstract;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;

public class PaseRespuestaError extends PaseRespuestaAbstract {

	public PaseRespuestaError(PaseRespuestaAbstract pra) {
		this.setEstado(EstadoRespuestaEnum.ERROR);
		copyFrom(pra);
	}
	
	private void copyFrom(PaseRespuestaAbstract pra) {
		setCodigoError(pra.getCodigoError());
		setMensaje(pra.getMensaje());
		setErrores(pra.getErrores());
		setTipoError(pra.getTipoError());
	}

	@Override
	public String toString() {
		StringBuilder info = new StringBuilder();
		
		// The validation list is printed only when present. Without it the text starts with a
		// space, as in " errorDescription: x errorCode: 5 errorType: null", and null fields print
		// as null.
		if (getErrores() != null) {
			String errors = getErrores().toString();
			info.append("validationErrorList: ");
			info.append(errors);
		}
		
		info.append(" errorDescription: ");
		info.append(getMensaje());
		info.append(" errorCode: ");
		info.append(getCodigoError());
		info.append(" errorType: ");
		info.append(getTipoError());
		
		return info.toString();
	}
}
