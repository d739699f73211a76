// Stand-in for the publisher platform SDK listener EfunfunChangeServiceListener.
package com.efunfun.efunfunplatformbasesdk.listener;

import com.efunfun.efunfunplatformbasesdk.dto.EfunfunServerInfo;

public interface EfunfunChangeServiceListener {

    void changeSuccess(EfunfunServerInfo newInfo);
}
