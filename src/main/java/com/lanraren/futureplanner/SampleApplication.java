/*
 * Application subclass with two private string constants and an empty onCreate override.
 */
package com.lanraren.futureplanner;

import android.app.Application;

public class SampleApplication extends Application {

    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private static final String APP_NAMESPACE = "cidfutureplanner";
    @Override
    public void onCreate() {
    }
}
