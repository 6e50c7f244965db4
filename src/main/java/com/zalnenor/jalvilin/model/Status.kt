/*
 * Mutable holder for a single status string, empty until assigned.
 */
package com.zalnenor.jalvilin.model

class Status{
    var status: String = ""
}
