// Build helper run by Maven (exec-maven-plugin, generate-sources) with the JDK's single-file launcher.
// Maven resolves AARs but cannot put them on a class path. This helper:
//  1. unzips each AAR under target/aar/;
//  2. patches the aapt2-only constructs that Debian's aapt (v1) rejects;
//  3. runs aapt over src/main/res (first, so the app wins) and every AAR's res -> target/aar/resources.ap_ + R.txt;
//  4. writes R.java for com.elremex.sudoku (all symbols) and one per library package (only that AAR's symbols),
//     all with the final ids of the merged R.txt;
//  5. extracts classes.jar and libs/*.jar of main AARs into target/classes, of test-only AARs into target/test-classes;
//  6. skips everything when its inputs are unchanged.
// Arguments (key=value): main=<AARs, path-separated> test=<AARs> basedir=<project dir> package=<app package>
//   aapt=<aapt binary> framework=<framework-res.apk>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarBuild {
    static Path base, target, work;

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String s : args) { int i = s.indexOf('='); if (i > 0) a.put(s.substring(0, i), s.substring(i + 1)); }
        base = Paths.get(a.getOrDefault("basedir", ".")).toAbsolutePath().normalize();
        target = base.resolve("target");
        work = target.resolve("aar");
        String appPackage = a.getOrDefault("package", "com.elremex.sudoku");
        String aapt = a.getOrDefault("aapt", "aapt");
        String framework = a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        List<Path> mainAars = paths(a.get("main")), testAars = paths(a.get("test"));
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
        Path gen = target.resolve("generated-sources/aar-r");
        Path apk = work.resolve("resources.ap_"), stampFile = work.resolve("inputs.sha1");

        // 6. skip when unchanged
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        List<Path> inputs = new ArrayList<>(mainAars);
        inputs.add(null); inputs.addAll(testAars); inputs.add(null);
        inputs.add(manifest);
        inputs.add(base.resolve("build/AarBuild.java"));
        if (Files.isDirectory(appRes)) try (Stream<Path> w = Files.walk(appRes)) { w.filter(Files::isRegularFile).sorted().forEach(inputs::add); }
        for (Path p : inputs) {
            String k = p == null ? "|" : p + ":" + (Files.exists(p) ? Files.size(p) + ":" + Files.getLastModifiedTime(p).toMillis() : "-");
            md.update((k + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String stamp = HexFormat.of().formatHex(md.digest());
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk) && Files.isDirectory(gen)
                && Files.exists(target.resolve("classes/.aar-classes")) && Files.exists(target.resolve("test-classes/.aar-classes"))) {
            System.out.println("[AarBuild] inputs unchanged, skipping");
            return;
        }
        long t0 = System.currentTimeMillis();
        deleteTree(work); deleteTree(gen);
        Files.createDirectories(work); Files.createDirectories(gen);

        // 1. unzip
        List<Path> mainDirs = new ArrayList<>(), testDirs = new ArrayList<>();
        for (Path p : mainAars) mainDirs.add(unzip(p, work.resolve("main").resolve(name(p))));
        for (Path p : testAars) testDirs.add(unzip(p, work.resolve("test").resolve(name(p))));

        // 2. patch (a copy of the app's res too, so the same rules hold for it)
        Path appResCopy = work.resolve("app-res");
        if (Files.isDirectory(appRes)) copyTree(appRes, appResCopy); else Files.createDirectories(appResCopy);
        patchRes(appResCopy);
        List<Path> resDirs = new ArrayList<>(List.of(appResCopy));
        for (Path d : mainDirs) {
            Path r = d.resolve("res");
            if (Files.isDirectory(r) && hasFiles(r)) { patchRes(r); resDirs.add(r); }
        }

        // 3. aapt
        Path symbols = work.resolve("symbols"), rawGen = work.resolve("aapt-gen");
        Files.createDirectories(symbols); Files.createDirectories(rawGen);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", rawGen.toString(), "-F", apk.toString(),
                "--output-text-symbols", symbols.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        if (pr.waitFor() != 0) throw new RuntimeException("aapt failed (exit " + pr.exitValue() + "): " + String.join(" ", cmd));

        // 4. R classes
        LinkedHashMap<String, String> merged = readSymbols(symbols.resolve("R.txt"));
        writeR(gen, appPackage, merged, merged.keySet());
        Map<String, Set<String>> perPackage = new TreeMap<>();
        for (Path d : mainDirs) {
            Path rtxt = d.resolve("R.txt"), man = d.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(man));
            if (!m.find() || m.group(1).equals(appPackage)) continue;
            perPackage.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>()).addAll(readSymbols(rtxt).keySet());
        }
        for (Map.Entry<String, Set<String>> e : perPackage.entrySet()) writeR(gen, e.getKey(), merged, e.getValue());

        // 5. classes
        extractClasses(mainDirs, target.resolve("classes"));
        extractClasses(testDirs, target.resolve("test-classes"));
        Files.writeString(stampFile, stamp);
        System.out.println("[AarBuild] " + mainDirs.size() + " main AARs, " + testDirs.size() + " test AARs, R for "
                + (perPackage.size() + 1) + " packages, " + merged.size() + " symbols, " + (System.currentTimeMillis() - t0) + " ms");
    }

    static List<Path> paths(String s) {
        List<Path> l = new ArrayList<>();
        if (s == null || s.isBlank()) return l;
        for (String p : s.split(Pattern.quote(File.pathSeparator))) if (!p.isBlank() && p.endsWith(".aar")) l.add(Paths.get(p.trim()));
        return l;
    }

    static String name(Path aar) { String n = aar.getFileName().toString(); return n.substring(0, n.length() - 4); }

    static Path unzip(Path zip, Path dir) throws IOException {
        Files.createDirectories(dir);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return dir;
    }

    static final Pattern ID_OPEN = Pattern.compile("<id(\\s|/|>)"), ATTR_TAG = Pattern.compile("<attr\\b[^>]*>"),
            FORMAT = Pattern.compile("\\s+format\\s*=\\s*\"[^\"]*\"");

    static void patchRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> w = Files.walk(res)) { files = w.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            String s = Files.readString(f), t;
            if (dir.startsWith("values")) {
                // <id name="x"/> -> <item type="id" name="x"/>
                t = ID_OPEN.matcher(s).replaceAll("<item type=\"id\"$1").replace("</id>", "</item>");
                // format= on an android: attr (inside <declare-styleable>) is dropped
                Matcher m = ATTR_TAG.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String tag = m.group();
                    if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
                    m.appendReplacement(sb, Matcher.quoteReplacement(tag));
                }
                m.appendTail(sb);
                t = sb.toString();
            } else {
                // forward references: "@id/x" -> "@+id/x"
                t = s.replace("\"@id/", "\"@+id/");
            }
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /** type/name -> "int value" or "int[] { ... }", in file order. */
    static LinkedHashMap<String, String> readSymbols(Path rtxt) throws IOException {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.trim().split("\\s+", 4);
            if (p.length < 4) continue;
            m.put(p[1] + "/" + p[2], p[0] + " " + p[3]);
        }
        return m;
    }

    static void writeR(Path gen, String pkg, Map<String, String> values, Collection<String> keys) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String k : keys) {
            String v = values.get(k);
            if (v == null) continue;
            int slash = k.indexOf('/');
            String type = k.substring(0, slash), name = k.substring(slash + 1);
            int sp = v.indexOf(' ');
            String jt = v.substring(0, sp), val = v.substring(sp + 1);
            byType.computeIfAbsent(type, t -> new StringBuilder())
                    .append("    public static final ").append(jt).append(' ').append(name).append(" = ").append(val).append(";\n");
        }
        StringBuilder sb = new StringBuilder("// Generated by build/AarBuild.java from aapt's R.txt. Do not edit.\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey())
                    .append("() {}\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb);
    }

    static void extractClasses(List<Path> aarDirs, Path dest) throws IOException {
        Files.createDirectories(dest);
        for (Path d : aarDirs) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            Path libs = d.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> l = Files.list(libs)) { l.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            for (Path jar : jars) {
                try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                        Path out = dest.resolve(n).normalize();
                        if (!out.startsWith(dest)) continue;
                        Files.createDirectories(out.getParent());
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        Files.writeString(dest.resolve(".aar-classes"), "classes extracted from AARs by build/AarBuild.java\n");
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> w = Files.walk(dir)) { return w.anyMatch(Files::isRegularFile); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> w = Files.walk(from)) {
            for (Path p : (Iterable<Path>) w::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> w = Files.walk(p)) {
            for (Path q : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
