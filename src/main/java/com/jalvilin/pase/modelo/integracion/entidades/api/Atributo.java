/*
 * Declares getter and setter pairs for an attribute definition. It holds an identifier, code,
 * name, description and a TipoAtributoEnum kind, plus limit fields for alphanumeric length and
 * pattern, numeric minimum and maximum, and timestamp minimum and maximum.
 */
package com.jalvilin.pase.modelo.integracion.entidades.api;

import com.jalvilin.pase.modelo.integracion.enumerados.TipoAtributoEnum;

import java.sql.Timestamp;

/**
 * Interfaz que representa un Atributo.
 */
public interface Atributo {

    public Long getIdAtributo();

    public void setIdAtributo(Long idAtributo);

    public String getCodigo();

    public void setCodigo(String codigo);

    public String getNombre();

    public void setNombre(String nombre);

    public String getDescripcion();

    public void setDescripcion(String descripcion);

    public TipoAtributoEnum getTipoAtributo();

    public void setTipoAtributo(TipoAtributoEnum tipoAtributo);

    /**
     * The limit fields use the Integer, Double and Timestamp wrapper types, so an implementation
     * can leave any of them null.
     */
    public Integer getAlfanumericoLongitudMaxima();

    public void setAlfanumericoLongitudMaxima(Integer alfanumericoLongitudMaxima);

    public String getAlfanumericoExpresionRegular();

    public void setAlfanumericoExpresionRegular(String alfanumericoExpresionRegular);

    public Double getNumericoMinimo();

    public void setNumericoMinimo(Double numericoMinimo);

    public Double getNumericoMaximo();

    public void setNumericoMaximo(Double numericoMaximo);

    public Timestamp getTimestampMinimo();

    public void setTimestampMinimo(Timestamp timestampMinimo);

    public Timestamp getTimestampMaximo();

    public void setTimestampMaximo(Timestamp timestampMaximo);
}
