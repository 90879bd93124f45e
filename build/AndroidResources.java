/*
 * Builds an app's Android resources and R classes from the AAR lists, and skips all work when a
 * SHA-256 stamp of the inputs matches and the outputs exist. Otherwise it rebuilds from scratch:
 * each AAR is opened once, its jars are expanded into the main or test class directory, and its
 * res, assets, R.txt and manifest package go into the working directory target/android. A single
 * aapt run then compiles the app's and the libraries' resources and writes a merged R.txt, from
 * which each library's R class takes its final ids. Every helper reads the static paths that main
 * sets first.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's resource step, run by Maven in generate-sources:
 * unpacks the AARs' classes, rewrites their resources for Debian's aapt, runs aapt over the app's and the
 * libraries' resources, writes each library's R class and Robolectric's test_config.properties.
 *
 * Arguments: basedir targetDir aapt framework(auto|path) package
 */
public class AndroidResources {
    /**
     * Set once at the start of main and read by the helpers; android is the working directory
     * target/android.
     */
    static Path base, target, android;
    static String aapt, pkg;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        aapt = args[2];
        String framework = args[3];
        pkg = args[4];
        android = target.resolve("android");
        Files.createDirectories(android);

        List<Path> mainAars = readList(android.resolve("aars-main.txt"));
        List<Path> allAars = readList(android.resolve("aars-all.txt"));
        // Test-only AARs are the ones listed in aars-all.txt but not in aars-main.txt; their
        // classes go to test-classes and their R classes go to the test sources.
        List<Path> testAars = new ArrayList<>(allAars);
        testAars.removeAll(mainAars);

        Path frameworkApk = findFramework(framework);
        String stamp = stamp(allAars, frameworkApk);
        Path stampFile = android.resolve("stamp.sha256");
        // Nothing is redone when the inputs' hash equals the stored one and every output the later
        // steps produce still exists; deleting any of these outputs forces a full rebuild.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(android.resolve("resources.ap_"))
                && Files.exists(target.resolve("classes")) && Files.exists(target.resolve("generated-sources/r"))
                && Files.exists(target.resolve("test-classes/com/android/tools/test_config.properties"))) {
            return;
        }

        Path resRoot = android.resolve("res");
        // Earlier outputs are removed first, so resources, R classes or assets from an AAR that is
        // no longer listed do not linger.
        deleteTree(resRoot);
        deleteTree(target.resolve("generated-sources/r"));
        deleteTree(target.resolve("generated-test-sources/r"));
        Path assets = android.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // The app's own assets are copied before any library's, and library assets are written
        // only when absent, so the app's files win and, among libraries, the first AAR in the list
        // wins.
        copyTree(base.resolve("src/main/assets"), assets, false);

        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> libSymbols = new TreeMap<>(), testLibSymbols = new TreeMap<>();
        int n = 0;
        for (Path aar : allAars) {
            boolean test = testAars.contains(aar);
            Path classes = target.resolve(test ? "test-classes" : "classes");
            Files.createDirectories(classes);
            // Example: if the first AAR is core.aar, its directory is 000-core; the index keeps
            // AARs that share a file name apart and keeps them in list order.
            String name = String.format("%03d-%s", n++, aar.getFileName().toString().replaceAll("\\.aar$", ""));
            Path res = resRoot.resolve(name);
            String libPackage = null;
            Path rTxt = android.resolve("symbols").resolve(name + ".txt");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String en = e.getName();
                    if (e.isDirectory()) continue;
                    if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                        // Both classes.jar and every jar under libs/ are expanded into the class
                        // directory, and later files replace earlier ones of the same name.
                        unzipJar(zip.getInputStream(e), classes);
                    } else if (en.startsWith("res/")) {
                        String rel = en.substring(4);
                        String folder = rel.contains("/") ? rel.substring(0, rel.indexOf('/')) : "";
                        // Folders qualified v30 or higher are dropped, for example values-v31 at
                        // level 31; unqualified folders and files directly under res/ count as
                        // level 0 and are kept.
                        if (apiLevel(folder) >= 30) continue;
                        Path out = res.resolve(rel);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (en.startsWith("assets/")) {
                        Path out = assets.resolve(en.substring(7));
                        if (!Files.exists(out)) {
                            Files.createDirectories(out.getParent());
                            try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out); }
                        }
                    } else if (en.equals("R.txt")) {
                        Files.createDirectories(rTxt.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, rTxt, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (en.equals("AndroidManifest.xml")) {
                        // The package is taken from the manifest text with a regular expression;
                        // an AAR without one gets no R class.
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
                        if (m.find()) libPackage = m.group(1);
                    }
                }
            }
            // Only AARs that brought resources become resource directories, and their XML is
            // adapted before aapt reads it.
            if (Files.isDirectory(res)) {
                rewriteForAapt(res);
                resDirs.add(res);
            }
            // A library gets an R class only when both its package and a non-empty R.txt were
            // found; AARs that share a package pool their R.txt files.
            if (libPackage != null && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                (test ? testLibSymbols : libSymbols).computeIfAbsent(libPackage, k -> new ArrayList<>()).add(rTxt);
            }
        }

        Path shim = buildShim();
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m puts the generated R classes under package directories in gen, --output-text-symbols
        // writes the merged table as R.txt into the working directory, and the shim is a second
        // include so references to attr lStar resolve; aapt also writes R classes for the two
        // extra packages.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkApk.toString(), "-I", shim.toString(),
                "-J", gen.toString(), "--output-text-symbols", android.toString(),
                "--extra-packages", "com.module:com.common.module",
                "-F", android.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // The app's res comes first and library directories follow in list order; aapt takes the
        // first match from left to right, so the app's values override the libraries'.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        cmd.add("-A"); cmd.add(assets.toString());
        run(cmd);

        // Must run after aapt, because this is the R.txt that --output-text-symbols wrote.
        Map<String, String> appSymbols = readSymbols(android.resolve("R.txt"));
        // Packages that aapt already wrote an R class for are removed, so no second R.java is
        // written for them.
        libSymbols.keySet().removeAll(Set.of(pkg, "com.module", "com.common.module"));
        for (Map.Entry<String, List<Path>> e : libSymbols.entrySet()) writeLibraryR(gen, e.getKey(), e.getValue(), appSymbols);
        Path testGen = target.resolve("generated-test-sources/r");
        Files.createDirectories(testGen);
        // A test library whose package already has a main R class is skipped, so the test sources
        // never declare the same class twice.
        testLibSymbols.keySet().removeAll(libSymbols.keySet());
        for (Map.Entry<String, List<Path>> e : testLibSymbols.entrySet()) writeLibraryR(testGen, e.getKey(), e.getValue(), appSymbols);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_resources=" + base.resolve("src/main/res"),
                "android_merged_assets=" + assets,
                "android_custom_package=" + pkg,
                "android_resource_apk=" + android.resolve("resources.ap_")) + "\n");
        // The stamp is written last, so a run that fails midway leaves an old stamp or none and is
        // redone next time.
        Files.writeString(stampFile, stamp);
    }

    static List<Path> readList(Path file) throws IOException {
        // A missing list means no AARs; entries are split on the platform's path separator (a
        // colon on Unix-like systems) and blank entries are dropped.
        if (!Files.exists(file)) return List.of();
        return Arrays.stream(Files.readString(file).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toList());
    }

    static Path findFramework(String framework) throws Exception {
        // Any value other than auto is used as the framework APK path unchecked; auto asks dpkg
        // for the files of android-framework-res and takes the first one that ends in
        // /framework-res.apk.
        if (!framework.equals("auto")) return Paths.get(framework);
        try {
            Process p = new ProcessBuilder("dpkg", "-L", "android-framework-res").redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            for (String line : out.split("\n")) if (line.endsWith("/framework-res.apk")) return Paths.get(line.trim());
        } catch (IOException ignored) {
        }
        // Reached both when dpkg cannot be started and when it lists no such file.
        throw new IllegalStateException("framework-res.apk not found; install the Debian packages: apt-get install -y aapt android-framework-res");
    }

    /** SHA-256 over the inputs: the AARs, the app's res, assets and manifest, this script. */
    static String stamp(List<Path> aars, Path framework) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Order matters for the hash: AARs in list order, then the framework, the manifest and
        // this script, then the walked files sorted by path.
        List<Path> files = new ArrayList<>(aars);
        files.add(framework);
        files.add(base.resolve("src/main/AndroidManifest.xml"));
        files.add(base.resolve("build/AndroidResources.java"));
        for (String dir : List.of("src/main/res", "src/main/assets")) {
            Path d = base.resolve(dir);
            if (Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
        }
        for (Path f : files) {
            md.update(f.toString().getBytes(StandardCharsets.UTF_8));
            // Each path is hashed before its content, so a rename changes the stamp; archives
            // contribute their size and modification time instead of their bytes, and a missing
            // file contributes only its path.
            if (Files.exists(f)) md.update(f.toString().endsWith(".aar") || f.toString().endsWith(".apk")
                    ? (Files.size(f) + ":" + Files.getLastModifiedTime(f)).getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(f));
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static int apiLevel(String folder) {
        // The first dash-separated qualifier of the form v plus digits gives the level:
        // drawable-night-v23 gives 23 and layout gives 0.
        for (String q : folder.split("-")) if (q.matches("v\\d+")) return Integer.parseInt(q.substring(1));
        return 0;
    }

    static void unzipJar(InputStream jar, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // && binds tighter than ||, so directories are skipped, and so is META-INF content
            // other than services files and .kotlin_module files.
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")
                    && !e.getName().endsWith(".kotlin_module")) continue;
            Path p = out.resolve(e.getName()).normalize();
            // Entries whose normalized path falls outside the output directory are skipped.
            if (!p.startsWith(out)) continue;
            Files.createDirectories(p.getParent());
            // Copies only the current entry, since the zip stream reports end of data at the end
            // of each entry.
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The rewrites that Debian's aapt1 needs. */
    static void rewriteForAapt(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        // Macros are collected from every values folder of the library before any rewrite, so a
        // reference in any file can be expanded whatever order the files are walked in; a name
        // defined twice keeps the last definition read.
        for (Path x : xmls) {
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path x : xmls) {
            String s = Files.readString(x), o = s;
            String folder = x.getParent().getFileName().toString();
            // In values folders, macro definitions are dropped, id declarations become items of
            // type id, a percentage dimen such as 50% becomes a fraction item, and android: attr
            // declarations lose their format.
            if (folder.startsWith("values")) {
                s = macro.matcher(s).replaceAll("");
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
                s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
            }
            // In layouts every @id/ reference becomes @+id/, which declares the id where it is
            // used.
            if (folder.startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");
            // Up to three rounds expand macros whose bodies hold further macro references; unknown
            // names are left as they are, so a file that holds one runs all three rounds and keeps
            // it.
            for (int i = 0; i < 3 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                s = sb.toString();
            }
            // Only files that changed are written back.
            if (!s.equals(o)) Files.writeString(x, s);
        }
    }

    /** A package "android" holding only attr/lStar (API 31), which the API 29 framework lacks. */
    static Path buildShim() throws Exception {
        Path shim = android.resolve("shim");
        Files.createDirectories(shim.resolve("res/values"));
        Files.writeString(shim.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // The public line pins lStar to id 0x01010647, so resources compiled against the shim get
        // that id.
        Files.writeString(shim.resolve("res/values/attrs.xml"), "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        Path apk = shim.resolve("android-shim.apk");
        run(List.of(aapt, "package", "-f", "-x", "-M", shim.resolve("AndroidManifest.xml").toString(),
                "-S", shim.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * Runs every aapt call; stderr is merged into stdout and read to the end before waitFor, so
     * the process cannot stall on a full pipe, and the output is shown only when the exit code is
     * non-zero.
     */
    static void run(List<String> cmd) throws Exception {
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IllegalStateException("aapt not found; install the Debian packages: apt-get install -y aapt android-framework-res");
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
    }

    /** "type name" -> the rest of the line ("int 0x7f..." or "int[] { ... }"), from an R.txt. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // Example: int string app_name 0x7f0b0001 gives key string app_name and value int
            // 0x7f0b0001, while int[] styleable Foo { 0x7f010001 } keeps the braces in the value;
            // lines with fewer than four fields are skipped.
            String[] f = line.trim().split(" ", 4);
            if (f.length == 4) m.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        return m;
    }

    /** A library's R class from its own R.txt, with the final ids of the app's table (AGP's method). */
    static void writeLibraryR(Path gen, String libPackage, List<Path> rTxts, Map<String, String> app) throws IOException {
        Map<String, Map<String, String>> byType = new TreeMap<>();
        for (Path r : rTxts) {
            for (String key : readSymbols(r).keySet()) {
                String value = app.get(key);
                // Library symbols that are missing from the app's table are left out of the R
                // class.
                if (value == null) continue;
                String[] tn = key.split(" ");
                // TreeMaps sort types and names, and a symbol listed in several R.txt files is
                // written once.
                byType.computeIfAbsent(tn[0], k -> new TreeMap<>()).put(tn[1], value);
            }
        }
        StringBuilder sb = new StringBuilder("package " + libPackage + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (Map.Entry<String, String> e : t.getValue().entrySet()) {
                String[] tv = e.getValue().split(" ", 2);
                sb.append("    public static final ").append(tv[0]).append(' ').append(e.getKey()).append(" = ")
                        .append(tv[0].equals("int[]") ? "new int[] " + tv[1] : tv[1]).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        // Written under gen by package path, so a.b gives a/b/R.java.
        Path out = gen.resolve(libPackage.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb);
    }

    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // toString lets the relative path resolve against a target on another file system,
                // and the walk gives each directory before its contents, so the target directory
                // exists before any copy into it.
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else if (overwrite || !Files.exists(q)) Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each child before its parent, so every directory is empty when it
            // is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
