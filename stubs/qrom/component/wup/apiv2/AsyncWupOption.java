/*
 * Stand-in for the host's WUP client: the options of an asynchronous call.
 */
package qrom.component.wup.apiv2;

public class AsyncWupOption extends WupOption {
    public AsyncWupOption(WupType wupType) {
        super(wupType);
    }

    public AsyncWupOption(WupType wupType, Object callbackLooper) {
        super(wupType);
    }

    public AsyncWupOption(WupOption option, Object callbackLooper) {
        super(option.getWupType());
    }
}
