/*
 * Stand-in for the host's WUP packet (com.qq.jce.wup.UniPacket): a servant and function name, a
 * request id and named values, each kept as JCE bytes with its class name so that get(key) can
 * rebuild it. encode() and decode() carry the packet over the stand-in WUP transport.
 */
package com.qq.jce.wup;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public class UniPacket {
    private static final String INT = "int";

    private String servantName = "";
    private String funcName = "";
    private int requestId;
    private String encodeName = "UTF-8";
    private HashMap<String, byte[]> values = new HashMap<>();
    private HashMap<String, String> types = new HashMap<>();

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public String getServantName() {
        return servantName;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public <T> void put(String key, T value) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.writeObject(value, 0);
        values.put(key, os.toByteArray());
        types.put(key, value instanceof Number ? INT : value.getClass().getName());
    }

    /** The value under key, rebuilt as the class it was put as; null when there is none. */
    public <T> T get(String key) {
        String type = types.get(key);
        if (type == null) {
            return null;
        }
        if (INT.equals(type)) {
            return getByClass(key, (T) Integer.valueOf(0));
        }
        try {
            return getByClass(key, (T) Class.forName(type).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("unknown class " + type);
        }
    }

    /** The value under key, read in the shape of the prototype; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T getByClass(String key, T proto) {
        byte[] data = values.get(key);
        if (data == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding(encodeName);
        if (proto instanceof Integer) {
            return (T) Integer.valueOf(is.read(0, 0, true));
        }
        return (T) is.read(proto, 0, true);
    }

    /**
     * The fields are written bare. WUP's UniPacket wraps them in a request-packet struct preceded
     * by a 4-byte total length, and this stub writes neither, so these bytes suit this stub's
     * decode rather than a real WUP peer.
     */
    public byte[] encode() {
        JceOutputStream os = new JceOutputStream();
        os.write(servantName, 0);
        os.write(funcName, 1);
        os.write(requestId, 2);
        os.write(values, 3);
        os.write(types, 4);
        return os.toByteArray();
    }

    @SuppressWarnings("unchecked")
    public void decode(byte[] data) {
        JceInputStream is = new JceInputStream(data);
        servantName = is.readString(0, true);
        funcName = is.readString(1, true);
        requestId = is.read(0, 2, true);
        Map<String, byte[]> valueProto = new HashMap<>();
        valueProto.put("", new byte[0]);
        Map<String, String> typeProto = new HashMap<>();
        typeProto.put("", "");
        values = new HashMap<>((Map<String, byte[]>) is.read(valueProto, 3, true));
        types = new HashMap<>((Map<String, String>) is.read(typeProto, 4, true));
    }
}
