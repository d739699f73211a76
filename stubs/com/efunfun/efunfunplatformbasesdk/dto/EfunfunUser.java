// Stand-in for the publisher platform SDK's signed-in user.
package com.efunfun.efunfunplatformbasesdk.dto;

public class EfunfunUser {

    private final String loginId;
    private final String value;
    private final String sessionid;
    private final String state;

    public EfunfunUser(String loginId, String value, String sessionid, String state) {
        this.loginId = loginId;
        this.value = value;
        this.sessionid = sessionid;
        this.state = state;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getValue() {
        return value;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "EfunfunUser[" + loginId + "]";
    }
}
