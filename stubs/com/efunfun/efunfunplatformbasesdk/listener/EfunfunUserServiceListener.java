// Stand-in for the publisher platform SDK listener EfunfunUserServiceListener.
package com.efunfun.efunfunplatformbasesdk.listener;

import com.efunfun.efunfunplatformbasesdk.dto.EfunfunServerInfo;

public interface EfunfunUserServiceListener {

    void onUserServiceResult(int result, String errorMsg, EfunfunServerInfo serverInfo);
}
