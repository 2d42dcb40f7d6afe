/*
 * Connects a Unity game to the UCGameSdk login, payment and exit services and to NGA reward-video
 * and interstitial ads, all through one singleton that holds the current Activity. The host calls
 * setActivity first; onCreate then registers the SDK event receiver, starts SDK init and opens
 * SplashActivity, and onDestroy unregisters the receiver and clears the activity. SDK events land
 * in the receiver, which updates the shared login sid and pay-enable flag and posts toasts to the
 * UI thread. Results go back to Unity through UnitySendMessage to the "UIHall" object. The ad
 * wrappers exist only after initAD, and each one reloads itself after a close, a completion or an
 * error.
 */
package com.dalnovik.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.uc.gamesdk.UCGameSdk;

import com.dalnovik.kwxmj.uc.R;
import com.dalnovik.utils.AppUtil;
import com.dalnovik.utils.Utils;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Ali {
    private static final String TAG = Ali.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static final Ali _instance = new Ali();

    public static Ali getInstance() {
        return _instance;
    }

    private Ali() {
    }

    /**
     * Used by every SDK call, toast, ad load and intent in this class. The host sets it, and
     * onDestroy sets it back to null.
     */
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Call this before onCreate and before any other method, because they all use this activity.
     */
    public void setActivity(Activity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Holds the last role JSON parsed in getRoleInfoCallback. Every non-empty callback replaces
     * it, even when the op is not "login".
     */
    private JSONObject roleInfo;

    /**
     * Gate for pay. It starts true and is set false by onInitFailed and just before each SDK pay
     * call. onInitSucc, onPaySucc, onPayFail or a pay call the SDK refuses set it back to true.
     * While it is false, pay returns without doing anything.
     */
    private boolean _payEnable = true;

    private SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 15)
        private void onExit(String data) {
            // An exit the SDK confirms ends the process through AppUtil. exitGame also reaches
            // this path when the SDK exit call throws.
            _exitGame();
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String data) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, ">> 继续游戏", Toast.LENGTH_LONG).show();
                }
            });
        }


        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // An empty or null sid counts as a failure even though it arrived through the
                    // success handler. Only a non-empty sid is stored and forwarded to Unity.
                    if (TextUtils.isEmpty(sid)) {
                        Toast.makeText(activity, ">> 登录失败~", Toast.LENGTH_LONG).show();
                    } else {
                        Log.d(TAG, "onLoginSucc");
                        loginSid = sid;
                        _thirdLogin();
                    }
                }
            });
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the stored sid so a failed attempt leaves no earlier session in
                    // place.
                    loginSid = "";
                    Log.d(TAG, "登录失败: desc=" + desc);
                    Toast.makeText(activity, ">> 登录失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Subscribe(event = 1)
        private void onInitSucc() {
            // Init success re-enables paying, which undoes onInitFailed.
            _payEnable = true;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, ">> 初始化成功", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(final String desc) {
            // While init has failed, pay stays locked until init succeeds or a pay event arrives.
            _payEnable = false;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "初始化失败: desc=" + desc);
                    Toast.makeText(activity, ">> 初始化失败", Toast.LENGTH_LONG).show();
                }
            });

        }

        @Subscribe(event = 7)
        private void onPaySucc(Bundle data) {
            _payEnable = true;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "支付提交成功!", Toast.LENGTH_LONG)
                            .show();
                    Log.i("alisdk",
                            ("此处为支付成功回调: callback data = "
                                    + data.getString("response")));
                }
            });
            data.getString("response");
            // Adds result "00" to the SDK's bundle before the log line prints it.
            data.putString("result", "00");
            Log.i("alisdk", "pay succ" + data);

        }

        @Subscribe(event = 8)
        private void onPayFail(final String desc) {
            // Either outcome of the payment flow unlocks the next pay call.
            _payEnable = true;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "支付失败: desc=" + desc);
                    Toast.makeText(activity, "支付失败!", Toast.LENGTH_LONG).show();
                }
            });

            Log.i("alisdk", "pay exit");
        }

        @Subscribe(event = 20)
        private void onExecutePrivilegeSucc(String data) {
            Log.d(TAG, "data=" + data);
        }

        @Subscribe(event = 21)
        private void onExecutePrivilegeFailed(String desc) {
            Log.d(TAG, "onExecutePrivilegeFailed: desc=" + desc);
        }
    };

    public boolean onCreate() {
        //装载UCGameSdk事件监听接口
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);

        //阿里初始化
        ucSdkInit();

        //打开闪屏界面
        Intent intent = new Intent();
        intent.setClass(activity, SplashActivity.class);
        activity.startActivity(intent);

        return true;
    }

    public static final String APPID = "YOUR_APP_ID";
    public static final String WelcomeID = "YOUR_WELCOME_POS_ID";
    private static final String RewardVideoADPosID = "YOUR_REWARD_VIDEO_POS_ID";
    private static final String InsertADPosID = "YOUR_INSERT_POS_ID";

    /**
     * Wraps one reward-video slot. load requests an ad, onReadyAd stores the controller that play
     * needs, and a close, completion or error drops it and requests the next ad. mController is
     * non-null only between onReadyAd and the next close or completion, so play can show an ad
     * only in that window.
     */
    private class RewardAd implements NGAVideoListener {
        public void init() {
            Log.d(TAG, "RewardAd.init");
        }

        private NGAVideoController mController;
        private int tryTime = 0;
        /**
         * Retry budget for onErrorAd. With a maximum of 3, errors one to three in a row each
         * trigger a reload and the fourth stops reloading. onReadyAd resets the count to 0.
         */
        private int tryTimeMax = 3;

        public void load() {
            Log.d(TAG, "RewardAd.load");
            // Builds fresh properties for each request with this object as the listener, so the
            // outcome of each load comes back to these callbacks.
            NGAVideoProperties mProperties = new NGAVideoProperties(activity, APPID, RewardVideoADPosID);
            mProperties.setListener(this);
            NGASDKFactory.getNGASDK().loadAd(mProperties);
        }

        public void play() {
            // A null controller means no ad has loaded yet or the last one was already shown. The
            // toast asks the player to wait until one loads.
            if (mController != null) {
                mController.showAd();
            } else {
                Toast.makeText(activity,
                        "成功加载广告后再进行广告展示！",
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onShowAd() {
            Log.d(TAG, "RewardAd.onShowAd");
        }

        @Override
        public void onClickAd() {
            Log.d(TAG, "RewardAd.onClickAd");
        }

        @Override
        public void onCloseAd() {
            Log.d(TAG, "RewardAd.onCloseAd");
            // Dropping the controller keeps play from showing a finished ad again. The reload
            // below sets a new controller in onReadyAd.
            mController = null;

            // 重新load新的广告
            load();
        }

        @Override
        public void onErrorAd(final int code, final String message) {
            final String errorText = String.format("RewardAd.onErrorAd code=%s, message=%s", code, message);
            Log.d(TAG, errorText);

            // The counter is incremented before the check. tryTime goes 1, 2, 3 with a reload each
            // time; on the fourth error in a row, 4 > 3, so the method returns without reloading
            // or showing a toast. Nothing resets the counter here, so later errors also return
            // until an ad becomes ready.
            if (++tryTime > tryTimeMax) {
                return;
            }
            // 重新load新的广告
            load();

            Toast.makeText(activity, errorText, Toast.LENGTH_LONG)
                    .show();
        }

        @Override
        public void onRequestAd() {
            Log.d(TAG, "RewardAd.onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            Log.d(TAG, "RewardAd.onReadyAd");
            // Stores the ready ad for play and resets the error count, so a later failure gets a
            // full three retries.
            mController = (NGAVideoController) t;
            tryTime = 0;
        }

        @Override
        public void onCompletedAd() {
            Log.d(TAG, "RewardAd.onCompletedAd");
            mController = null;
            // Only a full completion notifies Unity, through playAdCb with the current adType. An
            // early close in onCloseAd sends nothing, so the reward callback depends on this path.
            playAdCb();

            // 重新load新的广告
            load();
        }
    }

    /**
     * Runs the same load, ready, show and reload cycle as RewardAd for the interstitial slot. Here
     * a play with no ad only logs, and no callback notifies Unity.
     */
    private class InsertAd implements NGAInsertListener {
        public void init() {
            Log.d(TAG, "InsertAd.init");
        }

        private NGAInsertController mController;
        private int tryTime = 0;
        private int tryTimeMax = 3;
        private NGAInsertProperties mProperties;

        public void load() {
            Log.d(TAG, "InsertAd.load");
            // Passes null as the last argument. The properties are kept in a field that each load
            // replaces.
            mProperties = new NGAInsertProperties(activity, APPID, InsertADPosID, null);
            mProperties.setListener(this);
            NGASDKFactory.getNGASDK().loadAd(mProperties);
        }

        public void play() {
            if (mController != null) {
                mController.showAd();
            } else {
                Log.d(TAG, "InsertAd.play fail");
            }
        }

        @Override
        public void onShowAd() {
            Log.d(TAG, "InsertAd.onShowAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            Log.d(TAG, "InsertAd.onReadyAd");
            mController = (NGAInsertController) t;
            tryTime = 0;
        }

        @Override
        public void onRequestAd() {
            Log.d(TAG, "InsertAd.onRequestAd");
        }

        @Override
        public void onClickAd() {
            Log.d(TAG, "InsertAd.onClickAd");
        }

        @Override
        public void onCloseAd() {
            Log.d(TAG, "InsertAd.onCloseAd");
            mController = null;

            // 重新load新的广告
            load();
        }

        @Override
        public void onErrorAd(int code, String message) {
            String errorText = String.format("InsertAd.onErrorAd errorCode:%s, message:%s", code, message);
            Log.d(TAG, errorText);

            // Uses the same budget as RewardAd: three reloads after errors in a row, then none
            // until onReadyAd resets tryTime.
            if (++tryTime > tryTimeMax) {
                return;
            }

            // 重新load新的广告
            load();

            Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();
        }
    }

    private InsertAd insertAd;
    private RewardAd rewardAd;
    /**
     * Set by playAd and read both by _playAd and later by playAdCb. A newer playAd call therefore
     * changes the type that a pending reward completion sends to Unity.
     */
    private String adType = "";

    /**
     * Stores the type first and then shows the ad on the UI thread. The stored type also labels
     * the later completion callback.
     */
    public void playAd(String type) {
        adType = type;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                _playAd();
            }
        });
    }

    private void _playAd() {
        // Only "insert" picks the interstitial. Any other value, including empty or null, plays
        // the reward video. Before initAD both wrappers are null and nothing happens.
        if ("insert".equals(adType)) {
            if (insertAd == null) return;
            insertAd.play();
        } else {
            if (rewardAd == null) return;
            rewardAd.play();
        }
    }

    public void playAdCb() {
        UnityPlayer.UnitySendMessage("UIHall", "PlayAdCallback", adType);
    }

    /**
     * Creates both ad wrappers and starts their first loads. It has to run after setActivity,
     * because each load uses the activity.
     */
    public void initAD() {
        rewardAd = new RewardAd();
        rewardAd.init();
        rewardAd.load();

        insertAd = new InsertAd();
        insertAd.init();
        insertAd.load();
    }

    private void ucSdkInit() {
        // The game id is the string Utils.getMetaDataString returns for CHANNEL_APP_ID, parsed as
        // an int. A null or non-numeric value throws NumberFormatException before the SDK is
        // touched.
        ParamInfo paramInfo = new ParamInfo();
        //设置游戏ID
        paramInfo.setGameId(Integer.parseInt(Utils.getMetaDataString("CHANNEL_APP_ID")));
        //设置游戏横竖屏
        paramInfo.setOrientation(UCOrientation.LANDSCAPE);

        SDKParams params = new SDKParams();
        //params存放ParamInfo对象
        params.put("gameParams", paramInfo);
        // The init result arrives later as onInitSucc or onInitFailed. If AliLackActivityException
        // is thrown, it is only printed, and _payEnable keeps its earlier value.
        try {
            UCGameSdk.defaultSdk().initSdk(activity, params);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    public void onStart() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onRestart() {

    }

    /**
     * Session id from the last login event. onLoginSucc sets it to a non-empty value,
     * onLoginFailed empties it, and _thirdLogin reads it.
     */
    private String loginSid;

    /**
     * Starts an online login on the UI thread. The result comes back through onLoginSucc or
     * onLoginFailed. SDK exceptions are only printed, so Unity gets no callback in that case.
     */
    public void thirdLogin() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    SDKParams params = new SDKParams();
                    params.put("offline_login", false);        //false为非离线登录，true为离线登录
                    UCGameSdk.defaultSdk().login(activity, params);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void _thirdLogin() {
        try {
            // Builds the payload {"custom":{"sid":...}}, then serializes it, Base64 encodes it
            // with DEFAULT flags and URL-encodes it as UTF-8. DEFAULT wraps lines and ends with a
            // newline, so the result holds %0A, and any "+", "/" or "=" in the Base64 text becomes
            // a percent escape.
            JSONObject custom = new JSONObject();
            JSONObject code = new JSONObject();
            custom.put("sid", loginSid);
            code.put("custom", custom);

            Log.d(TAG, "ThirdLoginCallback");

            UnityPlayer.UnitySendMessage("UIHall", "ThirdLoginCallback", URLEncoder.encode(Base64.encodeToString(code.toString().getBytes(), Base64.DEFAULT), "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks Unity to run its own relogin through ThirdReLoginT2G with an empty argument. No
     * SDK call is made.
     */
    public void reLogin() {
        _reLogin();
    }

    private void _reLogin() {
        UnityPlayer.UnitySendMessage("UIHall", "ThirdReLoginT2G", "");
    }

    @SuppressWarnings("ConstantConditions")
    public void pay(int payMoneyYuan, int serverId, int unionId, String json) {
        // Returns without a message while a previous payment is in flight or after init has
        // failed.
        if (!_payEnable) {
            return;
        }

        Log.d(TAG, "pay: money=" + payMoneyYuan + ", sp=" + serverId + ", spSub=" + unionId + ", args=" + json);
        try {
            // Expects the fields order|||title|||desc|||extendJson. For example, "A1|||Gems|||60
            // gems|||{}" gives payOrder "A1", payTitle "Gems" and payNotifyUrl "", because
            // optString returns "" when callback_url is absent.
            String[] param = json != null ? json.split("\\|\\|\\|") : new String[0];
            payOrder = param[0];
            payTitle = param[1];
            payDesc = param[2];
            // The amount is in whole yuan as passed in and is sent as its decimal string, so 6
            // becomes "6".
            payMoney = payMoneyYuan;
            JSONObject extend = new JSONObject(param[3]);
            payNotifyUrl = extend.optString("callback_url");

            // The Runnable reads the pay fields when it runs, not the values they had when it was
            // posted.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Payment is locked on the UI thread just before the SDK call. The
                    // init-success, pay-success and pay-fail events set the flag back to true,
                    // and so does a call that the SDK refuses, as no event follows it.
                    _payEnable = false;
                    // Every parameter comes from the fields just set in pay, except app_name,
                    // which comes from the app's string resource.
                    SDKParams params = new SDKParams();
                    params.put("app_name", activity.getString(R.string.app_name));
                    params.put("product_name", payTitle);                     //商品名称
                    params.put("order_amount", String.valueOf(payMoney));                             //充值的货币额度
                    params.put("notify_url", payNotifyUrl);                      //充值结果回调地址
                    params.put("attach_info", "");                    //扣费点描述信息
                    params.put("cp_order_id", payOrder);                      //CP生成的唯一订单号

                    try {

                        // A successful call changes no state here. The flag stays false until
                        // onPaySucc or onPayFail.
                        UCGameSdk.defaultSdk().pay(activity, params);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        _payEnable = true;
                    } catch (AliNotInitException e) {
                        e.printStackTrace();
                        _payEnable = true;
                    } catch (AliLackActivityException e) {
                        e.printStackTrace();
                        _payEnable = true;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends an empty JSON object, encoded by Utils.paramEncode, to Unity's ThirdPayT2G.
     */
    public void thirdPayG2T() {
        UnityPlayer.UnitySendMessage("UIHall", "ThirdPayT2G", Utils.paramEncode(new JSONObject()));
    }

    private String payOrder;
    private String payTitle;
    private String payDesc;
    private int payMoney;
    private String payNotifyUrl;

    public void onDestroy() {
        //不要忘了卸载UCGameSdk监听接口
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);

        // The receiver is unregistered before activity is cleared. The receiver's handlers use
        // activity, so an event arriving after this line would find it null.
        activity = null;
    }


    public void onResume() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The "login" tag is the op that getRoleInfoCallback checks before it reports role info.
     */
    public void onLoginLobby() {
        UnityPlayer.UnitySendMessage("UIHall", "ThirdGetRoleInfo", "login");
    }

    public void onNewIntent(Intent data) {

    }

    public void getRoleInfoCallback(String code) {
        Log.d(TAG, "sendRoleInfoDo: code=" + code);
        // Splits the input on a single '|' into json and op. For example, "{...}|login" gives the
        // JSON and op "login". With no '|', op is "", and only roleInfo is updated.
        String[] list = code.split("\\|");
        String json = list.length > 0 ? list[0] : "";
        String op = list.length > 1 ? list[1] : "";
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            roleInfo = new JSONObject(json);
            if ("login".equals(op)) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        sendRoleInfo(roleInfo);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads six fields in order. The first missing or non-int field throws, so every field after
     * it keeps its default of 0 or "". For example, a missing "level" leaves level, vip and coin
     * at 0 while gameid, uid and nick are filled. The values are only logged.
     */
    private void sendRoleInfo(JSONObject roleInfo) {
        int gameid = 0;
        int uid = 0;
        String nick = "";
        int level = 0;
        int vip = 0;
        int coin = 0;

        try {
            gameid = roleInfo.getInt("gameid");
            uid = roleInfo.getInt("uid");
            nick = roleInfo.getString("nick");
            level = roleInfo.getInt("level");
            vip = roleInfo.getInt("vip");
            coin = roleInfo.getInt("coin");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "sendRoleInfoDo: gameid=" + gameid + ", uid=" + uid + ", nick=" + nick + ", level=" + level + ", vip=" + vip + ", coin=" + coin);
    }

    /**
     * Hands the exit flow to the SDK: a confirmation reaches onExit and a cancel reaches
     * onExitCanceled. If the call throws, the process exits directly.
     */
    public void exitGame() {
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
            _exitGame();
        }
    }

    private void _exitGame() {
        AppUtil.exitGameProcess(activity);
    }

    public void showPraise(String packageName, String className) {

    }

    /**
     * The dialog cannot be cancelled, so the player must pick a button. The positive button opens
     * the store page for this app's own package, and the negative button reports "0" to
     * ThirdMarketPraiseT2G. The two arguments choose which store app handles the intent, not which
     * app is rated.
     */
    public void showPraiseBak(final String packageName, final String className) {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("")
                .setMessage("如果您觉得我们游戏不错，请给予一个合适的评论，鼓励一下我们吧！")
                .setPositiveButton("去评论", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "showPraise: 去评论");
                        ApplicationInfo appInfo = getApplicationInfo(activity);
                        if (appInfo != null) {
                            openApplicationMarket(appInfo.packageName, packageName, className);
                        }
                    }
                })
                .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "showPraise: 下次再说");
                        UnityPlayer.UnitySendMessage("UIHall", "ThirdMarketPraiseT2G", "0");
                    }
                })
                .create()
                .show();
    }

    /**
     * Returns null instead of throwing when the context's package manager or package name cannot
     * be read, or when the package is not found. Flags 0 request no extra data.
     */
    public static ApplicationInfo getApplicationInfo(Context context) {
        ApplicationInfo appInfo = null;
        PackageManager packageManager;
        String packageName;

        try {
            packageManager = context.getPackageManager();
            packageName = context.getPackageName();
        } catch (final RuntimeException ex) {
            return null;
        }

        if (packageManager != null && packageName != null) {
            try {
                appInfo = packageManager.getApplicationInfo(packageName, 0);
            } catch (final PackageManager.NameNotFoundException e) {

            }
        }

        return appInfo;
    }

    private void openApplicationMarket(String packageName, String marketPackage, String marketClass) {
        try {
            Log.d(TAG, "openApplicationMarket: packageName=" + packageName + ", marketPackageName=" + marketPackage + ", marketClassName=" + marketClass);
            Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(marketPackage)) {
                localIntent.setPackage(marketPackage);
                if (!TextUtils.isEmpty(marketClass)) {
                    localIntent.setClassName(marketPackage, marketClass);
                }
            }
            // Unity gets "1" only after startActivity returns. If no activity handles the intent,
            // ActivityNotFoundException skips the notification and Unity hears nothing.
            activity.startActivity(localIntent);
            // 通知
            UnityPlayer.UnitySendMessage("UIHall", "ThirdMarketPraiseT2G", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a URL with whatever handles ACTION_VIEW for it. Unlike openApplicationMarket, it
     * catches no exceptions and adds no task flag.
     */
    private void openLinkBySystem(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

}
