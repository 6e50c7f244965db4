/*
 * Wraps the raw text returned by a generic method call. It inherits the estado, error and mensaje
 * fields from PaseRespuestaAbstract, where estado starts as SUCCESS.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

public class CallGigyaMethodPaseRespuesta extends PaseRespuestaAbstract {

    private String callGigyaMethodResponse;

    public CallGigyaMethodPaseRespuesta(String callGigyaMethodResponse) {
        this.callGigyaMethodResponse = callGigyaMethodResponse;
    }

    public CallGigyaMethodPaseRespuesta() {
        super();
    }

    public String getCallGigyaMethodResponse() {
        return callGigyaMethodResponse;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CallGigyaMethodPaseRespuesta[");
        buffer.append("estado: ").append(getEstado());
        // Omits the response entirely when it is null or only whitespace.
        if (callGigyaMethodResponse != null) {
            String aux = callGigyaMethodResponse.trim();
            if (aux.length() != 0) {
                // A trimmed response of 250 characters prints its first 100 characters followed by
                // " ...", which keeps log lines short.
                if (aux.length() > 100) {
                    buffer.append(", callGigyaMethodResponse=" + aux.substring(0, 100) + " ...");
                } else {
                    buffer.append(", callGigyaMethodResponse=" + aux);
                }
            }
        }
        if (getMensaje() != null) {
            buffer.append(", mensaje=" + getMensaje());
        }
        return buffer.append("]").toString();
    }
}
