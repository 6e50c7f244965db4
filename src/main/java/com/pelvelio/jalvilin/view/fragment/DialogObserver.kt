/*
 * Shows a server-described dialog each time the observed dialog LiveData gets a value, then clears
 * that LiveData. Automatic dismissal is turned off, so each button decides for itself whether the
 * dialog closes.
 */
package com.pelvelio.jalvilin.view.fragment

import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.pelvelio.jalvilin.model.Dialog
import com.pelvelio.jalvilin.utils.goToPlayStore
import com.pelvelio.jalvilin.viewmodel.MainViewModel

internal class DialogObserver<in T>(private val fragment: HomeFragment) : Observer<Dialog> {
    override fun onChanged(t: Dialog?) {
        t ?: return

        fragment.activity?.let { activity ->
            MaterialDialog(activity).apply {
                title(text = t.title)
                message(text = t.sumary)
                noAutoDismiss()
                // Only "1" makes the dialog cancelable: a null type becomes "0" and gives 0, and
                // text that is not a number gives null.
                val type = (t.dialogType ?: "0").toIntOrNull()
                cancelable(type == 1)
                t.buttons?.forEach { button ->
                    when (button.isPositiveBtn) {
                        // The positive button opens the store link and does not dismiss, so the
                        // dialog stays on screen.
                        true -> positiveButton(text = button.btnText) { fragment.goToPlayStore(button.urlAndroid) }
                        false -> negativeButton(text = button.btnText) { it.dismiss() }
                        else -> Unit
                    }
                }
                show()
            }
        }
        MainViewModel.dialogLiveData.value = null
    }
}
