/*
 * Adds nothing to Newspaper; its seven arguments pass unchanged, in the same order, to the
 * Newspaper constructor.
 */
package com.zalnenor.jalvilin.model

class Template3(
    imageUrl: String,
    headLine: String,
    title: String,
    date: String,
    author: Author,
    summary: String,
    url: String
): Newspaper(imageUrl, headLine, title, date, author, summary, url)
