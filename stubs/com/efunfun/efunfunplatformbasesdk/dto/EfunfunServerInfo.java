// Stand-in for the publisher platform SDK's game server description.
package com.efunfun.efunfunplatformbasesdk.dto;

public class EfunfunServerInfo {

    private final String serverid;
    private final String name;

    public EfunfunServerInfo(String serverid, String name) {
        this.serverid = serverid;
        this.name = name;
    }

    public String getServerid() {
        return serverid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "EfunfunServerInfo[" + serverid + ", " + name + "]";
    }
}
