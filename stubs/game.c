/* Stand-in for the game's native library (libgame.so, the Cocos2d-x engine and Lua build): empty, so that System.loadLibrary("game") succeeds. */
