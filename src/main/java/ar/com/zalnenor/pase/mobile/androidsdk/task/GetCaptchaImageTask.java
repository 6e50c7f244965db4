/*
 * Downloads a captcha bitmap through the connector off the UI thread and reports the outcome to a
 * CaptchaListener. onStart fires on the UI thread before the download. The background step then
 * either returns the image or stores the failure in lastException, and onPostExecute picks
 * onSuccess or onError from that state.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.listener.CaptchaListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;

import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

/**
 * Tarea asincrónica para obtener la imagen de Captcha necesaria para elementos protegidos de la API de Pase.
 */
public class GetCaptchaImageTask extends AsyncTask<Void, Void, Bitmap> {

    private PaseConnector paseConnector;
    private CaptchaListener captchaListener;
    /**
     * Written only in doInBackground and read afterwards in onPostExecute, which AsyncTask runs
     * after the background step has finished.
     */
    private PaseException lastException;

    private static final String TAG = "GetCaptchaImageTask";

    public GetCaptchaImageTask(CaptchaListener captchaListener, PaseConnector paseConnector){
        this.paseConnector = paseConnector;
        this.captchaListener = captchaListener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            return downloadImage();
        } catch (PaseConectorException ex) {
            lastException = new PaseException(ex);
            Log.e(TAG, "Error descargando imagen de captcha", ex);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        captchaListener.onStart();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap with no recorded exception also goes to onError, which then receives null
        // as its argument.
        if ((lastException != null) || (bitmap == null)){
            captchaListener.onError(lastException);
        } else {
            captchaListener.onSuccess(bitmap);
        }
    }

    private Bitmap downloadImage() throws PaseConectorException {
        return paseConnector.getCaptchaImage();
    }
}
