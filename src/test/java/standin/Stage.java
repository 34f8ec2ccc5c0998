/*
 * The stage of the start and the tests: the market server replacement on a loopback port (the
 * setting wup.server points at it) and a stand-in watch connected to the plug-in.
 */
package standin;

import com.tencent.tws.framework.common.DevMgr;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

public final class Stage {
    private static MarketServer market;

    private Stage() {
    }

    /** The market server, started on first use. */
    public static synchronized MarketServer market() throws IOException {
        if (market == null) {
            market = MarketServer.start();
            System.setProperty("wup.server", market.url());
        }
        return market;
    }

    /** Starts the market and connects a stand-in watch (settings standin.watch.*), which it returns. */
    public static Watch up() throws IOException {
        market();
        Watch watch = new Watch();
        DevMgr.getInstance().connect(RuntimeEnvironment.getApplication(), watch);
        return watch;
    }
}
