/*
 * Builds one MaterialToolbar from page Metadata and keeps it in step with metadata changes. A
 * Header is resolved from metadata.header at construction and again in updateMetadata. Each
 * getToolbarView or getToolbar call reapplies that header's logo and title, then overwrites the
 * title with metadata.title. Call updateMetadata before those getters to see new values. The logo
 * comes from a remote URL loaded by Glide, a fixed bracketed keyword, or a drawable whose name is
 * given by a placeholder.
 */
package com.zalnenor.jalvilin.components.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.ToolbarMasterBinding
import com.zalnenor.jalvilin.helpers.HeaderHelper
import com.zalnenor.jalvilin.helpers.PlaceHolderHelper
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.model.Header
import com.zalnenor.jalvilin.model.Metadata
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.MaterialToolbar

class ToolbarFactory(private val context: Context, private var metadata: Metadata) {

    /**
     * Inflated once without a parent; every getter returns this same binding and view.
     */
    private val binding: ToolbarMasterBinding = ToolbarMasterBinding.inflate(LayoutInflater.from(context))
    private val toolbar: MaterialToolbar = binding.toolbar
    /**
     * Declared after context and metadata, so initHeader can read them during construction.
     */
    private var header: Header = initHeader()

    fun getToolbarView(): View {
        return getToolbarViewBinding().root
    }

    fun getToolbar(): MaterialToolbar {
        return getToolbarViewBinding().toolbar
    }

    /**
     * Returns the header's action list as is; it changes only when updateMetadata picks a new
     * header.
     */
    fun getToolbarMenuList(): List<String> {
        return header.actions
    }

    fun updateMetadata(metadata: Metadata) {
        this.metadata = metadata
        this.header = initHeader()
    }

    /**
     * The logo and title are rebuilt on every getter call, not cached.
     */
    private fun getToolbarViewBinding(): ToolbarMasterBinding {
        buildToolbarViewBinding(header)
        // This overrides the header title set in buildToolbarViewBinding: with a header title "A"
        // and metadata.title "B", the toolbar shows "B".
        binding.toolbar.title = metadata.title
        return binding
    }

    private fun initHeader(): Header {
        // "DetailOffline" and "Default" map to fixed headers; any other value asks HeaderHelper to
        // build a header from the full metadata.
        return when (metadata.header) {
            "DetailOffline" -> HeaderHelper.defaultOfflineHeader
            "Default" -> HeaderHelper.getDefaultHeader()
            else ->  HeaderHelper.getHeaderByMetadata(metadata)
        }
    }

    private fun buildToolbarViewBinding(header: Header) {
        if (URLHelper.isStartsWithHttp(header.icon)) {
            // The image loads asynchronously, so the logo appears only when Glide delivers it;
            // onLoadCleared swaps in the placeholder drawable, which may be null.
            Glide.with(context).load(header.icon).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    toolbar.logo = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    toolbar.logo = placeholder
                }
            })
        } else {
            // Bracketed keywords select the bundled logo, the small logo, or no logo.
            when (header.icon) {
                "[logo]" -> {
                    toolbar.logo = ResourcesCompat.getDrawable(context.resources, R.drawable.logo, context.theme)
                }

                "[logo_small]" -> {
                    toolbar.logo = ResourcesCompat.getDrawable(context.resources, R.drawable.isologo, context.theme)
                }

                "[blank]" -> {
                    toolbar.logo = null
                    toolbar.logo?.setVisible(false, false)
                }
                else ->{
                    // Any other placeholder names a drawable: the brackets are stripped and the
                    // name is looked up in this app's package. An icon that is neither a URL nor a
                    // placeholder leaves the logo unchanged.
                    if (PlaceHolderHelper.isPlaceHolder(header.icon)) {
                        val resId = context.resources.getIdentifier(
                            URLHelper.removeBracketsFromPlaceholder(header.icon),
                            "drawable",
                            context.packageName
                        )
                        toolbar.logo = ResourcesCompat.getDrawable(context.resources, resId, context.theme)

                    }

                }
            }
        }

        toolbar.title = header.title

        // Personalizar toolbar si es home
        if (metadata.isHome) {
            toolbar.setTitleTextAppearance(context, R.style.ToolbarTitleDisabled)
        }
    }
}
