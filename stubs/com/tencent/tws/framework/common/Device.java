/*
 * Stand-in for the host's message bus (com.tencent.tws.framework): a paired watch.
 */
package com.tencent.tws.framework.common;

public class Device {
    private final String devId;

    public Device(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
