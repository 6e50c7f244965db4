/*
 * Full-screen error screen with two ways out. Retry closes it and recreates the activity, but only
 * when Utils.isOnline reports a connection. Offline reading is enabled only when saved data exists
 * and the user is logged in, and it hands the activity a GuardadasFragment flagged with
 * "offline_mode". The binding lives from onCreateView to onDestroyView.
 */
package com.zalnenor.jalvilin.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.NetworkErrorDialogBinding
import com.zalnenor.jalvilin.fragments.GuardadasFragment
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel

/**
 * Full-screen, non-cancelable screen shown when there is no connection or the remote config can't
 * be loaded. Retrying starts the activity over once a connection is back; a logged-in user with
 * saved notes may read them offline instead.
 */
class NetworkErrorDialog : DialogFragment() {
    private var _binding: NetworkErrorDialogBinding? = null
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches can't close the dialog, so the user has to pick one of
        // the two buttons.
        isCancelable = false
        _binding = NetworkErrorDialogBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        val context = requireContext()
        binding.tituloError.setText(R.string.error_internet_title)
        binding.textoError.setText(R.string.error_internet_subtitle)
        binding.botonError.setText(R.string.reintentar_conexion)
        binding.botonError.setOnClickListener {
            // While there is still no connection, a tap does nothing and the dialog stays up.
            if (Utils.isOnline(context)) {
                dismissAllowingStateLoss()
                // The dialog is dismissed first, allowing state loss, and then the whole activity
                // is recreated.
                requireActivity().recreate()
            }
        }

        // Both conditions are needed. Otherwise the button is disabled and the text changes to the
        // "no saved" message.
        val canGoOffline = DataSharedPreferencesManager.hasDataInPreferences(context) && mainViewModel.isLogged(context)
        binding.textoOffline.setText(
            if (canGoOffline) R.string.error_internet_go_offline_saved else R.string.error_internet_go_offline_no_saved
        )
        binding.botonOffline.isEnabled = canGoOffline
        binding.botonOffline.setOnClickListener {
            // The "offline_mode" argument lets the activity open the saved notes without a connection.
            val guardadas = GuardadasFragment().apply { arguments = bundleOf("offline_mode" to true) }
            (activity as? FragmentSwitchInterface)?.switchFragment(guardadas)
            // The dialog closes even when the activity doesn't implement FragmentSwitchInterface
            // and nothing was switched.
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog's window exists by then; it widens the window to
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog doesn't keep the destroyed views alive.
        _binding = null
    }
}
