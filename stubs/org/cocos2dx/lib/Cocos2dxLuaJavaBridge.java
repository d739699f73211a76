// Stand-in for the Cocos2d-x Lua bridge: instead of calling into the game's Lua state, it logs the call.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaGlobalFunctionWithString(String functionName, String value) {
        Log.d("Cocos2dxLuaJavaBridge", functionName + "(" + value + ")");
        return 0;
    }
}
