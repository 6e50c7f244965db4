// Stand-in for Kaiteki's retry support (com.kroegerama.kaiteki.retrofit.retry), which no registry
// here serves: a service method marked @Retry(n) is tried again up to n times when its request
// fails without a response (an I/O error), before the failure reaches its callback.
package com.kroegerama.kaiteki.retrofit.retry

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.Type

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Retry(val value: Int = 1)

object RetryCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val retries = annotations.filterIsInstance<Retry>().firstOrNull()?.value ?: return null
        @Suppress("UNCHECKED_CAST")
        val next = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Any?>
        return object : CallAdapter<Any?, Any?> {
            override fun responseType(): Type = next.responseType()
            override fun adapt(call: Call<Any?>): Any? = next.adapt(RetryCall(call, retries))
        }
    }
}

private class RetryCall<T>(private val first: Call<T>, private val retries: Int) : Call<T> {
    @Volatile private var current: Call<T> = first

    override fun execute(): Response<T> {
        var left = retries
        while (true) {
            try {
                return current.execute()
            } catch (e: java.io.IOException) {
                if (left-- <= 0 || current.isCanceled) throw e
                current = current.clone()
            }
        }
    }

    override fun enqueue(callback: Callback<T>) {
        current.enqueue(object : Callback<T> {
            var left = retries
            override fun onResponse(call: Call<T>, response: Response<T>) = callback.onResponse(this@RetryCall, response)
            override fun onFailure(call: Call<T>, t: Throwable) {
                if (left-- > 0 && !call.isCanceled) {
                    current = call.clone()
                    current.enqueue(this)
                } else {
                    callback.onFailure(this@RetryCall, t)
                }
            }
        })
    }

    override fun isExecuted() = current.isExecuted
    override fun cancel() = current.cancel()
    override fun isCanceled() = current.isCanceled
    override fun clone(): Call<T> = RetryCall(first.clone(), retries)
    override fun request(): Request = current.request()
    override fun timeout(): Timeout = current.timeout()
}
