/*
 * Stand-in for the host's JCE codec. Each field is a head byte (type in the low 4 bits, tag in
 * the high 4 bits, or 15 there and the tag in the next byte) followed by its value: numbers as 8
 * bytes, strings and byte arrays as a 4-byte length and the bytes, structs between a begin and an
 * end head, lists and maps as a 4-byte count and their elements (tag 0; map values tag 1).
 */
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
    /**
     * These type numbers belong only to this stub. JCE numbers its heads differently: a struct
     * begins with 10 and ends with 11, and a string is 6 or 7 depending on its length. Bytes
     * written here therefore don't match real JCE data.
     */
    static final int LONG = 0, DOUBLE = 1, STRING = 2, BYTES = 3, STRUCT_BEGIN = 4, STRUCT_END = 5, LIST = 6,
            MAP = 7;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private String encoding = "UTF-8";

    public int setServerEncoding(String encoding) {
        this.encoding = JceInputStream.charset(encoding);
        return 0;
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    void head(int type, int tag) {
        try {
            if (tag < 15) {
                out.writeByte((tag << 4) | type);
            } else {
                out.writeByte(0xF0 | type);
                out.writeByte(tag);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every whole number, including booleans, takes a LONG head and 8 bytes here. JCE writes a
     * zero-tag head for 0 and otherwise uses the narrowest of 1, 2, 4 or 8 bytes.
     */
    public void write(long value, int tag) {
        head(LONG, tag);
        try {
            out.writeLong(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(int value, int tag) {
        write((long) value, tag);
    }

    public void write(boolean value, int tag) {
        write(value ? 1L : 0L, tag);
    }

    public void write(double value, int tag) {
        head(DOUBLE, tag);
        try {
            out.writeDouble(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(String value, int tag) {
        try {
            writeBytes(STRING, value.getBytes(encoding), tag);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(byte[] value, int tag) {
        writeBytes(BYTES, value, tag);
    }

    private void writeBytes(int type, byte[] value, int tag) {
        head(type, tag);
        try {
            out.writeInt(value.length);
            out.write(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(JceStruct value, int tag) {
        head(STRUCT_BEGIN, tag);
        value.writeTo(this);
        head(STRUCT_END, 0);
    }

    public <T> void write(Collection<T> value, int tag) {
        head(LIST, tag);
        count(value.size());
        for (T element : value) {
            writeObject(element, 0);
        }
    }

    public <K, V> void write(Map<K, V> value, int tag) {
        head(MAP, tag);
        count(value.size());
        for (Map.Entry<K, V> entry : value.entrySet()) {
            writeObject(entry.getKey(), 0);
            writeObject(entry.getValue(), 1);
        }
    }

    private void count(int n) {
        try {
            out.writeInt(n);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a value whose type is known only at run time: a list element, a map entry, a packet value. */
    public void writeObject(Object value, int tag) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            write(((Number) value).longValue(), tag);
        } else if (value instanceof Boolean) {
            write((Boolean) value, tag);
        } else if (value instanceof Double || value instanceof Float) {
            write(((Number) value).doubleValue(), tag);
        } else if (value instanceof String) {
            write((String) value, tag);
        } else if (value instanceof byte[]) {
            write((byte[]) value, tag);
        } else if (value instanceof JceStruct) {
            write((JceStruct) value, tag);
        } else if (value instanceof Collection) {
            write((Collection<?>) value, tag);
        } else if (value instanceof Map) {
            write((Map<?, ?>) value, tag);
        } else {
            throw new IllegalArgumentException("no JCE encoding for " + value);
        }
    }
}
