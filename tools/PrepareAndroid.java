/*
 * Prepares Android classes and resources for a Maven build in one pass through main, which calls
 * the static helpers in a fixed order: option parsing, a SHA-256 stamp over the inputs, AAR
 * unpacking, regex rewriting of library XML as plain text, a framework-extension apk, one aapt
 * run, the generated library R classes and a properties file. External tools go through run and
 * capture, which merge stderr into stdout and stop the JVM through fail on a nonzero exit. State
 * lives in main's local collections, while the static Pattern fields are shared by rewrite and
 * both dedupAttrs overloads. The list of written files and the stamp are read by the next run, so
 * the stamp is written last.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step for a plain-Maven Android project tested under Robolectric (no SDK download).
 * Run from Maven (exec-maven-plugin, phase generate-sources) as a single-file Java program:
 *
 *   java tools/PrepareAndroid.java --aar-list target/android/aars.txt ...
 *
 * It
 *  1. unpacks every AAR listed in --aar-list (written by dependency:build-classpath with
 *     includeTypes=aar): classes.jar and libs/*.jar go into --classes-dir (target/classes, which
 *     kotlinc, javac and surefire all see; the first AAR holding a file wins), res/ into
 *     --work-dir/aar/NAME/res (folders qualified -vNN above --max-res-api left out), assets/ into
 *     --work-dir/assets;
 *  2. rewrites the library resources so that the old aapt (v1) accepts them: expands aapt2
 *     macros, turns &lt;id name=x/&gt; into &lt;item type="id"&gt;, removes formats re-declared on
 *     android: attrs, de-duplicates attrs inside one declare-styleable, turns
 *     &lt;dimen&gt;30%&lt;/dimen&gt; into a fraction item, and makes "@id/x" references in layouts
 *     "@+id/x" (aapt v1 rejects a reference that comes before the id's definition);
 *  3. finds the framework resources that the resources name but Debian's framework-res.apk
 *     (API 29) lacks (android:lStar, @android:color/system_accent1_100, ...), and defines them,
 *     at their real public ids read from android-all's android.R classes, in a tiny package-0x01
 *     "framework extension" apk that aapt gets as a second -I;
 *  4. runs aapt package once: app res first, then every library res (in --aar-list order) as
 *     auto-added overlays, producing the resources apk for Robolectric, the app's R.java and R.txt;
 *  5. writes, for every library package that has an R.txt, an R.java holding exactly that
 *     library's symbols (non-final) with the ids of the final resource table;
 *  6. writes com/android/tools/test_config.properties for Robolectric.
 * It skips all of that when nothing it reads changed since the last run.
 */
public class PrepareAndroid {
    /**
     * Hashed into the stamp first, so raising it forces a full rerun even when no input file
     * changed.
     */
    static final int STAMP_VERSION = 7;

    /**
     * Options come in "--name value" pairs; a repeated option keeps its last value.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Stepping by two while i + 1 is in range silently ignores a lone trailing argument.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--")) throw new IllegalArgumentException("bad option " + args[i]);
            o.put(args[i].substring(2), args[i + 1]);
        }
        Path aarList = Path.of(req(o, "aar-list"));
        Path classesDir = Path.of(req(o, "classes-dir"));
        Path work = Path.of(req(o, "work-dir"));
        Path manifest = Path.of(req(o, "manifest"));
        Path appRes = Path.of(req(o, "res"));
        Path appAssets = Path.of(req(o, "assets"));
        Path framework = Path.of(req(o, "framework"));
        Path genDir = Path.of(req(o, "gen-dir"));
        Path testConfig = Path.of(req(o, "test-config"));
        // Without --aapt the tool is looked up as "aapt" on the PATH.
        String aapt = o.getOrDefault("aapt", "aapt");
        Path androidAll = Path.of(req(o, "android-all"));
        // Resource folders whose -vNN qualifier exceeds this (default 35) are not unpacked, for
        // example values-v36 with the default.
        int maxResApi = Integer.parseInt(o.getOrDefault("max-res-api", "35"));
        // Split later on whitespace, so a single extra argument cannot contain spaces.
        String aaptExtra = o.getOrDefault("aapt-args", "").trim();

        if (!Files.isRegularFile(framework)) {
            fail(framework + " is missing: apt-get install aapt android-framework-res");
        }
        List<Path> aars = new ArrayList<>();
        // The split accepts both the platform path separator and newlines, so "a.aar:b.aar" on
        // Unix and one path per line give the same list.
        for (String p : Files.readString(aarList).trim().split("[" + java.io.File.pathSeparator + "\n]+")) {
            if (!p.isBlank()) aars.add(Path.of(p.trim()));
        }

        // ---- up-to-date check -------------------------------------------------------------
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Every argument goes into the digest, so changing any option, including ones with
        // defaults spelled out, counts as a change.
        md.update((STAMP_VERSION + "|" + String.join("|", args)).getBytes(StandardCharsets.UTF_8));
        for (Path a : aars) digestFile(md, a);
        digestTree(md, appRes);
        digestTree(md, appAssets);
        digestFile(md, manifest);
        // The default path is relative to the working directory, so without --self a run from
        // elsewhere hashes only a path that names no file.
        digestFile(md, Path.of(o.getOrDefault("self", "tools/PrepareAndroid.java"))); // this program
        String stamp = hex(md.digest());
        Path stampFile = work.resolve("stamp");
        Path classesMarker = classesDir.resolve("META-INF/aar-classes.stamp");
        Path apk = work.resolve("resources.ap_");
        // The marker is checked inside the classes dir as well, because that directory can be
        // emptied while the work dir and its stamp survive; all outputs must also still exist.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(apk) && Files.exists(testConfig) && Files.exists(genDir)
                && Files.exists(classesMarker) && Files.readString(classesMarker).equals(stamp)) {
            System.out.println("[android] up to date: " + aars.size() + " AARs, " + apk);
            return;
        }
        long t0 = System.currentTimeMillis();
        // Unpacked library res and merged assets are rebuilt from scratch so that files of removed
        // AARs cannot linger.
        deleteTree(work.resolve("aar"));
        deleteTree(work.resolve("assets"));
        deleteTree(genDir);
        Files.createDirectories(work);
        Files.createDirectories(classesDir);
        Files.createDirectories(genDir);

        // ---- 1. unpack ----------------------------------------------------------------------
        List<Path> libResDirs = new ArrayList<>();
        // TreeMap keeps packages sorted, so R classes come out in a stable order; each inner
        // LinkedHashMap keeps R.txt line order.
        Map<String, Map<String, String>> libSymbols = new TreeMap<>(); // package -> "type name" -> int|int[]
        // Keyed by META-INF/services path; the contents of every jar's copy are appended here and
        // written once after all AARs.
        Map<String, StringBuilder> services = new TreeMap<>();
        // Insertion-ordered and also used by unpackJar to let the first copy of a class win within
        // this run.
        Set<String> written = new LinkedHashSet<>(); // files put into classesDir by this run
        Path writtenList = work.resolve("aar-classes.txt");
        if (Files.exists(writtenList)) { // what the previous run unpacked: a removed or upgraded AAR leaves nothing stale
            for (String f : Files.readAllLines(writtenList)) Files.deleteIfExists(classesDir.resolve(f));
        }
        Path mergedAssets = work.resolve("assets");
        Files.createDirectories(mergedAssets);
        // The app's assets go in first, so the exists check below keeps them over any AAR asset of
        // the same path.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, mergedAssets);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            String pkg = null;
            List<String> rtxt = List.of();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : java.util.Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) {
                            unpackJar(in, classesDir, services, written);
                        }
                    } else if (n.startsWith("res/")) {
                        // Takes the folder between "res/" and the next slash, e.g.
                        // res/values-v31/values.xml gives values-v31, and apiOf then yields 31.
                        String folder = n.substring(4, n.indexOf('/', 4));
                        if (apiOf(folder) > maxResApi) continue; // never selected at runtime
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) {
                            // Copied into a per-AAR directory named after the file name without
                            // ".aar".
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.startsWith("assets/")) {
                        Path out = mergedAssets.resolve(n.substring(7));
                        if (Files.exists(out)) continue; // app and earlier AARs win
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) {
                            Files.copy(in, out);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = z.getInputStream(e)) {
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            // Only the first package="..." in the manifest text is used.
                            if (m.find()) pkg = m.group(1);
                        }
                    } else if (n.equals("R.txt")) {
                        try (InputStream in = z.getInputStream(e)) {
                            rtxt = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines()
                                    .filter(l -> !l.isBlank()).toList();
                        }
                    }
                }
            }
            // Only AARs that kept at least one resource file after the API filter contribute a -S
            // directory.
            if (Files.isDirectory(dir.resolve("res"))) libResDirs.add(dir.resolve("res"));
            if (pkg != null && !rtxt.isEmpty()) {
                // Two AARs declaring the same package share one symbol map; a later R.txt line
                // with the same type and name overwrites the earlier Java type.
                Map<String, String> syms = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashMap<>());
                for (String l : rtxt) {
                    // Key is "type name" and the value is the Java type, e.g. "int attr lStar
                    // 0x7f..." stores "attr lStar" -> "int"; ids here are discarded and taken
                    // later from the final table.
                    String[] f = l.split(" ", 4); // int[] styleable Name {..} | int attr name 0x..
                    syms.put(f[1] + " " + f[2], f[0]);
                }
            }
        }
        // Written after every jar has been read, so each services file holds the lines of all jars
        // in AAR order; recording it in written lets the next run delete it.
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path out = classesDir.resolve(s.getKey());
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.getValue());
            written.add(s.getKey());
        }
        // Read back at the start of the next run to delete exactly these files before unpacking
        // again.
        Files.write(writtenList, written);
        long classCount = written.stream().filter(f -> f.endsWith(".class")).count();

        // ---- 2. make library resources digestible for aapt v1 ------------------------------
        // A library file whose resource (same folder, same name) the app defines in a file of
        // another type (drawable/x.xml against the app's drawable/x.png) is dropped: the app's
        // resource overrides it anyway, and aapt v1 refuses to overlay one file type with another.
        Set<String> appFiles = new java.util.HashSet<>();
        // Keys ignore extensions (see resKey), so the set answers "does the app define this
        // folder/name in any file type".
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> st = Files.walk(appRes)) {
                st.filter(Files::isRegularFile).forEach(f -> appFiles.add(resKey(f)));
            }
        }
        int dropped = 0;
        for (Path r : libResDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) {
                files = s.filter(Files::isRegularFile).toList();
            }
            for (Path f : files) {
                // values files merge by resource name, not by file, so they never count as
                // overridden.
                if (f.getParent().getFileName().toString().startsWith("values")) continue;
                // Example: library drawable/x.xml against app drawable/x.png gives the same key
                // drawable/x, and app drawable/x.xml does not exist, so the library file is
                // deleted; a same-named file of the same type is left for aapt's overlay.
                if (appFiles.contains(resKey(f)) && !Files.exists(appRes.resolve(r.relativize(f)))) {
                    Files.delete(f);
                    dropped++;
                }
            }
        }
        if (dropped > 0) System.out.println("library resource files overridden by the app's: " + dropped);
        Map<String, String> macros = new HashMap<>();
        // Same shape as MACRO_DEF but with groups, to read name and value before rewrite strips
        // the definitions.
        Pattern macroDef = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> xmlFiles = new ArrayList<>();
        for (Path r : libResDirs) {
            try (Stream<Path> s = Files.walk(r)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(xmlFiles::add);
            }
        }
        // All macros of all libraries are collected before any rewriting, so a file may use a
        // macro defined in another library; a repeated name keeps the last value read.
        for (Path p : xmlFiles) {
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macroDef.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int changed = 0;
        Set<String> definedAttrs = new java.util.HashSet<>();
        // definedAttrs is shared across files, so the first file (library order, then walk order)
        // to define an attr keeps it and later files lose their definitions.
        for (Path p : xmlFiles) {
            String t = Files.readString(p);
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            String u = rewrite(t, values, macros);
            if (values) u = dedupAttrs(u, definedAttrs);
            // Files are rewritten only when the text changed, and changed counts files, not edits.
            if (!u.equals(t)) {
                Files.writeString(p, u);
                changed++;
            }
        }

        // ---- 3. framework extension apk --------------------------------------------------
        // framework-res.apk is API 29; resources may name newer framework resources
        // (android:lStar, @android:color/system_accent1_100, ...). Those get defined, at their
        // real public ids taken from android-all's android.R, in a tiny package-0x01 apk that
        // aapt loads next to framework-res.apk, so the compiled table points at the ids that
        // Robolectric's SDK-35 framework has.
        List<String> includes = new ArrayList<>(List.of("-I", framework.toString()));
        Set<String> known = new java.util.HashSet<>();
        // Parses "aapt dump resources" lines of the form "spec resource 0x... android:type/name:
        // flags=0x..." into "type/name".
        Matcher fm = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+): flags=0x([0-9a-f]+)")
                .matcher(capture(List.of(aapt, "dump", "resources", framework.toString())));
        while (fm.find()) {
            // Only specs whose flags have bit 0x40000000 set count as known; any other framework
            // name stays wanted and may be defined in the extension.
            if ((Long.parseLong(fm.group(2), 16) & 0x40000000L) != 0) known.add(fm.group(1));
        }
        Set<String> wanted = new java.util.TreeSet<>();
        List<Path> scan = new ArrayList<>(xmlFiles);
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> st = Files.walk(appRes)) {
                st.filter(f -> f.toString().endsWith(".xml")).forEach(scan::add);
            }
        }
        for (Path p : scan) {
            String t = Files.readString(p);
            // E.g. "@android:color/system_accent1_100" adds "color/system_accent1_100".
            for (Matcher m = FW_REF.matcher(t); m.find(); ) wanted.add(m.group(1) + "/" + m.group(2));
            for (Matcher m = FW_ATTR.matcher(t); m.find(); ) {
                // Exactly one of FW_ATTR's three groups matched; whichever it is becomes the attr
                // name.
                wanted.add("attr/" + (m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3)));
            }
        }
        wanted.removeAll(known);
        wanted.removeIf(w -> w.startsWith("attr/") && known.contains("attr/" + w.substring(5)));
        // When everything is already known, no extension apk is built and aapt gets only the
        // framework include.
        if (!wanted.isEmpty()) {
            Path ext = work.resolve("framework-ext");
            deleteTree(ext);
            Files.createDirectories(ext.resolve("res/values"));
            Files.writeString(ext.resolve("AndroidManifest.xml"),
                    "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
            StringBuilder x = new StringBuilder("<resources>\n");
            List<String> unknown = new ArrayList<>();
            // A null parent keeps lookups to android-all and the bootstrap classes, so android.R
            // cannot come from this program's own classpath.
            try (java.net.URLClassLoader cl = new java.net.URLClassLoader(
                    new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
                for (String w : wanted) {
                    String type = w.substring(0, w.indexOf('/')), name = w.substring(w.indexOf('/') + 1);
                    // Null when android.R has no such inner class or public field; the name then
                    // ends up in the warning list.
                    Integer id = frameworkId(cl, type, name);
                    // Each supported type gets a fixed placeholder value; what references in the
                    // app compile to is the id given by the public tag appended next to it.
                    String def = id == null ? null : switch (type) {
                        case "attr" -> "<attr name=\"" + name + "\"/>";
                        case "color" -> "<color name=\"" + name + "\">#ff000000</color>";
                        case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                        case "string" -> "<string name=\"" + name + "\"></string>";
                        case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                        case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                        case "drawable" -> "<drawable name=\"" + name + "\">#00000000</drawable>";
                        case "style" -> "<style name=\"" + name + "\" parent=\"\"/>";
                        case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
                        default -> null;
                    };
                    if (def == null) {
                        unknown.add("@android:" + w);
                        continue;
                    }
                    // "%08x" pads to eight hex digits, e.g. id 16843000 gives id="0x010100f8".
                    x.append("  ").append(def).append("<public type=\"").append(type).append("\" name=\"")
                            .append(name).append("\" id=\"").append(String.format("0x%08x", id)).append("\"/>\n");
                }
            }
            if (!unknown.isEmpty()) {
                System.out.println("[android] WARNING: not public in " + androidAll.getFileName() + ": " + unknown);
            }
            Files.writeString(ext.resolve("res/values/public.xml"), x.append("</resources>\n").toString());
            Path extApk = ext.resolve("framework-ext.apk");
            // In aapt v1, -x asks for extending (non-application) resource ids rather than the
            // usual application package id.
            run(List.of(aapt, "package", "-f", "-x", "-M", ext.resolve("AndroidManifest.xml").toString(),
                    "-S", ext.resolve("res").toString(), "-F", extApk.toString()));
            // Added after framework-res.apk, so it is aapt's second -I.
            includes.addAll(List.of("-I", extApk.toString()));
            System.out.println("[android] framework resources newer than " + framework.getFileName()
                    + " defined for aapt: " + (wanted.size() - unknown.size()));
        }

        // ---- 4. aapt package ---------------------------------------------------------------
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString()));
        cmd.addAll(includes);
        // aapt v1 gives precedence to the first -S that defines a resource, so app res listed
        // first overrides every library, and earlier AARs override later ones.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path r : libResDirs) cmd.addAll(List.of("-S", r.toString()));
        // --output-text-symbols makes aapt write work/R.txt, which step 5 reads as the final id
        // table.
        cmd.addAll(List.of("-A", mergedAssets.toString(), "-J", genDir.toString(),
                "--output-text-symbols", work.toString(), "-F", apk.toString()));
        if (!aaptExtra.isEmpty()) cmd.addAll(List.of(aaptExtra.split("\\s+")));
        // Removed first so that a failed aapt run, which exits through fail, leaves no apk and the
        // next up-to-date check cannot pass.
        Files.deleteIfExists(apk);
        Files.writeString(work.resolve("aapt-command.txt"),
                String.join(" ", cmd).replace(" -", " \\\n  -") + "\n"); // for reading / re-running by hand
        run(cmd);

        // ---- 5. library R classes ----------------------------------------------------------
        Map<String, String[]> table = new HashMap<>(); // "type name" -> {javaType, value}
        // R.txt lines look like "int attr lStar 0x7f010000" or "int[] styleable Name { ... }";
        // lines without four fields are skipped.
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) table.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        String appPkg = manifestPackage(manifest);
        int missing = 0;
        for (Map.Entry<String, Map<String, String>> e : libSymbols.entrySet()) {
            // The app's own R.java already comes from aapt -J, so its package is not generated
            // twice.
            if (e.getKey().equals(appPkg)) continue;
            // TreeMap orders the inner classes by type name, e.g. attr before styleable.
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (Map.Entry<String, String> sym : e.getValue().entrySet()) {
                String[] tn = sym.getKey().split(" ");
                String[] v = table.get(sym.getKey());
                StringBuilder b = byType.computeIfAbsent(tn[0], k -> new StringBuilder());
                if (v == null) {
                    // Named in the library's R.txt but defined by no resource at these versions
                    // (R.txt also lists symbols of the library's own dependencies at the versions it
                    // was built with): keep the field so the library's classes link.
                    missing++;
                    // A missing int[] becomes an empty array and a missing int becomes 0, keeping
                    // the declared Java type from the library's R.txt.
                    v = sym.getValue().equals("int[]") ? new String[] {"int[]", "{ }"} : new String[] {"int", "0"};
                }
                // Example: "attr lStar" with final value 0x7f010000 gives "public static int lStar
                // = 0x7f010000;", and a styleable gives "new int[] { ... }"; fields are not final.
                b.append("    public static ").append(v[0]).append(' ').append(tn[1]).append(" = ")
                        .append(v[0].equals("int[]") ? "new int[] " + v[1] : v[1]).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* Generated by tools/PrepareAndroid.java. */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
                        .append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
            }
            // E.g. package androidx.core becomes gen-dir/androidx/core/R.java.
            Path out = genDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.append("}\n"));
        }

        // ---- 6. Robolectric test config -----------------------------------------------------
        Files.createDirectories(testConfig.getParent());
        // Paths are made absolute so the properties hold wherever they are read from.
        Files.writeString(testConfig, "# Generated by tools/PrepareAndroid.java\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_merged_assets=" + mergedAssets.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPkg + "\n");
        // Marker and stamp are written last, so a run that stops early never records the new stamp
        // and the next run redoes the work.
        Files.createDirectories(classesMarker.getParent());
        Files.writeString(classesMarker, stamp);
        Files.writeString(stampFile, stamp);
        System.out.printf("[android] %d AARs: %d classes unpacked, %d resource dirs (%d files rewritten, "
                        + "%d macros), %d library R classes (%d symbols absent), %s in %d ms%n",
                aars.size(), classCount, libResDirs.size(), changed, macros.size(), libSymbols.size(),
                missing, apk, System.currentTimeMillis() - t0);
    }

    // @android:type/name and ?android:attr/name references; android:name= attributes and
    // name="android:name" declarations (attrs in styles and declare-styleables)
    static final Pattern FW_REF = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)");
    /**
     * Examples: "?android:attr/lStar" fills group 1, ' android:lStar="' group 2 and
     * 'name="android:lStar"' group 3; group 2 matches every android: XML attribute, and those the
     * framework already has are dropped by the known set.
     */
    static final Pattern FW_ATTR = Pattern.compile(
            "(?:\\?android:(?:attr/)?([A-Za-z0-9_]+))|(?:\\sandroid:([A-Za-z0-9_]+)\\s*=)|(?:name=\"android:([A-Za-z0-9_]+)\")");

    /**
     * Resource names with dots map to underscored fields, e.g. style Theme.Material is looked up
     * as android.R$style.Theme_Material; the class is loaded without being initialized.
     */
    static Integer frameworkId(ClassLoader cl, String type, String name) {
        try {
            return Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_')).getInt(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            // LinkageError is caught as well, so a class that cannot load yields null rather than
            // ending the run.
            return null;
        }
    }

    static String capture(List<String> cmd) throws IOException, InterruptedException {
        // Merging stderr into stdout lets one full read drain the process before waitFor, so a
        // full stderr pipe cannot block the child.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // fail exits the JVM, so output is returned only for a zero exit code.
        if (p.waitFor() != 0) fail("command failed: " + String.join(" ", cmd) + "\n" + out);
        return out;
    }

    /** Highest -vNN qualifier of a resource folder name such as "values-night-v31" (0 if none). */
    static int apiOf(String folder) {
        // The lookahead requires the qualifier to end the name or be followed by '-'; the first
        // match is returned, e.g. "values-night-v31" gives 31 and "values" gives 0.
        Matcher m = Pattern.compile("-v(\\d+)(?=-|$)").matcher(folder);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /**
     * Removes whole macro definitions along with trailing whitespace; their values were already
     * gathered through macroDef.
     */
    static final Pattern MACRO_DEF = Pattern.compile("<macro name=\"[^\"]+\">[^<]*</macro>\\s*");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches both "<id name="x"/>" and "<id name="x"></id>".
     */
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr (format=\"[^\"]*\" )?name=\"(android:[^\"]+)\"( format=\"[^\"]*\")?");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Matches only self-closing attrs, including the whitespace before them, so removal leaves no
     * blank line.
     */
    static final Pattern EMPTY_ATTR = Pattern.compile("\\s*<attr [^>]*name=\"([^\"]+)\"[^>]*/>");
    /**
     * Accepts "30%", "-5%" and "12.5%p", with optional whitespace inside the element.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");

    /**
     * values files get the structural rewrites; every other XML file only gets the id-reference
     * change; macro expansion applies to both.
     */
    static String rewrite(String t, boolean values, Map<String, String> macros) {
        if (values) {
            t = MACRO_DEF.matcher(t).replaceAll("");
            t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll("<attr name=\"$2\"");
            t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // Within each declare-styleable the first self-closing attr of a name is kept and
            // later ones with that name are removed.
            t = replace(STYLEABLE, t, m -> {
                Set<String> seen = new java.util.HashSet<>();
                return replace(EMPTY_ATTR, m.group(), a -> seen.add(a.group(1)) ? a.group() : "");
            });
        } else {
            // Only references that start an attribute value ("@id/...) are changed; "@+id/"
            // already matches nothing here.
            t = t.replace("\"@id/", "\"@+id/");
        }
        // Up to five passes, so macros whose values refer to other macros resolve up to five
        // levels deep; an undefined macro throws, which main does not catch, ending the run.
        for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
            t = replace(MACRO_REF, t, m -> {
                String v = macros.get(m.group(1));
                if (v == null) throw new IllegalStateException("undefined macro " + m.group());
                return v;
            });
        }
        return t;
    }

    // An attr that two libraries define (old support libraries next to androidx, two widget
    // libraries) keeps the definition of the first library in POM order; the later ones become
    // plain references, which aapt v1 accepts where it rejects a second, different format.
    static final Pattern ATTR_DEF = Pattern.compile(
            "<attr\\s+([^>]*?)name=\"([^\":]+)\"([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    /**
     * font elements in values become '<item type="font">' items.
     */
    static final Pattern FONT_VALUE = Pattern.compile("<font name=\"([^\"]+)\">([^<]*)</font>");

    /**
     * Splits the file into text outside and inside declare-styleable blocks and processes them in
     * order with one shared set; names land in defined only after the whole file, so repeats
     * inside a single file are never stripped.
     */
    static String dedupAttrs(String t, Set<String> defined) {
        t = FONT_VALUE.matcher(t).replaceAll("<item name=\"$1\" type=\"font\">$2</item>");
        Set<String> here = new java.util.HashSet<>();
        StringBuilder out = new StringBuilder();
        Matcher st = STYLEABLE.matcher(t);
        int at = 0;
        while (st.find()) {
            out.append(dedupAttrs(t.substring(at, st.start()), defined, here, false));
            out.append(dedupAttrs(st.group(), defined, here, true));
            at = st.end();
        }
        out.append(dedupAttrs(t.substring(at), defined, here, false));
        // Example: library A defines color with format="color"; in library B a top-level
        // definition of color is removed, and a formatted one in a styleable becomes '<attr
        // name="color"/>'.
        defined.addAll(here);
        return out.toString();
    }

    static String dedupAttrs(String t, Set<String> defined, Set<String> here, boolean inStyleable) {
        return replace(ATTR_DEF, t, m -> {
            // A match counts as a definition when it carries a format or has child content such as
            // enum or flag values.
            boolean definition = (m.group(1) + m.group(3)).contains("format=")
                    || (m.group(5) != null && !m.group(5).isBlank());
            // A bare reference inside a styleable is always kept; outside a styleable a bare attr
            // is handled like a definition.
            if (!definition && inStyleable) return m.group();
            if (defined.contains(m.group(2)) && !here.contains(m.group(2))) {
                return inStyleable ? "<attr name=\"" + m.group(2) + "\"/>" : "";
            }
            here.add(m.group(2));
            return m.group();
        });
    }

    /**
     * Like Matcher.replaceAll with a function, but quoteReplacement makes $ and \ in the returned
     * text literal, which matters for macro values.
     */
    static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(b);
        return b.toString();
    }

    /** Unpacks a jar into dest; of two AARs holding the same file, the first in the list wins. */
    static void unpackJar(InputStream jar, Path dest, Map<String, StringBuilder> services, Set<String> written)
            throws IOException {
        ZipInputStream z = new ZipInputStream(jar);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String name = e.getName();
            // Jar manifests, module descriptors and multi-release folders are never copied into
            // the shared classes dir.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                    || name.startsWith("META-INF/versions/")) continue;
            if (name.startsWith("META-INF/services/")) {
                // Service files are not copied but merged, one newline after each jar's content,
                // and written by main after all AARs.
                services.computeIfAbsent(name, k -> new StringBuilder())
                        .append(new String(z.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                continue;
            }
            Path out = dest.resolve(name).normalize();
            // Normalizing and checking the prefix rejects entries such as "../x" that would land
            // outside dest.
            if (!out.startsWith(dest)) throw new IOException("bad entry " + name);
            // written starts empty each run, so a name already written earlier in this run is
            // skipped and the first AAR's copy stays.
            if (!written.add(name)) continue;
            Files.createDirectories(out.getParent());
            // Reads only the current entry's bytes from the stream; REPLACE_EXISTING overwrites a
            // file left from a source outside this run's list.
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // fail exits, so group(1) is reached only after a match.
        if (!m.find()) fail(manifest + " has no package attribute");
        return m.group(1);
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // All output is read before waitFor so the child cannot block on a full pipe.
        p.getInputStream().transferTo(out);
        int rc = p.waitFor();
        // aapt v1 warns about the framework extension apk on lookups into it; that is expected.
        String log = out.toString(StandardCharsets.UTF_8).lines()
                .filter(l -> !l.contains("entry count inconsistent") && !l.contains("is beyond type entryCount")
                        && !l.contains("Package not found for resource #01")
                        && !(l.contains("Entry identifier 0x") && l.contains("is larger than entry count")))
                .reduce("", (a, b) -> a + b + "\n");
        // Whatever survives the filter is printed, even when the command succeeds.
        if (!log.isBlank()) System.out.print(log);
        if (rc != 0) fail("command failed (" + rc + "): " + String.join(" ", cmd));
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Resolving the relative path as a string lets the source and target be on
                // different file systems.
                Path out = to.resolve(from.relativize(p).toString());
                // Files.walk visits a directory before its contents, so target folders exist
                // before files are copied into them.
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** "folder/name" of a resource file: drawable-hdpi/x for drawable-hdpi/x.9.png. */
    static String resKey(Path f) {
        String n = f.getFileName().toString();
        // The first dot counts, so x.9.png gives x, matching x.xml or x.png in the same folder.
        int dot = n.indexOf('.');
        return f.getParent().getFileName() + "/" + (dot < 0 ? n : n.substring(0, dot));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every path ahead of its parent directory, so files are deleted
            // before the folders holding them.
            for (Path f : s.sorted(java.util.Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }

    /**
     * File contents are not read: a change is noticed through the path, size or modification time;
     * directories contribute only their path.
     */
    static void digestFile(MessageDigest md, Path p) throws IOException {
        md.update(p.toString().getBytes(StandardCharsets.UTF_8));
        if (Files.isRegularFile(p)) {
            md.update(Long.toString(Files.size(p)).getBytes(StandardCharsets.UTF_8));
            md.update(Long.toString(Files.getLastModifiedTime(p).toMillis()).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void digestTree(MessageDigest md, Path root) throws IOException {
        if (!Files.isDirectory(root)) return;
        try (Stream<Path> s = Files.walk(root)) {
            // Sorting makes the digest independent of the order in which the file system returns
            // entries.
            for (Path p : s.sorted().toList()) digestFile(md, p);
        }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        // Each byte gives two lowercase digits, with negative bytes shown unsigned, e.g. -1 gives
        // "ff".
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String req(Map<String, String> o, String k) {
        String v = o.get(k);
        // fail exits, so null is never returned.
        if (v == null) fail("missing --" + k);
        return v;
    }

    static void fail(String msg) {
        System.err.println("[android] ERROR: " + msg);
        // Exits with status 1; callers rely on this never returning even though the compiler does
        // not know it.
        System.exit(1);
    }
}
