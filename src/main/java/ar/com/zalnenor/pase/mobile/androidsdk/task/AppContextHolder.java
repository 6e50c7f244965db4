package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

/**
 * Singleton que permite obtener un contexto de Android para realizar operaciones que lo requieran.
 */
public class AppContextHolder {

    /**
     * Holds the one shared instance; init() replaces it on every call, and getInstance() returns
     * null until init() has run.
     */
    private static AppContextHolder instance;
    private String preferencesName;
    private Context context;
    private final String TAG = AppContextHolder.class.getCanonicalName();

    /**
     * Inicializa el {@link AppContextHolder}.
     *
     * @param context: contexto de la aplicación.
     */
    public static void init(Context context) {
        // The constructor also assigns instance, so both assignments store the same object.
        instance = new AppContextHolder(context);
    }

    private AppContextHolder(Context context) {
        this.context = context;
        instance = this;
        preferencesName = "defaultPreferencesFile";
        Log.d(TAG, "inicializado...");
    }

    /**
     * Obtiene la instancia del {@link AppContextHolder}.
     */
    public static AppContextHolder getInstance() {
        return instance;
    }

    /**
     * Devuelve las preferencias de la aplicación.
     *
     * @return Preferencias de la aplicación
     */
    public SharedPreferences getPreferences() {
        // The file name is read on each call, so a new name set through setPreferencesFileName()
        // applies to later calls only. MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Cambia el nombre que tendrá el archivo de preferencias de la aplicación.
     *
     * @param preferencesName: nombre del archivo preferencias de la aplicación.
     */
    public void setPreferencesFileName(String preferencesName) {
        // Changes no stored data. Until this is called, the name is "defaultPreferencesFile".
        this.preferencesName = preferencesName;
        Log.d(TAG, "seteando preferencesFileName a " + this.preferencesName);
    }

    /**
     * Devuelve la instancia de {@link Resources}.
     *
     * @return instancia de Resources.
     */
    public Resources getResources() {
        return context.getResources();
    }

    /**
     * Devuelve la instancia de {@link Context}.
     *
     * @return instancia de Context.
     */
    public Context getContext() {
        return context;
    }
}
