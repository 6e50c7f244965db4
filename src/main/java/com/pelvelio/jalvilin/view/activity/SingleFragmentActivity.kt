/*
 * Hosts one fragment, supplied by subclasses through createFragment, in a shared container layout.
 * Subclasses only choose the fragment; this class adds it once, wraps the context with
 * IconicsContextWrapper, records and relaunches successful share results, and hands permission
 * results to GigyaAPIWrapper.
 */
package com.pelvelio.jalvilin.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import ar.com.zalnenor.pase.mobile.androidsdk.util.GigyaAPIWrapper

import com.mikepenz.iconics.context.IconicsContextWrapper
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.toViewType
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

abstract class SingleFragmentActivity : AppCompatActivity() {

    protected abstract fun createFragment(): Fragment

    protected fun getLayoutResId(): Int {
        return R.layout.activity_fragment
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())

        val fm = supportFragmentManager
        val fragment = fm.findFragmentById(R.id.fragmentContainer)

        // After recreation the FragmentManager has already restored the fragment into the
        // container, so this check keeps createFragment from adding a second copy.
        if (fragment == null) {
            fm.beginTransaction().add(R.id.fragmentContainer, createFragment()).commit()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context is the one the activity inflates its layouts with, so Iconics can
        // handle icon attributes in them.
        super.attachBaseContext(IconicsContextWrapper.wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The returned intent is relaunched only on success and when it targets another app. The share
        // is tracked only when it names a package and its viewtype maps to ViewType012.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data ?: return
            val packageName = data.component?.packageName
            val viewType = data.extras?.getString("viewtype")
            if (packageName != null && viewType != null) {
                (viewType.toViewType() as? ViewType012)?.let {
                    AnalyticsManager.trackShare(it, packageName)
                }
            }
            // When the intent names no component, the package comes from resolving it against the
            // package manager; an intent that resolves to nothing is not relaunched.
            val target = packageName ?: data.resolveActivity(packageManager)?.packageName
            if (target != null && target != this.packageName) {
                data.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivity(data)
            }
        }

        // Every result, share or not, still reaches the superclass, which passes it on to
        // fragments.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        GigyaAPIWrapper.handleAndroidPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        /**
         * Request code matched in onActivityResult; any other code skips the share handling.
         */
        const val SHARE_REQUEST_CODE = 1256
    }
}
