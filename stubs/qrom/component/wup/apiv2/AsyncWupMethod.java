/*
 * Stand-in for the host's WUP client. start() fills a UniPacket with the servant, the function and
 * the subclass's request values, posts it over HTTP to the market server named by the setting
 * "wup.server" (a system property; loopback by default) on a worker thread, and hands the answer to
 * fillFieldsByUniPacket and handleFinished, or the failure to handleError.
 */
package qrom.component.wup.apiv2;

import com.qq.jce.wup.UniPacket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncWupMethod {
    public static final String SERVER_SETTING = "wup.server";
    /** Codes of a call that did not reach an answer. */
    public static final int ERR_NETWORK = -1, ERR_HTTP = -2, ERR_DECODE = -3;

    private static final AtomicInteger SEQ = new AtomicInteger(1);
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "wup");
        t.setDaemon(true);
        return t;
    });

    protected final AsyncWupOption mWupOption;
    private final String servantName;
    private final String functionName;
    private final int requestId = SEQ.getAndIncrement();

    public AsyncWupMethod(String servantName, String functionName, AsyncWupOption option) {
        this.servantName = servantName;
        this.functionName = functionName;
        this.mWupOption = option;
    }

    public long getRequestId() {
        return requestId;
    }

    public static String serverUrl() {
        return System.getProperty(SERVER_SETTING, "http://127.0.0.1:18080/");
    }

    public void start() {
        UniPacket request = new UniPacket();
        request.setServantName(servantName);
        request.setFuncName(functionName);
        request.setRequestId(requestId);
        fillReqUniPacket(request);
        byte[] body = request.encode();
        WORKERS.execute(() -> send(body));
    }

    private void send(byte[] body) {
        byte[] answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl()).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                handleError(ERR_HTTP, "http " + connection.getResponseCode());
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                answer = bytes.toByteArray();
            }
        } catch (Exception e) {
            handleError(ERR_NETWORK, String.valueOf(e));
            return;
        }
        try {
            UniPacket response = new UniPacket();
            response.decode(answer);
            fillFieldsByUniPacket(response);
        } catch (RuntimeException e) {
            handleError(ERR_DECODE, String.valueOf(e));
            return;
        }
        handleFinished();
    }

    protected abstract void fillReqUniPacket(UniPacket packet);

    protected abstract void fillFieldsByUniPacket(UniPacket packet);

    protected void onError(int errorCode, String errorMsg) {
    }

    protected void onFinished() {
    }

    protected void handleError(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }

    protected void handleFinished() {
        onFinished();
    }
}
