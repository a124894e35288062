// Stand-in for the GCM push registration library: there is no push service here, so registering
// never completes and the registration id stays "".
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	/** Accepts any manifest. */
	public static void checkManifest(Context context) {
	}

	public static void register(Context context, String... senderIds) {
	}

	/** "" while nothing is registered. */
	public static String getRegistrationId(Context context) {
		return "";
	}
}
