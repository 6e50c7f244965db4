/*
 * Callbacks for a captcha fetch: a start notice, the image as a Bitmap, or a PaseException.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.listener;

import android.graphics.Bitmap;

import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;

public interface CaptchaListener {
    void onSuccess(Bitmap captchaBitmap);
    void onStart();
    void onError(PaseException pe);
}
