package com.bririrex.sdk;

import com.bradara.yhcs.baidu.AppActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example (not a test, kept out of the default run): starts the app and plays the game's Lua
 * part, printing every string that reaches Lua. Run: mvn -B -q test -Dtest=LuaExample
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("support_back=" + Cocos2dxHelper.getBoolForKey("support_back", false)
                + " support_account_center=" + Cocos2dxHelper.getBoolForKey("support_account_center", true));
        GameSDKProxy.initSDK("", 1);
        GameSDKProxy.login("", 2);
        GameSDKProxy.pay("{\"productName\":\"60 gems\",\"productId\":\"gem60\",\"roleId\":\"r1\","
                + "\"amount\":\"600\",\"extInfo\":\"server1\",\"notifyUrl\":\"\",\"orderID\":\"order-1\"}", 3);
        GameSDKProxy.onBackPressed("", 4);
        GameSDKProxy.logout("", 5);
    }
}
