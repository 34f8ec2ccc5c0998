/*
 * Stand-in for the host's WUP client: the handle of a started call.
 */
package qrom.component.wup.apiv2;

public class WupHandle {
    private final AsyncWupMethod method;

    public WupHandle(AsyncWupMethod method) {
        this.method = method;
    }

    public long getRequestId() {
        return method.getRequestId();
    }
}
