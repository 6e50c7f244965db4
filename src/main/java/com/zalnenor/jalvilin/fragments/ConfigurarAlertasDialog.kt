/*
 * Builds a full-screen alert settings dialog that requests authors and topics when it is created,
 * then fills one list for each as the matching presenter callback arrives. The two requests run
 * independently, so their callbacks may come in either order. Two flags record which list came
 * back empty, and the settings layout is swapped for the error layout only when both are empty.
 * Any API error shows that error layout at once. The close button and cancelling notify the
 * listener; the error layout's button closes without doing so.
 */
package com.zalnenor.jalvilin.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.AuthorsAdapter
import com.zalnenor.jalvilin.adapters.IAlertsDialog
import com.zalnenor.jalvilin.adapters.TopicsAdapter
import com.zalnenor.jalvilin.api.authors.AuthorsPresenter
import com.zalnenor.jalvilin.api.authors.AuthorsResponse
import com.zalnenor.jalvilin.api.authors.AuthorsService
import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.api.topics.TopicsPresenter
import com.zalnenor.jalvilin.api.topics.TopicsResponse
import com.zalnenor.jalvilin.api.topics.TopicsService
import com.zalnenor.jalvilin.databinding.DialogConfigurarAlertasBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.model.GenericResponse
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Lists authors and topics for alert settings, acting as presenter for both services and both
 * adapters. Made again by the system, as after a rotation, it has no listener, so closing it
 * refreshes nothing.
 */
class ConfigurarAlertasDialog(private val listener: IAlertsDialog? = null) : DialogFragment(),AuthorsPresenter,TopicsPresenter {
    /**
     * Inflated in onCreateDialog before either service is started, so the callbacks and
     * prepareErrorLayout find it ready.
     */
    private lateinit var binding: DialogConfigurarAlertasBinding
    private lateinit var context: Context
    /**
     * Set only by the matching success callback when it gets an empty list, and never reset. It is
     * read together with the other flag to decide whether anything is left to show.
     */
    private var isTopicsEmpty = false
    private var isAuthorsEmpty = false
    companion object {
        const val TAG = "ConfigurarAlertasActiviy"
        const val IDENTIFIER = "[ConfigurarAlertas]"
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if(activity !=null && isAdded){
            context = requireContext()
        }
        else
            MainActivity()
        binding = DialogConfigurarAlertasBinding.inflate(layoutInflater)
        AnalyticsHelper.log(context, "Alertas/Configurar")
        prepareErrorLayout()
        // Both requests start here and report back through this class's presenter methods.
        AuthorsService(context,this, "").startGetAuthors()
        TopicsService(context,this, "").startGetTopics()

        val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setView(binding.root)
            builder.setBackground(ResourcesCompat.getDrawable(resources,R.drawable.rounded_background_profile_dialog,context.theme))
            // These insets of 64 pixels on each side keep the rounded background away from the
            // screen edges, even though onResume stretches the window to match its parent.
            builder.setBackgroundInsetStart(64)
            builder.setBackgroundInsetEnd(64)
        // dismiss does not trigger onCancel, so the listener is called here explicitly before
        // closing, in the same way onCancel calls it.
        binding.closeConfigurarAlertas.setOnClickListener {
            HapticHelper.vibrate(context)
            listener?.onDismissAndGetAlerts()
            dismiss()
        }
        return builder.create()
    }
    /**
     * Runs on every resume, so the window is again set to full width and height and centred
     * whenever the dialog comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val params = dialog!!.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setGravity(Gravity.CENTER)
    }

    /**
     * Runs when the user cancels the dialog, for example with back, but not after dismiss. This
     * and the close button are therefore the two places that notify the listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        HapticHelper.vibrate(context)
        listener?.onDismissAndGetAlerts()
    }
    /**
     * Unlike the close button and onCancel, this button dismisses without calling the listener.
     */
    private fun prepareErrorLayout(){
        binding.layoutError.imagenError.setImageDrawable(ResourcesCompat.getDrawable(resources,R.drawable.ic_round_error_big,context.theme))
        binding.layoutError.textoError.text = resources.getString(R.string.error_sin_config_alertas)
        binding.layoutError.botonError.text = resources.getString(R.string.button_dismiss)
        binding.layoutError.botonError.setOnClickListener{
            HapticHelper.vibrate(context)
            dismiss() }
    }
    private fun showNoConfigAvailable(){
        binding.layoutConfigAlertas.visibility = View.GONE
        binding.layoutError.root.visibility =View.VISIBLE
    }
    /**
     * A non-empty list gets a vertical layout with dividers. An empty one hides the authors
     * section and sets its flag.
     */
    override fun onSuccessGetAuthors(authors: List<AuthorsResponse>) {
        if(authors.isNotEmpty()) {
            val adapter =
                AuthorsAdapter(
                    context,
                    authors,
                    this
                )
            binding.recyclerAutores.adapter = adapter
            val layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.RecyclerView.VERTICAL,
                    false
                )
            binding.recyclerAutores.layoutManager = layoutManager
            val dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(
                binding.recyclerAutores.context,
                layoutManager.orientation
            )
            binding.recyclerAutores.addItemDecoration(dividerItemDecoration)
        }
        else{
            isAuthorsEmpty = true
            binding.layoutAutores.visibility = View.GONE
            binding.recyclerAutores.visibility =View.GONE
        }
        // Example: if authors arrive empty while topics are still pending, only isAuthorsEmpty is
        // true, so the layout fades in. When topics later arrive empty too, both flags are true
        // and the error layout replaces it.
        if(isTopicsEmpty && isAuthorsEmpty)
            showNoConfigAvailable()
        else
            binding.layoutConfigAlertas.animate().alpha(1f).setDuration(150L).start()
    }

    /**
     * The delete and put callbacks have empty bodies, so their results change nothing in this
     * dialog.
     */
    override fun onSuccessDeleteAuthors(response: GenericDeleteResponse) {

    }
    override fun onSuccessPutAuthors(response: GenericResponse) {

    }

    /**
     * Mirrors onSuccessGetAuthors for the topics list and its flag, then runs the same combined
     * check.
     */
    override fun onSuccessGetTopics(topics: List<TopicsResponse>) {
        if(topics.isNotEmpty()) {
            val adapter =
                TopicsAdapter(
                    context,
                    topics,
                    this
                )
            binding.recyclerTemas.adapter = adapter
            val layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.RecyclerView.VERTICAL,
                    false
                )
            binding.recyclerTemas.layoutManager = layoutManager
            val dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(
                binding.recyclerTemas.context,
                layoutManager.orientation
            )
            binding.recyclerTemas.addItemDecoration(dividerItemDecoration)
        }
        else{
            isTopicsEmpty = true
            binding.layoutTemas.visibility = View.GONE
            binding.recyclerTemas.visibility =View.GONE
        }
        if(isTopicsEmpty && isAuthorsEmpty)
            showNoConfigAvailable()
        else
            binding.layoutConfigAlertas.animate().alpha(1f).setDuration(150L).start()
    }

    override fun onSuccessDeleteTopics(response: GenericDeleteResponse) {

    }
    override fun onSuccessPutTopics(response: GenericResponse) {

    }

    /**
     * An error from either service, whatever its tag, hides the settings and shows the error
     * layout. The change is posted to the activity's UI thread.
     */
    override fun onErrorApi(tag: String, t: Throwable) {
        (context as AppCompatActivity).runOnUiThread {
            showNoConfigAvailable()
        }
    }

}
