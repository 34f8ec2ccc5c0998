/*
 * Checks that the Robolectric application is StoreApplication and that commands flow both ways
 * once Stage brings a watch up. On connect the plug-in sends its own request, and a watch command
 * routed to its handler is answered with a repeat of that request.
 */
package com.alvalin.tws.phoneside.store;

import static org.junit.Assert.assertTrue;
import static standin.Stage.waitFor;

import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.proto.WatchfaceReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Stage;
import standin.Watch;

@RunWith(RobolectricTestRunner.class)
public class StoreApplicationTest {

    /**
     * Counts every message with this command that the watch has received so far.
     */
    static long count(Watch watch, int cmd) {
        return watch.received().stream().filter((TwsMsg m) -> m.cmd() == cmd).count();
    }

    @Test
    public void startsAndHandsWatchCommandsToTheirHandlers() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StoreApplication);
        Watch watch = Stage.up();
        // On connect the plug-in asks the watch for its faces (command 42).
        waitFor(() -> count(watch, 42) == 1);

        // Command 53 from the watch reaches WatchfaceResultModule, which has the faces asked for again.
        assertTrue(watch.send(53, new WatchfaceReq(2)));
        // The count includes the message sent on connect, so a second command 42 shows that the
        // handler ran.
        waitFor(() -> count(watch, 42) == 2);
    }
}
