/*
 * Nine read-only strings; as a non-data class, equality is reference identity.
 */
package com.zalnenor.jalvilin.model

class Alert(val _id: String, val topic: String, val id: String, val title: String, val date: String, val text: String, val author: String, val photo: String, val link: String)
