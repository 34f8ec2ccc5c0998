/*
 * The stage of the start and the tests: the stand-in watch connected to the plug-in.
 */
package standin;

import com.tencent.tws.framework.common.DevMgr;

import org.robolectric.RuntimeEnvironment;

public final class Stage {
    private Stage() {
    }

    /** Connects a stand-in watch (settings standin.watch.*) and returns it. */
    public static Watch up() {
        Watch watch = new Watch();
        DevMgr.getInstance().connect(RuntimeEnvironment.getApplication(), watch);
        return watch;
    }
}
