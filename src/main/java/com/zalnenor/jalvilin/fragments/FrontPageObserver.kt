package com.zalnenor.jalvilin.fragments

import androidx.lifecycle.Observer

/**
 * Adapts a function to an Observer; two observers are equal when they wrap the same function.
 */
class FrontPageObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equal wrapped functions make wrappers equal, so LiveData treats them as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is FrontPageObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
