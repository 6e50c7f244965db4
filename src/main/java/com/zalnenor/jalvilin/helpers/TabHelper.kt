/*
 * Declares TabHelper as an object with no members or behavior.
 */
package com.zalnenor.jalvilin.helpers

object TabHelper
