/*
 * Site configuration: theme, image, header and footer URLs, return URLs with and without login, a
 * web tracking code, a tag manager container ID, a list of attributes, and a map from email type
 * to campaign settings. getTipoEmail looks up that map by the email type's enum name.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.enumerados.TipoEmailEnum;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jackson uses "sitio" as the root name only when root wrapping is enabled in the mapper.
 */
@JsonRootName("sitio")
public class SitioVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String temaUrl;
	
	public String getTemaUrl() {
		return temaUrl;
	}
	public void setTemaUrl(String temaUrl) {
		this.temaUrl = temaUrl;
	}

	/**
	 * Imagenes url.
	 */
	private String imagenesUrl;
	public String getImagenesUrl() {
		return imagenesUrl;
	}
	public void setImagenesUrl(String imagenesUrl) {
		this.imagenesUrl = imagenesUrl;
	}

	private List<AtributoVO> atributos;
	/**
	 * Creates an empty list on first access, so callers can add to the result directly. After
	 * setAtributos(null), the next call creates a new one.
	 */
	public List<AtributoVO> getAtributos() {
		if (atributos == null) {
			atributos = new ArrayList<AtributoVO>();
		}
		return atributos;
	}
	public void setAtributos(List<AtributoVO> atributos) {
		this.atributos = atributos;
	}

    /**
     * Url retorno sitio retorno sitio, puede que requiera autenticacion.
     */
    private String retornoSitioUrl;

    public String getRetornoSitioUrl() {
		return retornoSitioUrl;
	}
	public void setRetornoSitioUrl(String retornoSitioUrl) {
		this.retornoSitioUrl = retornoSitioUrl;
	}

    /**
	 * Url retorno sitio requiere autenticación.
	 */
	private String retornoSitioUrlConLogin;

	public String getRetornoSitioUrlConLogin() {
		return retornoSitioUrlConLogin;
	}
	public void setRetornoSitioUrlConLogin(String retornoSitioUrlConLogin) {
		this.retornoSitioUrlConLogin = retornoSitioUrlConLogin;
	}

	/**
     * Url header sitio.
     */
    private String headerUrl;

    public String getHeaderUrl() {
		return headerUrl;
	}
	public void setHeaderUrl(String headerUrl) {
		this.headerUrl = headerUrl;
	}

    /**
     * Url footer sitio.
     */
    private String footerUrl;

    public String getFooterUrl() {
		return footerUrl;
	}
	public void setFooterUrl(String footerUrl) {
		this.footerUrl = footerUrl;
	}

	public String getCodigoSitioWebTracking() {
		return codigoSitioWebTracking;
	}
	public void setCodigoSitioWebTracking(String codigoSitioWebTracking) {
		this.codigoSitioWebTracking = codigoSitioWebTracking;
	}
	private String codigoSitioWebTracking;

	/**
	 * Starts as an empty map. setTipoEmailCampaniaMap replaces it, and getTipoEmail needs it to be
	 * non-null.
	 */
	private Map<TipoEmailEnum, TipoEmailCampaniaVO> tipoEmailCampaniaMap = new HashMap<TipoEmailEnum, TipoEmailCampaniaVO>();

	public Map<TipoEmailEnum, TipoEmailCampaniaVO> getTipoEmailCampaniaMap() {
		return tipoEmailCampaniaMap;
	}
	public void setTipoEmailCampaniaMap(Map<TipoEmailEnum, TipoEmailCampaniaVO> tipoEmailCampaniaMap) {
		this.tipoEmailCampaniaMap = tipoEmailCampaniaMap;
	}

	/**
	 * The argument must exactly match a TipoEmailEnum constant name. An unknown name throws
	 * IllegalArgumentException and null throws NullPointerException, while a known type with no
	 * entry gives null.
	 */
	public TipoEmailCampaniaVO getTipoEmail(String tipoEmail) {
		return this.tipoEmailCampaniaMap.get(TipoEmailEnum.valueOf(tipoEmail));
	}

    /**
	 * The GoogleTagManager container ID.
	 */
	private String googleTagManagerContainerID;

	/**
	 * @return The GoogleTagManager container ID.
	 */
	public String getGoogleTagManagerContainerID() {
		return googleTagManagerContainerID;
	}

	/**
	 * @param googleTagManagerContainerID The GoogleTagManager container ID.
	 */
	public void setGoogleTagManagerContainerID(String googleTagManagerContainerID) {
		this.googleTagManagerContainerID = googleTagManagerContainerID;
	}

}
