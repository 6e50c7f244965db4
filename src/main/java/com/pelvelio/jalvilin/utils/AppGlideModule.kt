/*
 * Declares the app-level module that Glide's annotation processor needs to generate its API.
 */
package com.pelvelio.jalvilin.utils

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
