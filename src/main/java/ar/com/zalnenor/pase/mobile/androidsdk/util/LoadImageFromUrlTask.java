/*
 * Downloads an image off the main thread and decodes it into a Bitmap. doInBackground delegates to
 * downloadImage, which opens a connection wrapped for Firebase Performance monitoring and decodes
 * the stream at full size. A null or empty URL returns null, and an IOException is logged and also
 * yields null.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class LoadImageFromUrlTask extends AsyncTask<Void,Void,Bitmap> {

    private final String TAG = "LoadImageFromUrlTask";
    private String imageUrl;
    private ImageView imageView;


    public LoadImageFromUrlTask (ImageView imageView, String imageUrl){
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        // A failure to connect or read does not propagate; it is logged and the task's result
        // becomes null.
        try {
            bitmap = downloadImage();
        } catch (IOException e) {
            Log.e(TAG, "Error seteando imagen de perfil", e);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {


    }

    private Bitmap downloadImage() throws IOException {
        // A null or empty URL never touches the network and simply yields null.
        if(imageUrl != null && !imageUrl.isEmpty()){
            URL url = new URL(imageUrl);


            // The wrapper lets Firebase Performance Monitoring time the request; instrument
            // returns Object, so the cast restores the URLConnection type.
            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            urlConnection.connect();
            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 keeps every pixel, so the bitmap is full resolution;
            // inJustDecodeBounds false makes decodeStream return pixels rather than only
            // dimensions.
            options.inSampleSize=1;
            options.inJustDecodeBounds=false;
            // decodeStream returns null when the bytes are not a decodable image, so callers can
            // get null even without an exception.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        }
        return null;
    }
}
