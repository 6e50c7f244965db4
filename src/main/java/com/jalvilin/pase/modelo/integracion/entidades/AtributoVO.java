/*
 * Describes one configurable attribute: its id, code, name, description and type, plus a link. It
 * also holds the limits a value must meet: a maximum length and a regular expression for
 * alphanumeric values, a numeric minimum and maximum, and a timestamp minimum and maximum. It
 * binds to JSON under the type name atributo and to XML by field access. Both timestamp bounds go
 * through DateAdapter. Every limit uses a wrapper type, so an unset bound stays null instead of
 * becoming zero.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.entidades.api.Atributo;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoAtributoEnum;
import com.jalvilin.util.jaxb.DateAdapter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FIELD access makes JAXB read and write the private fields directly. This is why the
 * XmlJavaTypeAdapter annotations sit on the fields rather than on the getters; JAXB would not see
 * them on the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@JsonTypeName(value="atributo")
public class AtributoVO implements Atributo, Serializable {

	private static final long serialVersionUID = 1L;

	private Long idAtributo;
	private String codigo;
	private String nombre;
	private String descripcion;
	private TipoAtributoEnum tipoAtributo;
	/**
	 * An Integer rather than an int, so a missing maximum length stays null instead of silently
	 * becoming 0.
	 */
	private Integer alfanumericoLongitudMaxima;
	private String alfanumericoExpresionRegular;
	/**
	 * Double bounds keep fractional limits such as 0.5, and each bound stays null when it has not
	 * been set.
	 */
	private Double numericoMinimo;
	private Double numericoMaximo;
	/**
	 * The adapter applies only to JAXB XML binding; these annotations do not change how the
	 * timestamps are stored in the object itself.
	 */
	@XmlJavaTypeAdapter(DateAdapter.class) private Timestamp timestampMinimo;
	@XmlJavaTypeAdapter(DateAdapter.class) private Timestamp timestampMaximo;
	private String link;

	public Long getIdAtributo() {
		return idAtributo;
	}
	public void setIdAtributo(Long idAtributo) {
		this.idAtributo = idAtributo;
	}

	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public TipoAtributoEnum getTipoAtributo() {
		return tipoAtributo;
	}
	public void setTipoAtributo(TipoAtributoEnum tipoAtributo) {
		this.tipoAtributo = tipoAtributo;
	}

	public Integer getAlfanumericoLongitudMaxima() {
		return alfanumericoLongitudMaxima;
	}
	public void setAlfanumericoLongitudMaxima(Integer alfanumericoLongitudMaxima) {
		this.alfanumericoLongitudMaxima = alfanumericoLongitudMaxima;
	}

	public String getAlfanumericoExpresionRegular() {
		return alfanumericoExpresionRegular;
	}
	public void setAlfanumericoExpresionRegular(String alfanumericoExpresionRegular) {
		this.alfanumericoExpresionRegular = alfanumericoExpresionRegular;
	}

	public Double getNumericoMinimo() {
		return numericoMinimo;
	}
	public void setNumericoMinimo(Double numericoMinimo) {
		this.numericoMinimo = numericoMinimo;
	}

	public Double getNumericoMaximo() {
		return numericoMaximo;
	}
	public void setNumericoMaximo(Double numericoMaximo) {
		this.numericoMaximo = numericoMaximo;
	}

	public Timestamp getTimestampMinimo() {
		return timestampMinimo;
	}
	public void setTimestampMinimo(Timestamp timestampMinimo) {
		this.timestampMinimo = timestampMinimo;
	}

	public Timestamp getTimestampMaximo() {
		return timestampMaximo;
	}
	public void setTimestampMaximo(Timestamp timestampMaximo) {
		this.timestampMaximo = timestampMaximo;
	}

	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}

}
