// Stand-in for the publisher platform SDK listener EfunfunBindListener.
package com.efunfun.efunfunplatformbasesdk.listener;

import com.efunfun.efunfunplatformbasesdk.dto.EfunfunUser;

public interface EfunfunBindListener {

    void onBindResult(EfunfunUser user);
}
