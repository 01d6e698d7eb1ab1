// Stand-in for the Baidu game SDK, a sign-in, billing and exit-dialogue service that is not
// rebuilt here (see README). Sign-in makes a fresh uid and token; billing always answers unpaid.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static final String TAG = "BDGameSDK";

    // Applications, not flags: static state outlives one app (and one Robolectric test).
    private static Application application;
    private static Application initialised;
    private static String loginUid;
    private static String loginAccessToken;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;

    public static void initApplication(Application app) {
        application = app;
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        initialised = activity.getApplication() == application ? application : null;
        if (initialised != null) {
            response.onResponse(0, "init success", null);
        } else {
            response.onResponse(-10, "initApplication was not called for this application", null);
        }
    }

    public static void login(Activity activity, IResponse<Void> response) {
        if (initialised == null || activity.getApplication() != initialised) {
            response.onResponse(-20, "login failed: not initialised", null);
            return;
        }
        loginUid = UUID.randomUUID().toString().replace("-", "");
        loginAccessToken = UUID.randomUUID().toString();
        response.onResponse(0, "login success", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void queryLoginUserAuthenticateState(Context context, IResponse<Integer> response) {
        response.onResponse(0, "authenticated", 1);
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void showFloatView(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /**
     * The real SDK opens its payment screen and answers later with the player's outcome; this stub
     * only logs the order and answers -31 at once.
     */
    public static void pay(Activity activity, PayOrderInfo order, String payDesc, IResponse<PayOrderInfo> response) {
        Log.i(TAG, "pay " + order);
        response.onResponse(-31, "unpaid", order);
    }

    /**
     * The real SDK shows its exit dialogue first; this stub calls onGameExit at once.
     */
    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }
}
