/*
 * Tests GameSDKProxy through a Robolectric-built AppActivity, because the proxy's static calls
 * take no activity and each test must start one first. What reaches Lua is read back from
 * ShadowLog under the Lua tag, where the bridge writes the function name or id, a space, then the
 * value. Tests that watch or steer BDGameSDK wrap it in mockStatic with CALLS_REAL_METHODS, so
 * unstubbed calls still run the real static code. Try-with-resources closes each static mock so it
 * cannot leak into later tests.
 */
package com.bririrex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.bradara.yhcs.baidu.AppActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Drives GameSDKProxy through AppActivity, reading what reaches the game's Lua from the engine's "Lua" log. */
@RunWith(RobolectricTestRunner.class)
public class GameSDKProxyTest {
    /**
     * The tests make broken variants of this order by replacing its roleId key or its "600"
     * amount, so each of those substrings must occur only once here.
     */
    private static final String ORDER = "{\"productName\":\"gems\",\"productId\":\"p1\",\"roleId\":\"r1\","
            + "\"amount\":\"600\",\"extInfo\":\"ext\",\"notifyUrl\":\"u\",\"orderID\":\"o-1\"}";

    private static ActivityController<AppActivity> start() {
        // setup() runs create, start and resume, so onResume has already reached the SDK when this
        // returns.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String lastLua() {
        List<String> lua = logged("Lua");
        // Takes only the newest message, so onInitResult logged during start does not interfere;
        // it throws on an empty log.
        return lua.get(lua.size() - 1);
    }

    @Test
    public void startInitialisesSdkAndSetsEngineKeys() {
        start();
        // Init answers through the global function name, while answers to a callback id are
        // prefixed by the number, as in "7 {...}" below.
        assertEquals(List.of("onInitResult {code=0,msg=\"初始化成功\"}"), logged("Lua"));
        assertTrue(Cocos2dxHelper.getBoolForKey("support_back", false));
        // The default is true, so this check passes only if the key was explicitly set to false.
        assertFalse(Cocos2dxHelper.getBoolForKey("support_account_center", true));
    }

    @Test
    @Config(application = Application.class)
    public void startWithoutSLApplicationReportsInitFailure() {
        // BDGameSDK.init compares the activity's application with the one passed to
        // initApplication. Under a plain Application the two differ, so init answers -10, which
        // reaches Lua as code 1.
        start();
        assertEquals(List.of("onInitResult {code=1,msg=\"初始化失败\"}"), logged("Lua"));
    }

    @Test
    public void resumeAndPauseReachSdk() {
        try (MockedStatic<BDGameSDK> sdk = mockStatic(BDGameSDK.class, Mockito.CALLS_REAL_METHODS)) {
            ActivityController<AppActivity> controller = start();
            sdk.verify(() -> BDGameSDK.onResume(controller.get()));
            // Checking that pause has not happened yet proves the onPause verified below is caused
            // by controller.pause().
            sdk.verify(() -> BDGameSDK.onPause(any()), never());
            controller.pause();
            sdk.verify(() -> BDGameSDK.onPause(controller.get()));
        }
    }

    @Test
    public void initSdkAnswersCallback() {
        start();
        // The first argument is the unused parameter string; 7 is the Lua callback id, echoed as
        // the prefix of the answer.
        GameSDKProxy.initSDK("", 7);
        assertEquals("7 {code=0,msg=\"初始化成功\"}", lastLua());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loginAnswersLuaAndItsListenersLogOut() {
        try (MockedStatic<BDGameSDK> sdk = mockStatic(BDGameSDK.class, Mockito.CALLS_REAL_METHODS)) {
            AppActivity activity = start().get();
            GameSDKProxy.login("", 1);
            // Each login makes a fresh random uid and token, so the expected string is built from
            // the SDK getters after the login.
            String uid = BDGameSDK.getLoginUid();
            assertEquals("onLoginResult {code=0,msg=\"登录成功\",userId=\"" + uid + "\",account=\"" + uid
                    + "\",token=\"" + BDGameSDK.getLoginAccessToken() + "\"}", lastLua());
            sdk.verify(() -> BDGameSDK.showFloatView(activity));

            ArgumentCaptor<IResponse<Void>> change = ArgumentCaptor.forClass(IResponse.class);
            ArgumentCaptor<IResponse<Void>> session = ArgumentCaptor.forClass(IResponse.class);
            sdk.verify(() -> BDGameSDK.setSuspendWindowChangeAccountListener(any(), change.capture()));
            sdk.verify(() -> BDGameSDK.setSessionInvalidListener(session.capture()));
            change.getValue().onResponse(0, "", null);
            change.getValue().onResponse(-21, "", null);
            change.getValue().onResponse(-20, "", null);
            // Of these three change-account codes, exactly two produce the full-exit logout
            // message.
            assertEquals(2, logged("Lua").stream().filter("onLogoutResult {code=0,msg=\"游戏完全退出\"}"::equals).count());
            session.getValue().onResponse(0, "", null);
            session.getValue().onResponse(-21, "", null);
            // Three onLogoutResult lines in total means the two session-invalid calls add just one
            // more.
            assertEquals(3, logged("Lua").stream().filter(s -> s.startsWith("onLogoutResult")).count());
        }
    }

    @Test
    @Config(application = Application.class)
    public void loginBeforeInitFails() {
        start();
        GameSDKProxy.login("", 1);
        // Without a matching initApplication, init has failed, so the stub's login answers -20,
        // which reaches Lua as code 1.
        assertEquals("onLoginResult {code=1,msg=\"登录失败\"}", lastLua());
    }

    @Test
    public void logoutAnswersOnLogoutResult() {
        start();
        GameSDKProxy.logout("", 3);
        assertEquals("onLogoutResult {code=0,msg=\"游戏完全退出\"}", lastLua());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void payBuildsOrderAndAnswersCallback() {
        try (MockedStatic<BDGameSDK> sdk = mockStatic(BDGameSDK.class, Mockito.CALLS_REAL_METHODS)) {
            start();
            GameSDKProxy.login("", 1);
            GameSDKProxy.pay(ORDER, 5);
            // Amount "600" becomes 600 cents with ratio 1, and cpUid is the uid from the login
            // above.
            assertEquals(List.of("pay serial=o-1 product=gems cents=600 ratio=1 extInfo=ext cpUid="
                    + BDGameSDK.getLoginUid()), logged("BDGameSDK"));
            // The unmocked pay always answers -31, which reaches Lua as a failure with code 1.
            assertEquals("5 {code=1,msg=\"支付失败\"}", lastLua());

            GameSDKProxy.pay(ORDER.replace("\"roleId\"", "\"role\""), 6);
            assertEquals("6 {code=1,msg=\"支付失败\"}", lastLua());
            GameSDKProxy.pay(ORDER.replace("\"600\"", "\"6.5\""), 7);
            assertEquals("7 {code=1,msg=\"支付失败\"}", lastLua());
            // The log still holds a single order, so both the missing roleId and the fractional
            // amount are rejected before BDGameSDK.pay is called.
            assertEquals(1, logged("BDGameSDK").size());

            // A one-element array lets the answer lambda read the code as it is changed between
            // calls.
            int[] code = {0};
            // Argument index 3 is the pay callback, which is answered at once with the current
            // code.
            sdk.when(() -> BDGameSDK.pay(any(), any(), any(), any())).thenAnswer(call -> {
                ((IResponse<PayOrderInfo>) call.getArgument(3)).onResponse(code[0], "", null);
                return null;
            });
            GameSDKProxy.pay(ORDER, 8);
            assertEquals("8 {code=0,msg=\"支付成功\"}", lastLua());
            code[0] = -30;
            GameSDKProxy.pay(ORDER, 9);
            // The codes map as follows: 0 gives 0 (paid), -30 gives 2 (cancelled) and -32 gives 4
            // (in progress).
            assertEquals("9 {code=2,msg=\"支付取消\"}", lastLua());
            code[0] = -32;
            GameSDKProxy.pay(ORDER, 10);
            assertEquals("10 {code=4,msg=\"支付中\"}", lastLua());
        }
    }

    @Test
    public void backPressedAnswersWhenPlayerLeaves() {
        start();
        // The stub's gameExit calls the listener at once, so the answer is already logged when
        // this returns.
        GameSDKProxy.onBackPressed("", 9);
        assertEquals("9 {code=0,msg=\"第三方退出游戏\"}", lastLua());
    }
}
