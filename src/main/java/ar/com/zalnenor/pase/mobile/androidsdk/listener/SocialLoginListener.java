/*
 * Adds the cases social login can reach to the user callbacks: a registration form is needed, the
 * user cancels, or there is a mail error.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.listener;

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;

public interface SocialLoginListener extends UserListener {
    void onShowRegistrationForm(UsuarioVO validationErrors);
    
    void onCancel();
    
    void onMailError(UsuarioVO validationErrors);
}
