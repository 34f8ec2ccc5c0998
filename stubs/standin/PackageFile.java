/*
 * Stand-in package file: what the market replacement serves as an app or watch-face package and
 * the stand-in watch installs. It is a properties text: package, versionCode, name, type (app or
 * face) and cert (the signer; "market" when not given).
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class PackageFile {
    public final String packageName;
    public final int versionCode;
    public final String name;
    public final String type;
    public final String cert;

    public PackageFile(String packageName, int versionCode, String name, String type, String cert) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.name = name;
        this.type = type;
        this.cert = cert;
    }

    /** The package described by the bytes, or null when they are no package file. */
    public static PackageFile parse(byte[] data) {
        if (data == null) {
            return null;
        }
        Properties p = new Properties();
        try {
            p.load(new ByteArrayInputStream(data));
            String pkg = p.getProperty("package");
            if (pkg == null) {
                return null;
            }
            return new PackageFile(pkg, Integer.parseInt(p.getProperty("versionCode", "0")),
                    p.getProperty("name", pkg), p.getProperty("type", "app"), p.getProperty("cert", "market"));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public byte[] toBytes() {
        Properties p = new Properties();
        p.setProperty("package", packageName);
        p.setProperty("versionCode", String.valueOf(versionCode));
        p.setProperty("name", name);
        p.setProperty("type", type);
        p.setProperty("cert", cert);
        StringWriter w = new StringWriter();
        try {
            p.store(w, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return w.toString().getBytes(StandardCharsets.UTF_8);
    }
}
