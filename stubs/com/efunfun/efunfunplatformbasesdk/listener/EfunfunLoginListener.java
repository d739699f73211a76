// Stand-in for the publisher platform SDK listener EfunfunLoginListener.
package com.efunfun.efunfunplatformbasesdk.listener;

import com.efunfun.efunfunplatformbasesdk.dto.EfunfunServerInfo;
import com.efunfun.efunfunplatformbasesdk.dto.EfunfunUser;

public interface EfunfunLoginListener {

    void onLoginResult(EfunfunUser user, EfunfunServerInfo serverInfo);
}
