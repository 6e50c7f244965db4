package ar.com.zalnenor.pase.mobile.androidsdk.task;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {

    @Test
    public void preferencesGoToTheFileNamedLast() {
        Context context = ApplicationProvider.getApplicationContext();
        AppContextHolder.init(context);
        AppContextHolder.getInstance().setPreferencesFileName("paseFile");
        AppContextHolder.getInstance().getPreferences().edit().putString("k", "v").commit();
        assertEquals("v", context.getSharedPreferences("paseFile", Context.MODE_PRIVATE).getString("k", null));
    }
}
