/*
 * Result callback whose success value is the site's SitioVO details.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.listener;

import com.jalvilin.pase.modelo.integracion.entidades.SitioVO;

public interface SiteListener extends PaseListener<SitioVO> {
}
