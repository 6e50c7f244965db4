/*
 * Loads the user's followed authors and topics and shows them in two lists, either inside a dialog
 * host or as a plain screen. Once the view exists, both requests start with this fragment as the
 * presenter. Each success callback either fills its own RecyclerView or hides its section, and the
 * error layout replaces everything when both lists come back empty or any request fails. The
 * fragment is also passed to each adapter, and the delete and put callbacks it receives publish a
 * refresh result. Callbacks check _binding because a response can arrive after the view is gone.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.AuthorsAdapter
import com.zalnenor.jalvilin.adapters.TopicsAdapter
import com.zalnenor.jalvilin.api.authors.AuthorsPresenter
import com.zalnenor.jalvilin.api.authors.AuthorsResponse
import com.zalnenor.jalvilin.api.authors.AuthorsService
import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.api.topics.TopicsPresenter
import com.zalnenor.jalvilin.api.topics.TopicsResponse
import com.zalnenor.jalvilin.api.topics.TopicsService
import com.zalnenor.jalvilin.databinding.FragmentConfigurarAlertasBinding
import com.zalnenor.jalvilin.dialogs.DialogHostFragment
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.model.GenericResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigurarAlertasFragment : DialogFragment(), AuthorsPresenter, TopicsPresenter {

    companion object {
        const val TAG = "ConfigurarAlertasFragment"
        /**
         * Listeners read a Bundle under RESULT_KEY whose RESULT_REFRESH entry is true.
         */
        const val RESULT_KEY = "results_configurar_alertas"
        const val RESULT_REFRESH = "refresh"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so late callbacks test _binding first.
     */
    private var _binding: FragmentConfigurarAlertasBinding? = null
    private val binding get() = _binding!!
    /**
     * Shadows the fragment's own context accessor; onResume reads it, which is safe because
     * onViewCreated always runs first.
     */
    private lateinit var context: Context
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Both are reset to false when the view is created and set true only by an empty response, so
     * one empty list alone never hides the whole screen.
     */
    private var isAuthorsEmpty: Boolean = false
    private var isTopicsEmpty: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentConfigurarAlertasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the services start below, since they and the adapters receive this
        // value.
        context = if (activity == null || !isAdded) {
            MainActivity()
        } else {
            requireContext()
        }

        prepareErrorLayout()

        isAuthorsEmpty = false
        isTopicsEmpty = false

        // Both requests run independently and may answer in either order, so each success callback
        // checks both empty flags itself.
        AuthorsService(context, this, "").startGetAuthors()
        TopicsService(context, this, "").startGetTopics()

        binding.toolbarConfigurarAlertas.setNavigationOnClickListener {
            HapticHelper.vibrate(context)
            parentFragmentManager.popBackStack()
        }
        // This listener applies when the fragment sits inside DialogHostFragment; onResume
        // replaces it when the fragment is its own dialog.
        binding.closeCross.setOnClickListener {
            HapticHelper.vibrate(context)
            (parentFragment as? DialogHostFragment)?.dismissAllowingStateLoss()
        }

        setupOnBackPressed()
    }

    private fun setupOnBackPressed() {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // back presses stop popping this stack afterwards.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback!!)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.log(context, "Alertas/Configurar")
        // dialog is non-null only when this fragment is itself shown as a dialog; then the app bar
        // is hidden and the cross dismisses this dialog directly.
        if (dialog != null && dialog!!.window != null) {
            binding.configurarAlertasAppBar.visibility = View.GONE
            binding.closeCross.visibility = View.VISIBLE
            binding.closeCross.setOnClickListener {
                dismiss()
            }

            val window = dialog!!.window!!
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The changed attributes are assigned back so the window applies the full-screen width
            // and height.
            dialog!!.window!!.attributes = params
            dialog!!.window!!.setGravity(Gravity.CENTER)
        }
    }

    private fun prepareErrorLayout() {
        binding.layoutError.imagenError.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_round_error_big, context.theme
            )
        )
        binding.layoutError.textoError.text = resources.getString(R.string.error_sin_config_alertas)
        binding.layoutError.botonError.text = resources.getString(R.string.button_dismiss)
        binding.layoutError.botonError.setOnClickListener {
            HapticHelper.vibrate(context)
            (parentFragment as? DialogHostFragment)?.dismissAllowingStateLoss()
        }
    }

    /**
     * Hides the whole container, not just one section, so any list that already loaded disappears
     * as well.
     */
    private fun showNoConfigAvailable() {
        binding.layoutConfigAlertas.visibility = View.GONE
        binding.layoutError.root.visibility = View.VISIBLE
    }

    override fun onSuccessGetAuthors(authors: List<AuthorsResponse>) {
        if (_binding != null) {
            if (authors.isNotEmpty()) {
                val linearLayoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL, false
                )
                binding.recyclerAutores.layoutManager = linearLayoutManager
                binding.recyclerAutores.adapter =
                    AuthorsAdapter(context, authors, this)
                binding.recyclerAutores.addItemDecoration(
                    DividerItemDecoration(
                        binding.recyclerAutores.context,
                        linearLayoutManager.orientation
                    )
                )
            } else {
                isAuthorsEmpty = true
                binding.layoutAutores.visibility = View.GONE
                binding.recyclerAutores.visibility = View.GONE
            }

            // Example: authors return empty first, giving isAuthorsEmpty true and isTopicsEmpty
            // false, so the container fades in. If topics then return empty too, both flags are
            // true and the error layout is shown. If topics have items instead, only the topics
            // section is shown.
            if (isTopicsEmpty && isAuthorsEmpty) {
                showNoConfigAvailable()
            } else {
                // Fades the container to full opacity over 150 ms. A second response simply runs
                // the fade to 1 again.
                binding.layoutConfigAlertas.animate().alpha(1F).setDuration(150).start()
            }
        }
    }

    override fun onSuccessGetTopics(topics: List<TopicsResponse>) {
        if (_binding != null) {
            if (topics.isNotEmpty()) {
                val linearLayoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL, false
                )
                binding.recyclerTemas.layoutManager = linearLayoutManager
                binding.recyclerTemas.adapter =
                    TopicsAdapter(context, topics, this)
                binding.recyclerTemas.addItemDecoration(
                    DividerItemDecoration(
                        binding.recyclerTemas.context,
                        linearLayoutManager.orientation
                    )
                )
            } else {
                isTopicsEmpty = true
                binding.layoutTemas.visibility = View.GONE
                binding.recyclerTemas.visibility = View.GONE
            }

            // Same check as in the authors callback, whichever response arrives last decides the
            // final screen.
            if (isTopicsEmpty && isAuthorsEmpty) {
                showNoConfigAvailable()
            } else {
                binding.layoutConfigAlertas.animate().alpha(1F).setDuration(150).start()
            }
        }
    }

    /**
     * The tag is ignored, so a failure of either request shows the error layout even if the other
     * list already loaded.
     */
    override fun onErrorApi(tag: String, t: Throwable) {
        if (_binding != null) {
            // Launched in the view's lifecycle scope so it is cancelled if the view is destroyed
            // first; the views are touched on the main dispatcher.
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    showNoConfigAvailable()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy and makes the _binding checks in the
        // callbacks fail safely.
        _binding = null
    }

    /**
     * All four delete and put callbacks lead to the same refresh notice, and their response bodies
     * are not read.
     */
    override fun onSuccessDeleteAuthors(response: GenericDeleteResponse) {
        notifyAlertsChanged()
    }

    override fun onSuccessDeleteTopics(response: GenericDeleteResponse) {
        notifyAlertsChanged()
    }

    override fun onSuccessPutAuthors(response: GenericResponse) {
        notifyAlertsChanged()
    }

    override fun onSuccessPutTopics(response: GenericResponse) {
        notifyAlertsChanged()
    }

    /**
     * A follow changed, so the screen that opened this one reloads its alerts. Shown inside
     * DialogHostFragment, that screen listens on the host's fragment manager.
     */
    private fun notifyAlertsChanged() {
        // parentFragmentManager throws when the fragment is not attached, so a late callback
        // returns here. Without a parent fragment, the result goes to this fragment's own manager.
        if (!isAdded) return
        (parentFragment?.parentFragmentManager ?: parentFragmentManager)
            .setFragmentResult(RESULT_KEY, bundleOf(RESULT_REFRESH to true))
    }
}
