/*
 * Bridges Cocos2d-x Lua code to the Baidu game SDK on Android: it forwards activity lifecycle
 * calls, runs init, login, payment and exit through the SDK on the UI thread, and turns each SDK
 * result into a LuaTable string sent back to Lua. Lua is answered in two ways: by an int handler
 * id passed in (initSDK, pay, onBackPressed), or by a fixed global function name (onInitResult,
 * onLoginResult, onLogoutResult). onCreate must run first, because it stores the activity that
 * every later call dereferences. Login stores the user id in a static field that pay later reads.
 */
package com.bririrex.sdk;

import android.app.Activity;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so there is one shared bridge state per process.
 */
public class GameSDKProxy {
    public static final String TAG = "GameSDKProxy";

    /**
     * Values put in the "code" field of every reply; CODE_WAIT is used only for a payment still in
     * progress.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_CANCEL = 2;
    //支付中
    public static final int CODE_WAIT = 4;

    /**
     * Set only by onCreate; calls made before it would throw a NullPointerException at
     * runOnUiThread.
     */
    private static Activity sAppActivity;
    /**
     * Handler id of the pending payment; each pay call overwrites it, so only one payment can be
     * awaited at a time.
     */
    private static int payCallBackHandler = 0;
    /**
     * Handler id for the exit reply; it is cleared after the reply is sent.
     */
    private static int exitCallBackHandler = 0;
    //用户的唯一标识
    private static String userId = "";

    /**
     * 生命周期：创建
     * @param activity
     */
    public static void onCreate(Activity activity) {
        // Stored before init so that the init callback can use it to fetch announcements.
        sAppActivity = activity;
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(0);//YOUR_APP_ID
        mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        // The init result reaches Lua through the global onInitResult, not a handler id, because
        // onCreate has none.
        BDGameSDK.init(sAppActivity, mBDGameSDKSetting, new IResponse<Void>()
        {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData)
            {
                LuaTable params = new LuaTable();
                switch (resultCode) {
                // Announcements are requested only after a successful init.
                case 0:
                    //初始化成功
                    params.add("code", CODE_SUCCESS);
                    params.add("msg", "初始化成功");
                    LuaHelper.callLuaGlobalFunctionWithString(params.toString(), "onInitResult");
                    BDGameSDK.getAnnouncementInfo(sAppActivity);
                    break;
                // Any nonzero result code counts as failure.
                default:
                    //初始化失败
                    params.add("code", CODE_FAIL);
                    params.add("msg", "初始化失败");
                    LuaHelper.callLuaGlobalFunctionWithString(params.toString(), "onInitResult");
                    break;
                }
            }
        });
        //允许返回键
        Cocos2dxHelper.setBoolForKey("support_back",true);
        //不支持个人信息接口
        Cocos2dxHelper.setBoolForKey("support_account_center",false);
	    }

    /**
     * 生命周期：重新启动
     * @param activity
     */
    public static void onRestart(Activity activity) {
    }

    /**
     * 生命周期：开始
     * @param activity
     */
    public static void onStart(Activity activity) {
    }

    /**
     * 生命周期：激活
     * @param activity
     */
    public static void onResume(Activity activity) {
        // Resume and pause are forwarded to the SDK; the other lifecycle hooks do nothing.
        BDGameSDK.onResume(activity);
    }

    /**
     * 生命周期：暂停
     * @param activity
     */
    public static void onPause(Activity activity) {
        BDGameSDK.onPause(activity);
    }

    /**
     * 生命周期：停止
     * @param activity
     */
    public static void onStop(Activity activity) {
    }

    /**
     * 生命周期：销毁
     * @param activity
     */
    public static void onDestroy(Activity activity) {
    }

    /**
     * 生命周期：Activity返回结果
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * 生命周期：收到新的Intent
     * @param intent
     */
    public static void onNewIntent(Intent intent) {
    }

    /**
     * 初始化渠道信息
     */
    public static void initSDK(final String params, final int functionId){

        // Replies success at once without calling the SDK, since the real init is started from
        // onCreate.
        sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 直接返回成功
                LuaTable table = new LuaTable();
                table.add("code", CODE_SUCCESS);
                table.add("msg", "初始化成功");
                LuaHelper.callLuaFunctionWithString(table.toString(), functionId);
            }
        });
    }

    /**
     * params and functionId are not used; the result goes to the global onLoginResult.
     */
    public static void login(final String params, final int functionId){

        sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                BDGameSDK.login(sAppActivity, new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        LuaTable table = new LuaTable();
                        switch (resultCode) {
                            // -20 gets the same failure reply as the default branch.
                            case -20:
                                //登录失败
                                table.add("code", CODE_FAIL);
                                table.add("msg", "登录失败");
                                LuaHelper.callLuaGlobalFunctionWithString(table.toString(), "onLoginResult");
                                break;
                            case 0:
                                //登录成功,并获取用户信息
                                String uid = BDGameSDK.getLoginUid();
                                // Kept for pay, which sends it as the CP uid; a payment made
                                // before any successful login sends an empty string.
                                userId = uid;
                                String token = BDGameSDK.getLoginAccessToken();
                                table.add("code", CODE_SUCCESS);
                                table.add("msg", "登录成功");
                                table.add("userId", uid);
                                table.add("account", uid);
                                table.add("token", token);
                                LuaHelper.callLuaGlobalFunctionWithString(table.toString(), "onLoginResult");

                                // Listeners and the float view are set up inside the success
                                // branch, so each successful login registers them again.
                                BDGameSDK.queryLoginUserAuthenticateState(sAppActivity.getApplicationContext(), new IResponse<Integer>() {
                                    @Override
                                    public void onResponse(int resultCode, String resultDesc, Integer extraData) {

                                    }
                                });
                                //悬浮窗切换账号
                                BDGameSDK.setSuspendWindowChangeAccountListener(sAppActivity, new IResponse<Void>() {
                                    @Override
                                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                                        // Both -21 and 0 send Lua a logout reply; other codes are
                                        // ignored.
                                        switch (resultCode){
                                            case -21:
                                                sgLogout();
                                                break;
                                            case 0:
                                                //用户已登出，此时可以返回登录界面，进行重新登录
                                                userId = BDGameSDK.getLoginUid();
                                                sgLogout();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });

                                //游戏会话失效时接收此通知
                                BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
                                    @Override
                                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                                        // Only result 0 ends the session on the Lua side; other
                                        // codes get no reply.
                                        switch (resultCode){
                                            case 0:
                                                sgLogout();
                                                break;
                                        }
                                    }
                                });
                                BDGameSDK.showFloatView(sAppActivity);
                                break;
                            // Every code other than 0 and -20 is reported as a login failure.
                            default:
                                //登录失败
                                table.add("code", CODE_FAIL);
                                table.add("msg", "登录失败");
                                LuaHelper.callLuaGlobalFunctionWithString(table.toString(), "onLoginResult");
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Always reports success to the global onLogoutResult and makes no SDK call.
     */
    private static void sgLogout() {
        LuaTable table = new LuaTable();
        table.add("code", CODE_SUCCESS);
        table.add("msg", "游戏完全退出");
        LuaHelper.callLuaGlobalFunctionWithString(table.toString(), "onLogoutResult");
    }
    /**
     * 登出
     * @param params
     * @param functionId
     */
    public static void logout(final String params, final int functionId){

        // Ignores both arguments and only notifies Lua through sgLogout.
        sgLogout();
    }


    /**
     * 提交游戏数据
     * @param params
     */
    public static void submitData(final String params){
    }

    /**
     * 支付
     * @param params
     * @param functionId
     */
    public static void pay(final String params, final int functionId){

        // Stored before the UI-thread hop so the SDK callback can find it later.
        payCallBackHandler = functionId;

        sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // All seven keys must be present: getString throws JSONException for a missing
                    // key, which lands in the catch below.
                    JSONObject jsonObject = new JSONObject(params);

                    String productName = jsonObject.getString("productName");
                    // These values are discarded, but reading them still makes the keys required.
                    jsonObject.getString("productId");
                    jsonObject.getString("roleId");
                    String amount = jsonObject.getString("amount");
                    String extInfo = jsonObject.getString("extInfo");
                    jsonObject.getString("notifyUrl");

                    String orderID = jsonObject.getString("orderID");

                    PayOrderInfo payOrderInfo = new PayOrderInfo();
                    payOrderInfo.setCooperatorOrderSerial(orderID);
                    payOrderInfo.setProductName(productName);
                    //单位是分
                    long price = Long.parseLong(amount);
                    // amount is a whole number of cents: "600" parses to 600 and is sent as 600
                    // cents, while "6.00" throws NumberFormatException and is reported as a
                    // failure.
                    payOrderInfo.setTotalPriceCent(price);
                    // A ratio of 1 is passed together with the cent price.
                    payOrderInfo.setRatio(1);
                    payOrderInfo.setExtInfo(extInfo);
                    //用户的唯一标识
                    payOrderInfo.setCpUid(userId);

                    // Results arrive asynchronously and are routed through the stored
                    // payCallBackHandler rather than functionId.
                    BDGameSDK.pay(sAppActivity, payOrderInfo, null, new IResponse<PayOrderInfo>() {
                        @Override
                        public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                            LuaTable table = new LuaTable();
                            switch (resultCode) {
                                // 0, -30, -31 and -32 answer Lua. For any other code the Lua
                                // callback gets no reply.
                                case 0:
                                    //支付成功
                                    table.add("code", CODE_SUCCESS);
                                    table.add("msg", "支付成功");
                                    LuaHelper.callLuaFunctionWithString(table.toString(), payCallBackHandler);
                                    // The handler is cleared only on success; failure, cancel and
                                    // pending leave it set, so a later result for the same order
                                    // can still reach it.
                                    payCallBackHandler = 0;
                                    break;
                                case -31:
                                    //支付失败
                                    table.add("code", CODE_FAIL);
                                    table.add("msg", "支付失败");
                                    LuaHelper.callLuaFunctionWithString(table.toString(), payCallBackHandler);
                                    break;
                                case -30:
                                    //支付取消
                                    table.add("code", CODE_CANCEL);
                                    table.add("msg", "支付取消");
                                    LuaHelper.callLuaFunctionWithString(table.toString(), payCallBackHandler);
                                    break;
                                case -32:
                                    //支付中
                                    table.add("code", CODE_WAIT);
                                    table.add("msg", "支付中");
                                    LuaHelper.callLuaFunctionWithString(table.toString(), payCallBackHandler);
                                    break;
                                default:
                                    //这些状态不做处理
                                    break;
                            }
                        }
                    });
                } catch (JSONException | NumberFormatException e) {
                    // Parse errors are reported to the functionId of this call, because no SDK
                    // callback will follow.
                    e.printStackTrace();
                    LuaTable table = new LuaTable();
                    table.add("code", CODE_FAIL);
                    table.add("msg", "支付失败");
                    LuaHelper.callLuaFunctionWithString(table.toString(), functionId);
                }
            }
        });
    }

    /**
     * 返回键：调用渠道退出游戏
     * @param params
     * @param functionId
     */
    public static void onBackPressed(final String params, final int functionId){

        // Overwritten on each back press; the reply uses whichever id was stored last.
        exitCallBackHandler = functionId;

        sAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Lua is answered only when the SDK calls onGameExit; if the dialog is dismissed
                // without exiting, no reply is sent.
                BDGameSDK.gameExit(sAppActivity, new OnGameExitListener() {
                    @Override
                    public void onGameExit() {
                        LuaTable table = new LuaTable();
                        table.add("code", CODE_SUCCESS);
                        table.add("msg", "第三方退出游戏");
                        LuaHelper.callLuaFunctionWithString(table.toString(), exitCallBackHandler);
                        // Cleared after the reply so that a stale id is not reused.
                        exitCallBackHandler = 0;
                    }
                });
            }
        });
    }
}
