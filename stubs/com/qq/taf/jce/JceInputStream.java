/*
 * Stand-in for the host's JCE codec: reads what JceOutputStream writes. A field is found by its
 * tag; an absent optional field keeps the value given, an absent required one throws
 * JceDecodeException. List and map reads take a prototype whose first element gives the type.
 */
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer in;
    private String encoding = "UTF-8";

    public JceInputStream(byte[] data) {
        in = ByteBuffer.wrap(data);
    }

    static String charset(String name) {
        return "UTF8".equalsIgnoreCase(name) ? "UTF-8" : Charset.forName(name).name();
    }

    public int setServerEncoding(String encoding) {
        this.encoding = charset(encoding);
        return 0;
    }

    private int peekType() {
        return in.get(in.position()) & 0x0F;
    }

    private int peekTag() {
        int b = in.get(in.position()) & 0xFF;
        return (b >> 4) == 15 ? in.get(in.position() + 1) & 0xFF : b >> 4;
    }

    private void skipHead() {
        int b = in.get() & 0xFF;
        if ((b >> 4) == 15) {
            in.get();
        }
    }

    /** Moves to the field with this tag in the current struct; false (nothing consumed) if it is absent. */
    private boolean find(int tag, boolean required) {
        while (in.hasRemaining() && peekType() != JceOutputStream.STRUCT_END) {
            int at = peekTag();
            if (at == tag) {
                return true;
            }
            if (at > tag) {
                break;
            }
            skipValue(head());
        }
        if (required) {
            throw new JceDecodeException("require field not exist, tag: " + tag);
        }
        return false;
    }

    /** Consumes a field head and returns its type. */
    private int head() {
        int type = peekType();
        skipHead();
        return type;
    }

    private void expect(int type, int tag) {
        int got = head();
        if (got != type) {
            throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + got + " instead of " + type);
        }
    }

    private void skipValue(int type) {
        switch (type) {
            case JceOutputStream.LONG:
            case JceOutputStream.DOUBLE:
                in.position(in.position() + 8);
                break;
            case JceOutputStream.STRING:
            case JceOutputStream.BYTES:
                in.position(in.position() + in.getInt());
                break;
            case JceOutputStream.STRUCT_BEGIN:
                skipStruct();
                break;
            case JceOutputStream.LIST:
                for (int n = in.getInt(); n > 0; n--) {
                    skipValue(head());
                }
                break;
            case JceOutputStream.MAP:
                for (int n = in.getInt() * 2; n > 0; n--) {
                    skipValue(head());
                }
                break;
            default:
                throw new JceDecodeException("unknown type " + type);
        }
    }

    private void skipStruct() {
        while (true) {
            int type = head();
            if (type == JceOutputStream.STRUCT_END) {
                return;
            }
            skipValue(type);
        }
    }

    /**
     * A DOUBLE field is accepted here and truncated to a whole number; JCE's integer reads throw a
     * type mismatch for a floating-point field.
     */
    public long read(long value, int tag, boolean required) {
        if (!find(tag, required)) {
            return value;
        }
        int type = head();
        if (type == JceOutputStream.DOUBLE) {
            return (long) in.getDouble();
        }
        if (type != JceOutputStream.LONG) {
            throw new JceDecodeException("type mismatch, tag: " + tag);
        }
        return in.getLong();
    }

    /**
     * The long is cast with no range check, so a stored 4294967297 reads as 1; JCE's int read
     * instead rejects a field written as a long.
     */
    public int read(int value, int tag, boolean required) {
        return (int) read((long) value, tag, required);
    }

    public boolean read(boolean value, int tag, boolean required) {
        return read(value ? 1L : 0L, tag, required) != 0;
    }

    /**
     * A LONG field is accepted here as a double; JCE's double read takes only float, double and
     * zero-tag fields.
     */
    public double read(double value, int tag, boolean required) {
        if (!find(tag, required)) {
            return value;
        }
        int type = head();
        if (type == JceOutputStream.LONG) {
            return in.getLong();
        }
        if (type != JceOutputStream.DOUBLE) {
            throw new JceDecodeException("type mismatch, tag: " + tag);
        }
        return in.getDouble();
    }

    private byte[] bytes() {
        byte[] data = new byte[in.getInt()];
        in.get(data);
        return data;
    }

    public String readString(int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        expect(JceOutputStream.STRING, tag);
        return new String(bytes(), Charset.forName(encoding));
    }

    public byte[] read(byte[] value, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        expect(JceOutputStream.BYTES, tag);
        return bytes();
    }

    public JceStruct read(JceStruct proto, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        expect(JceOutputStream.STRUCT_BEGIN, tag);
        return readStructBody(proto);
    }

    private JceStruct readStructBody(JceStruct proto) {
        JceStruct value;
        try {
            value = proto.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + proto.getClass().getName());
        }
        value.readFrom(this);
        skipStruct();
        return value;
    }

    /** Reads a list or a map shaped like the prototype, or a value of the prototype's own type. */
    @SuppressWarnings("unchecked")
    public <T> Object read(T proto, int tag, boolean required) {
        if (proto instanceof JceStruct) {
            return read((JceStruct) proto, tag, required);
        }
        if (!find(tag, required)) {
            return null;
        }
        return readValue(proto, tag);
    }

    private Object readValue(Object proto, int tag) {
        if (!(proto instanceof List || proto instanceof Map)) {
            return readElement(proto, tag);
        }
        int type = head();
        if (proto instanceof List) {
            check(type, JceOutputStream.LIST, tag);
            List<?> protoList = (List<?>) proto;
            Object element = protoList.isEmpty() ? null : protoList.get(0);
            int n = in.getInt();
            ArrayList<Object> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                list.add(readElement(element, tag));
            }
            return list;
        }
        if (proto instanceof Map) {
            check(type, JceOutputStream.MAP, tag);
            Map.Entry<?, ?> entry = ((Map<?, ?>) proto).entrySet().iterator().next();
            int n = in.getInt();
            Map<Object, Object> map = new HashMap<>();
            for (int i = 0; i < n; i++) {
                Object key = readElement(entry.getKey(), tag);
                map.put(key, readElement(entry.getValue(), tag));
            }
            return map;
        }
        throw new JceDecodeException("no JCE decoding for " + proto);
    }

    private void check(int type, int wanted, int tag) {
        if (type != wanted) {
            throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + type + " instead of " + wanted);
        }
    }

    private Object readElement(Object proto, int tag) {
        if (proto instanceof List || proto instanceof Map) {
            return readValue(proto, tag);
        }
        int type = head();
        if (proto instanceof JceStruct) {
            check(type, JceOutputStream.STRUCT_BEGIN, tag);
            return readStructBody((JceStruct) proto);
        }
        if (proto instanceof String) {
            check(type, JceOutputStream.STRING, tag);
            return new String(bytes(), Charset.forName(encoding));
        }
        if (proto instanceof byte[]) {
            check(type, JceOutputStream.BYTES, tag);
            return bytes();
        }
        if (proto instanceof Integer) {
            check(type, JceOutputStream.LONG, tag);
            return (int) in.getLong();
        }
        if (proto instanceof Long) {
            check(type, JceOutputStream.LONG, tag);
            return in.getLong();
        }
        if (proto instanceof Double) {
            check(type, JceOutputStream.DOUBLE, tag);
            return in.getDouble();
        }
        // Boolean, Short, Byte and Float prototypes end in this exception; JCE's generic read
        // decodes them as well.
        throw new JceDecodeException("no JCE decoding for " + proto);
    }
}
