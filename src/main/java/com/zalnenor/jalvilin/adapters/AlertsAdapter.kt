/*
 * Binds a list of Alert items into rows that show a title, date, text and optional photo, with
 * tap, share and WhatsApp share actions. A row tap passes the alert's link and id to
 * AlertsItemClick. Read state comes from the set of ids saved under "key_read_alerts": read rows
 * are drawn at 0.35 alpha, others at full opacity. A "key_alert_was_read" payload rebinds the row
 * and dims it at once, so a caller can mark one item read without a full refresh.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.databinding.AlertasListItemBinding
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Alert
import com.zalnenor.jalvilin.model.Config
import com.bumptech.glide.Glide

class AlertsAdapter(
    private val context: Context,
    private val listaAlertas: List<Alert>,
    private val itemClick: AlertsItemClick
) : RecyclerView.Adapter<AlertsAdapter.ViewHolder>() {

    class ViewHolder(viewBinding: AlertasListItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        var root: ConstraintLayout = viewBinding.root
        var title: TextView = viewBinding.alertTitle
        private var date: TextView = viewBinding.alertDate
        var dateBell: ImageView = viewBinding.bell
        private var brief: TextView = viewBinding.alertBrief
        private var photo: ImageView = viewBinding.imagen
        private var shareApp: ConstraintLayout = viewBinding.compartirApp
        private var shareWpp: ConstraintLayout = viewBinding.compartirWpp
        /**
         * The config is read once per holder, on the first WhatsApp tap. If it is null, that tap
         * does nothing.
         */
        private val firebaseConfig: Config? by lazy {
            FirebaseDataManager.getInstance().config
        }

        fun bind(alert: Alert, context: Context, listener: AlertsItemClick) {
            title.text = alert.title
            date.text = alert.date
            brief.text = alert.text
            // The photo is hidden first because holders are reused; without this, a row for an
            // alert with no photo would keep the previous alert's image. Date visibility is reset
            // on every bind for the same reason.
            photo.visibility = View.GONE
            date.visibility = if (alert.date.isEmpty()) View.GONE else View.VISIBLE
            if (alert.photo.isNotEmpty()) {
                photo.apply {
                    visibility = View.VISIBLE
                    Glide.with(context)
                        .load(alert.photo)
                        .into(this)
                }
            }
            root.setOnClickListener { listener.itemClick(alert.link, alert._id) }

            // Shares the alert link as plain text through the system chooser.
            shareApp.setOnClickListener {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, alert.link)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                context.startActivity(shareIntent)
            }

            shareWpp.setOnClickListener {
                firebaseConfig?.let {
                    val text = it.share.whatsapp
                    // Fills the configured template. For example, "{title} - {link}" with the
                    // title "Rain" and the link "abc" becomes "Rain - abc", and the result is
                    // opened as a URI.
                    val text2 = text.replace("{title}", alert.title).replace("{link}", alert.link)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(text2))
                    context.startActivity(intent)
                }
            }

            // The saved set is scanned for this alert's id. Alpha is set in both branches so that
            // a reused row from a read alert does not stay dimmed.
            val userReadAlerts = SharedPreferencesHelper.getStringList(context, "key_read_alerts", setOf())
            var isMatch = false
            for (id in userReadAlerts) {
                if (id == alert._id) isMatch = true
            }
            if (isMatch) root.alpha = 0.35f else root.alpha = 1f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AlertasListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * RecyclerView calls this overload for every bind, so all binding happens here, and the
     * two-argument overload below is reached only through this one's default, which is overridden.
     * Only the first payload is checked.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bind(listaAlertas[position], context, itemClick)
        if (payloads.isNotEmpty() && payloads[0] == "key_alert_was_read") {
            markAlertAsRead(holder, listaAlertas[position])
        }
    }

    override fun getItemCount(): Int = listaAlertas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    /**
     * Dims the row without touching preferences. A later full bind dims it only if its id is in
     * the saved set.
     */
    private fun markAlertAsRead(holder: ViewHolder, alert: Alert) {
        holder.root.alpha = 0.35f
    }
}
