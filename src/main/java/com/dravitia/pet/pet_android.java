/*
 * Hosts the game as one Android activity. onCreate shows a splash image over a placeholder
 * surface, starts the platform SDK version check and reads the advertising id on a worker thread.
 * A successful check runs InitTask once; it unpacks resources in the background and then hands
 * mGameView to the base activity's init. Static methods reach the live instance through self, run
 * SDK calls with runOnUiThread and send results back to Lua with runOnGLThread. Login, server and
 * role state live in mUser, mServerInfo and the static roleInfo map, so pay and feedback need a
 * completed login and an earlier submitRoleInfo call.
 */
package com.dravitia.pet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnDeviceIdsRead;
import com.efunfun.efunfunplatformbasesdk.dto.EfunfunServerInfo;
import com.efunfun.efunfunplatformbasesdk.dto.EfunfunUser;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunBindListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunChangeServiceListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunCheckVersionListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunLoginListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunPageCloseListener;
import com.efunfun.efunfunplatformbasesdk.listener.EfunfunUserServiceListener;
import com.efunfun.efunfunplatformbasesdk.util.EfunfunBasePlatform;
import com.evo.magic.R;
import com.dravitia.push.NotificationHelp;
import com.dravitia.util.UnzipHelper;
import com.dravitia.webview.GleeWebView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class pet_android extends Cocos2dxActivity{

    //遊戲啟動完成
    private Handler mLauncherLogicHandler;

    /**
     * Root container. It holds only a zero-sized placeholder surface until InitTask.onPostExecute
     * empties it and passes it to init.
     */
    private FrameLayout mGameView;
    /**
     * Set the first time the version check succeeds, so a repeated success callback cannot start
     * InitTask twice.
     */
    private boolean mLoad = false;
    /**
     * Start point for the splash timing. InitTask resets it and getTimeOfLauncherViewStay reads
     * it; it is volatile because the background task writes it and the UI thread reads it.
     */
    private volatile long time = System.currentTimeMillis();
    /**
     * Splash image laid over the game; set to null once it is hidden.
     */
    private ImageView mLauncherView;

    /**
     * Advertising id written by the Adjust callback on a worker thread and read by submitRoleInfo,
     * hence volatile. It stays null until that callback arrives.
     */
    private volatile String mGAID;

    /**
     * Hides the splash. Both onGLViewLoaded and doSdkLogin post it, and clearing the reference
     * turns any later run into a no-op.
     */
    private Runnable mOnLaunchFinish = new Runnable(){
        @Override
        public void run() {
            if (pet_android.this.mLauncherView != null) {
                pet_android.this.mLauncherView.setVisibility(ImageView.GONE);
                pet_android.this.mLauncherView = null;
            }
        }
    };

    /**
     * The single instance every static method goes through; null until onCreate runs.
     */
    public static pet_android self = null;
    public static Application app = null;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState){
        // Stored first, so any static accessor reached during the rest of startup finds a non-null
        // instance and application.
        self = this;
        app = getApplication();
        super.onCreate(savedInstanceState);

        //retrieve launchView ready
        mLauncherLogicHandler = new Handler();

        //don't go to standby, prevent screen dimming and locking
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mGameView = new FrameLayout(this);
        mGameView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Placeholder surface with an empty renderer. It draws nothing and is added at 0 by 0
        // pixels, so only the splash shows until the real view replaces it.
        GLSurfaceView gl = new GLSurfaceView(this){
            @Override
            protected void onDetachedFromWindow() {
                Log.d("Test", "------------------onDetachedFromWindow---------------------");
                super.onDetachedFromWindow();
            }
        };
        gl.setRenderer(new GLSurfaceView.Renderer(){
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {

            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {

            }
        });
        mGameView.addView(gl, 0, 0);
        setContentView(mGameView);

        //launchView
        mLauncherView = createLauncherView();
        // Added after setContentView, so the splash sits above mGameView and fills the screen.
        addContentView(mLauncherView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The version check started here is the only path that runs InitTask and so builds the
        // game view.
        initSDK();

        NotificationHelp.init(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        //Ads SDK
        new Thread(new Runnable(){
            @Override
            public void run() {
                // The id is requested off the UI thread and arrives later through the callback.
                Adjust.getGoogleAdId(pet_android.this, new OnDeviceIdsRead() {
                    @Override
                    public void onGoogleAdIdRead(String googleAdId) {
                        Log.d("Test", "GAID Get:" + googleAdId);
                        mGAID=googleAdId;
                    }
                });
            }
        }).start();
        // Logs this package's signing key hashes at every startup.
        getHashKey(getPackageName());
    }

    /**
     * Starts the SDK and registers the version-check callback that gates loading. It also creates
     * the bind listener that pay, feedback and visitor binding pass on.
     */
    private void initSDK(){
        EfunfunBasePlatform.initPlatform(this);
        EfunfunBasePlatform.getInstance().efunfunAdAndVersion(this, new EfunfunCheckVersionListener() {

            @Override
            public void onCheckVersionResult(int code, boolean is_success) {
                Log.d("Test", "onCheckVersionResult:" + code);
                // Three outcomes are handled: 400 with failure closes the app, 200 with success
                // starts loading once, and 300 with failure only shows a toast. Any other pairing
                // of code and flag is ignored.
                if(code == 400 && !is_success){
                    exit();
                }

                else if (code == 200 && is_success) {
                    if(!mLoad){
                        new InitTask().execute();
                        mLoad = true;
                    }
                }else if(code == 300 && !is_success){
                    Toast.makeText(pet_android.this, R.string.check_version_error, Toast.LENGTH_LONG).show();
                }
            }
        });
        mBindListener = new EfunfunBindListener() {

            @Override
            public void onBindResult(EfunfunUser user) {
                // A null user means the account was not a visitor. Otherwise the bound account
                // replaces mUser and Lua is told on the GL thread.
                if(user == null){
                    Toast.makeText(pet_android.this, "Not a Visitor", Toast.LENGTH_LONG).show();
                }else{
                    mUser = user;
                    runOnGLThread(new Runnable() {

                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onVisitorBindSuccess", "");
                        }
                    });
                }
            }
        };
    }

    public ImageView createLauncherView() {
        ImageView launcherView = new ImageView(this);
        launcherView.setImageResource(R.drawable.img_loading);
        launcherView.setScaleType(ImageView.ScaleType.FIT_XY);
        launcherView.setVisibility(ImageView.VISIBLE);
        return launcherView;
    }

    @Override
    public void onBackPressed() {
        Log.d("Test", "OnBackPressed");
        // Asks for confirmation. OK goes through exit, while the empty Cancel handler just lets
        // the dialog close.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name);
        dialog.setIcon(R.drawable.icon);
        dialog.setMessage(R.string.exit_dialog_title);
        dialog.setPositiveButton(R.string.ok_btn_text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exit();
                    }

                });

        dialog.setNegativeButton(R.string.cancel_btn_text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }

                });

        dialog.show();

    }

    @Override
    protected void onResume() {
        Log.d("Test", "----------onResume---------");
        super.onResume();
        // Adjust session calls are made here only below ICE_CREAM_SANDWICH.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Adjust.onResume();
        }
    }

    @Override
    protected void onStart() {
        Log.d("Test", "----------onStart---------");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.d("Test", "----------onStop---------");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.d("Test", "----------onPause---------");
        super.onPause();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Adjust.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("Test", "----------onDestroy---------");
        super.onDestroy();
        // Ends the whole process after the activity is destroyed, so static state such as self or
        // roleInfo does not carry over into the next launch.
        System.exit(0);
    }

    /**
     * Runs once per activity, started by the first successful version check.
     */
    @SuppressLint("NewApi")
    private class InitTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Resets the splash clock, so getTimeOfLauncherViewStay measures from the start of
            // loading.
            time = System.currentTimeMillis();
            UnzipHelper.init(pet_android.this);

            try {
                // If unpacking took under 2000 ms, the task sleeps a further full 2000 ms;
                // otherwise it does not sleep. For example, 500 ms of unpacking gives 2500 ms in
                // total, and 2300 ms gives 2300 ms.
                Thread.sleep(System.currentTimeMillis() - time < 2000 ? 2000 : 0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Removes the placeholder surface before init builds the game view into the same
            // container. The web view helper is set up only after that.
            mGameView.removeAllViews();
            init(mGameView);
            GleeWebView.init(pet_android.this);
        }
    }

    /**
     * Returns the splash time left out of 3000 ms, counted from time and never negative. For
     * example, 1200 ms elapsed gives 1800, and 3500 ms gives 0.
     */
    private long getTimeOfLauncherViewStay(){
        long t = 3000-(System.currentTimeMillis() - time);
        return t<=0?0:t;
    }

    /**
     * Reads one value from the application's manifest meta-data; returns null when the package
     * lookup fails.
     */
    private Object getMetaData(String name){
        Object o = null;
        try {
            o = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA).metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return o;
    }

    public static int getPlatformID(){
        // The cast unboxes the meta-data value, so the key must exist and hold an integer or the
        // call throws.
        return (Integer) pet_android.self.getMetaData("PlatformID");
    }

    public static int getChannelID(){
        return (Integer) pet_android.self.getMetaData("ChannelID");
    }

    public static int getRkChannelID(){
        return (Integer) pet_android.self.getMetaData("RkChannelID");
    }

    public static int getRkGid(){
        return (Integer) pet_android.self.getMetaData("RK_GAMEID");
    }

    public static String getChannelName(){
        return (String) pet_android.self.getMetaData("REKOO_CHANNEL");
    }

    /**
     * Builds a UUID from hashes. The Android id hash fills the upper 64 bits; the device id hash
     * shifted left by 32 and combined with the SIM serial hash fills the lower 64 bits.
     */
    public static String getUUID(){
        TelephonyManager tm = (TelephonyManager) pet_android.app.getBaseContext().getSystemService(TELEPHONY_SERVICE);

        // Concatenating with "" turns a null id into the text "null", so hashCode below is never
        // called on null.
        String tmDevice = "" + tm.getDeviceId();

        String tmSerial = "" + tm.getSimSerialNumber();

        String androidID = Settings.Secure.getString(pet_android.app.getContentResolver(), Settings.Secure.ANDROID_ID);

        UUID uuid = new UUID(
                androidID.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

        return uuid.toString();
    }

    public static void sdkLogin(){
        // Posted to the UI thread because doSdkLogin opens the login flow.
        self.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                self.doSdkLogin();
            }
        });
    }

    public static void sdkLogout(){
        // Tells Lua on the GL thread and sets needSdkLogin again, so the next sdkLogin opens the
        // login flow instead of returning at once.
        self.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                self.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSdkLogout", "");
                    }
                });
                self.needSdkLogin = true;
            }
        });
    }

    /**
     * Cleared after a successful login; doSdkLogin does nothing while it is false.
     */
    boolean needSdkLogin = true;
    EfunfunBindListener mBindListener;
    EfunfunServerInfo mServerInfo;
    EfunfunUser mUser;
    private String mLogSdkUid;

    /**
     * Details of the current role and its server, keyed by fixed names. submitRoleInfo creates it
     * and pay and feedback read it, so it is null until that first call.
     */
    static Map<String, String> roleInfo;

    /**
     * When login is needed, waits out the rest of the splash time, hides the splash, then opens
     * the SDK login 100 ms later. A result without server info only shows a toast and leaves
     * needSdkLogin true.
     */
    public void doSdkLogin(){
        if(needSdkLogin){
            final Runnable r = new Runnable(){

                @Override
                public void run() {
                    EfunfunBasePlatform.getInstance().efunfunLogin(pet_android.this, new EfunfunLoginListener(){

                        @Override
                        public void onLoginResult(EfunfunUser user, EfunfunServerInfo serverInfo) {
                            mUser = user;
                            mServerInfo = serverInfo;
                            if(mServerInfo == null){
                                Toast.makeText(pet_android.this, R.string.servernull, Toast.LENGTH_LONG).show();
                            }else{
                                Log.d("Test", serverInfo.toString());

                                runOnGLThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSdkLogout", "");
                                    }
                                });

                                needSdkLogin = false;

                                String pushClientID = "";

                                mLogSdkUid=user.getLoginId();
                                // Joins login id, value, session id, state and a push URI with
                                // '&'. For example, "u1", "v9", "s3" and "1" give "u1&v9&s3&1&"
                                // followed by the push URI, whose client id part is empty.
                                StringBuilder sb = new StringBuilder();
                                sb.append(mLogSdkUid).append("&").append(user.getValue()).append("&").append(user.getSessionid())
                                        .append("&").append(user.getState()).append("&").append(String.format("android.getui://%s", pushClientID));
                                final String loginInfo = sb.toString();
                                Log.d("Test", "LoginInfo:" + loginInfo);

                                runOnGLThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSdkLoginSuccess", loginInfo);
                                    }

                                });
                            }
                        }

                    });
                }

            };

            // The delay comes from getTimeOfLauncherViewStay, so the splash stays up until at
            // least 3000 ms after InitTask began.
            mLauncherLogicHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    mOnLaunchFinish.run();
                    mLauncherLogicHandler.postDelayed(r, 100);
                }

            }, getTimeOfLauncherViewStay());
        }
    }

    /**
     * Needs roleInfo to exist already, so submitRoleInfo must have run. It records the name and
     * sends an Adjust event.
     */
    public static void sendRoleCreateInfo(String roleName){
        roleInfo.put("Role_Name", roleName);
        AdjustEvent event = new AdjustEvent("YOUR_ROLE_CREATE_EVENT_TOKEN");
        Adjust.trackEvent(event);
    }

    /**
     * The stored Role_Id is parsed back to an int for the comparison. For example, calling with id
     * 5 twice only updates the fields, while a later call with id 7 replaces the map and sends one
     * more login event.
     */
    public static void submitRoleInfo(int id, String roleName, int grade, int fund, int vip, String unionName, String serverName, int serverId){
        // a different role has logged in: start a fresh info map and report it to Adjust
        boolean newRole = roleInfo==null||Integer.parseInt(roleInfo.get("Role_Id"))!=id;
        if(newRole){
            roleInfo = new HashMap<String, String>();
            roleInfo.put("Role_Id", String.valueOf(id));
            AdjustEvent event = new AdjustEvent("YOUR_ROLE_LOGIN_EVENT_TOKEN");
            event.addCallbackParameter("RoleId", String.valueOf(id));
            event.addCallbackParameter("ServerId", String.valueOf(serverId));
            // The advertising id is sent only once the worker-thread callback has filled it; the
            // Android id is added every time.
            if(self.mGAID!=null&&!self.mGAID.isEmpty()){
                event.addCallbackParameter("GaIdFromClient", self.mGAID);
            }
            event.addCallbackParameter("AndroidIdFromClient", Settings.Secure.getString(pet_android.app.getContentResolver(), Settings.Secure.ANDROID_ID));
            Adjust.trackEvent(event);
        }

        // These fields are overwritten on every call, whether the role is the same or new.
        roleInfo.put("Role_Name", roleName);
        roleInfo.put("Role_Grade", String.valueOf(grade));
        roleInfo.put("Role_Balance", String.valueOf(fund));
        roleInfo.put("Role_Vip", String.valueOf(vip));
        roleInfo.put("Role_UserParty", unionName);
        roleInfo.put("Server_Name", serverName);
        roleInfo.put("Server_Id", String.valueOf(serverId));
    }

    /**
     * Requires a login (mUser and mServerInfo) and roleInfo. The page-close callback ignores its
     * id.
     */
    public static void pay(){
        self.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                EfunfunBasePlatform.getInstance().efunfunPay(self, self.mUser,
                        self.mServerInfo, roleInfo.get("Role_Name"),roleInfo.get("Role_Id"), self.mBindListener,
                        new EfunfunPageCloseListener(){

                            @Override
                            public void onPageClosed(int id) {
                            }

                        }
                );

            }
        });
    }

    public static void exit(){

        // Closes the activity on the UI thread, calling onPause directly before finish; onDestroy
        // then ends the process.
        self.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                self.onPause();
                self.finish();
            }
        });
    }

    /**
     * Returns the same value as getUUID.
     */
    public static String getDeviceUID(){
        return getUUID();
    }

    public static String getOsVersion(){
        return "android-"+Build.VERSION.RELEASE;
    }

    public static String getDeviceName(){
        return Build.MANUFACTURER+"-"+Build.PRODUCT;
    }

    /**
     * Returns the active network's type name, such as "WIFI" or "MOBILE". It returns "" when there
     * is no connectivity service or no active network.
     */
    public static String getNetType(){
        String typeName = "";
        ConnectivityManager manager = (ConnectivityManager) self.getSystemService(CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null) {
                typeName = networkinfo.getTypeName();
            }
        }
        return typeName;
    }

    /**
     * Returns "" when the telephony service or its device id is missing.
     */
    public static String getImei(){
        String imei = "";
        TelephonyManager tm = (TelephonyManager) self.getSystemService(TELEPHONY_SERVICE);
        if (tm != null && tm.getDeviceId() != null) {
            imei = tm.getDeviceId();
        }
        return imei;
    }

    /**
     * Returns "" when the package lookup fails.
     */
    public static String getVersionName(){
        String versionName = "";
        try {
            versionName = self.getPackageManager().getPackageInfo(self.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Hides the splash 2000 ms after the game view reports that it has loaded.
     */
    public static void onGLViewLoaded(){
        self.mLauncherLogicHandler.postDelayed(self.mOnLaunchFinish, 2000);

    }

    /**
     * Only logs the event; nothing is recorded anywhere else.
     */
    public static void recordEvent(String category, String action, float value){
        Log.d("Test", "RecordEvent:"+category+" "+action+" "+value);
    }

    /**
     * Needs a completed login and roleInfo from submitRoleInfo.
     */
    public static void feedback(){
        EfunfunBasePlatform.getInstance().efunfunCSCenter(self, self.mUser,//在线客服
                self.mServerInfo, roleInfo.get("Role_Name"), self.mBindListener);
    }

    /**
     * Result 0 tells Lua on the GL thread that the check passed. Any other result shows errorMsg
     * as a toast.
     */
    public static void serverLogin(){
        EfunfunBasePlatform.getInstance().efunfunUserServiceLogin(self, self.mUser, self.mServerInfo, new EfunfunUserServiceListener(){

            @Override
            public void onUserServiceResult(int result, String errorMsg,
                                            EfunfunServerInfo serverInfo) {
                Log.d("Test", "Result:"+result+"  msg:"+errorMsg);
                if(result==0){
                    self.runOnGLThread(new Runnable(){
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onServerLoginCheckSuccess", "");
                        }
                    });
                }else{
                    Toast.makeText(self, errorMsg, Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Stores the new server info, so getServerName and getServerId report the switched server,
     * then notifies Lua.
     */
    public static void serverSwitch(){
        EfunfunBasePlatform.getInstance().efunfunChangeService(self, self.mUser, new EfunfunChangeServiceListener(){

            @Override
            public void changeSuccess(EfunfunServerInfo newInfo) {
                self.mServerInfo = newInfo;
                self.runOnGLThread(new Runnable(){
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onServerSwitchSuccess", "");
                    }
                });
            }
        });
    }

    /**
     * mServerInfo must be set by a login or a server switch before this is called.
     */
    public static String getServerName(){
        Log.d("Test", "ServerName:"+self.mServerInfo.getName());
        return self.mServerInfo.getName();
    }

    /**
     * Opens a fixed web page in whatever app handles the URI.
     */
    public static void onFacebookBtnClick() {
        self.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Uri uri = Uri.parse("https://www.facebook.com/examplegame/");
                Intent it = new Intent(Intent.ACTION_VIEW,uri);
                self.startActivity(it);
            }
        });

    }

    public static void onAccountSwitchBtnClick() {
        self.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                EfunfunBasePlatform.getInstance().efunfunSwitchAccount(self);

            }
        });
    }

    public static void onVisitorBindingBtnClick() {
        self.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The bind result arrives through mBindListener, which updates mUser and notifies
                // Lua.
                EfunfunBasePlatform.getInstance().efunfunBindGuestUser(self, self.mBindListener, self.mUser);

            }
        });
    }

    /**
     * Returns the trailing run of digits of the server id, or null when the id does not end in a
     * digit. For example, "s12" gives "12" and "12a" gives null.
     */
    public static String getServerId(){
        String idString = self.mServerInfo.getServerid();
        Pattern p = Pattern.compile("\\d+$");
        Matcher m = p.matcher(idString);
        String s = null;
        if (m.find())
        {
            s = m.group();
            Log.d("Test", "ServerId:"+s);
        }
        return s;
    }

    /**
     * For each signing certificate, hashes its bytes with SHA-1 and logs the Base64 text at error
     * level. Lookup or digest failures are only logged.
     */
    public void getHashKey(String packageName) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName,PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT adds a line break after the encoded text.
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e("main","NameNotFoundException");
        }
        catch (NoSuchAlgorithmException e) {
            Log.e("main","NoSuchAlgorithmException");
        }
    }

    /**
     * Loads libgame.so when the class is first initialized, before any instance exists.
     */
    static
    {
        System.loadLibrary("game");
    }
}
