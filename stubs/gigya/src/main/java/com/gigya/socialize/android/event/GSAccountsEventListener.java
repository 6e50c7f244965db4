package com.gigya.socialize.android.event;

import com.gigya.socialize.GSObject;

/**
 * Stand-in for the Gigya SDK's GSAccountsEventListener: told of every login (with the user) and
 * logout.
 */
public interface GSAccountsEventListener {

	void onLogin(GSObject user, Object context);

	void onLogout(Object context);
}
