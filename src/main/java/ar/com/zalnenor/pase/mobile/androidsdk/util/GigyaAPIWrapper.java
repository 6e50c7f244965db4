/*
 * Forwards Android permission-request results to the Gigya SDK singleton and returns whether the
 * SDK handled them.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.util;

import com.gigya.socialize.android.GSAPI;

public class GigyaAPIWrapper {

    public static boolean handleAndroidPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        return GSAPI.getInstance().handleAndroidPermissionsResult(requestCode, permissions, grantResults);
    }
}
