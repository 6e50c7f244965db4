/*
 * Carries an error message and an optional HTTP status code to page callbacks.
 */
package com.pelvelio.jalvilin.view.adapter.datasource

class CustomError (
    val message: String? = null,
    val statusCode: Int? = null
)
