/*
 * Shows a cover image and its date for an index kept in a view model shared across the activity,
 * lets the user step that index, and opens an external kiosk app or its store listing. Each change
 * to the index hides or shows the next button and asks the view model to fetch that position. The
 * view model's UiState flow then drives the screen: Loading fades the image out, Success loads the
 * image and date and wires the buttons, and Error hides the shimmer container.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.databinding.FragmentPortadaBinding
import com.zalnenor.jalvilin.viewModel.FragmentTapaDiaViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

class FragmentTapa : Fragment() {
    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentPortadaBinding
    private lateinit var context: Context
    private val viewModel : FragmentTapaDiaViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without the container; the returned
        // root becomes the fragment's view.
        binding = FragmentPortadaBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This value is used only as an AppCompatActivity, to reach the package manager in the
        // kiosk button handler.
        context = if (activity != null && isAdded){
            requireContext()
        }else{
            MainActivity()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs while the view is at least STARTED, is cancelled on stop, and runs
            // again from the top on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                // Next is hidden and disabled only while index is 0; prev stays active at every
                // index. The observer stays with the view, so a return to STARTED adds none.
                if (!viewModel.index.hasObservers()) viewModel.index.observe(viewLifecycleOwner) { position ->
                    if (position == 0)  {
                        binding.portadaNext.visibility = View.INVISIBLE
                        binding.portadaNext.isEnabled = false
                    }else{
                        binding.portadaNext.visibility = View.VISIBLE
                        binding.portadaNext.isEnabled = true
                    }

                    // The !! throws if the index holds null, so the index must be set before the
                    // view starts.
                    viewModel.fetchTapaDia(position!!)
                }
                // collect suspends until the block is cancelled, so nothing placed after it in
                // this block would run.
                viewModel.uiState.collect { state ->
                    when (state) {
                        is FragmentTapaDiaViewModel.UiState.Loading -> {
                            // The alpha stays at 0 until a Success restores it to 1.
                            binding.imagenTapaDia.animate().alpha(0f).start()
                        }

                        is FragmentTapaDiaViewModel.UiState.Success -> {
                            binding.imagenTapaDia.animate().alpha(1f).start()
                            // Each Success replaces this listener, so repeated results never stack
                            // handlers.
                            binding.button2.setOnClickListener {
                                try {
                                    val kioscoIntent = (context as AppCompatActivity).packageManager
                                        .getLaunchIntentForPackage("com.newspaperdirect.kioscoclarin.android")
                                    // A null launch intent means the app isn't installed, so the
                                    // store listing opens instead.
                                    if (kioscoIntent != null) {
                                        startActivity(kioscoIntent)
                                    } else {
                                        openKioscoPlayStore()
                                    }
                                } catch (e: PackageManager.NameNotFoundException) {
                                    openKioscoPlayStore()
                                }
                            }

                            // Takes the fourth clipping, so a list with fewer than four entries
                            // throws here.
                            val imageUrl = state.tapa.item.clippings[3].url
                            binding.portadaTexto.text = state.tapa.item.date
                            // The clipping URL is relative and gets the fixed host prefixed, and
                            // Glide ties the load to this fragment's lifecycle.
                            Glide.with(this@FragmentTapa).load("https://www.jalvilin.com$imageUrl")
                                .into(binding.imagenTapaDia)

                            binding.portedaPrev.setOnClickListener {
                                // Writing the value fires the observer above, which fetches the
                                // new position; for example, 3 becomes 2. A null value stays null.
                                viewModel.index.value =  viewModel.index.value?.minus(1)
                            }

                            binding.portadaNext.setOnClickListener {
                                viewModel.index.value =  viewModel.index.value?.plus(1)
                            }

                        }

                        is FragmentTapaDiaViewModel.UiState.Error -> {
                            binding.shimmerTapaContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * setPackage limits the view intent to the Play Store app.
     */
    fun openKioscoPlayStore() {
        //Intent de apertura de play
        val marketIntent = Intent(Intent.ACTION_VIEW)
        marketIntent.data = Uri.parse("market://details?id=com.newspaperdirect.kioscoclarin.android")
        marketIntent.setPackage("com.android.vending")
        startActivity(marketIntent)
    }
}
