/*
 * Prepares Android sources before compilation, given the project directory as its only argument.
 * It unpacks each archive listed in target/aars.txt, copies the classes from its jars into
 * target/classes, and patches its res folder for the older aapt. It then runs aapt once over the
 * app's and all libraries' resources to write R sources and a packed resource file. Last, it
 * writes the properties file that points Robolectric tests at them.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (generate-sources): unpacks the AARs that Maven resolved, puts their classes into
 * target/classes, runs Debian's aapt over the app's and the libraries' res/ (R classes and the
 * resource APK) and writes Robolectric's test_config.properties.
 */
public class PrepAndroid {

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path unpack = target.resolve("aars");
        Path rOut = target.resolve("generated-sources/r");
        Path classes = target.resolve("classes");
        // Old unpacked archives and R sources are wiped so nothing from an earlier run lingers;
        // target/classes is only created, never cleared.
        delete(unpack);
        delete(rOut);
        Files.createDirectories(rOut);
        Files.createDirectories(classes);

        // The app's res is the first -S, and aapt lets earlier -S folders take precedence, so app
        // resources win over library ones; --auto-add-overlay lets the later folders also add new
        // names.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        String list = Files.readString(target.resolve("aars.txt")).trim();
        // Paths are joined by the platform path separator; an empty file yields no archives, so
        // only the app's res is compiled.
        for (String aar : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            String name = Path.of(aar).getFileName().toString().replace(".aar", "");
            Path dir = unpack.resolve(name);
            unzip(Files.newInputStream(Path.of(aar)), dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) {
                jars.add(dir.resolve("classes.jar"));
            }
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                unzip(Files.newInputStream(jar), classes);
            }
            Path res = dir.resolve("res");
            // A res folder holding only empty subfolders gets no -S.
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixRes(res);
                cmd.add("-S");
                cmd.add(res.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // Only archives with a non-empty R.txt add their manifest package, and each package is
            // added once: two archives that both declare com.a give one entry.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // Joined with colons, e.g. com.a:com.b, so aapt writes an R class for each of these
            // packages as well.
            cmd.add(String.join(":", packages));
        }
        Path apk = target.resolve("resources.ap_");
        cmd.addAll(List.of("-J", rOut.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Any non-zero exit stops the build before the properties file is written; inheritIO shows
        // aapt's own messages.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Placed at com/android/tools/ under test-classes, the classpath resource Robolectric
        // reads its config from.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=com.android.carpooldriver\n");
    }

    /** Rewrites what only AAPT2 accepts into what aapt v1 reads. */
    private static void fixRes(Path res) throws IOException {
        // Only files whose text changes are written back; e.g. <id name="a"/> becomes <item
        // type="id" name="a"/>, and <attr name="android:text" format="string"/> loses its format.
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                String xml = Files.readString(f, StandardCharsets.UTF_8);
                String fixed;
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                } else {
                    // Outside values folders, "@id/ turns into "@+id/, so aapt creates an id that
                    // no values file declares.
                    fixed = xml.replace("\"@id/", "\"@+id/");
                }
                if (!fixed.equals(xml)) {
                    Files.writeString(f, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }

    private static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Parent folders are created for each file because archives need not list
                // directory entries; closing the zip stream also closes in.
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order sorts a/b/c before a/b, so each folder is emptied before its own
                // delete.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }
}
