/*
 * Hands a URL string to whichever activity handles viewing it, started from the given context.
 */
package com.lanraren.futureplanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Util {

	/**
	 * Opens url in the browser.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
