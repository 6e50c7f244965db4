/*
 * Acts as a no-argument function that calls loadProfilePicture on the MasterActivity held as
 * receiver, and also carries that method's name and signature.
 */
package com.zalnenor.jalvilin.activities

import kotlin.jvm.internal.FunctionReferenceImpl

// Referencia enlazada a MasterActivity.loadProfilePicture()
internal class LoadProfilePictureReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, MasterActivity::class.java, "loadProfilePicture", "loadProfilePicture()V", 0),
    () -> Unit {
    override operator fun invoke() {
        (receiver as MasterActivity).loadProfilePicture()
    }
}
