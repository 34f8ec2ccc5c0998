/*
 * Stand-in watch: a plain watch that the plug-in talks to through the host stand-ins. It keeps the
 * commands it receives and sends commands to the phone through MsgDispatcher, as a watch would.
 * Its id, system version and QUA come from the settings standin.watch.id, standin.watch.tos and
 * standin.watch.qua (system properties).
 */
package standin;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.common.WatchDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Watch {
    private final Device device;
    private final WatchDeviceInfo info = new WatchDeviceInfo();
    private final List<TwsMsg> received = new ArrayList<>();
    private final AtomicLong seq = new AtomicLong(1);

    public Watch() {
        this(System.getProperty("standin.watch.id", "watch01"));
    }

    public Watch(String devId) {
        device = new Device(devId);
        info.m_strDevId = devId;
        info.m_strTosVer = System.getProperty("standin.watch.tos", "2.0.0");
        info.m_strQua = System.getProperty("standin.watch.qua", "TOS_WATCH_2.0.0");
    }

    public Device device() {
        return device;
    }

    public WatchDeviceInfo info() {
        return info;
    }

    /** A command from the phone. */
    public void receive(TwsMsg msg) {
        synchronized (received) {
            received.add(msg);
        }
    }

    /** The commands received from the phone, oldest first. */
    public List<TwsMsg> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Sends a command to the phone; false when the phone has no handler for it. */
    public boolean send(int cmd, JceStruct body) {
        return MsgDispatcher.getInstance().dispatch(new TwsMsg(cmd, seq.getAndIncrement(), body.toByteArray("UTF-8")), device);
    }
}
