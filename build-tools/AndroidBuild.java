/*
 * Dispatches on the first argument to one of three build steps that share nothing but the file
 * system, and each step first deletes the directories it writes so no output from an earlier run
 * survives. The classes and resources steps both read the same kind of list file through aars, and
 * they open every listed AAR as a zip. The resources step has a fixed order: it extracts the AARs,
 * merges the manifests, runs aapt once over every resource directory, trims the library R.java
 * files, and only then writes the test properties.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's helper, run with the JDK's source launcher (java AndroidBuild.java COMMAND ...):
 *   classes   AARS_FILE OUT_DIR        merges each AAR's classes.jar and libs/*.jar into OUT_DIR, emptied first
 *   sources   SRC_DIR LEFT_OUT OUT_DIR CLASSES_DIR
 *             copies the sources that are not on the left-out list to OUT_DIR, and empties
 *             CLASSES_DIR so that no class of a file now left out stays from an earlier build
 *   resources AARS_FILE MAIN_DIR FRAMEWORK_RES PACKAGE EXTRA_PACKAGES TARGET_DIR R_DIR
 *             extracts each AAR's res, assets, package and R.txt, links them with the app's res
 *             through aapt (R.java, TARGET_DIR/resources.ap_) and writes Robolectric's test config
 */
public class AndroidBuild {

    /**
     * A missing first argument fails with ArrayIndexOutOfBoundsException, and an unknown command
     * fails with IllegalArgumentException carrying the command name.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "classes": classes(Paths.get(args[1]), Paths.get(args[2])); break;
            case "sources":
                sources(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
                // deleteTree removes CLASSES_DIR itself along with its contents.
                deleteTree(Paths.get(args[4]));
                break;
            case "resources": resources(args); break;
            default: throw new IllegalArgumentException(args[0]);
        }
    }

    /**
     * The file is read whole and trimmed so a trailing newline does not become an empty path; an
     * empty file yields no AARs. On Unix "a.aar:b.aar" gives two paths, because File.pathSeparator
     * is ':' there and ';' on Windows.
     */
    static List<Path> aars(Path list) throws IOException {
        String text = new String(Files.readAllBytes(list), StandardCharsets.UTF_8).trim();
        List<Path> out = new ArrayList<>();
        if (text.isEmpty()) return out;
        for (String p : text.split(File.pathSeparator)) out.add(Paths.get(p));
        return out;
    }

    // ---- classes -------------------------------------------------------------------------------

    static void classes(Path list, Path out) throws IOException {
        // Deleting first means classes from an AAR no longer on the list disappear.
        deleteTree(out);
        Files.createDirectories(out);
        for (Path aar : aars(list)) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // Each nested jar is streamed straight from the AAR without touching disk;
                        // because unjar replaces existing files, a class present in two AARs ends
                        // up with the copy from the later one in the list.
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, out); }
                    }
                }
            }
        }
    }

    static void unjar(InputStream in, Path out) throws IOException {
        // jar is deliberately left unclosed; the caller's try-with-resources closes the underlying
        // entry stream.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so the skipped entries are directories plus META-INF
            // entries other than services files and .kotlin_module files: META-INF/MANIFEST.MF is
            // skipped, while META-INF/services/x and META-INF/main.kotlin_module are kept.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path target = out.resolve(n);
            // Directory entries are skipped, so parents are created from each file's own path.
            Files.createDirectories(target.getParent());
            // Reading from the ZipInputStream stops at the end of the current entry, so only that
            // entry's bytes are copied.
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- sources -------------------------------------------------------------------------------

    static void sources(Path src, Path leftOut, Path out) throws IOException {
        // Entries are paths relative to SRC_DIR with '/' separators, matched exactly against files
        // only (no globs, no directories), such as "com/x/Foo.java"; blank lines and lines
        // starting with # are ignored.
        Set<String> left = new HashSet<>();
        for (String line : Files.readAllLines(leftOut)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) left.add(line);
        }
        deleteTree(out);
        Files.createDirectories(out);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators are normalized to '/' so the same left-out list matches on Windows.
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (left.contains(rel)) continue;
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                // REPLACE_EXISTING is not needed because out was just recreated empty;
                // COPY_ATTRIBUTES keeps timestamps.
                Files.copy(f, target, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /**
     * Reverse order puts every path before its parent, for example a/b/c, then a/b, then a, so
     * each directory is already empty when it is deleted; a missing dir is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // ---- resources -----------------------------------------------------------------------------

    static void resources(String[] a) throws Exception {
        // Arguments a[1] to a[7] follow the order of the resources command: AARS_FILE, MAIN_DIR,
        // FRAMEWORK_RES, PACKAGE, EXTRA_PACKAGES, TARGET_DIR, R_DIR.
        List<Path> aars = aars(Paths.get(a[1]));
        Path main = Paths.get(a[2]).toAbsolutePath().normalize();
        String frameworkRes = a[3], pkg = a[4];
        // EXTRA_PACKAGES is always split on ':', independent of the platform's path separator.
        List<String> ownPackages = Arrays.asList(a[5].split(":"));
        Path target = Paths.get(a[6]).toAbsolutePath(), rDir = Paths.get(a[7]).toAbsolutePath();
        Path work = target.resolve("aar-res"), assets = target.resolve("merged-assets");
        deleteTree(work);
        deleteTree(assets);
        deleteTree(rDir);
        Files.createDirectories(assets);
        Files.createDirectories(rDir);
        // The app's assets go in first; each AAR's assets are then added to the same directory in
        // list order.
        if (Files.isDirectory(main.resolve("assets"))) copyTree(main.resolve("assets"), assets);

        // Resource directories reach aapt as -S arguments in this order: the app's res first, then
        // each AAR's res in list order.
        List<String> resDirs = new ArrayList<>();
        Path appRes = main.resolve("res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes.toString());
        // Insertion order keeps --extra-packages in AAR order from run to run, and AARs that share
        // a package pool their symbols under one key.
        Map<String, Set<String>> libSymbols = new LinkedHashMap<>();
        List<String> libManifests = new ArrayList<>();
        int i = 0;
        for (Path aar : aars) {
            // The counter keeps AARs with equal file names apart: the third AAR, core-1.0.aar,
            // extracts to 002-core-1.0.
            Path dir = work.resolve(String.format("%03d-%s", i++, aar.getFileName().toString().replace(".aar", "")));
            String libPkg = null;
            Set<String> symbols = new HashSet<>();
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml")) {
                        String manifest = read(zip, e);
                        // The package is taken from the first package="..." in the raw text rather
                        // than from parsed XML.
                        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
                        if (m.find()) libPkg = m.group(1);
                        // The manifest text is kept for merging even when no package was found.
                        libManifests.add(manifest);
                    } else if (n.equals("R.txt")) {
                        for (String line : read(zip, e).split("\n")) {
                            String[] parts = line.trim().split(" ");
                            // R.txt lines look like "int string app_name 0x7f0e0001", which
                            // becomes the key "string app_name"; "int[] styleable Foo { ... }"
                            // becomes "styleable Foo". This is the key format trimR looks up.
                            if (parts.length >= 3) symbols.add(parts[1] + " " + parts[2]);
                        }
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        // The "res/" prefix is kept, so dir/res is the root handed to
                        // declareValueIds and aapt.
                        Path t = dir.resolve(n);
                        Files.createDirectories(t.getParent());
                        if (n.endsWith(".xml")) {
                            // Every XML file passes through rewrite, which returns anything
                            // outside res/values* unchanged.
                            Files.write(t, rewrite(n, read(zip, e)).getBytes(StandardCharsets.UTF_8));
                        } else {
                            try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t); }
                        }
                    } else if (n.startsWith("assets/")) {
                        // The "assets/" prefix is stripped so that every AAR shares the single
                        // merged assets root.
                        Path t = assets.resolve(n.substring("assets/".length()));
                        Files.createDirectories(t.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            if (hasRes) {
                // This has to run after the whole AAR is extracted because it scans the complete
                // res tree.
                declareValueIds(dir.resolve("res"));
                resDirs.add(dir.resolve("res").toString());
            }
            // Only libraries that have a package, a non-empty R.txt and a package different from
            // the app's get their R.java trimmed later.
            if (libPkg != null && !symbols.isEmpty() && !libPkg.equals(pkg)) {
                libSymbols.computeIfAbsent(libPkg, k -> new HashSet<>()).addAll(symbols);
            }
        }

        Path manifest = target.resolve("AndroidManifest.xml");
        // aapt is given this merged manifest through -M, not the app's own manifest.
        mergeManifests(main.resolve("AndroidManifest.xml"), libManifests, pkg, manifest);

        // The app's own extra packages come first, then the library packages, without duplicates;
        // the app package is removed because --custom-package already covers it.
        Set<String> extra = new LinkedHashSet<>(ownPackages);
        extra.addAll(libSymbols.keySet());
        extra.remove(pkg);
        // -m makes aapt write each R.java under its package directory inside rDir, which the path
        // built for trimR depends on.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes,
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(), "-A", assets.toString(),
                "--custom-package", pkg, "--extra-packages", String.join(":", extra)));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes to the build log; a non-zero exit stops the step before trimming and
        // before the test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
            // For example, androidx.core maps to rDir/androidx/core/R.java.
            Path r = rDir.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            if (Files.exists(r)) trimR(r, lib.getValue());
        }

        // The properties go under com/android/tools on the test resource path, where Robolectric
        // reads them; both paths are absolute because target was made absolute.
        Path config = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + pkg + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Android's manifest merger, in its plainest form: the libraries' permissions and components
     * (providers, services, receivers, activities, meta-data) join the app's manifest; a component
     * that several libraries declare (androidx.startup's provider) gets the children of each.
     */
    static void mergeManifests(Path app, List<String> libs, String pkg, Path out) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        // Namespace awareness is required for the getAttributeNS lookups and for stripTools to
        // recognize the tools namespace.
        f.setNamespaceAware(true);
        org.w3c.dom.Document doc = f.newDocumentBuilder().parse(app.toFile());
        org.w3c.dom.Element root = doc.getDocumentElement();
        org.w3c.dom.Element application = (org.w3c.dom.Element) root.getElementsByTagName("application").item(0);
        String ns = "http://schemas.android.com/apk/res/android";
        Map<String, org.w3c.dom.Element> known = new HashMap<>();
        // Root and application children share one map keyed by tag plus android:name, such as
        // "provider androidx.startup.InitializationProvider", so library elements can find the
        // app's or an earlier library's copy.
        for (org.w3c.dom.Element e : children(root)) known.put(e.getTagName() + " " + e.getAttributeNS(ns, "name"), e);
        for (org.w3c.dom.Element e : children(application)) known.put(e.getTagName() + " " + e.getAttributeNS(ns, "name"), e);
        for (String lib : libs) {
            org.w3c.dom.Document libDoc = f.newDocumentBuilder().parse(new ByteArrayInputStream(
                    lib.replace("${applicationId}", pkg).getBytes(StandardCharsets.UTF_8)));
            org.w3c.dom.Element libRoot = libDoc.getDocumentElement();
            for (org.w3c.dom.Element e : children(libRoot)) {
                // Only permission elements at the root are taken from a library; other root
                // elements are ignored.
                if (e.getTagName().equals("uses-permission") || e.getTagName().equals("permission")) merge(e, root, known, doc, ns);
            }
            org.w3c.dom.NodeList apps = libRoot.getElementsByTagName("application");
            if (apps.getLength() == 0) continue;
            for (org.w3c.dom.Element e : children((org.w3c.dom.Element) apps.item(0))) merge(e, application, known, doc, ns);
        }
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out.toFile()));
    }

    static void merge(org.w3c.dom.Element e, org.w3c.dom.Element parent, Map<String, org.w3c.dom.Element> known,
                      org.w3c.dom.Document doc, String ns) {
        // A new key is deep-imported, stripped of tools attributes, appended and recorded, so a
        // later library declaring the same element merges into this copy.
        String key = e.getTagName() + " " + e.getAttributeNS(ns, "name");
        org.w3c.dom.Element existing = known.get(key);
        if (existing == null) {
            org.w3c.dom.Element copy = (org.w3c.dom.Element) doc.importNode(e, true);
            stripTools(copy);
            parent.appendChild(copy);
            known.put(key, copy);
        } else if (existing.getParentNode() == parent && !e.getTagName().equals("meta-data")) {
            Set<String> names = new HashSet<>();
            for (org.w3c.dom.Element c : children(existing)) names.add(c.getTagName() + " " + c.getAttributeNS(ns, "name"));
            for (org.w3c.dom.Element c : children(e)) {
                // Set.add returns false on a repeat, which also skips duplicates within e.
                if (names.add(c.getTagName() + " " + c.getAttributeNS(ns, "name"))) {
                    org.w3c.dom.Element copy = (org.w3c.dom.Element) doc.importNode(c, true);
                    stripTools(copy);
                    existing.appendChild(copy);
                }
            }
        }
    }

    static void stripTools(org.w3c.dom.Element e) {
        org.w3c.dom.NamedNodeMap attrs = e.getAttributes();
        // The loop walks backwards because removing an attribute shifts the indices of the ones
        // after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            org.w3c.dom.Node a = attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getNodeName())) {
                e.removeAttributeNode((org.w3c.dom.Attr) a);
            }
        }
        for (org.w3c.dom.Element c : children(e)) stripTools(c);
    }

    static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> out = new ArrayList<>();
        // Only direct element children are collected, skipping text and comment nodes, and they
        // are returned as a list so callers can append while iterating.
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element) out.add((org.w3c.dom.Element) n);
        }
        return out;
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the forms of aapt2 that Debian's aapt (v1) rejects. */
    static String rewrite(String name, String xml) {
        // Only files in values folders such as values, values-v21 or values-night are changed;
        // layouts and other XML pass through as they are.
        if (!name.matches("res/values[^/]*/.*")) return xml;
        // <id name="x"/> -> <item type="id" name="x"/>
        xml = xml.replaceAll("<id(\\s+name=\"[^\"]*\")\\s*/>", "<item type=\"id\"$1/>");
        // This matches only when name is the sole attribute, as in <id name="x"></id>.
        xml = xml.replaceAll("<id(\\s+name=\"[^\"]*\")\\s*>\\s*</id>", "<item type=\"id\"$1/>");
        // format= on android: attrs inside declare-styleable
        xml = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(xml)
                .replaceAll(t -> Matcher.quoteReplacement(t.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        // <dimen name="x">30%</dimen> -> fraction
        xml = xml.replaceAll("<dimen(\\s+name=\"[^\"]*\")>\\s*([0-9.]+%)\\s*</dimen>", "<item type=\"fraction\"$1>$2</item>");
        // <macro name="m">value</macro>: expand @macro/m, then drop the macros
        Matcher m = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL).matcher(xml);
        // Macros are collected before they are removed; DOTALL lets a body span lines, the lazy
        // match stops at the first </macro>, and expansion reaches only references in the same
        // file.
        Map<String, String> macros = new HashMap<>();
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        xml = xml.replaceAll("(?s)<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", "");
        for (Map.Entry<String, String> e : macros.entrySet()) xml = xml.replace("@macro/" + e.getKey(), e.getValue());
        return xml;
    }

    /** aapt v1 rejects an @id/x before its @+id/x: declare each such id once in values. */
    static void declareValueIds(Path res) throws IOException {
        // A TreeSet writes the generated ids in sorted order, so the file is identical from run to
        // run.
        Set<String> used = new TreeSet<>(), declared = new HashSet<>();
        // This matches @id/x but not @+id/x or @android:id/x, since neither of those contains the
        // text "@id/".
        Pattern ref = Pattern.compile("@id/([A-Za-z0-9_.]+)");
        Pattern decl = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // The scan covers every XML file in the AAR's res, including values files that
                // rewrite has already changed.
                if (!f.toString().endsWith(".xml")) continue;
                String xml = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                Matcher m = ref.matcher(xml);
                while (m.find()) used.add(m.group(1));
                m = decl.matcher(xml);
                while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
        }
        // Ids created only through @+id/ in layouts are not counted as declared, so any id
        // referenced with @id/ gets a values entry.
        used.removeAll(declared);
        if (used.isEmpty()) return;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : used) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // The ids go into a separate file, and no existing values file is touched; an entry looks
        // like <item type="id" name="title"/>.
        Path f = res.resolve("values/zz_value_ids.xml");
        Files.createDirectories(f.getParent());
        Files.write(f, sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps in a library's R.java only the fields its R.txt names. */
    static void trimR(Path r, Set<String> symbols) throws IOException {
        List<String> lines = Files.readAllLines(r);
        StringBuilder out = new StringBuilder();
        String type = null;
        boolean keep = true, inComment = false;
        Pattern cls = Pattern.compile("^\\s*public static final class (\\w+) \\{");
        Pattern field = Pattern.compile("^\\s*public static (?:final )?int(\\[\\])? (\\w+)\\s*=");
        for (String line : lines) {
            String t = line.trim();
            if (inComment) { if (t.endsWith("*/")) inComment = false; continue; }
            if (t.startsWith("/*")) { inComment = !t.endsWith("*/"); continue; }
            Matcher m = cls.matcher(line);
            // Class headers are always kept and reset keep, so each nested class starts out kept.
            if (m.find()) { type = m.group(1); keep = true; out.append(line).append('\n'); continue; }
            m = field.matcher(line);
            // Inside class string, field app_name is kept only if the symbols contain "string
            // app_name"; keep stays set over the lines of a multi-line int[] initializer, so its
            // values follow the field's decision.
            if (m.find() && type != null) keep = symbols.contains(type + " " + m.group(2));
            else if ((t.equals("}") || t.equals("};")) && !line.startsWith("        ")) keep = true;
            if (keep) out.append(line).append('\n');
        }
        // The file is overwritten in place.
        Files.write(r, out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
