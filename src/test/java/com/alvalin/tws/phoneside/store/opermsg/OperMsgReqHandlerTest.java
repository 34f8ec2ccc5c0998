/*
 * answer waits for the n-th 9201 message and decodes it from its UTF-8 input stream into
 * OperationMsgRspForWatch. The third round points the plug-in, through the wup.server system
 * property, at a second MarketServer serving a single message. It compares live Volley
 * NetworkDispatcher threads before and after that round.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Stage.waitFor;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.TwsMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.android.volley.NetworkDispatcher;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import TRom.GetOperationMsgReq;
import TRom.OperationMsgIconInfos;
import TRom.OperationMsgRspForWatch;
import standin.MarketServer;
import standin.Stage;
import standin.Watch;

/**
 * The watch's command 9200 answered with 9201: the market's messages and their icon file on the
 * watch; the same md5 again gives "unchanged"; an icon that fails to load gives -101.
 */
@RunWith(RobolectricTestRunner.class)
public class OperMsgReqHandlerTest {

    /**
     * n counts from 1 over all 9201 answers so far, so each call must ask for the next number in
     * sequence.
     */
    private static OperationMsgRspForWatch answer(Watch watch, int n) {
        waitFor(() -> watch.received().stream().filter(m -> m.cmd() == 9201).count() == n);
        List<TwsMsg> answers = watch.received().stream().filter(m -> m.cmd() == 9201).collect(Collectors.toList());
        OperationMsgRspForWatch rsp = new OperationMsgRspForWatch();
        rsp.readFrom(answers.get(n - 1).getInputStreamUTF8());
        return rsp;
    }

    @Test
    public void answersWithTheMessagesAndTheirIconsThenUnchanged() throws Exception {
        Watch watch = Stage.up();
        assertTrue(watch.send(9200, new GetOperationMsgReq(null, "")));
        OperationMsgRspForWatch first = answer(watch, 1);
        assertEquals(0, first.rsp.iRet);
        assertEquals(2, first.rsp.vMsgList.size());
        assertEquals("New faces", first.rsp.vMsgList.get(0).sTtitle);
        OperationMsgIconInfos icons = new OperationMsgIconInfos();
        // iconInfosUrl names a file on the watch whose bytes decode as OperationMsgIconInfos, one
        // entry per message here.
        icons.readFrom(new JceInputStream(watch.file(first.iconInfosUrl)));
        assertEquals(2, icons.vInfoList.size());
        assertTrue(icons.vInfoList.get(0).vData.length > 0);
        // Another file transfer that fails is not this round's: no answer goes to the watch for it.
        OperMsgManager.getInstance().onTransferError(-1, "other.apk", 1);

        // Sending back the md5 from the first answer gets code -9 instead of the list.
        watch.send(9200, new GetOperationMsgReq(null, first.rsp.sMd5));
        assertEquals(-9, answer(watch, 2).rsp.iRet);

        // A message whose icon cannot be loaded: the watch is told -101.
        JsonObject message = new JsonObject();
        message.addProperty("id", 3);
        message.addProperty("title", "Broken");
        message.addProperty("icon", "http://127.0.0.1:" + deadPort() + "/icon.png");
        message.addProperty("begin", 0);
        message.addProperty("end", 0);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject catalog = new JsonObject();
        catalog.add("messages", messages);
        // Every later market request goes to a server whose only message has an icon URL that
        // cannot be loaded.
        System.setProperty("wup.server", new MarketServer(0, catalog).url());
        // Counted before the request, so a dispatcher started for the icon load would show as a
        // difference.
        long dispatchers = dispatchers();
        watch.send(9200, new GetOperationMsgReq(null, ""));
        assertEquals(-101, answer(watch, 3).rsp.iRet);
        // The second batch of icons runs on the first batch's request queue.
        assertEquals(dispatchers, dispatchers());
    }

    /**
     * Counts live Volley NetworkDispatcher threads in the whole JVM.
     */
    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    /**
     * Binding to port 0 takes a free port. try-with-resources closes the socket on return, leaving
     * that port with no listener.
     */
    private static int deadPort() throws java.io.IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
