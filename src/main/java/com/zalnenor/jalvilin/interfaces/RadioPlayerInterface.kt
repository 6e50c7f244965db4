/*
 * Single callback with no arguments and no result; implementers define the attaching.
 */
package com.zalnenor.jalvilin.interfaces

interface RadioPlayerInterface {
    fun attachRadioPlayer();
}
