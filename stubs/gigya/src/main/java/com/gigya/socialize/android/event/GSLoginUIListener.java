package com.gigya.socialize.android.event;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;

/**
 * Stand-in for the Gigya SDK's GSLoginUIListener: what happens in the provider chooser.
 */
public interface GSLoginUIListener {

	void onLoad(Object context);

	void onError(GSResponse response, Object context);

	void onClose(boolean canceled, Object context);

	void onLogin(String provider, GSObject user, Object context);
}
