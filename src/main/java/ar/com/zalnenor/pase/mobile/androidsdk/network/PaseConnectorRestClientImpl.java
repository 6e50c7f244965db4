/*
 * Declares no members, so it holds no state and offers no behaviour.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.network;

public class PaseConnectorRestClientImpl {
}
