// Stand-in for the publisher platform SDK (sign-in, billing, version check, servers, customer service).
// It logs each call and answers on the main thread with what the run has set in its public fields.
package com.efunfun.efunfunplatformbasesdk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.efunfun.efunfunplatformbasesdk.dto.EfunfunServerInfo;
import com.efunfun.efunfunplatformbasesdk.dto.EfunfunUser;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunBindListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunChangeServiceListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunCheckVersionListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunLoginListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunPageCloseListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunUserServiceListener;

public class EfunfunBasePlatform {

    private static final String TAG = "EfunfunBasePlatform";
    private static final EfunfunBasePlatform instance = new EfunfunBasePlatform();

    public int versionCode = 200;
    public boolean versionSuccess = true;
    public EfunfunUser loginUser;
    public EfunfunServerInfo loginServer;
    public int serviceResult = 0;
    public String serviceMessage = "";
    public EfunfunServerInfo changeServer;
    public EfunfunUser bindUser;

    public static void initPlatform(Activity activity) {
        Log.d(TAG, "initPlatform");
    }

    public static EfunfunBasePlatform getInstance() {
        return instance;
    }

    private void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void efunfunAdAndVersion(Activity activity, final EfunfunCheckVersionListener listener) {
        Log.d(TAG, "version check");
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onCheckVersionResult(versionCode, versionSuccess);
            }
        });
    }

    public void efunfunLogin(Activity activity, final EfunfunLoginListener listener) {
        Log.d(TAG, "login");
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onLoginResult(loginUser, loginServer);
            }
        });
    }

    public void efunfunUserServiceLogin(Activity activity, EfunfunUser user, final EfunfunServerInfo serverInfo,
                                        final EfunfunUserServiceListener listener) {
        Log.d(TAG, "server login check: " + user + " " + serverInfo);
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onUserServiceResult(serviceResult, serviceMessage, serverInfo);
            }
        });
    }

    public void efunfunChangeService(Activity activity, EfunfunUser user, final EfunfunChangeServiceListener listener) {
        Log.d(TAG, "change server: " + user);
        if (changeServer != null) {
            answer(new Runnable() {
                @Override
                public void run() {
                    listener.changeSuccess(changeServer);
                }
            });
        }
    }

    public void efunfunBindGuestUser(Activity activity, final EfunfunBindListener listener, EfunfunUser user) {
        Log.d(TAG, "bind guest: " + user);
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onBindResult(bindUser);
            }
        });
    }

    // Billing stand-in: never pays, it only closes its page.
    public void efunfunPay(Activity activity, EfunfunUser user, EfunfunServerInfo serverInfo, String roleName,
                           String roleId, EfunfunBindListener bindListener, final EfunfunPageCloseListener listener) {
        Log.d(TAG, "pay: " + user + " " + serverInfo + " role " + roleName + " " + roleId + ": unpaid");
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onPageClosed(0);
            }
        });
    }

    public void efunfunCSCenter(Activity activity, EfunfunUser user, EfunfunServerInfo serverInfo, String roleName,
                                EfunfunBindListener bindListener) {
        Log.d(TAG, "customer service: " + user + " " + serverInfo + " role " + roleName);
    }

    public void efunfunSwitchAccount(Activity activity) {
        Log.d(TAG, "switch account");
    }
}
