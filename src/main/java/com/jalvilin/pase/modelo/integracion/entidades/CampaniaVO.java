/*
 * Holds a campaign's settings: an id and code, a site bean, whether to show a cancel button, and
 * redirect, theme, header and footer URLs. It also holds enabled providers, a user-origin reason
 * and a campaign type. It is a serializable bean with the JSON type name campania, and toString
 * builds a single labelled summary string.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

@JsonTypeName(value="campania")
public class CampaniaVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String codigo;
    private String sitioBean;
    /**
     * A Boolean wrapper rather than a boolean, so an unset value stays null and toString prints it
     * as null.
     */
    private Boolean mostrarBotonCancelar;
    private String redirectUrl;
    private String temaUrl;
    private String headerUrl;
    private String footerUrl;
    private String enabledProviders;
    private String motivoOrigenUsuario;
    private String tipoCampania;
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    
    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getSitioBean() {
        return sitioBean;
    }

    public void setSitioBean(String sitioBean) {
        this.sitioBean = sitioBean;
    }
    
    public Boolean getMostrarBotonCancelar() {
        return mostrarBotonCancelar;
    }

    public void setMostrarBotonCancelar(Boolean mostrarBotonCancelar) {
        this.mostrarBotonCancelar = mostrarBotonCancelar;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
    
    public String getTemaUrl() {
        return temaUrl;
    }

    public void setTemaUrl(String temaUrl) {
        this.temaUrl = temaUrl;
    }
    
    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }
    
    public String getFooterUrl() {
        return footerUrl;
    }

    public void setFooterUrl(String footerUrl) {
        this.footerUrl = footerUrl;
    }
    
    public String getEnabledProviders() {
        return enabledProviders;
    }

    public void setEnabledProviders(String enabledProviders) {
        this.enabledProviders = enabledProviders;
    }

    public String getMotivoOrigenUsuario() {
        return motivoOrigenUsuario;
    }

    public void setMotivoOrigenUsuario(String motivoOrigenUsuario) {
        this.motivoOrigenUsuario = motivoOrigenUsuario;
    }

    public String getTipoCampania() {
        return tipoCampania;
    }

    public void setTipoCampania(String tipoCampania) {
        this.tipoCampania = tipoCampania;
    }

    @Override
    public String toString() {
        
        // Reads each value through its getter rather than the field, so a subclass that overrides
        // a getter changes this output. A null value appears as the text null.
        String idCampaniaTxt = "idCampania: " + getId();
        String sitioBeanTxt = "sitioBean: " + getSitioBean();
        String mostrarBotonCancelarTxt = "mostrarBotonCancelar: " + getMostrarBotonCancelar();
        String temaUrlTxt = "temaUrl: " + getTemaUrl();
        String redirectUrlTxt = "redirectUrl: " + getRedirectUrl();
        String temaUrlTxt2 = "temaUrl: " + getTemaUrl();
        String headerUrlTxt = "headerUrl: " + getHeaderUrl();
        String footerUrlTxt = "footerUrl: " + getFooterUrl();
        String enabledProvidersTxt = "enabledProviders: " + getEnabledProviders();
        String motivoOrigenUsuarioTxt = "motivoOrigenUsuario: " + getMotivoOrigenUsuario();
        String tipoCampania = "tipoCampania: " + getTipoCampania();
        
        // The labelled pieces are joined in a fixed order that differs from the field declaration
        // order.
        return idCampaniaTxt + sitioBeanTxt + 
        mostrarBotonCancelarTxt + temaUrlTxt + redirectUrlTxt + 
        temaUrlTxt2 + headerUrlTxt + footerUrlTxt + enabledProvidersTxt +
        motivoOrigenUsuarioTxt + tipoCampania;
    }
}
