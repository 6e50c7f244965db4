// Stand-in for Anko commons (org.jetbrains.anko), which no registry here serves: only the members
// that the older app calls. doAsync runs its task on a background thread, uiThread and
// runOnUiThread run on the main thread, and the Context helpers start the system's intents.
package org.jetbrains.anko

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** What a doAsync task runs in: a weak reference to the receiver it was started on. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor: ExecutorService = Executors.newCachedThreadPool()
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun onMainThread() = Looper.myLooper() == Looper.getMainLooper()

/** Runs [task] on a background thread; a thrown error goes to [exceptionHandler], or is printed. */
fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            exceptionHandler?.invoke(t) ?: t.printStackTrace()
        }
    }
}

/** Runs [f] on the main thread, unless the receiver is gone; returns whether it will run. */
fun <T> AnkoAsyncContext<T>.uiThread(f: () -> Unit): Boolean {
    weakRef.get() ?: return false
    if (onMainThread()) f() else mainHandler.post { f() }
    return true
}

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (onMainThread()) f() else mainHandler.post { f() }
}

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

private fun Context.start(intent: Intent): Boolean = try {
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}

fun Context.browse(url: String): Boolean = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun Context.email(email: String): Boolean = start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
