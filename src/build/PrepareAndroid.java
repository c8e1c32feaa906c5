// Build helper run by exec-maven-plugin (java single-file source launch, JDK only).
//  1. for every AAR that maven-dependency-plugin copied to target/aar: classes.jar (+ libs/*.jar) is unpacked
//     into target/classes (so kotlinc, javac and surefire all see it), res/ into target/aar-res/<aar>/res;
//     test-scope AARs (target/aar-test) only get their classes.jar unpacked, into target/test-classes
//  2. aapt (Debian package) compiles app + AAR resources: R.java for the app package and for every AAR
//     package that has an R.txt (--extra-packages), and the resource APK Robolectric loads (resources.ap_).
//  3. copies the source tree into target/main-src, less the files that the list names (one path a line, relative to
//     the source tree; '#' starts a comment): the files of the first commit that do not compile yet.
// args: <target dir> <AndroidManifest.xml> <res dir> <android.jar/framework-res.apk> <source dir> <list>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]), manifest = Paths.get(args[1]), res = Paths.get(args[2]);
        copySources(Paths.get(args[4]), Paths.get(args[5]), target.resolve("main-src"));
        Path aars = target.resolve("aar"), classes = target.resolve("classes"), aarRes = target.resolve("aar-res");
        Path stamp = target.resolve("aar-res/.unpacked");
        List<Path> aarFiles = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(aarFiles::add); }
        Collections.sort(aarFiles);
        boolean fresh = Files.exists(stamp);
        for (Path p : aarFiles) if (fresh) fresh = Files.getLastModifiedTime(p).compareTo(Files.getLastModifiedTime(stamp)) < 0;
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-M", manifest.toString(), "-I", args[3], "-S", res.toString(),
                "-J", target.resolve("generated-sources/r").toString(), "-F", target.resolve("resources.ap_").toString()));
        Set<String> pkgs = new TreeSet<>();
        for (Path p : aarFiles) {
            String name = p.getFileName().toString().replaceAll("\\.aar$", "");
            Path libRes = aarRes.resolve(name).resolve("res");
            try (ZipFile z = new ZipFile(p.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String entryName = e.getName();
                    if (e.isDirectory()) continue;
                    if (!fresh && (entryName.equals("classes.jar") || entryName.matches("libs/[^/]+\\.jar"))) {
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { unzip(in, classes); }
                    } else if (!fresh && entryName.matches("res/values[^/]*/[^/]+\\.xml")) {
                        // aapt (v1) knows no <id name="x"/> (aapt2 syntax): write it the old way; and Debian's
                        // framework-res.apk (API 29) has no android:lStar (API 31), which androidx.core declares
                        String xml = new String(z.getInputStream(e).readAllBytes(), "UTF-8")
                                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                        copy(new ByteArrayInputStream(xml.getBytes("UTF-8")), aarRes.resolve(name).resolve(entryName));
                    } else if (!fresh && entryName.startsWith("res/")) {
                        copy(z.getInputStream(e), aarRes.resolve(name).resolve(entryName));
                    } else if (entryName.equals("AndroidManifest.xml") && hasRTxt(z)) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find()) pkgs.add(m.group(1));
                    }
                }
            }
            if (Files.isDirectory(libRes)) { cmd.add("-S"); cmd.add(libRes.toString()); }
        }
        Path testAars = target.resolve("aar-test"), testStamp = target.resolve("aar-res/.unpacked-test");
        if (Files.isDirectory(testAars) && !isFresh(testAars, testStamp)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(testAars, "*.aar")) {
                for (Path p : ds) try (ZipFile z = new ZipFile(p.toFile())) {
                    ZipEntry e = z.getEntry("classes.jar");
                    if (e != null) try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { unzip(in, target.resolve("test-classes")); }
                }
            }
            Files.createDirectories(testStamp.getParent());
            Files.write(testStamp, new byte[0]);
        }
        Files.createDirectories(stamp.getParent());
        if (!fresh) Files.write(stamp, new byte[0]);
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        Files.createDirectories(target.resolve("generated-sources/r"));
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        if (rc != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(rc); }
    }

    static void copySources(Path src, Path list, Path dest) throws IOException {
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(list)) {
            line = line.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) excluded.add(line);
        }
        if (Files.exists(dest)) try (var w = Files.walk(dest)) {
            w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        try (var w = Files.walk(src)) {
            for (Path p : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (!excluded.contains(rel)) copy(Files.newInputStream(p), dest.resolve(rel));
            }
        }
    }

    private static boolean isFresh(Path dir, Path stamp) throws IOException {
        if (!Files.exists(stamp)) return false;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path p : ds) if (Files.getLastModifiedTime(p).compareTo(Files.getLastModifiedTime(stamp)) >= 0) return false;
        }
        return true;
    }

    static boolean hasRTxt(ZipFile z) throws IOException {
        ZipEntry r = z.getEntry("R.txt");
        return r != null && r.getSize() != 0;
    }

    static void unzip(ZipInputStream in, Path dest) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path out = dest.resolve(e.getName()).normalize();
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copy(InputStream in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        try (in) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
    }
}
