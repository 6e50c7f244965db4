/*
 * Declares an empty utility class with no fields or methods.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.util;

public class DatePaseConverter {
}
