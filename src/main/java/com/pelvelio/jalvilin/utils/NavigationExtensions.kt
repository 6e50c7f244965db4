/*
 * View extension functions that each open one screen by building an explicit Intent for an
 * activity class and starting it from the view's context. Optional nullable parameters become
 * extras only when non-null, so the receiving activity sees a missing extra rather than a stored
 * default. The URL and video ID parameters are always put, even when null. Extra keys are string
 * literals that the target activities have to read under the same names. The private
 * getTopFragment helper casts the first attached fragment to a requested type.
 */
package com.pelvelio.jalvilin.utils

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelvelio.jalvilin.view.activity.AccountActivity
import com.pelvelio.jalvilin.view.activity.GraceTimeAppliedActivity
import com.pelvelio.jalvilin.view.activity.LoginActivity
import com.pelvelio.jalvilin.view.activity.NewsDetailActivity
import com.pelvelio.jalvilin.view.activity.NewsDetailsImagesActivity
import com.pelvelio.jalvilin.view.activity.SettingsActivity
import com.pelvelio.jalvilin.view.activity.SubscribeActivity
import com.pelvelio.jalvilin.view.activity.TabOrderActivity
import com.pelvelio.jalvilin.view.activity.TagDetailActivity
import com.pelvelio.jalvilin.view.activity.VideoPlayerActivity
import com.pelvelio.jalvilin.view.activity.YoutubePlayerActivity

fun View.navigateToNewsDetail(idNota: String? = null, source: String? = null) {
    val intent = Intent(context, NewsDetailActivity::class.java)
        .apply {
            // The id is stored under the key "newId", not under the parameter's name.
            idNota?.let { putExtra("newId", it) }
            source?.let { putExtra("source", it) }
        }
    context?.startActivity(intent)
}

fun View.navigateToNewsDetailsImagesFragment(url: String? = null) {
    val intent = Intent(context, NewsDetailsImagesActivity::class.java)
        .apply {
            // A null url is still put, so the extra key exists with a null value.
            putExtra("PARAM_URL", url)
        }
    context?.startActivity(intent)
}

fun View.navigateToVideoPlayerFragment(url: String) {
    val intent = Intent(context, VideoPlayerActivity::class.java)
        .apply {
            putExtra("videoUrl", url)
        }
    context?.startActivity(intent)
}

fun View.navigateToYoutubePlayerFragment(id: String) {
    val intent = Intent(context, YoutubePlayerActivity::class.java)
        .apply {
            putExtra("videoId", id)
        }
    context?.startActivity(intent)
}

fun View.navigateToLoginFragment(fromPaywall: Boolean? = null) {
    val intent = Intent(context, LoginActivity::class.java)
        .apply {
            // let unboxes the nullable Boolean, so the Boolean putExtra overload is used.
            fromPaywall?.let { putExtra("from_paywall", it) }
        }
    context?.startActivity(intent)
}

fun View.navigateToAccountFragment(updateUser: Boolean? = null) {
    val intent = Intent(context, AccountActivity::class.java)
        .apply {
            updateUser?.let { putExtra("update_user", it) }
        }

    context?.startActivity(intent)
}

fun View.navigateToGraceTimeAppliedFragment() {
    val intent = Intent(context, GraceTimeAppliedActivity::class.java)

    context?.startActivity(intent)
}

fun View.navigateToSubscribeFragment(manual: Boolean? = null) {
    val intent = Intent(context, SubscribeActivity::class.java)
        .apply {
            manual?.let { putExtra("manual", it) }
        }
    context?.startActivity(intent)
}

fun View.navigateToTagDetailFragment(name: String?, slug: String?) {
    // If either the name or the slug is null, nothing is started and no error is reported.
    if (slug != null && name != null) {
        val intent = Intent(context, TagDetailActivity::class.java)
            .apply {
                putExtra("tag_name", name)
                putExtra("tag_slug", slug)
            }
        context?.startActivity(intent)
    }
}

fun View.navigateToSettingsFragment() {
    val intent = Intent(context, SettingsActivity::class.java)

    context?.startActivity(intent)
}

fun View.navigateToTabOrderFragment() {
    val intent = Intent(context, TabOrderActivity::class.java)

    context?.startActivity(intent)
}


/**
 * Returns null when the fragment list is empty or its first entry is not a T. reified lets the as?
 * cast check T at runtime.
 */
private inline fun <reified T> FragmentActivity.getTopFragment(): T? {
    return supportFragmentManager.fragments.firstOrNull() as? T
}
