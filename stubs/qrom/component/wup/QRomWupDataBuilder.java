/*
 * Stand-in for the host's WUP client: decodes JCE bytes into a struct shaped like the prototype.
 */
package qrom.component.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

public final class QRomWupDataBuilder {
    private QRomWupDataBuilder() {
    }

    /** The decoded struct, or null when the bytes are empty or do not decode. */
    public static JceStruct parseBytesToJceStruct(byte[] data, JceStruct proto, String encoding) {
        if (data == null || data.length == 0 || proto == null) {
            return null;
        }
        try {
            JceStruct value = proto.getClass().getDeclaredConstructor().newInstance();
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding(encoding);
            value.readFrom(is);
            return value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
