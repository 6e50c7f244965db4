/*
 * Shows a full-screen error dialog that cannot be cancelled. Its image, title, subtitle and button
 * text come from the arguments written by newInstance. The button runs a supplied listener or, by
 * default, pops the navigation stack when online. Without arguments, the button finishes the host
 * activity. When saved data exists and the user is logged in, an extra button opens
 * GuardadosActivity. onStart stretches the dialog window to fill the screen.
 */
package com.zalnenor.jalvilin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.GuardadosActivity
import com.zalnenor.jalvilin.activities.MasterActivity
import com.zalnenor.jalvilin.databinding.FullscreenErrorDialogBinding
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel

class ErrorDialogFragment : DialogFragment() {
    private var _binding: FullscreenErrorDialogBinding? = null
    /**
     * Scoped to this fragment and used here only for the isLogged check.
     */
    private lateinit var _mainViewModel :  MainViewModel
    /**
     * Set only by newInstance and kept outside the arguments Bundle. A fragment the system
     * recreates has null here and falls back to refreshMain.
     */
    private var buttonClick: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside taps do not close the dialog. Only the buttons lead away from
        // it.
        setCancelable(false)

        _binding = FullscreenErrorDialogBinding.inflate(inflater, container, false)
        _mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        val view = _binding!!.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are null only when the fragment was created without newInstance.
        if(arguments != null){


            _binding!!.imagenError.setImageResource(this.requireArguments().getInt(kIMG))
            _binding!!.tituloError.text = this.requireArguments().getString(kTITLE)
            _binding!!.textoError.text = this.requireArguments().getString(kSUBTITLE)
            _binding!!.botonError.text = this.requireArguments().getString(kBUTTONTEXT)

            if(buttonClick == null){
                _binding!!.botonError.setOnClickListener {
                    refreshMain()
                }
            }
            else{
                _binding!!.botonError.setOnClickListener(buttonClick)
            }
        }
        else{
            _binding!!.botonError.setOnClickListener{
                if(activity != null){
                    activity!!.finish()
                }
            }
        }

        //verificar si hay datos guardados para mostrar boton de ir a datos guardados si existen

        val context = if (activity != null && isAdded) { requireContext() } else { MasterActivity() }
        // Both conditions are needed. Otherwise the offline button keeps the state set in the
        // layout.
        if(DataSharedPreferencesManager.hasDataInPreferences(context) && _mainViewModel.isLogged(context)) {
            _binding!!.textoOffline.text = resources.getText(R.string.error_internet_go_offline_saved)
            _binding!!.botonOffline.isEnabled = true
            _binding!!.botonOffline.setOnClickListener {
                // This check stops requireContext from throwing if the tap comes after the
                // fragment is detached.
                if(activity != null && isAdded) {
                    NavigationController.getInstance().navigateTo(requireContext(), GuardadosActivity())
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        // The dialog is null when the fragment is not shown as a dialog. In that case no sizing is
        // needed.
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // The window exists by onStart, so the layout is forced to MATCH_PARENT in both
            // directions here.
            dialog.window!!.setLayout(width, height)
        }
    }

    /**
     * When offline, nothing happens and the dialog stays up, because it cannot be cancelled.
     */
    private fun refreshMain(){
        if(activity != null && isAdded) {
            //Solo se vuelve en la navegación si hay conexión
            if (Utils.isOnline(requireContext())) {
                NavigationController.getInstance().popNavStack(requireContext())
            }
        }
    }

    companion object{
        const val TAG = "ErrorDialogFragment"


        private const val kIMG = "IMG"
        private const val kTITLE = "TITLE"
        private const val kSUBTITLE = "SUBTITLE"
        private const val kBUTTONTEXT = "BUTTONTEXT"


        @JvmStatic
        fun newInstance(errorImg: Int, errorTitle: String, errorSubtitle: String, buttonText: String, buttonClick: View.OnClickListener?): ErrorDialogFragment {
            val args = Bundle()
            val fragment = ErrorDialogFragment()
            args.putInt(kIMG, errorImg)
            args.putString(kTITLE, errorTitle)
            args.putString(kSUBTITLE, errorSubtitle)
            args.putString(kBUTTONTEXT, buttonText)
            fragment.buttonClick = buttonClick
            fragment.arguments = args
            return fragment
        }

    }



}
