// Stand-in for Kaiteki's Retrofit DSL (com.kroegerama.kaiteki.retrofit.dsl), which no registry here
// serves: a Retrofit Callback that hands a successful response, an unsuccessful one (non-2xx) and
// a failure (no response) to the blocks that were set for them.
package com.kroegerama.kaiteki.retrofit.dsl

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KaitekiCallback<T> : Callback<T> {
    private var success: (Response<T>.() -> Unit)? = null
    private var noSuccess: (Response<T>.() -> Unit)? = null
    private var failure: ((Throwable) -> Unit)? = null

    fun onSuccess(block: Response<T>.() -> Unit) {
        success = block
    }

    fun onNoSuccess(block: Response<T>.() -> Unit) {
        noSuccess = block
    }

    fun onFailure(block: (Throwable) -> Unit) {
        failure = block
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) success?.invoke(response) else noSuccess?.invoke(response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        failure?.invoke(t)
    }
}

/** Enqueues the call with a [KaitekiCallback] set up by [block]. */
fun <T> Call<T>.enqueue(block: KaitekiCallback<T>.() -> Unit) = enqueue(KaitekiCallback<T>().apply(block))
