/*
 * Initializes the Baidu game SDK when the application starts, before any activity is created.
 */
package com.bririrex.sdk;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

public class SLApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		BDGameSDK.initApplication(this);
	}
}
