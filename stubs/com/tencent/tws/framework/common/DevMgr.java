/*
 * Stand-in for the host's device manager: the paired watch (the stand-in watch of standin.Watch),
 * which the start or a test connects and disconnects; each change is broadcast as the host does
 * (Action.Tws.device_connected, Action.Tws.device_passive_disconnected).
 */
package com.tencent.tws.framework.common;

import android.content.Context;
import android.content.Intent;

import standin.Watch;

public class DevMgr {
    private static final DevMgr INSTANCE = new DevMgr();
    private Watch connected;
    private Watch last;

    public static DevMgr getInstance() {
        return INSTANCE;
    }

    /** The connected watch, or null. */
    public synchronized Device connectedDev() {
        return connected == null ? null : connected.device();
    }

    /** The watch connected last, connected or not, or null when none ever was. */
    public synchronized Device lastConnectedDev() {
        return last == null ? null : last.device();
    }

    public synchronized Watch connectedWatch() {
        return connected;
    }

    public synchronized Watch lastWatch() {
        return last;
    }

    synchronized Watch watchOf(Device device) {
        return connected != null && device != null && connected.device().getDevId().equals(device.getDevId())
                ? connected : null;
    }

    public void connect(Context context, Watch watch) {
        synchronized (this) {
            connected = watch;
            last = watch;
        }
        context.sendBroadcast(new Intent("Action.Tws.device_connected"));
    }

    public void disconnect(Context context) {
        synchronized (this) {
            connected = null;
        }
        context.sendBroadcast(new Intent("Action.Tws.device_passive_disconnected"));
    }
}
