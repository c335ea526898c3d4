import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites aapt2-era library resources so that aapt v1 (Android 10, Debian package "aapt") accepts them.
 * Run with the JDK's single-file launcher:  java AarResPrep.java <outRoot> <resDir>...
 * Each resDir is copied to outRoot/NNN/ (NNN = its position) with these changes:
 *  - values: <macro name="m">V</macro> is dropped and every @macro/m (any res xml) is replaced by V
 *            (aapt v1: "Found tag macro where item is expected")
 *  - values: <dimen name="x">30%</dimen> becomes <item name="x" type="dimen" format="fraction">30%</item>
 *            (aapt v1: "Fraction types not allowed")
 *  - values: <id name="x"/> becomes <item type="id" name="x"/>     (aapt v1: "Found tag id where item is expected")
 *  - values: a repeated <attr name="x"> inside one <declare-styleable> is dropped
 *            (aapt v1: 'Attribute "android:translationX" has already been defined')
 *  - values: format="..." is removed from <attr name="android:x" format=".."/> inside a styleable
 *            (aapt v1 treats it as a redefinition of the framework attr)
 *  - other xml: @id/x becomes @+id/x (aapt v1 rejects forward references to ids)
 *  - resource dirs qualified -vNN with NN > 29 are skipped (they reference API 30+ framework
 *    resources, e.g. @android:color/system_neutral1_600, that framework-res.apk (API 29) lacks)
 *  - framework attrs unknown to API 29 (FRAMEWORK_NAMES file: "type/name" lines from
 *    `aapt dump resources framework-res.apk`): android:x="..." attributes in xml files and
 *    <item name="android:x"> in styles are dropped; <attr name="android:x"/> in a styleable is dropped
 *    and written to <outRoot>/dropped-styleable-attrs.txt, and
 *      java AarResPrep.java --patch-r <genDir> <outRoot>/dropped-styleable-attrs.txt <android-all.jar>
 *    then puts them back into every generated R.java (R.styleable arrays + index fields) with the real
 *    ids read from android-all's android.R$attr, so library code such as
 *    R.styleable.ColorStateListItem_android_lStar links and works at runtime on SDK 35.
 */
public class AarResPrep {
  /**
   * DOTALL lets a macro value span lines; the trailing \s* takes the whitespace after the tag, so
   * removing a definition leaves no blank line.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * The self-closing form is tried first, and [^>] keeps it inside one tag, so <attr name="x"/>
   * never runs on to a later </attr>.
   */
  static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?/>|<attr\\b[^>]*?>.*?</attr>", Pattern.DOTALL);
  static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

  /**
   * The leading \s* makes a dropped item take its indentation and line break with it.
   */
  static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);
  /**
   * Matches the qualifier anywhere in a dir name when '-' or the end follows. "values-v31" gives
   * 31 and is skipped; "values-v21" gives 21 and is kept.
   */
  static final Pattern VERSION_QUAL = Pattern.compile("-v(\\d+)(?:-|$)");
  static final int MAX_SDK = 29;
  /**
   * Accepts signed decimals ending in % or %p, e.g. "30%" or "-12.5%p". A dimen with a unit such
   * as "16dp" does not match.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static Set<String> frameworkAttrs = null; // null: no filtering
  static final Set<String> dropped = new TreeSet<>();
  static final Set<String> droppedStyleable = new TreeSet<>(); // "Styleable\tandroid:attr"

  public static void main(String[] args) throws Exception {
    // --patch-r takes genDir, the dropped-attrs file and the android-all jar, in that order.
    if (args[0].equals("--patch-r")) { patchR(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3])); return; }
    Path outRoot = Paths.get(args[0]);
    String fa = System.getenv("FRAMEWORK_NAMES");
    if (fa != null && !fa.isEmpty()) {
      frameworkAttrs = new HashSet<>();
      // "attr/lStar" is stored as "lStar"; lines of every other type are ignored.
      for (String l : Files.readAllLines(Paths.get(fa))) if (l.startsWith("attr/")) frameworkAttrs.add(l.substring(5));
    }
    List<Path> inputs = new ArrayList<>();
    for (int i = 1; i < args.length; i++) inputs.add(Paths.get(args[i]));

    // pass 1: collect macros from all values files
    Map<String, String> macros = new HashMap<>();
    // Macros are gathered from every input before any file is written, so a macro defined in one
    // resDir expands in another. When a name repeats, the later definition wins.
    for (Path in : inputs) for (Path f : xmlFiles(in)) {
      if (!isValues(in, f)) continue;
      Matcher m = MACRO.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    // pass 2: copy + rewrite
    int n = 0;
    for (Path in : inputs) {
      // Output dirs are numbered in argument order: the first resDir goes to 000, the eleventh to
      // 010.
      Path out = outRoot.resolve(String.format("%03d", n++));
      try (Stream<Path> s = Files.walk(in)) {
        for (Path p : s.collect(Collectors.toList())) {
          Path rel = in.relativize(p);
          // Files.walk yields the root itself first; its relative path is empty, so it is not
          // checked against the qualifier.
          if (rel.getNameCount() >= 1 && !rel.toString().isEmpty()) {
            Matcher vq = VERSION_QUAL.matcher(rel.getName(0).toString());
            // Only the first name, the resource type dir, is checked. Its descendants share that
            // name, so they are skipped too, and the message is printed once, for the dir.
            if (vq.find() && Integer.parseInt(vq.group(1)) > MAX_SDK) {
              if (rel.getNameCount() == 1) System.err.println("AarResPrep: skipped " + p + " (API > " + MAX_SDK + ")");
              continue;
            }
          }
          Path q = out.resolve(rel.toString());
          // Files.walk lists a dir before its contents, so a file's parent dir exists before the
          // file is written.
          if (Files.isDirectory(p)) { Files.createDirectories(q); continue; }
          if (!p.toString().endsWith(".xml")) { Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING); continue; }
          String t = read(p);
          String orig = t;
          // Macros are expanded in every xml file, values or not, before the values rewrites run.
          t = expandMacros(t, macros);
          if (isValues(in, p)) {
            t = MACRO.matcher(t).replaceAll("");
            t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            t = dedupeStyleables(t, p);
            if (frameworkAttrs != null) t = dropUnknownStyleItems(t, p);
          } else {
            // Only values that start with @id/ inside double quotes change; @+id/ is left as it
            // is.
            t = t.replace("\"@id/", "\"@+id/");
            if (frameworkAttrs != null) t = dropUnknownAndroidAttrs(t, p);
          }
          Files.write(q, t.getBytes(StandardCharsets.UTF_8));
        }
      }
      System.out.println(out + " <- " + in);
    }
    // Written even when empty, so --patch-r always has a file to read; an empty file makes it do
    // nothing.
    Files.write(outRoot.resolve("dropped-styleable-attrs.txt"), droppedStyleable);
    if (!dropped.isEmpty()) {
      System.err.println("AarResPrep: dropped framework attrs unknown to the aapt framework (" + dropped.size() + "):");
      for (String d : dropped) System.err.println("  " + d);
    }
  }

  static String expandMacros(String t, Map<String, String> macros) {
    // References inside macro values are expanded on the next round. The ten-round cap ends a
    // cycle or an unknown name, which stays as @macro/name.
    for (int depth = 0; depth < 10 && t.contains("@macro/"); depth++) {
      Matcher m = MACRO_REF.matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        // quoteReplacement keeps any $ and \ in a macro value literal.
        m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
      }
      m.appendTail(sb);
      t = sb.toString();
    }
    return t;
  }

  static String dedupeStyleables(String t, Path file) {
    Matcher m = STYLEABLE.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Matcher sn = NAME.matcher(m.group(1));
      String styleable = sn.find() ? sn.group(1) : "?";
      String body = m.group(2);
      Matcher a = ATTR.matcher(body);
      Set<String> seen = new HashSet<>();
      StringBuilder nb = new StringBuilder();
      while (a.find()) {
        Matcher nm = NAME.matcher(a.group());
        // An attr without a name counts as "", so a second nameless attr in the same styleable is
        // dropped as a repeat.
        String name = nm.find() ? nm.group(1) : "";
        // The first attr of a name is kept and any later one is dropped. Only a kept one is
        // checked against the framework list, after substring(8) strips "android:".
        boolean drop = !seen.add(name);
        if (!drop && frameworkAttrs != null && name.startsWith("android:")
            && !frameworkAttrs.contains(name.substring(8))) {
          drop = true;
          dropped.add(name + "  (declare-styleable " + styleable + " in " + file + ")");
          droppedStyleable.add(styleable + "\t" + name);
        }
        String keep = a.group();
        // format is stripped from every android: attr; a dropped one is not written anyway.
        if (name.startsWith("android:")) keep = keep.replaceAll("\\s+format=\"[^\"]*\"", "");
        a.appendReplacement(nb, drop ? "" : Matcher.quoteReplacement(keep));
      }
      a.appendTail(nb);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + nb + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String dropUnknownAndroidAttrs(String t, Path file) {
    // The pattern needs whitespace right before "android:", so xmlns:android never matches. A
    // dropped attribute takes its leading whitespace with it.
    Matcher m = ANDROID_XML_ATTR.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      boolean drop = !frameworkAttrs.contains(m.group(1));
      if (drop) dropped.add("android:" + m.group(1) + "  (attribute in " + file + ")");
      m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String dropUnknownStyleItems(String t, Path file) {
    Matcher m = STYLE_ITEM.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      boolean drop = !frameworkAttrs.contains(m.group(1));
      if (drop) dropped.add("android:" + m.group(1) + "  (style item in " + file + ")");
      m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Re-adds dropped framework attrs to R.styleable arrays/indices in every R.java under genDir. */
  static void patchR(Path genDir, Path droppedFile, Path androidAll) throws Exception {
    Map<String, List<String>> byStyleable = new TreeMap<>();
    for (String l : Files.readAllLines(droppedFile)) {
      if (l.isBlank()) continue;
      String[] kv = l.split("\t");
      // The line "ColorStateListItem\tandroid:lStar" adds lStar to ColorStateListItem's list.
      byStyleable.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(kv[1].substring(8));
    }
    if (byStyleable.isEmpty()) return;
    Map<String, Integer> ids = new HashMap<>();
    // A null parent limits lookups to the jar and the bootstrap classes, so android.R$attr comes
    // from android-all. A name the jar lacks throws NoSuchFieldException and stops the run.
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      Class<?> attr = Class.forName("android.R$attr", false, cl);
      for (List<String> names : byStyleable.values()) for (String n : names)
        ids.put(n, attr.getField(n).getInt(null));
    }
    List<Path> rs;
    // Every R.java under genDir gets every styleable patched.
    try (Stream<Path> s = Files.walk(genDir)) { rs = s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String t = read(r);
      for (Map.Entry<String, List<String>> e : byStyleable.entrySet()) t = patchStyleable(t, e.getKey(), e.getValue(), ids);
      Files.write(r, t.getBytes(StandardCharsets.UTF_8));
    }
    System.out.println("AarResPrep: re-added " + ids.size() + " framework attrs to " + byStyleable.size() + " styleables in " + rs.size() + " R.java files: " + byStyleable);
  }

  static String patchStyleable(String t, String styleable, List<String> addNames, Map<String, Integer> ids) {
    // R.java names a styleable with its dots turned into underscores.
    String s = styleable.replace('.', '_');
    Matcher am = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(s) + "\\s*=\\s*\\{)([^}]*)(\\};)").matcher(t);
    if (!am.find()) { System.err.println("AarResPrep: styleable " + s + " not in R.java"); return t; }
    List<Integer> oldIds = new ArrayList<>();
    // Integer.decode reads the hex ids, e.g. "0x7f040123".
    for (String v : am.group(2).split(",")) if (!v.isBlank()) oldIds.add(Integer.decode(v.trim()));
    // index fields: public static final int S_name=N;  (only those belonging to this styleable: index < len and exact prefix)
    Pattern fp = Pattern.compile("public static final int " + Pattern.quote(s) + "_([A-Za-z0-9_]+)\\s*=\\s*(\\d+);");
    Matcher fm = fp.matcher(t);
    Map<String, Integer> fieldIdx = new LinkedHashMap<>();
    while (fm.find()) fieldIdx.put(fm.group(1), Integer.parseInt(fm.group(2)));
    // attr name -> id
    List<Object[]> entries = new ArrayList<>(); // {fieldSuffix, id}
    for (Map.Entry<String, Integer> f : fieldIdx.entrySet()) {
      // An index at or past the array's length cannot belong to this styleable and is left out.
      if (f.getValue() < oldIds.size()) entries.add(new Object[] {f.getKey(), oldIds.get(f.getValue())});
    }
    // New fields follow R's naming, e.g. ColorStateListItem_android_lStar.
    for (String n : addNames) entries.add(new Object[] {"android_" + n, ids.get(n)});
    // Ids go in ascending unsigned order, so framework ids (0x01...) come before app ids
    // (0x7f...). Every index field below is renumbered to its id's new position.
    entries.sort(Comparator.comparingLong(o -> Integer.toUnsignedLong((Integer) o[1])));
    StringBuilder arr = new StringBuilder();
    for (int i = 0; i < entries.size(); i++) arr.append(i == 0 ? "\n            " : ", ").append(String.format("0x%08x", (Integer) entries.get(i)[1]));
    t = t.substring(0, am.start()) + am.group(1) + arr + "\n        " + am.group(3) + t.substring(am.end());
    // rewrite / add index fields
    StringBuilder added = new StringBuilder();
    for (int i = 0; i < entries.size(); i++) {
      String fn = (String) entries.get(i)[0];
      Pattern one = Pattern.compile("(public static final int " + Pattern.quote(s + "_" + fn) + "\\s*=\\s*)\\d+;");
      Matcher om = one.matcher(t);
      if (om.find()) t = t.substring(0, om.start()) + om.group(1) + i + ";" + t.substring(om.end());
      else added.append("        public static final int ").append(s).append("_").append(fn).append("=").append(i).append(";\n");
    }
    if (added.length() > 0) {
      int at = t.indexOf("\n", t.indexOf("public static final int[] " + s + " ")) ; // after the array line start
      // The +3 passes "};" and the line break after it, so the added fields begin on a new line.
      int end = t.indexOf("};", at) + 3;
      t = t.substring(0, end) + added + t.substring(end);
    }
    return t;
  }

  static boolean isValues(Path root, Path f) {
    Path rel = root.relativize(f);
    return rel.getNameCount() == 2 && rel.getName(0).toString().startsWith("values");
  }

  static List<Path> xmlFiles(Path root) throws IOException {
    try (Stream<Path> s = Files.walk(root)) {
      return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).collect(Collectors.toList());
    }
  }

  static String read(Path p) throws IOException {
    return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
  }
}
