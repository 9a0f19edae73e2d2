// Build step run by exec-maven-plugin in generate-sources (see pom.xml and README):
//  1. copies src/main/java less build/excluded.txt to the source root javac sees (so excluded files stay out of -sourcepath);
//  2. unpacks the AAR dependencies: their classes into target/classes (test-only ones into target/test-classes);
//  3. runs Debian's aapt over src/main/res and every AAR's res, writing R for the app and for com.galvevik.sdk,
//     the resource package target/resources.ap_ and target/R.txt;
//  4. writes each AAR package's own R (only its symbols, values from the merged R.txt);
//  5. writes com/android/tools/test_config.properties, which points Robolectric at the manifest and the resources.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrepare {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        copySources();
        List<Path> mainAars = aarList("main-aars.txt"), allAars = aarList("all-aars.txt");
        String key = String.join("\n", allAars.stream().map(Path::toString).collect(Collectors.toList()));
        Path keyFile = target.resolve("aar/aars.key");
        boolean fresh = !Files.exists(keyFile) || !Files.readString(keyFile).equals(key);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        if (fresh) {
            deleteTree(target.resolve("aar/x"));
            deleteTree(classes);
            deleteTree(testClasses);
        }
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Map<String, Path> aarRTxt = new LinkedHashMap<>();
        for (Path aar : allAars) {
            boolean main = mainAars.contains(aar);
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar/x/" + name);
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir, null);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) ResRewrite.rewrite(res);
                Path out = main ? classes : testClasses;
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), out, "META-INF/");
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, out, "META-INF/");
                }
                Files.writeString(dir.resolve(".done"), "");
            }
            if (!main) continue;
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) aarRTxt.put(pkg, dir.resolve("R.txt"));
        }
        Files.createDirectories(keyFile.getParent());
        Files.writeString(keyFile, key);
        runAapt(resDirs, assetDirs);
        writeLibraryRs(aarRTxt);
        writeTestConfig();
    }

    // ---- 1. sources
    static void copySources() throws IOException {
        Path dest = Paths.get(System.getProperty("app.sources")).toAbsolutePath();
        Path src = base.resolve("src/main/java");
        if (dest.equals(src)) return;
        Set<String> excluded = new HashSet<>();
        Path ex = Paths.get(System.getProperty("app.excludes"));
        if (Files.exists(ex)) for (String l : Files.readAllLines(ex)) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = base.relativize(p).toString();
                if (excluded.contains(rel)) continue;
                Path d = dest.resolve(src.relativize(p).toString());
                wanted.add(d);
                byte[] data = Files.readAllBytes(p);
                if (!Files.exists(d) || !Arrays.equals(Files.readAllBytes(d), data)) {
                    Files.createDirectories(d.getParent());
                    Files.write(d, data);
                }
            }
        }
        if (Files.isDirectory(dest)) try (Stream<Path> s = Files.walk(dest)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(p)) Files.delete(p);
        }
    }

    // ---- 2. AARs
    static List<Path> aarList(String file) throws IOException {
        Path f = target.resolve("aar/" + file);
        if (!Files.exists(f)) return new ArrayList<>();
        String s = Files.readString(f).trim();
        List<Path> l = new ArrayList<>();
        if (!s.isEmpty()) for (String p : s.split(File.pathSeparator)) l.add(Paths.get(p));
        return l;
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix))) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- 3. aapt
    static void runAapt(List<Path> resDirs, List<Path> assetDirs) throws Exception {
        Path extra = target.resolve("aapt-extra/res/values");
        Files.createDirectories(extra);
        List<Path> all = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) all.add(appRes);
        all.addAll(resDirs);
        // aapt 1 rejects @id/x before its @+id/x in one file: declare every @+id up front
        TreeSet<String> ids = new TreeSet<>();
        Pattern idp = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path r : all) try (Stream<Path> s = Files.walk(r)) {
            for (Path p : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = idp.matcher(Files.readString(p, StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(extra.resolve("aapt_extra.xml"), sb.append("</resources>\n").toString());
        all.add(target.resolve("aapt-extra/res"));

        Path tmp = target.resolve("aapt-tmp");
        deleteTree(tmp);
        Files.createDirectories(tmp);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        for (Path r : all) { cmd.add("-S"); cmd.add(r.toString()); }
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", tmp.toString(),
                "--output-text-symbols", target.toString(), "-F", target.resolve("resources.ap_").toString()));
        String extraPkgs = System.getProperty("android.extraPackages", "");
        if (!extraPkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extraPkgs); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // assets of the AARs are added to the package afterwards (aapt 1 takes a single -A)
        if (!assetDirs.isEmpty()) addAssets(assetDirs);
        Path gen = target.resolve("generated-sources/aapt");
        try (Stream<Path> s = Files.walk(tmp)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) writeIfChanged(gen.resolve(tmp.relativize(f).toString()), Files.readString(f));
        }
    }

    static void addAssets(List<Path> assetDirs) throws IOException {
        Path apk = target.resolve("resources.ap_");
        Map<String, Path> files = new LinkedHashMap<>();
        for (Path d : assetDirs) try (Stream<Path> s = Files.walk(d)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                files.putIfAbsent("assets/" + d.relativize(f).toString().replace(File.separatorChar, '/'), f);
        }
        Path tmp = target.resolve("resources.ap_.tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (Enumeration<? extends ZipEntry> en = in.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                files.remove(e.getName());
                out.putNextEntry(new ZipEntry(e.getName()));
                in.getInputStream(e).transferTo(out);
            }
            for (Map.Entry<String, Path> e : files.entrySet()) {
                out.putNextEntry(new ZipEntry(e.getKey()));
                Files.copy(e.getValue(), out);
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void writeIfChanged(Path f, String text) throws IOException {
        if (Files.exists(f) && Files.readString(f).equals(text)) return;
        Files.createDirectories(f.getParent());
        Files.writeString(f, text);
    }

    // ---- 4. library R classes
    static void writeLibraryRs(Map<String, Path> aarRTxt) throws IOException {
        Map<String, String> merged = new HashMap<>();
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) merged.put(p[1] + " " + p[2], l);
        }
        List<String> dropped = new ArrayList<>();
        String appPkg = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        Set<String> extra = new HashSet<>(Arrays.asList(System.getProperty("android.extraPackages", "").split(":")));
        for (Map.Entry<String, Path> e : aarRTxt.entrySet()) {
            String pkg = e.getKey();
            if (pkg.equals(appPkg) || extra.contains(pkg)) continue;
            Map<String, List<String>> byType = new TreeMap<>();
            Set<String> done = new HashSet<>();
            for (String l : Files.readAllLines(e.getValue())) {
                String[] p = l.split(" ", 4);
                if (p.length < 4 || !done.add(p[1] + " " + p[2])) continue;
                String m = merged.get(p[1] + " " + p[2]);
                if (m == null && p[2].contains("_android_")) m = merged.get(p[1] + " " + p[2].replace("_android_", "_aapt1_android_"));
                if (m == null) { dropped.add(pkg + " " + l); continue; }
                String[] q = m.split(" ", 4);
                String type = q[0].equals("int[]") ? "int[]" : "int";
                byType.computeIfAbsent(p[1], k -> new ArrayList<>())
                        .add("    public static " + type + " " + p[2] + " = " + q[3] + ";");
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String l : t.getValue()) sb.append(l).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            writeIfChanged(target.resolve("generated-sources/aapt/" + pkg.replace('.', '/') + "/R.java"), sb.toString());
        }
        Files.write(target.resolve("aar/dropped-r-symbols.txt"), dropped);
    }

    // ---- 5. Robolectric's config
    static void writeTestConfig() throws IOException {
        String s = "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + manifestPackage(base.resolve("src/main/AndroidManifest.xml")) + "\n";
        writeIfChanged(target.resolve("test-classes/com/android/tools/test_config.properties"), s);
    }

    // AAR resources are written for a newer aapt2; Debian's aapt 1 with API 29 framework-res needs these rewrites.
    static class ResRewrite {
        static final Set<String> NEW_ANDROID_ATTRS = new HashSet<>();

        static void rewrite(Path res) throws IOException {
            // Android's build leaves the pseudo-locales out unless asked for; kept, they win over the default texts for "en"
            for (String pseudo : List.of("values-en-rXC", "values-ar-rXB")) deleteTree(res.resolve(pseudo));
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) {
                files = s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            // <macro> (material >= 1.6): collect every definition, drop them, expand their uses everywhere
            Map<String, String> macros = new HashMap<>();
            Pattern mp = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
            for (Path f : files) {
                Matcher m = mp.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            for (Path f : files) {
                String t = Files.readString(f, StandardCharsets.UTF_8), o = t;
                t = mp.matcher(t).replaceAll("");
                for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                    for (Map.Entry<String, String> e : macros.entrySet())
                        t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"").replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                t = t.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
                t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                t = t.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"aapt1_android_lStar\" format=\"float\"/>");
                t = t.replaceAll("@android:color/system_[a-z_0-9]+", "#ff808080");
                if (f.getParent().getFileName().toString().startsWith("values")) t = fixStyleables(t);
                if (!t.equals(o)) Files.writeString(f, t, StandardCharsets.UTF_8);
            }
        }

        // inside a declare-styleable: no format= on android: attrs, no attr twice
        static String fixStyleables(String t) {
            Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(t);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String block = m.group().replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                Set<String> seen = new HashSet<>();
                Matcher a = Pattern.compile("\\s*<attr (?:format=\"[^\"]*\" )?name=\"([^\"]+)\"[^>]*/>").matcher(block);
                StringBuffer b = new StringBuffer();
                while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
                a.appendTail(b);
                m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
            }
            m.appendTail(sb);
            return sb.toString();
        }
    }
}
