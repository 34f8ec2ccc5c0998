/*
 * Stand-in for the host's WUP client: the out parameter of a blocking call.
 */
package qrom.component.wup.apiv2;

public class OutWrapper<T> {
    private T out;

    public T getOut() {
        return out;
    }

    public void setOut(T out) {
        this.out = out;
    }
}
