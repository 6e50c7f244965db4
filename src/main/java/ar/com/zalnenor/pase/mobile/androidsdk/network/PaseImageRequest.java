package ar.com.zalnenor.pase.mobile.androidsdk.network;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

/**
 * A Volley image request sent with the given method: Volley's ImageRequest always uses GET, and
 * the captcha is asked for with a POST.
 */
class PaseImageRequest extends ImageRequest {

    private final PaseConnectorVolleyImpl.RequestMethod method;

    PaseImageRequest(PaseConnectorVolleyImpl.RequestMethod method, String url, Response.Listener<Bitmap> listener,
            int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig,
            Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
        this.method = method;
    }

    @Override
    public int getMethod() {
        return method.getValue();
    }
}
