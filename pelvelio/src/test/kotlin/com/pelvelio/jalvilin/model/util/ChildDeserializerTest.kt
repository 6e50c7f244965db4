/*
 * Checks that ChildDeserializer, registered with Gson for Child, takes the label from the first
 * element of the route array and the slug from the object in its second, and reads tracking_label
 * into trackingLabel.
 */
package com.pelvelio.jalvilin.model.util

import com.google.gson.GsonBuilder
import com.pelvelio.jalvilin.model.Child
import org.junit.Assert.assertEquals
import org.junit.Test

class ChildDeserializerTest {

    private val gson = GsonBuilder().registerTypeAdapter(Child::class.java, ChildDeserializer()).create()

    @Test
    fun routeGivesLabelAndSlug() {
        val child = gson.fromJson(
            """{"route":["Deportes",{"slug":"deportes"}],"label":"Deportes","tracking_label":"dep"}""",
            Child::class.java
        )
        assertEquals("Deportes", child.routeLabel)
        assertEquals("deportes", child.slug)
        assertEquals("dep", child.trackingLabel)
    }

}
