/*
 * Forwards each Android lifecycle callback of the launcher activity to the static GameSDKProxy,
 * always after the framework's own handling has run. GameSDKProxy therefore sees this activity
 * instance from create through destroy. In the tests, starting this activity is what initialises
 * the SDK and posts onInitResult to Lua.
 */
package com.bradara.yhcs.baidu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bririrex.sdk.GameSDKProxy;

/**
 * The launcher activity: hands each lifecycle call to GameSDKProxy.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if super.onCreate is skipped; calling it first
        // also means GameSDKProxy gets an activity whose base setup is already done.
        super.onCreate(savedInstanceState);
        GameSDKProxy.onCreate(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDKProxy.onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDKProxy.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDKProxy.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDKProxy.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDKProxy.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDKProxy.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDKProxy.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the other hooks, only the intent is forwarded, not the activity.
        GameSDKProxy.onNewIntent(intent);
    }
}
