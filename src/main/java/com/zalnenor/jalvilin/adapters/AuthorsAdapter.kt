/*
 * Lists authors with a switch for following each one, showing the name and an optional frequency
 * line. Each bind creates an AuthorsService for that author's key with the shared
 * AuthorsPresenter. Turning the switch on calls startPutAuthors, and turning it off calls
 * startDeleteAuthors.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.api.authors.AuthorsPresenter
import com.zalnenor.jalvilin.api.authors.AuthorsResponse
import com.zalnenor.jalvilin.api.authors.AuthorsService
import com.zalnenor.jalvilin.databinding.ConfigurarAlertasListItemBinding
import com.google.android.material.materialswitch.MaterialSwitch

class AuthorsAdapter(
    val context: Context,
    private val listaAutores: List<AuthorsResponse>,
    val presenter: AuthorsPresenter
) : RecyclerView.Adapter<AuthorsAdapter.ViewHolder>() {

    class ViewHolder(viewBinding: ConfigurarAlertasListItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        var root: ConstraintLayout = viewBinding.root
        var title: TextView = viewBinding.titulo
        private var frecuency: TextView = viewBinding.subtitulo
        private var toggle: MaterialSwitch = viewBinding.toggle

        fun bind(context: Context, author: AuthorsResponse, presenter: AuthorsPresenter) {
            title.text = author.name
            frecuency.text = author.frecuency
            // The listener is cleared before isChecked is set from author.follow. Otherwise the
            // listener left by the holder's previous author would fire and send a put or delete
            // for that author.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = author.follow
            frecuency.visibility = if (author.frecuency.isEmpty()) View.GONE else View.VISIBLE

            // A new service is built on every bind, so the listener always acts on the key of the
            // author currently shown.
            val authorsService = AuthorsService(context, presenter, author.key)
            toggle.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    authorsService.startPutAuthors()
                } else {
                    authorsService.startDeleteAuthors()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ConfigurarAlertasListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(context, listaAutores[position], presenter)

    override fun getItemCount(): Int = listaAutores.size

}
