/*
 * Shows a fixed list of topics in a RecyclerView, one row per TopicsResponse, with its name, an
 * optional frequency line and a follow switch. Binding a row builds a TopicsService for that
 * topic's key. Turning the switch on starts a put request and turning it off starts a delete
 * request, and every row reports to the same shared presenter.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.api.topics.TopicsPresenter
import com.zalnenor.jalvilin.api.topics.TopicsResponse
import com.zalnenor.jalvilin.api.topics.TopicsService
import com.zalnenor.jalvilin.databinding.ConfigurarAlertasListItemBinding
import com.google.android.material.materialswitch.MaterialSwitch

class TopicsAdapter(private val context: Context, private val listaTemas: List<TopicsResponse>, val presenter: TopicsPresenter) :
    RecyclerView.Adapter<TopicsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Crear una nueva vista
        val binding = ConfigurarAlertasListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Obtener el elemento de dataset en esta posición y reemplazar el contenido de la vista
        holder.bind(context, listaTemas[position], presenter)
    }

    class ViewHolder(viewBinding: ConfigurarAlertasListItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        var root: ConstraintLayout = viewBinding.root
        var title: TextView = viewBinding.titulo
        private var frecuency: TextView = viewBinding.subtitulo
        private var toggle: MaterialSwitch = viewBinding.toggle

        fun bind(context: Context,topic: TopicsResponse, presenter: TopicsPresenter){
            title.text = topic.name
            frecuency.text = topic.frecuency
            // Evita que el listener de un item reciclado reaccione al nuevo estado
            toggle.setOnCheckedChangeListener(null)
            // No request fires here because the listener was cleared just above, and it is
            // attached again only after the state is set.
            toggle.isChecked = topic.follow

            // An empty frequency hides the subtitle. VISIBLE has to be set in the other branch,
            // because a recycled row may still be GONE from an earlier topic.
            if (topic.frecuency.isEmpty()){
                frecuency.visibility = View.GONE
            }
            else{
                frecuency.visibility = View.VISIBLE
            }

            // A new service is created on every bind and tied to this topic's key, so a recycled
            // row never sends requests for the topic it showed before.
            val service = TopicsService(context, presenter, topic.key)
            toggle.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){
                    service.startPutTopics()
                }
                else{
                    service.startDeleteTopics()
                }
            }
        }
    }

    override fun getItemCount() = listaTemas.size
}
