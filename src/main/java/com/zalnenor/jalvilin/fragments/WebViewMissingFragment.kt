/*
 * Shows a screen saying no working WebView is available, with part of the subtitle in bold and a
 * button that opens the WebView provider's store page. Once that button has been tapped, each
 * later resume checks WebView again. When it works, the fragment shows a toast and restarts the
 * whole app process.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.FragmentWebviewMissingBinding
import com.zalnenor.jalvilin.helpers.WebViewCheckHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.utils.ExtensionFunctions
import com.jakewharton.processphoenix.ProcessPhoenix

class WebViewMissingFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws
     * outside that window.
     */
    private var _binding: FragmentWebviewMissingBinding? = null
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null
    /**
     * Set only by the store button, so onResume skips the WebView check on first display. The flag
     * lives only in this instance and is not written to saved state.
     */
    private var didTapPlayStoreButton = false

    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host activity does not implement FragmentSwitchInterface, the cast throws,
            // the error is logged and the field stays null.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e("MiPerfilFragment", "onAttach: ${e.message}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment holds no reference to the activity after detaching.
        fragmentSwitchInterface = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWebviewMissingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wholeText = requireContext().getString(R.string.error_webview_missing_subtitle)
        val textToBold = requireContext().getString(R.string.error_webview_missing_subtitle_bold)

        val spannableString = SpannableString(wholeText)

        // The returned start and end bound the bold StyleSpan applied below.
        val boldSpanIndex = ExtensionFunctions.getSpan(wholeText, textToBold)
        val boldSpan = StyleSpan(Typeface.BOLD)

        spannableString.setSpan(boldSpan, boldSpanIndex.start, boldSpanIndex.end, 0)

        binding.webViewErrorDesc.text = spannableString

        binding.goToWVPlaystore.setOnClickListener {
            didTapPlayStoreButton = true
            WebViewCheckHelper.openProviderInPlayStore(requireContext())
        }

        ExtensionFunctions.applyNavigationBarInsets(binding.webViewErrorCode)
    }

    override fun onResume() {
        super.onResume()
        if (!didTapPlayStoreButton) {
            return
        }

        // Restart the app once the user has installed or enabled a working WebView
        if (WebViewCheckHelper.isWebViewUsable(requireContext())) {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.success_webview_missing_activation),
                Toast.LENGTH_SHORT
            ).show()
            // ProcessPhoenix relaunches the app and ends the current process, so everything starts
            // again with the working WebView.
            ProcessPhoenix.triggerRebirth(requireContext())
        }

    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

}
