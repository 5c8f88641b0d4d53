/*
 * Links a resource APK with aapt2 while forcing the app's resource ids to the values in a given
 * R.java, then writes small R classes for library packages. main reads key=value arguments and can
 * unpack AARs, expanding <macro> elements and copying their jars into a class directory. It parses
 * the R.java and any keepR files into RFile maps and writes them as stable ids, using names
 * scanned from the res dirs to find each XML name. It then compiles every res dir in parallel and
 * links them as overlays in priority order against a framework. Finally it reads back the linked
 * R.txt, fails if a pinned id, styleable array or index changed, and writes one R.java per library
 * package with only that AAR's symbols.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;

/**
 * Links the app's resource APK with Debian's aapt2 (package "aapt", /usr/lib/android-sdk/build-tools/debian/aapt2)
 * and generates the libraries' R classes, keeping the app's resource ids exactly as in a given R.java.
 *
 * Why aapt2 and not aapt1: aapt1 aborts with "First type is not attr!" unless attr is type 0x01, and the
 * given R.java (made by aapt2) has attr at 0x7f04; aapt1 also knows no res/navigation.
 *
 * Run as a single-file program (JDK 11+):  java tools/AaptLink.java key=value ...
 *
 * keys (paths relative to the working directory unless absolute):
 *   rJava        the app's R.java whose ids must be kept (required)
 *   appPackage   the app's package (required; = manifest package)
 *   manifest     AndroidManifest.xml given to aapt2 (required)
 *   res          app res dirs, ':'-separated, highest priority first (missing dirs are skipped)
 *   assets       assets dir (optional; skipped if missing)
 *   aarFiles     directory of *.aar files (optional): each is unpacked into aars/<file name
 *                without .aar>/ and its classes.jar and libs/*.jar are extracted into classesOut
 *   classesOut   where the AARs' classes go (e.g. target/classes, so every class path has them)
 *   aars         directory holding one unpacked AAR per sub-directory (required)
 *   aarOrder     ','-separated AAR sub-directory name prefixes, highest priority first;
 *                AARs not named follow in alphabetical order
 *   framework    framework-res.apk / android.jar to link against (-I), or a directory holding a
 *                framework resources.arsc (+ AndroidManifest.xml), e.g. unpacked from Robolectric's
 *                android-all jar, which is zipped into out/framework.apk (required)
 *   aapt2        aapt2 binary (default /usr/lib/android-sdk/build-tools/debian/aapt2)
 *   out          work dir for stable ids, compiled res, R.txt, the APK (required)
 *   genR         output dir for the libraries' R.java (required)
 *   apk          resource APK to write (default: out/resources.ap_)
 *   keepR        ','-separated extra R.java files given as source (library modules whose R
 *                uses the same ids); checked against the linked table, not generated
 *
 * A name of R.java that res/ does not define keeps its (unused) id: nothing is generated for it.
 *   minSdk, targetSdk   --min-sdk-version / --target-sdk-version (optional)
 */
public class AaptLink {
    /**
     * parseR starts brace counting at the end of this match, so each class nested in R becomes one
     * body keyed by its simple name.
     */
    static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");

    record Entry(String type, String name, int id) {}

    /**
     * Parsed form of an R.java or an R.txt. The LinkedHashMaps keep source order, which becomes
     * the order of stable-ids.txt and of mismatch reports. ints is keyed by "type/name", so the
     * same name under two types stays apart.
     */
    static class RFile {
        final Map<String, Entry> ints = new LinkedHashMap<>();           // "type/name" -> entry
        final Map<String, int[]> arrays = new LinkedHashMap<>();          // styleable name -> ids
        /**
         * The styleable index fields (for example Foo_bar = 3) are positions inside an array, not
         * resource ids, so they are kept out of ints and are never pinned.
         */
        final Map<String, Integer> styleableIdx = new LinkedHashMap<>();  // Styleable_attr -> index
    }

    public static void main(String[] argv) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='. A repeated
        // key overwrites the earlier one.
        Map<String, String> a = new HashMap<>();
        for (String s : argv) {
            int i = s.indexOf('=');
            if (i < 0) throw new IllegalArgumentException("expected key=value: " + s);
            a.put(s.substring(0, i), s.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        String appPackage = req(a, "appPackage");
        Path rJava = Paths.get(req(a, "rJava"));
        Path out = Paths.get(req(a, "out"));
        Path genR = Paths.get(req(a, "genR"));
        Path aars = Paths.get(req(a, "aars"));
        Path apk = Paths.get(a.getOrDefault("apk", out.resolve("resources.ap_").toString()));
        List<Path> appRes = new ArrayList<>();
        // Blank entries and paths that are not directories are dropped without a message. The
        // remaining list keeps its given order, index 0 being the highest priority.
        for (String s : a.getOrDefault("res", "").split(":"))
            if (!s.isBlank() && Files.isDirectory(Paths.get(s))) appRes.add(Paths.get(s));

        // Wiping out and genR first keeps compiled units, logs and R files from an earlier run out
        // of this one. unpackAars clears aars itself.
        deleteTree(out);
        deleteTree(genR);
        // Unpacking runs before aars is listed in step 3, so the freshly unpacked directories are
        // the ones linked. When classesOut is absent, only the AAR contents are unpacked and no
        // classes are copied.
        if (a.containsKey("aarFiles")) unpackAars(Paths.get(a.get("aarFiles")), aars, a.get("classesOut"));
        Files.createDirectories(out);
        Files.createDirectories(genR);

        RFile app = parseR(rJava);
        log("R.java: %d ids, %d styleables", app.ints.size(), app.arrays.size());
        // pin the union of the app's R and the kept library R's (a library R may name resources
        // that the app's R lacks, e.g. selmeno's layout/draw_image_view)
        RFile r = new RFile();
        r.ints.putAll(app.ints);
        r.arrays.putAll(app.arrays);
        // A name already pinned must carry the same id in every keepR file. For example, app
        // layout/x = 0x7f0c0001 against 0x7f0c0002 in the library stops the run before anything is
        // linked. Names not pinned yet are added with the library's id.
        for (String k : a.getOrDefault("keepR", "").split(",")) {
            if (k.isBlank()) continue;
            RFile lib = parseR(Paths.get(k));
            int added = 0;
            for (Entry e : lib.ints.values()) {
                Entry have = r.ints.get(e.type + "/" + e.name);
                if (have != null && have.id != e.id)
                    throw new IllegalStateException(String.format("%s: %s/%s is 0x%08x there but 0x%08x in %s",
                            k, e.type, e.name, e.id, have.id, rJava));
                if (have == null) { r.ints.put(e.type + "/" + e.name, e); added++; }
            }
            // Styleable arrays are only merged here, first one wins. They are checked against the
            // linked table in step 6.
            for (Map.Entry<String, int[]> s : lib.arrays.entrySet()) r.arrays.putIfAbsent(s.getKey(), s.getValue());
            log("%s: %d ids, %d not in the app's R", k, lib.ints.size(), added);
        }
        // Each id may belong to only one type/name. Two names on one id would give aapt2
        // conflicting stable ids, so this is rejected before linking.
        Map<Integer, String> byId = new HashMap<>();
        for (Entry e : r.ints.values()) {
            String prev = byId.put(e.id, e.type + "/" + e.name);
            if (prev != null) throw new IllegalStateException(String.format("0x%08x given to both %s and %s/%s", e.id, prev, e.type, e.name));
        }

        // 1. what the app's res dirs define
        Map<String, Set<String>> defined = new HashMap<>();
        // Maps each type to the XML names the app res dirs define. It is used only by xmlName, to
        // turn an R field name back into the name aapt2 expects.
        for (Path d : appRes) scanRes(d, defined);

        // 2. the pinned ids (aapt2 --stable-ids)
        StringBuilder ids = new StringBuilder();
        // Each line reads "package:type/xmlName = 0x7f......". Every pinned entry is written,
        // whether or not any res dir defines it.
        for (Entry e : r.ints.values())
            ids.append(String.format("%s:%s/%s = 0x%08x\n", appPackage, e.type, xmlName(e, defined), e.id));
        write(out.resolve("stable-ids.txt"), ids.toString());
        log("%d pinned ids", r.ints.size());

        // 3. the AARs, in priority order, and their packages
        List<Path> aarDirs;
        try (Stream<Path> st = Files.list(aars)) {
            aarDirs = st.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        List<String> order = new ArrayList<>();
        for (String s : a.getOrDefault("aarOrder", "").split(",")) if (!s.isBlank()) order.add(s.trim());
        // A directory matches a prefix only when its name starts with that prefix plus '-', so
        // "foo" matches foo-1.2 but not foobar-1.0. The first matching prefix gives the rank.
        // Unmatched directories get order.size() and sort after all named ones, and ties sort by
        // name.
        aarDirs.sort(Comparator.comparingInt((Path p) -> {
            String n = p.getFileName().toString();
            for (int i = 0; i < order.size(); i++) if (n.startsWith(order.get(i) + "-")) return i;
            return order.size();
        }).thenComparing(p -> p.getFileName().toString()));
        List<Path> libRes = new ArrayList<>();
        TreeSet<String> extraPackages = new TreeSet<>();
        for (Path d : aarDirs) {
            Path res = d.resolve("res");
            // A res dir holding only empty subdirectories is not compiled.
            boolean hasRes = Files.isDirectory(res) && hasFiles(res);
            Path rtxt = d.resolve("R.txt");
            boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (hasRes) libRes.add(res);
            // A package is collected only from an AAR that has res or a non-empty R.txt, plus a
            // manifest. The app's own package is excluded, and the TreeSet keeps the set sorted
            // and free of duplicates.
            if ((hasRes || hasSymbols) && Files.exists(d.resolve("AndroidManifest.xml"))) {
                String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
                if (pkg != null && !pkg.equals(appPackage)) extraPackages.add(pkg);
            }
        }
        for (String k : a.getOrDefault("keepR", "").split(",")) {
            if (k.isBlank()) continue;
            // These R classes are given as source, so generating one for their package would
            // define the class twice.
            extraPackages.remove(packageOf(Paths.get(k)));
        }

        // 4. aapt2 compile, one unit per res dir (2 at a time)
        String aapt2 = a.getOrDefault("aapt2", "/usr/lib/android-sdk/build-tools/debian/aapt2");
        Path compiled = out.resolve("compiled");
        Files.createDirectories(compiled);
        // overlay order for link: lowest priority first, the app's own res last
        List<String[]> units = new ArrayList<>();   // {name, resDir}
        // Example: libRes [A, B] and appRes [m, s] give units lib-B, lib-A, app-1 (s), app-0 (m).
        // Because link takes its -R files in this order, later ones override earlier, so m wins.
        for (int i = libRes.size() - 1; i >= 0; i--)
            units.add(new String[]{"lib-" + libRes.get(i).getParent().getFileName(), libRes.get(i).toString()});
        for (int i = appRes.size() - 1; i >= 0; i--) units.add(new String[]{"app-" + i, appRes.get(i).toString()});
        // One thread per processor, and never fewer than two.
        java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()));
        List<java.util.concurrent.Future<String>> fs = new ArrayList<>();
        for (String[] u : units) {
            Path zip = compiled.resolve(u[0] + ".zip");
            fs.add(pool.submit(() -> run(List.of(aapt2, "compile", "--dir", u[1], "-o", zip.toString()), out, "compile-" + u[0])));
        }
        pool.shutdown();
        // Each get waits for its compile and rethrows a failure as an ExecutionException, so link
        // starts only after every unit compiled.
        for (java.util.concurrent.Future<String> f : fs) f.get();
        log("aapt2 compiled %d res dirs (%d from AARs) in %d ms", units.size(), libRes.size(), System.currentTimeMillis() - t0);

        // 5. aapt2 link
        String framework = req(a, "framework");
        // -I takes an APK or jar, so a framework directory is zipped first. Either of the two
        // files may be absent and is then skipped.
        if (Files.isDirectory(Paths.get(framework))) {
            Path fw = out.resolve("framework.apk");
            try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(fw))) {
                for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
                    Path f = Paths.get(framework, n);
                    if (!Files.exists(f)) continue;
                    ZipEntry ze = new ZipEntry(n);   // stored: aapt2 maps resources.arsc, no inflating
                    byte[] data = Files.readAllBytes(f);
                    // ZipOutputStream needs the size, compressed size and CRC of a STORED entry
                    // before putNextEntry, otherwise it throws a ZipException.
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    ze.setMethod(ZipEntry.STORED);
                    ze.setSize(data.length);
                    ze.setCompressedSize(data.length);
                    ze.setCrc(crc.getValue());
                    z.putNextEntry(ze);
                    z.write(data);
                    z.closeEntry();
                }
            }
            framework = fw.toString();
        }
        // toAbsolutePath gives even a bare file name a parent directory to create.
        Files.createDirectories(apk.toAbsolutePath().getParent());
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
                "--manifest", req(a, "manifest"), "-I", framework, "--auto-add-overlay",
                "--output-text-symbols", out.resolve("R.txt").toString()));
        cmd.addAll(List.of("--stable-ids", out.resolve("stable-ids.txt").toString()));
        if (a.containsKey("minSdk")) cmd.addAll(List.of("--min-sdk-version", a.get("minSdk")));
        if (a.containsKey("targetSdk")) cmd.addAll(List.of("--target-sdk-version", a.get("targetSdk")));
        String assets = a.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) cmd.addAll(List.of("-A", assets));
        // The -R files go in units order, lowest priority first. With --auto-add-overlay, a
        // resource that only an overlay defines is added rather than rejected.
        for (String[] u : units) cmd.addAll(List.of("-R", compiled.resolve(u[0] + ".zip").toString()));
        run(cmd, out, "link");
        log("aapt2 linked %s", apk);

        // 6. check that every pinned id came out as given (against the linked table's R.txt)
        RFile table = parseRTxt(out.resolve("R.txt"));
        List<String> bad = new ArrayList<>();
        compare(app, table, rJava.toString(), bad);
        for (String k : a.getOrDefault("keepR", "").split(",")) {
            if (k.isBlank()) continue;
            compare(parseR(Paths.get(k)), table, k, bad);
        }
        if (!bad.isEmpty()) {
            // Only the first 50 mismatches are printed, but the exception reports the full count.
            bad.stream().limit(50).forEach(System.err::println);
            throw new IllegalStateException(bad.size() + " ids differ from the given R.java");
        }
        log("every id and styleable of the given R.java(s) that the linked table holds is as given");
        // This marker file is written only when every comparison passed.
        write(out.resolve("id-check.txt"), "OK\n");

        // 7. one R.java per library package, with the symbols of that AAR's R.txt and the table's
        //    values (like AGP's non-transitive R; a full R per package would be ~8000 fields each)
        Map<String, Set<String>> symbolsByPkg = new TreeMap<>();
        // Only AARs whose package survived into extraPackages are used, and several AARs sharing
        // one package merge into one symbol set.
        for (Path d : aarDirs) {
            Path rtxt = d.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(d.resolve("AndroidManifest.xml"))) continue;
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            if (pkg == null || !extraPackages.contains(pkg)) continue;
            Set<String> syms = symbolsByPkg.computeIfAbsent(pkg, k -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                // An R.txt line "int drawable icon 0x7f08..." gives "drawable/icon". "int[]
                // styleable Foo {..}" gives "styleable/Foo", and "int styleable Foo_bar 0" gives
                // "styleable/Foo_bar".
                String[] f = line.trim().split("\\s+");
                if (f.length >= 3) syms.add(f[1] + "/" + f[2]);
            }
        }
        int nFields = 0;
        for (Map.Entry<String, Set<String>> e : symbolsByPkg.entrySet()) {
            // writeR returns the number of fields it wrote, which leaves out symbols the linked
            // table lacks.
            nFields += writeR(e.getKey(), e.getValue(), table, genR);
        }
        log("wrote R.java for %d library packages (%d fields)", symbolsByPkg.size(), nFields);
        log("done in %d ms", System.currentTimeMillis() - t0);
    }

    static String run(List<String> cmd, Path out, String what) throws Exception {
        // The command is saved with shell line continuations, for reading or rerunning by hand.
        write(out.resolve("logs/" + what + ".cmd"), String.join(" \\\n  ", cmd) + "\n");
        // stderr is merged into stdout and read to the end before waitFor, so the child never
        // blocks on a full pipe. The output is saved even on success.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String text = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        write(out.resolve("logs/" + what + ".out"), text);
        if (rc != 0) {
            System.err.println(text);
            throw new IllegalStateException("aapt2 " + what + " failed (" + rc + "); see " + out.resolve("logs"));
        }
        return text;
    }

    // ---------------------------------------------------------------- AARs

    static void unpackAars(Path aarFiles, Path aars, String classesOut) throws IOException {
        // Every AAR is re-extracted on each run.
        deleteTree(aars);
        List<Path> files;
        try (Stream<Path> st = Files.list(aarFiles)) {
            files = st.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        int nClasses = 0;
        for (Path aar : files) {
            String n = aar.getFileName().toString();
            // Dropping the four characters of ".aar" names the directory, so foo-1.2.aar unpacks
            // into aars/foo-1.2.
            Path dir = aars.resolve(n.substring(0, n.length() - 4));
            unzip(Files.newInputStream(aar), dir, e -> true);
            expandMacros(dir.resolve("res"));
            if (classesOut == null) continue;
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> st = Files.list(dir.resolve("libs"))) {
                    st.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            // The jar manifest and signature files (.SF, .RSA, .DSA, .EC) are skipped. A file from
            // a later jar replaces a same-named one, and nClasses counts every file extracted, not
            // only classes.
            for (Path j : jars)
                nClasses += unzip(Files.newInputStream(j), Paths.get(classesOut),
                        e -> !e.equals("META-INF/MANIFEST.MF") && !e.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)"));
        }
        log("unpacked %d AARs (%d class-path files)", files.size(), nClasses);
    }

    /**
     * (?s) lets a body span lines, and the lazy .*? stops at the first </macro>. Trailing
     * whitespace is consumed so removal leaves no gap. The name must be the first attribute after
     * "<macro".
     */
    static final Pattern MACRO = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*");
    static final Pattern MACRO_REF = Pattern.compile("@(?:[\\w.]+:)?macro/(\\w+)");

    /** Debian's aapt2 (Android 10) knows no <macro> (material 1.8+): substitute them textually, as newer aapt2 does. */
    static void expandMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> xmls;
        try (Stream<Path> st = Files.walk(res)) {
            xmls = st.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        // First pass: gather every definition from all XML files and remove them from their files.
        // A name defined twice keeps the last body read.
        for (Path p : xmls) {
            String t = Files.readString(p);
            if (!t.contains("<macro")) continue;
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(p, MACRO.matcher(t).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        for (Path p : xmls) {
            String t = Files.readString(p), u = t;
            // Up to 10 rounds let a macro whose body refers to another macro resolve fully.
            // Unknown names are left as they are, and quoteReplacement keeps any '$' or '\' in a
            // body literal.
            for (int i = 0; i < 10 && u.contains("macro/"); i++)
                u = MACRO_REF.matcher(u).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
            if (!u.equals(t)) Files.writeString(p, u);
        }
        // The parent of res is the AAR's directory, so the log names the AAR.
        log("%s: expanded %d <macro>s", res.getParent().getFileName(), macros.size());
    }

    /**
     * Returns the number of files written. Directory entries are skipped because createDirectories
     * makes each file's parents, and keep is tested on the entry name.
     */
    static int unzip(InputStream in, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        int n = 0;
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path p = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as "../x", stops the unpack
                // with an IOException.
                if (!p.startsWith(dest.normalize())) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(p.getParent());
                // ZipInputStream reports end of stream at the end of the current entry, so the
                // copy takes exactly this entry.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- R.java

    static final Pattern ASSIGN = Pattern.compile("\\b(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    static final Pattern ARRAY = Pattern.compile("int\\[\\]\\s+(\\w+)\\s*=\\s*\\{([^}]*)\\}\\s*;");
    /**
     * The package qualifier is not checked: every reference is looked up among this same R's attr
     * entries.
     */
    static final Pattern ATTR_REF = Pattern.compile("(?:[\\w.]*\\.)?R\\.attr\\.(\\w+)");

    /** Reads an R.java: "int x = 0x7f..;" fields, "x = 2131..;" in static blocks, int[] styleables
     *  whose elements are numbers or (pkg.)R.attr.name references to the same R. */
    static RFile parseR(Path p) throws IOException {
        // Comments are removed first so that commented-out fields are never matched.
        String src = Files.readString(p).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
        RFile r = new RFile();
        Matcher cm = CLASS.matcher(src);
        Map<String, String> bodies = new LinkedHashMap<>();
        while (cm.find()) {
            String name = cm.group(1);
            // The outer class R is skipped; its nested classes are found by the same pattern over
            // the whole text.
            if (name.equals("R")) continue;
            // depth starts at 1 for the brace the pattern consumed. The loop stops just past the
            // matching '}', so nested braces (array initializers) stay inside the body.
            int start = cm.end(), depth = 1, i = start;
            for (; i < src.length() && depth > 0; i++) {
                char c = src.charAt(i);
                if (c == '{') depth++;
                else if (c == '}') depth--;
            }
            bodies.put(name, src.substring(start, i));
        }
        Map<String, String> rawArrays = new LinkedHashMap<>();
        for (Map.Entry<String, String> b : bodies.entrySet()) {
            String type = b.getKey(), body = b.getValue();
            // Array texts are kept raw and resolved only after all bodies are read, because they
            // may refer to attrs whose values are not known yet.
            if (type.equals("styleable")) {
                Matcher am = ARRAY.matcher(body);
                while (am.find()) rawArrays.put(am.group(1), am.group(2));
                // The arrays are cut out so that ASSIGN sees only the int index fields.
                Matcher im = ASSIGN.matcher(ARRAY.matcher(body).replaceAll(""));
                while (im.find()) r.styleableIdx.put(im.group(1), parseInt(im.group(2)));
            } else {
                Matcher im = ASSIGN.matcher(body);
                // A name repeated within one type keeps its last value.
                while (im.find())
                    r.ints.put(type + "/" + im.group(1), new Entry(type, im.group(1), parseInt(im.group(2))));
            }
        }
        for (Map.Entry<String, String> ra : rawArrays.entrySet()) {
            String body = ra.getValue().trim();
            // An empty initializer gives a zero-length array.
            String[] parts = body.isEmpty() ? new String[0] : body.split(",");
            int[] ids = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                String x = parts[i].trim();
                Matcher m = ATTR_REF.matcher(x);
                // For example, R.attr.colorPrimary becomes the id of attr/colorPrimary. A
                // reference this R does not define, or one beginning "android.", stops the parse.
                if (m.matches()) {
                    Entry e = r.ints.get("attr/" + m.group(1));
                    if (e == null || x.startsWith("android.")) throw new IllegalStateException(p + ": cannot resolve " + x);
                    ids[i] = e.id;
                } else ids[i] = parseInt(x);
            }
            r.arrays.put(ra.getKey(), ids);
        }
        return r;
    }

    /** aapt2 --output-text-symbols: "int type name 0x7f..", "int[] styleable Name { .. }", "int styleable Name_attr 3". */
    static RFile parseRTxt(Path p) throws IOException {
        RFile r = new RFile();
        for (String line : Files.readAllLines(p)) {
            // At most four fields, so an array body with spaces stays whole in f[3]. Lines with
            // fewer fields are skipped.
            String[] f = line.trim().split("\\s+", 4);
            if (f.length < 4) continue;
            if (f[0].equals("int[]")) {
                String body = f[3].replaceAll("[{}]", "").trim();
                r.arrays.put(f[2], body.isEmpty() ? new int[0]
                        : Arrays.stream(body.split(",")).map(String::trim).mapToInt(AaptLink::parseInt).toArray());
            } else if (f[1].equals("styleable")) {
                r.styleableIdx.put(f[2], parseInt(f[3].trim()));
            } else {
                r.ints.put(f[1] + "/" + f[2], new Entry(f[1], f[2], parseInt(f[3].trim())));
            }
        }
        return r;
    }

    static int writeR(String pkg, Set<String> symbols, RFile table, Path genR) throws IOException {
        // The TreeMap and the sorted symbol set make the generated file's order deterministic.
        Map<String, StringBuilder> classes = new TreeMap<>();
        int n = 0;
        for (String sym : symbols) {
            String type = sym.substring(0, sym.indexOf('/')), name = sym.substring(sym.indexOf('/') + 1);
            StringBuilder c = classes.computeIfAbsent(type, k -> new StringBuilder());
            if (type.equals("styleable")) {
                // A styleable symbol is written as an array when the table has one by that name,
                // else as an index. A symbol the linked table lacks is skipped and not counted.
                int[] arr = table.arrays.get(name);
                Integer idx = table.styleableIdx.get(name);
                if (arr != null) c.append("    public static final int[] ").append(name).append(" = ").append(hex(arr)).append(";\n");
                else if (idx != null) c.append("    public static final int ").append(name).append(" = ").append(idx).append(";\n");
                else continue;
            } else {
                Entry e = table.ints.get(type + "/" + name);
                if (e == null) continue;
                c.append(String.format("    public static final int %s = 0x%08x;\n", name, e.id));
            }
            n++;
        }
        // Each nested class gets a private constructor. The file goes to genR/<package as
        // path>/R.java.
        StringBuilder src = new StringBuilder("/* generated by tools/AaptLink.java */\npackage ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet())
            src.append("  public static final class ").append(c.getKey()).append(" {\n    private ").append(c.getKey())
               .append("() {}\n").append(c.getValue()).append("  }\n");
        src.append("}\n");
        write(genR.resolve(pkg.replace('.', '/')).resolve("R.java"), src.toString());
        return n;
    }

    static int parseInt(String s) {
        // Parsing as a long and casting keeps hex values above 0x7fffffff from throwing; for
        // example "0x7f040001" gives 2130968577.
        return s.startsWith("0x") || s.startsWith("0X") ? (int) Long.parseLong(s.substring(2), 16) : (int) Long.parseLong(s);
    }

    /**
     * Only names present in both want and got are compared, so a pinned name absent from the
     * linked table passes. Arrays must match element by element and in order.
     */
    static void compare(RFile want, RFile got, String what, List<String> bad) {
        for (Entry e : want.ints.values()) {
            Entry g = got.ints.get(e.type + "/" + e.name);
            if (g != null && g.id != e.id)
                bad.add(String.format("%s: %s/%s want 0x%08x got 0x%08x", what, e.type, e.name, e.id, g.id));
        }
        for (Map.Entry<String, int[]> s : want.arrays.entrySet()) {
            int[] g = got.arrays.get(s.getKey());
            if (g != null && !Arrays.equals(g, s.getValue()))
                bad.add(what + ": styleable " + s.getKey() + " differs: want " + hex(s.getValue()) + " got " + hex(g));
        }
        for (Map.Entry<String, Integer> s : want.styleableIdx.entrySet()) {
            Integer g = got.styleableIdx.get(s.getKey());
            if (g != null && !s.getValue().equals(g)) bad.add(what + ": styleable index " + s.getKey() + " want " + s.getValue() + " got " + g);
        }
    }

    static String hex(int[] a) {
        if (a == null) return "null";
        // Gives "{0x7f040001,0x7f040002}". writeR also uses this text as a Java array initializer.
        return Arrays.stream(a).mapToObj(x -> String.format("0x%08x", x)).collect(Collectors.joining(",", "{", "}"));
    }

    static String packageOf(Path javaFile) throws IOException {
        // The first "package x.y;" found in the text is used.
        Matcher m = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(Files.readString(javaFile));
        if (!m.find()) throw new IllegalStateException("no package in " + javaFile);
        return m.group(1);
    }

    // ---------------------------------------------------------------- res scanning

    static String rName(String xmlName) {
        // Maps an XML name to its R field form, so "Theme.Foo" becomes "Theme_Foo".
        return xmlName.replace('.', '_').replace('-', '_').replace(':', '_');
    }

    /** The name to use in XML for an R field: the one the res dirs define if any, else a guess. */
    static String xmlName(Entry e, Map<String, Set<String>> defined) {
        // Searches the names the res dirs define for this type for one whose R form equals the
        // field name. This recovers dots and dashes that the field name lost.
        for (String n : defined.getOrDefault(e.type, Set.of())) if (rName(n).equals(e.name)) return n;
        // style names use dots in XML (Theme.AiPhotoEnhancer -> R.style.Theme_AiPhotoEnhancer)
        if (e.type.equals("style") && Character.isUpperCase(e.name.charAt(0))) return e.name.replace('_', '.');
        // Every other undefined name is used as the field name itself.
        return e.name;
    }

    static void scanRes(Path resDir, Map<String, Set<String>> defined) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Pattern newId = Pattern.compile("@\\+id/([\\w.]+)");
        try (DirectoryStream<Path> types = Files.newDirectoryStream(resDir)) {
            for (Path td : types) {
                if (!Files.isDirectory(td)) continue;
                // The text before the first '-' of the directory name is the type, so values-v21
                // counts as values and drawable-hdpi as drawable.
                String type = td.getFileName().toString().split("-")[0];
                try (DirectoryStream<Path> files = Files.newDirectoryStream(td)) {
                    for (Path file : files) {
                        String fn = file.getFileName().toString();
                        if (fn.startsWith(".")) continue;
                        // Every XML file, layouts included, is searched for "@+id/name" because
                        // those create id resources.
                        if (fn.endsWith(".xml")) {
                            Matcher m = newId.matcher(Files.readString(file));
                            while (m.find()) add(defined, "id", m.group(1));
                        }
                        if (type.equals("values")) {
                            Document doc = f.newDocumentBuilder().parse(file.toFile());
                            // Only direct children of the root element are read.
                            NodeList nl = doc.getDocumentElement().getChildNodes();
                            for (int i = 0; i < nl.getLength(); i++) {
                                if (!(nl.item(i) instanceof Element)) continue;
                                Element el = (Element) nl.item(i);
                                String tag = el.getTagName(), name = el.getAttribute("name");
                                switch (tag) {
                                    // <item type="x" name="y"> defines y under type x.
                                    case "item": add(defined, el.getAttribute("type"), name); break;
                                    case "string-array": case "integer-array": case "array":
                                        add(defined, "array", name); break;
                                    case "declare-styleable":
                                        add(defined, "styleable", name);
                                        NodeList at = el.getElementsByTagName("attr");
                                        for (int j = 0; j < at.getLength(); j++) {
                                            Element ae = (Element) at.item(j);
                                            // Only attrs with a format attribute or any child node
                                            // count as definitions here.
                                            if (ae.hasAttribute("format") || ae.getChildNodes().getLength() > 0)
                                                add(defined, "attr", ae.getAttribute("name"));
                                        }
                                        break;
                                    // These tags define no resource of their own.
                                    case "public": case "eat-comment": case "skip": break;
                                    // Any other tag (string, color, dimen, style, attr and so on)
                                    // is taken as the type.
                                    default: add(defined, tag, name);
                                }
                            }
                        } else {
                            // "btn.9.png" gives "btn" and "icon.png" gives "icon"; a name without
                            // a dot is kept whole.
                            String name = fn.endsWith(".9.png") ? fn.substring(0, fn.length() - 6)
                                    : fn.contains(".") ? fn.substring(0, fn.indexOf('.')) : fn;
                            add(defined, type, name);
                        }
                    }
                }
            }
        }
    }

    static void add(Map<String, Set<String>> m, String type, String name) {
        // getAttribute returns an empty string for an absent attribute, so nameless entries are
        // dropped here.
        if (!name.isEmpty()) m.computeIfAbsent(type, k -> new HashSet<>()).add(name);
    }

    // ---------------------------------------------------------------- misc

    static String manifestPackage(Path manifest) throws Exception {
        // A plain text match on the first package="..." found. It returns null when there is none,
        // and callers then skip that AAR.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> st = Files.walk(dir)) {
            // True when any regular file exists at any depth.
            return st.anyMatch(Files::isRegularFile);
        }
    }

    static String req(Map<String, String> a, String k) {
        String v = a.get(k);
        // A blank value counts as missing.
        if (v == null || v.isBlank()) throw new IllegalArgumentException("missing " + k + "=...");
        return v;
    }

    static void write(Path p, String s) throws IOException {
        // Parent directories are created, and an existing file is overwritten.
        Files.createDirectories(p.getParent());
        Files.writeString(p, s);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> st = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path q : st.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static void log(String fmt, Object... args) {
        System.out.println("[aapt-link] " + String.format(fmt, args));
    }
}
