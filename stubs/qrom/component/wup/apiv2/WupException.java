/*
 * Stand-in for the host's WUP client: a failed call, with its code.
 */
package qrom.component.wup.apiv2;

public class WupException extends RuntimeException {
    private final int errorCode;

    public WupException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
