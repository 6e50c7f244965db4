/*
 * Holds analytics properties as non-null strings, each with a default, so calling AnalyticsModel()
 * with no arguments yields a complete set.
 */
package com.zalnenor.jalvilin.model

/**
 * Only ns_site, nota_id and autor are var; change the others through the generated copy(), since
 * equals and hashCode cover every property.
 */
data class AnalyticsModel(
    var ns_site:String = "",
    var nota_id:String = "-2",
    var autor:String = "Redacción Clarín",
    val anio_publicacion:String = "-2",
    val mes_publicacion:String = "-2",
    val dia_publicacion:String = "-2",
    val hora_publicacion:String = "-2",
    val dia_semana_publicacion:String = "-2",
    val block_lw:String = "no",
    val block_pw:String = "no",
    val hard_lw:String = "no",
    val hard_pw:String = "no",
    val nota_tipo:String = "default",
    val dataSource:String = "app",
    val cd_thumbnail:String = "-2",
    val tipo_pagina:String = "subhome",
    val content_category:String = "subhome",
    val userId:String = "-",
    val kw_edad:String = "-2",
    val kw_sexo:String = "-2",
    val tipo_lector:String = "anonimo"
)  {
}
