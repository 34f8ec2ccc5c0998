/*
 * Stand-in for the host's WUP client (qrom.component.wup.apiv2): the options of one call.
 */
package qrom.component.wup.apiv2;

public class WupOption {
    public enum WupType {
        WUP_NORMAL_REQUEST
    }

    private final WupType wupType;

    public WupOption(WupType wupType) {
        this.wupType = wupType;
    }

    public WupType getWupType() {
        return wupType;
    }

    /** The stand-in's packets carry each value's class, so the v2 form (get by key) is used. */
    public boolean isUseUniPacketV3() {
        return false;
    }
}
