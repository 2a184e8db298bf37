/*
 * Robolectric shadow, matched by class name because the class is outside the public SDK, that
 * answers false for every context and intent.
 */
package com.belrinex.cinemasguzzo.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** No activity here is an SDK sandbox activity; LocalActivityManager asks. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
