package com.zalnenor.jalvilin.helpers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalnenor.jalvilin.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The set of alerts read, which the inbox dims. */
@RunWith(AppTestRunner::class)
class ArticleIdHelperTest {
    @Test
    fun anAlertReadAgainIsKeptOnceBesideTheOthers() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        for (id in listOf("alerta-3", "alerta-5", "alerta-3")) ArticleIdHelper.addIdToReadList(id, context)

        assertEquals(setOf("alerta-3", "alerta-5"), SharedPreferencesHelper.getStringList(context, "key_read_alerts", setOf()))
    }
}
