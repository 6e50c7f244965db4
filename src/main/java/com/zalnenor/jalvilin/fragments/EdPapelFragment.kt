/*
 * Shows a front-cover image for an index held by a fragment-scoped view model, with previous and
 * next buttons that change the index and a button that opens an external kiosk app. In
 * onViewCreated, an observer on the index updates the next button and asks the view model to fetch
 * the cover. The result comes back as a UiState flow, collected while the fragment is started.
 * Loading shows a shimmer and fades the image out. Success sets the date and loads the image with
 * Glide, and Error only hides the shimmer.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.api.customcontent.CustomContentInterface
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.databinding.FragmentEdpapelBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.model.Clipping
import com.zalnenor.jalvilin.repositories.EdPapelRepository
import com.zalnenor.jalvilin.viewModel.EdPapelFragmentVM
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch

class EdPapelFragment : Fragment() {

    private lateinit var binding: FragmentEdpapelBinding

    /**
     * This flag is not reset in onViewCreated, so a view created again for the same fragment
     * instance skips registering the index observer.
     */
    private var didFragmentRun = false

    /**
     * This is set in onViewCreated and read in onResume, which the fragment lifecycle always calls
     * afterwards.
     */
    private lateinit var context: Context

    /**
     * The view model is scoped to this fragment, so the index and UI state survive configuration
     * changes. The factory builds the repository around a Retrofit service when the property is
     * first read.
     */
    private val viewModel: EdPapelFragmentVM by viewModels {
        EdPapelFragmentVM.EdPapelFragmentVMFactory(
            EdPapelRepository(RetrofitBuilder
                .initRetrofit()
                .create(CustomContentInterface::class.java)
            )
        )
    }

    /**
     * This is shared with the hosting activity and is used here only to switch its loading
     * indicator off.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentEdpapelBinding.inflate(layoutInflater)

        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.context = if (this.activity != null && isAdded) {
            requireContext()
        } else {
            MainActivity()
        }

        // The outer launch is cancelled when the view is destroyed. repeatOnLifecycle follows the
        // fragment's own lifecycle: it cancels the inner block on stop and runs it again on each
        // start, which collects uiState anew.
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@EdPapelFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The observer is only set up the first time; collection runs on every start

                if (!this@EdPapelFragment.didFragmentRun)
                // Observing with the view lifecycle owner delivers the current index at once if
                // one is set, so every index value, including the first, updates the next button
                // and starts a new fetch.
                this@EdPapelFragment.viewModel.index.observe(this@EdPapelFragment.viewLifecycleOwner) { index ->
                    if (index != null && index.toInt() == 0) {
                        this@EdPapelFragment.binding.portadaNext.visibility = View.INVISIBLE
                        this@EdPapelFragment.binding.portadaNext.isEnabled = false
                    } else {
                        this@EdPapelFragment.binding.portadaNext.visibility = View.VISIBLE
                        this@EdPapelFragment.binding.portadaNext.isEnabled = true
                    }

                    this@EdPapelFragment.viewModel.fetchTapaDia()
                }

                // collect suspends while the block is active, so the observer registration above
                // runs before the first emission is handled.
                this@EdPapelFragment.viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        is EdPapelFragmentVM.UiState.Loading -> {
                            Log.d("TAPA", "loading")
                            this@EdPapelFragment.binding.shimmerTapaContainer.visibility =
                                View.VISIBLE
                            this@EdPapelFragment.binding.imagenTapaDia.animate().alpha(0f)
                                .start()
                        }

                        is EdPapelFragmentVM.UiState.Success -> {
                            // postValue queues the change onto the main thread instead of setting
                            // the value directly.
                            this@EdPapelFragment.mainViewModel.showLoadingIndicator.postValue(false)
                            this@EdPapelFragment.binding.imagenTapaDia.animate().alpha(1f).start()

                            // All three click listeners are set again on every Success, and each
                            // one replaces the previous listener.
                            this@EdPapelFragment.binding.portadaKiosco.setOnClickListener {
                                try {
                                    val mIntent =
                                        (this@EdPapelFragment.context as AppCompatActivity)
                                            .packageManager
                                            .getLaunchIntentForPackage("com.newspaperdirect.kioscoclarin.android")

                                    // A null launch intent means no launchable activity exists for
                                    // that package, so the store listing is opened instead.
                                    if (mIntent == null) {
                                        openKioscoPlayStore()
                                    } else {
                                        this@EdPapelFragment.startActivity(mIntent)
                                    }
                                } catch (exception: PackageManager.NameNotFoundException) {
                                    openKioscoPlayStore()
                                }
                            }

                            // This takes the url of the clipping at position 3 and appends it as a
                            // path to a fixed host; a list with fewer than four clippings throws
                            // here.
                            val portada = (uiState.tapa.item.clippings[3] as Clipping).url

                            this@EdPapelFragment.binding.portadaTexto.text = uiState.tapa.item.date

                            Glide.with(this@EdPapelFragment)
                                .load("https://www.newspaper.example$portada")
                                .addListener(object : RequestListener<Drawable> {
                                    // Returning false lets Glide handle the failure as usual. The
                                    // shimmer stays visible, because only the ready callback hides
                                    // it.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                    // Returning false lets Glide place the drawable into the
                                    // ImageView itself, after the shimmer has been hidden.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        this@EdPapelFragment.binding.shimmerTapaContainer.visibility =
                                            View.GONE

                                        return false
                                    }
                                })
                                .into(this@EdPapelFragment.binding.imagenTapaDia)

                            this@EdPapelFragment.binding.portadaPrev.setOnClickListener {
                                // The safe calls keep a null index null. Otherwise the index drops
                                // by one, for example from 2 to 1, which makes the observer start
                                // a new fetch.
                                this@EdPapelFragment.viewModel.index.value =
                                    this@EdPapelFragment.viewModel.index.value?.minus(
                                        1
                                    )
                            }

                            this@EdPapelFragment.binding.portadaNext.setOnClickListener {
                                this@EdPapelFragment.viewModel.index.value =
                                    this@EdPapelFragment.viewModel.index.value?.plus(
                                        1
                                    )
                            }
                        }

                        is EdPapelFragmentVM.UiState.Error -> {
                            // The image keeps the alpha that Loading faded it to, so it stays
                            // invisible after an error.
                            this@EdPapelFragment.binding.shimmerTapaContainer.visibility = View.GONE
                        }
                    }

                    // Set after the first emission is handled, so a later restart of the block
                    // skips registering the observer again.
                    this@EdPapelFragment.didFragmentRun = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged each time the fragment resumes.
        AnalyticsHelper.log(context, "Portada")
    }

    override fun onPause() {
        super.onPause()
        // The value is set directly because onPause runs on the main thread. This clears an
        // indicator left on when the screen is left before a Success arrives.
        mainViewModel.showLoadingIndicator.value = false
    }

    /**
     * This opens the kiosk app's listing through the market scheme, pinned to the store app's
     * package. If no activity can handle the intent, startActivity throws
     * ActivityNotFoundException.
     */
    private fun openKioscoPlayStore() {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=com.newspaperdirect.kioscoclarin.android")
            setPackage("com.android.vending")
            startActivity(this)
        }
    }
}
