package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import com.jalvilin.pase.modelo.integracion.entidades.PaseError;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoErrorEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Field access means mensaje, though it has no annotation, is still written as a mensaje element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "respuesta")
public abstract class PaseRespuestaAbstract implements Serializable {

    @XmlElement(name = "codigoError")
    private CodigoErrorEnum codigoError;

    @XmlElement(name = "tipoError")
    private TipoErrorEnum tipoError;

    /**
     * Defaults to SUCCESS, so a failed response must set estado explicitly. Adding errors or an
     * error code does not change it.
     */
    @XmlElement(name = "estado")
    private EstadoRespuestaEnum estado = EstadoRespuestaEnum.SUCCESS;

    /**
     * Null until the first agregarError or setErrores, so callers of getErrores must handle null.
     * In XML, each error element is wrapped in errores.
     */
    @XmlElement(name = "error")
    @XmlElementWrapper(name = "errores")
    private List<PaseError> errores;

    private String mensaje;

    /**
     * @return the mensaje
     */
    public String getMensaje() {
        return mensaje;
    }

    /**
     * @param msg the mensaje to set
     */
    public void setMensaje( String msg ) {
        this.mensaje = msg;
    }

    /**
     * Set del estado
     * 
     * @param estado estado
     */
    public void setEstado( EstadoRespuestaEnum estado ) {
        this.estado = estado;
    }

    /**
     * Metodo que devuelve el estado de la respuesta
     * 
     * @return EstadoRespuestaEnum
     */
    public EstadoRespuestaEnum getEstado() {
        return estado;
    }

    /**
     * Metodo que agrega una entidad error en la respuesta
     * 
     * @param e Entidad error
     */
    public void agregarError( PaseError e ) {
        // The list is created lazily. If setErrores was given a list, later errors are added to
        // that same list.
        if (errores == null) {
            errores = new ArrayList<PaseError>();
        }
        errores.add(e);
    }

    /**
     * @param errores Conjunto de errores
     */
    public void setErrores( List<PaseError> errores ) {
        this.errores = errores;
    }

    /**
     * @return Conjunto de errores
     */
    public List<PaseError> getErrores() {
        return errores;
    }

    /**
     * @param codigoError the codigoError to set
     */
    public void setCodigoError( CodigoErrorEnum codigoError ) {
        this.codigoError = codigoError;
    }

    /**
     * @return codigoError
     */
    public CodigoErrorEnum getCodigoError() {
        return codigoError;
    }

    /**
     * @param tipoError the tipoError to set
     */
    public void setTipoError( TipoErrorEnum tipoError ) {
        this.tipoError = tipoError;
    }

    /**
     * @return tipoError
     */
    public TipoErrorEnum getTipoError() {
        return tipoError;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Only estado is printed. Subclasses that call super.toString get this text.
        buffer.append("PaseRespuesta[").append("estado: ").append(estado).append(", ...");
        buffer.append("]");
        return buffer.toString();
    }
}
