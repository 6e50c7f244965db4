/*
 * Declares an empty public class that has no fields or methods.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

public class NetworkErrorManager {
}
