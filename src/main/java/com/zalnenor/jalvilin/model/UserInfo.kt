/*
 * Immutable user fields; three default to "-2" and the reader type defaults to "anonimo".
 */
package com.zalnenor.jalvilin.model

data class UserInfo(
    val userId: String = "-2",
    val kw_edad: String = "-2",
    val kw_sexo: String = "-2",
    val tipo_lector: String = "anonimo"
)
