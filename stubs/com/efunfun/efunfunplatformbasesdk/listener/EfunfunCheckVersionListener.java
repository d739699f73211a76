// Stand-in for the publisher platform SDK listener EfunfunCheckVersionListener.
package com.efunfun.efunfunplatformbasesdk.listener;

public interface EfunfunCheckVersionListener {

    void onCheckVersionResult(int code, boolean is_success);
}
