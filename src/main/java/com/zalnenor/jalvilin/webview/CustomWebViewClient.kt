/*
 * Intercepts WebView navigation and HTTP errors. Each link request is compared, after URLHelper
 * rewriting, with the configured base URL and with the page already shown; a match loads inside
 * the same WebView. Whitelisted URLs open a new in-app screen through NavigationController with a
 * haptic tap. Any other URL goes to an external app through an ACTION_VIEW intent, with a Snackbar
 * when no app can take it. Until the remote config is loaded, every URL loads in place.
 */
package com.zalnenor.jalvilin.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentManager

import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.navigation.NavigationController
import com.google.android.material.snackbar.Snackbar

class CustomWebViewClient(
    private val context: Context,
    private val fragmentManager: FragmentManager?
): WebViewClient(){

    companion object{
        const val TAG = "CustomWebViewClient"
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Verifico que tanga cargada la configuracion
        FirebaseDataManager.getInstance().config ?: return false;

        // Verifico que los parametros no vengan nulos
        if (view == null || request == null){
            return false
        }

        // Configuracion cargado.
        val config = FirebaseDataManager.getInstance().config!!
        val main = URLHelper.rewrite(config.baseUrl.plus("/"))
        // A page with no URL yet compares as an empty string, so it cannot match the target.
        val current = if (view.url == null) "" else URLHelper.rewrite(view.url!!)
        val target = URLHelper.rewrite(request.url.toString())

        // Appending "/" to the base URL can leave a doubled slash before a query, so "//?" is
        // collapsed to "/?" before comparing; returning false lets the WebView load the home page
        // or reload the current page itself.
        if(target == main.replace("//?", "/?") || target == current){
            return false
        }

        if (URLHelper.belongsWhitelist(request.url.toString())){
            HapticHelper.vibrate(context)
            val bundle = Bundle()
            // The rewritten URL, not the raw request URL, is what the new screen receives under
            // "navigation_url".
            bundle.putString("navigation_url", target)
            NavigationController.getInstance().navigateTo(context, MainActivity(), bundle)
        }else{
            // Verifico si es una URL externa
            try{
                // Abro la url en una actividad (fuera de la app)
                val intent = Intent(Intent.ACTION_VIEW, request.getUrl())
                context.startActivity(intent)
            }catch(e : ActivityNotFoundException ) {
                // No hay app que pueda abrir este intent
                val appName = when(request.getUrl().scheme){
                    "facebook" -> "Facebook"
                    "twitter" -> "Twitter"
                    "x" -> "X"
                    "whatsapp" -> "WhatsApp"
                    "mailto" -> "Correo"
                    else -> "El app requerido"
                }
                // Finalmente, mostramos un Snackbar indicando la situación
                val snackbarMessage = "$appName no está instalado."
                Snackbar.make(context, view, snackbarMessage, Snackbar.LENGTH_LONG).show()
            }
        }

        // Returning true stops the WebView from loading a URL that was already handed to a new
        // screen or an external app.
        return true
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        view ?: return
        request ?: return
        errorResponse ?: return
        fragmentManager ?: return

        // Si hubo un error que provenga de aquí mostramos el diálogo
        if(request.url.toString() == view.url) {
            // Only errors on the page itself show the dialog; any dialog already showing under the
            // same tag is dismissed first, so a single one stays on screen.
            val dialog = fragmentManager.findFragmentByTag("ErrorDialogFragment")
            (dialog as NetworkErrorDialog?)?.dismiss()
            val newDialog = NetworkErrorDialog()
            newDialog.show(fragmentManager, "ErrorDialogFragment")
            return
        }

        // Errors on sub-resources of the page are only logged with their status code.
        Log.e("CustomWebViewClient_onReceivedHttpError", "${request.url}throws ${errorResponse.statusCode}")
    }

}
