/*
 * Stand-in for the host's JCE codec: writes a struct's fields as text for logs, one
 * "name: value" line each (display) or "value|" in a row (displaySimple).
 */
package com.qq.taf.jce;

import java.util.Arrays;

public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private String text(Object value) {
        if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        }
        if (value instanceof JceStruct) {
            StringBuilder inner = new StringBuilder("{\n");
            ((JceStruct) value).display(inner, level + 1);
            return inner.append("}").toString();
        }
        return String.valueOf(value);
    }

    public JceDisplayer display(Object value, String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
        sb.append(text(value)).append('\n');
        return this;
    }

    public JceDisplayer display(int value, String name) {
        return display((Object) value, name);
    }

    public JceDisplayer display(long value, String name) {
        return display((Object) value, name);
    }

    public JceDisplayer display(double value, String name) {
        return display((Object) value, name);
    }

    public JceDisplayer displaySimple(Object value, boolean more) {
        sb.append(text(value));
        if (more) {
            sb.append('|');
        }
        return this;
    }

    public JceDisplayer displaySimple(int value, boolean more) {
        return displaySimple((Object) value, more);
    }

    public JceDisplayer displaySimple(long value, boolean more) {
        return displaySimple((Object) value, more);
    }

    public JceDisplayer displaySimple(double value, boolean more) {
        return displaySimple((Object) value, more);
    }
}
