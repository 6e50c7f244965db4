/*
 * Covers two sign-in paths through the Browser helper: a registered reader who signs in, sees the
 * profile and signs out, and a blocked reader who is signed out at once. Both tests wait on stored
 * preferences (status, token, auth id) as well as on screens, because sign-out only finishes after
 * Browser.answer replies to the page the app opened. Native graphics mode gives the profile icon's
 * bitmap real pixels to sample.
 */
package com.zalnenor.jalvilin

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.fragments.FrontPageFragment
import com.zalnenor.jalvilin.fragments.MiPerfilFragment
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Signing in and out through Auth0 (the sign-in service's stand-in), on a phone that shows the whole profile. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aReaderSignsInFromTheProfileIconSeesTheProfileAndSignsOut() {
        val activity = Browser.launchSignedIn(Browser.REGISTRADA)
        assertEquals("LOGGED_IN", SharedPreferencesHelper.getUserStatus(activity))
        // Sign-in is also confirmed on the server side: at least one recorded access must carry
        // this reader's id as userId.
        AppStart.waitFor { backend.server.lastAccesses().any { it.path("userId").asText() == Browser.REGISTRADA.id } }

        // The profile icon shows the reader's picture (a green square).
        val icon = activity.findViewById<Toolbar>(R.id.toolbar_front_page).menu.findItem(R.id.profile)
            .actionView!!.findViewById<ImageView>(R.id.ivProfileIcon)
        // Polls until the centre pixel of the icon's decoded bitmap is rgb(46, 125, 50), which
        // shows the reader's picture has replaced whatever the icon held before.
        AppStart.waitFor { (icon.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) } == Color.rgb(46, 125, 50) }

        Browser.tapProfileIcon(activity)
        val profile = AppStart.waitForScreen<MiPerfilFragment>(activity).requireView()
        AppStart.viewWithText(profile, "registrado@jalvilin.example")
        val sections = profile.findViewById<RecyclerView>(R.id.recyclerMenues)
        // The menu rows are bound asynchronously; reading them while childCount is still zero
        // would give an empty list.
        AppStart.waitFor { sections.childCount > 0 }
        // The six rows, in this order, are the menu for a LOGGED_IN reader; the tall phone
        // qualifiers keep them all laid out, so childCount covers every row.
        assertEquals(
            listOf("Mis datos", "Notas guardadas", "Configurar alertas", "Preferencias", "Información de la app", "Cerrar sesión"),
            (0 until sections.childCount).map { sections.getChildAt(it).findViewById<TextView>(R.id.textoMenu).text.toString() }
        )

        AppStart.tap(AppStart.viewWithText(profile, "Cerrar sesión"))
        Browser.answer()
        // Sign-out must both clear the access token and return to the front page before the status
        // check below.
        AppStart.waitFor { SharedPreferencesHelper.getAccessToken(activity).isEmpty() && AppStart.screen(activity) is FrontPageFragment }
        AppStart.waitFor { SharedPreferencesHelper.getUserStatus(activity) == "NOT_LOGGED_IN" }
    }

    @Test
    fun aReaderWithTheStatusThatTheConfigurationNamesIsSignedOut() {
        val activity = Browser.launchSignedIn(Browser.BLOQUEADA)

        // The app opens the logout page at once.
        Browser.answer()
        // The blocked reader loses the auth id as well as the logged-in status.
        AppStart.waitFor { SharedPreferencesHelper.getAuthID(activity).isEmpty() && SharedPreferencesHelper.getUserStatus(activity) == "NOT_LOGGED_IN" }
    }
}
