/*
 * Result callback whose success value is a UsuarioVO user.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.listener;

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;

public interface UserListener extends PaseListener<UsuarioVO> {
}
