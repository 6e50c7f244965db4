/*
 * Lists the calls a PASE client makes: sign-in, registration by form or with a Gigya id, fetching
 * the user or the site, editing the user, the captcha image and the forgotten-password request.
 * autenticar and registrar return a MobileAuthPaseRespuesta, getCaptchaImage a Bitmap, and each
 * other method a PaseRespuesta.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.network;

import android.graphics.Bitmap;

import com.jalvilin.pase.modelo.integracion.entidades.DireccionVO;
import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

import java.util.Map;
import java.util.Set;

/**
 * Calls to the PASE user service for the site given to the connector. Each call blocks until the
 * answer arrives, so it runs off the main thread; a failure to reach the service or to read its
 * answer is a PaseConectorException.
 */
public interface PaseConnector {

    MobileAuthPaseRespuesta autenticar(String nickORemail, String palabraClave) throws PaseConectorException;

    PaseRespuesta obtenerSitioConAtributos() throws PaseConectorException;

    Bitmap getCaptchaImage() throws PaseConectorException;

    /**
     * Overload of obtener() that also takes a set of attribute strings.
     */
    PaseRespuesta obtener(Set<String> atributoSet) throws PaseConectorException;

    PaseRespuesta obtener() throws PaseConectorException;

    PaseRespuesta onLogin(String usuarioJSON, String mobileToken, String mobileSecret) throws PaseConectorException;

    PaseRespuesta asociarCuentasAutomaticamente(String email, String gigyaID) throws PaseConectorException;

    /**
     * Differs from the overload below only by the leading emailRedSocial, which, being a Boolean,
     * can also be passed as null.
     */
    PaseRespuesta registrarSocial(Boolean emailRedSocial, String gigyaID, String proveedorDeIdentidad, String lastName,
            String nickName, String email, String fechaNacimiento, String fotoURL, String genero, String nombre,
            String palabraClave, String thumbnailURL, String idCliente, DireccionVO direccion,
            Map<String, String> atributosDinamicos) throws PaseConectorException;

    PaseRespuesta registrarSocial(String gigyaID, String proveedorDeIdentidad, String lastName, String nickName,
            String email, String fechaNacimiento, String fotoURL, String genero, String nombre, String palabraClave,
            String thumbnailURL, String idCliente, DireccionVO direccion, Map<String, String> atributosDinamicos)
            throws PaseConectorException;

    /**
     * Like autenticar, returns a MobileAuthPaseRespuesta; it and olvideMiPalabraClave are the only
     * calls that take a challenge.
     */
    MobileAuthPaseRespuesta registrar(String challenge, Boolean activacionDirecta, String lastName, String nickName,
            String email, String fechaNacimiento, String fotoURL, String genero, String nombre, String palabraClave,
            String thumbnailURL, String idCliente, DireccionVO direccion, Map<String, String> atributosDinamicos)
            throws PaseConectorException;

    /**
     * Takes registrar's profile fields minus email, challenge and activacionDirecta, so the e-mail
     * can't be changed through this call.
     */
    PaseRespuesta modificarUsuario(String lastName, String nickName, String fechaNacimiento, String fotoURL,
            String genero, String nombre, String palabraClave, String thumbnailURL, String idCliente,
            DireccionVO direccion, Map<String, String> atributosDinamicos) throws PaseConectorException;

    PaseRespuesta olvideMiPalabraClave(String challenge, String value) throws PaseConectorException;
}
