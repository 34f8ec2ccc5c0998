/*
 * Stand-in for the host's WUP client: the base of each call's result (0 = the server answered).
 */
package qrom.component.wup.apiv2;

public class WupBaseResult {
    private int errorCode;
    private String errorMsg;
    private long requestId;

    public WupBaseResult() {
    }

    public WupBaseResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }
}
