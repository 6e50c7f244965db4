package com.gigya.socialize;

/**
 * Stand-in for the Gigya SDK's com.gigya.socialize.GSResponseListener: told the outcome of a call.
 */
public interface GSResponseListener {

	void onGSResponse(String method, GSResponse response, Object context);
}
