/*
 * Body of the crash report upload; each field defaults to empty.
 */
package com.zalnenor.jalvilin.api.crashreport

class CrashReportRequest(
    val error:String = "",
    val software: String = "",
    val hardware:String = "",
    val date:String = ""
)
