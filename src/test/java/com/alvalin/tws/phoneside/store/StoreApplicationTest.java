package com.alvalin.tws.phoneside.store;

import static org.junit.Assert.assertTrue;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.proto.WatchfaceReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.Watch;

@RunWith(RobolectricTestRunner.class)
public class StoreApplicationTest {

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static long count(Watch watch, int cmd) {
        return watch.received().stream().filter((TwsMsg m) -> m.cmd() == cmd).count();
    }

    @Test
    public void startsAndHandsWatchCommandsToTheirHandlers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StoreApplication);
        Watch watch = new Watch();
        DevMgr.getInstance().connect(RuntimeEnvironment.getApplication(), watch);
        // On connect the plug-in asks the watch for its faces (command 42).
        waitFor(() -> count(watch, 42) == 1);

        // Command 53 from the watch reaches WatchfaceResultModule, which has the faces asked for again.
        assertTrue(watch.send(53, new WatchfaceReq(2)));
        waitFor(() -> count(watch, 42) == 2);
    }
}
