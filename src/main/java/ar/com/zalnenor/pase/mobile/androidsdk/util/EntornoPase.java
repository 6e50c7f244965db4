/*
 * Holds one environment's settings: a service URL, a display label, a Gigya API key, a Facebook
 * app id and a site code. The constructor receives all five, and afterwards each value can only be
 * read through its getter, because no setters exist.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.util;

public class EntornoPase {

    private String serviceURL;
    private String label;
    private String gigyaApiKey;
    private String facebookAppId;
    private String codigoSitio;

    /**
     * All five arguments are plain strings, so swapping two of them still compiles but mixes up
     * the settings.
     */
    public EntornoPase(String serviceURL, String label, String gigyaApiKey, String facebookAppId, String codigoSitio) {
        this.serviceURL = serviceURL;
        this.label = label;
        this.gigyaApiKey = gigyaApiKey;
        this.facebookAppId = facebookAppId;
        this.codigoSitio = codigoSitio;
    }


    public String getServiceURL() {
        return serviceURL;
    }

    public String getLabel() {
        return label;
    }

    public String getGigyaApiKey() {
        return gigyaApiKey;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public String getCodigoSitio() {
        return codigoSitio;
    }
}
