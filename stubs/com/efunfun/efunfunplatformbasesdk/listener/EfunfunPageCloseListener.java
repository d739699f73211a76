// Stand-in for the publisher platform SDK listener EfunfunPageCloseListener.
package com.efunfun.efunfunplatformbasesdk.listener;

public interface EfunfunPageCloseListener {

    void onPageClosed(int id);
}
