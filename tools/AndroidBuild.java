/*
 * main extracts the AARs, builds one aapt command, runs it and, only after aapt succeeds, shifts
 * the generated ids first in R.java and then inside the APK. The APK pass copies every entry to a
 * temporary zip and sends resources.arsc and the compiled XML through rewriteChunks, which
 * recurses into container chunks and hands type chunks to rewriteType. All id patching ends in
 * ref, so R.java and the binary resources map each id the same way.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step run by Maven before compiling (java tools/AndroidBuild.java BASEDIR TARGET FRAMEWORK_RES_APK).
 *
 * 1. Puts the classes of each AAR in TARGET/aar into TARGET/classes, each AAR of TARGET/aar-test as a jar
 *    beside it, and unpacks the AARs' resource folders.
 * 2. Runs aapt on src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AARs' resources:
 *    TARGET/generated-sources/r (R.java) and TARGET/store-res.apk.
 * 3. Gives the plug-in's resources the package id 0x76 (AttrResources holds 0x7601xxxx ids): aapt always
 *    writes 0x7f, so the package byte is rewritten in R.java, in resources.arsc and in the compiled XML files.
 */
public class AndroidBuild {
    /**
     * FROM is the id aapt assigns, and TO replaces it everywhere; addLibraryChunk also writes TO
     * as the library entry's id.
     */
    static final int FROM = 0x7f, TO = 0x76;

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), target = Path.of(args[1]);
        String framework = args[2];
        Path classes = target.resolve("classes"), gen = target.resolve("generated-sources/r");
        Path aarRes = target.resolve("aar-res"), apk = target.resolve("store-res.apk");
        Files.createDirectories(classes);
        // -f lets aapt overwrite an existing APK, -m places R.java in package folders under -J,
        // and --auto-add-overlay lets the AARs' -S folders define resources absent from
        // src/main/res.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString(), "-I", framework, "-F", apk.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            command.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        List<String> packages = new ArrayList<>();
        // list sorts the AARs by name, so the -S order is stable and a class path found in two
        // AARs ends up with the later AAR's class.
        for (File aar : list(target.resolve("aar"))) {
            String name = aar.getName().replace(".aar", "");
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry jar = zip.getEntry("classes.jar");
                if (jar != null) {
                    unzip(zip.getInputStream(jar), classes);
                }
                // Entry names keep their res/ prefix, so files land in aar-res/NAME/res/..., which
                // is why res.resolve("res") is the folder given to aapt.
                Path res = aarRes.resolve(name);
                boolean hasRes = false;
                for (ZipEntry e : zip.stream().toList()) {
                    if (e.getName().startsWith("res/") && !e.isDirectory()) {
                        Path out = res.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        Files.write(out, zip.getInputStream(e).readAllBytes());
                        hasRes = true;
                    }
                }
                if (hasRes) {
                    // Each package name goes to --extra-packages, so aapt also writes an R.java
                    // for that package with the same ids; only AARs with resources are listed.
                    String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(),
                            StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    m.find();
                    packages.add(m.group(1));
                    command.addAll(List.of("-S", res.resolve("res").toString()));
                }
            }
        }
        // Test AARs contribute only their classes.jar, written as NAME.jar beside the AAR; their
        // resources never reach aapt.
        for (File aar : list(target.resolve("aar-test"))) {
            try (ZipFile zip = new ZipFile(aar)) {
                Files.write(target.resolve("aar-test").resolve(aar.getName().replace(".aar", ".jar")),
                        zip.getInputStream(zip.getEntry("classes.jar")).readAllBytes());
            }
        }
        if (!packages.isEmpty()) {
            command.addAll(List.of("--extra-packages", String.join(":", packages)));
        }
        Files.createDirectories(gen);
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the build before
        // any rewrite.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + command);
        }
        // R.java and the APK must both be shifted, or the compiled id constants would not match
        // the ids in the APK.
        rewriteRJava(gen);
        rewriteApk(apk);
    }

    static List<File> list(Path dir) {
        // listFiles gives null for a missing folder, which becomes an empty list, so an absent aar
        // or aar-test folder is simply skipped.
        File[] files = dir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(List.of(files));
        list.sort(null);
        return list;
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // META-INF is skipped so the jars' manifests and signatures stay out of the
                // classes folder.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = dest.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, zip.readAllBytes());
            }
        }
    }

    static void rewriteRJava(Path gen) throws IOException {
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path p : files.filter(f -> f.toString().endsWith("R.java")).toList()) {
                String s = Files.readString(p);
                // Exactly six hex digits must follow 0x7f before a word boundary: 0x7f010003
                // becomes 0x76010003, while a longer literal stays unchanged.
                Files.writeString(p, s.replaceAll("0x7f([0-9a-fA-F]{6})\\b", "0x76$1"));
            }
        }
    }

    static void rewriteApk(Path apk) throws IOException {
        // The APK is still open for reading, so the new one goes to a sibling temporary file that
        // replaces it once the try block has closed both zips.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : in.stream().toList()) {
                byte[] data = in.getInputStream(e).readAllBytes();
                if (e.getName().equals("resources.arsc")) {
                    // Ids are patched first; inserting the library chunk afterwards grows the
                    // table by 12 + 4 + 256 = 272 bytes.
                    rewriteChunks(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN), 0, data.length);
                    data = addLibraryChunk(data);
                } else if (e.getName().endsWith(".xml")) {
                    rewriteChunks(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN), 0, data.length);
                }
                // A fresh entry is needed because sizes change; STORED entries must carry size and
                // CRC before putNextEntry, while DEFLATED ones get them from the stream.
                ZipEntry copy = new ZipEntry(e.getName());
                copy.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * A non-app package id (0x76) is translated through the package's dynamic reference table,
     * which only knows the ids that a library chunk names: the package names itself there.
     */
    static byte[] addLibraryChunk(byte[] table) {
        // The first child chunk starts at the header size stored at offset 2, and chunks are
        // skipped by their size at offset 4 until the package chunk, type 0x0200.
        ByteBuffer b = ByteBuffer.wrap(table).order(ByteOrder.LITTLE_ENDIAN);
        int pkg = b.getShort(2) & 0xffff;
        while ((b.getShort(pkg) & 0xffff) != 0x0200) {
            pkg += b.getInt(pkg + 4);
        }
        // Inserting at the package chunk's end makes the library chunk the package's last child.
        int pkgEnd = pkg + b.getInt(pkg + 4);
        ByteBuffer lib = ByteBuffer.allocate(12 + 4 + 256).order(ByteOrder.LITTLE_ENDIAN);
        // Header type 0x0203, header size 12, total 272, one entry; then the entry's id TO and the
        // 256-byte name copied from the package header at offset 12.
        lib.putShort((short) 0x0203).putShort((short) 12).putInt(lib.capacity()).putInt(1).putInt(TO);
        lib.put(table, pkg + 12, 256);
        byte[] out = new byte[table.length + lib.capacity()];
        System.arraycopy(table, 0, out, 0, pkgEnd);
        System.arraycopy(lib.array(), 0, out, pkgEnd, lib.capacity());
        System.arraycopy(table, pkgEnd, out, pkgEnd + lib.capacity(), table.length - pkgEnd);
        ByteBuffer o = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
        // Both enclosing sizes grow by 272: the table total at offset 4 and the package chunk's
        // size.
        o.putInt(4, out.length);
        o.putInt(pkg + 4, o.getInt(pkg + 4) + lib.capacity());
        return out;
    }

    /**
     * 0x7f020001 becomes 0x76020001; a framework id such as 0x01010000 is returned as is.
     */
    static int ref(int value) {
        return (value >>> 24) == FROM ? (TO << 24) | (value & 0xffffff) : value;
    }

    static void patchRef(ByteBuffer b, int at) {
        b.putInt(at, ref(b.getInt(at)));
    }

    /** A Res_value at {@code at}: references and attributes of the plug-in's package are rewritten. */
    static void patchValue(ByteBuffer b, int at) {
        // Byte 3 of the 8-byte Res_value is its type: 0x01 and 0x07 are references, 0x02 and 0x08
        // attributes, all with the id in the data word at offset 4.
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) {
            patchRef(b, at + 4);
        }
    }

    /** Walks the chunks in [start, end) of a resource table or a compiled XML file. */
    static void rewriteChunks(ByteBuffer b, int start, int end) {
        // A chunk is read only while its 8-byte header fits before end; table, XML and package
        // chunks recurse into the span after their own header.
        for (int at = start; at + 8 <= end; ) {
            int type = b.getShort(at) & 0xffff, header = b.getShort(at + 2) & 0xffff, size = b.getInt(at + 4);
            switch (type) {
                case 0x0002: // table
                case 0x0003: // xml
                    rewriteChunks(b, at + header, at + size);
                    break;
                case 0x0200: // package
                    // The package id is the int at offset 8 of the package header.
                    if (b.getInt(at + 8) == FROM) {
                        b.putInt(at + 8, TO);
                    }
                    rewriteChunks(b, at + header, at + size);
                    break;
                case 0x0201: // type
                    rewriteType(b, at, header);
                    break;
                case 0x0180: // xml resource map
                    // The resource map is a plain array of 4-byte attribute ids, one per attribute
                    // name in the string pool.
                    for (int i = at + header; i < at + size; i += 4) {
                        patchRef(b, i);
                    }
                    break;
                case 0x0102: // xml start element
                    // The attribute extension follows the node header with attributeStart,
                    // attributeSize and attributeCount at offsets 8, 10 and 12; each attribute's
                    // typed value starts 12 bytes in.
                    int ext = at + header;
                    int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                    int count = b.getShort(ext + 12) & 0xffff;
                    for (int i = 0; i < count; i++) {
                        patchValue(b, ext + attrStart + i * attrSize + 12);
                    }
                    break;
                default:
                    break;
            }
            at += size;
        }
    }

    static void rewriteType(ByteBuffer b, int at, int header) {
        // entryCount is at offset 12 and entriesStart at 16; the offset array follows the header,
        // and -1 marks a missing entry.
        int entryCount = b.getInt(at + 12), entriesStart = b.getInt(at + 16);
        for (int i = 0; i < entryCount; i++) {
            int offset = b.getInt(at + header + i * 4);
            if (offset == -1) {
                continue;
            }
            int entry = at + entriesStart + offset;
            int entrySize = b.getShort(entry) & 0xffff, flags = b.getShort(entry + 2) & 0xffff;
            // A map entry's parent id is at offset 8 and its map count at 12; each 12-byte map,
            // starting entrySize past the entry, is a name id then a Res_value.
            if ((flags & 0x0001) != 0) { // complex: parent, count, then name/value maps
                patchRef(b, entry + 8);
                int maps = b.getInt(entry + 12);
                for (int m = 0; m < maps; m++) {
                    int map = entry + entrySize + m * 12;
                    patchRef(b, map);
                    patchValue(b, map + 4);
                }
            } else {
                // A simple entry's Res_value follows its header directly.
                patchValue(b, entry + entrySize);
            }
        }
    }
}
