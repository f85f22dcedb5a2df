/*
 * Reads the list line by line, turning each plain line into the sorted .java and .kt files below
 * it and each '-' line into an excluded path, then drops every chosen file that lies under an
 * excluded path. It then empties the output folder and copies the remaining files there, keeping
 * their path relative to the source root. glob resolves starred names before the existence check,
 * and files does the walk.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Build step: copies the first-commit sources that sources.list names into the build's source root.
 *
 *   java tools/SelectSources.java sources.list src/main/java target/generated-sources/app
 *
 * Each line of the list is a path under src/main/java: a folder (everything below it) or one file.
 * A line starting with '-' leaves a folder or file out again; '#' starts a comment. A file name
 * may hold '*', which stands for the one file of that folder it matches.
 * The output folder is made anew each run, so a file taken off the list leaves the build.
 */
public class SelectSources {
    public static void main(String[] args) throws IOException {
        Path list = Path.of(args[0]), root = Path.of(args[1]), out = Path.of(args[2]);
        // Insertion order is kept, and a file reached through overlapping folders is copied only
        // once.
        Set<Path> chosen = new LinkedHashSet<>();
        List<Path> left = new ArrayList<>();
        for (String raw : Files.readAllLines(list)) {
            // Everything from the first '#' on is dropped, so a trailing comment after a path
            // works too.
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            boolean minus = line.startsWith("-");
            Path p = root.resolve(minus ? line.substring(1).trim() : line).normalize();
            if (p.getFileName().toString().contains("*")) p = glob(p);
            // Exclusions must exist as well; a star pattern that matched zero or several files
            // stays unresolved and normally fails here.
            if (!Files.exists(p)) throw new IllegalArgumentException("sources.list names a missing path: " + line);
            if (minus) left.add(p); else chosen.addAll(files(p));
        }
        // Path.startsWith compares whole name parts, so leaving out a/b still keeps a/bc/X.java;
        // exclusions apply after all includes, whatever their line order.
        chosen.removeIf(f -> left.stream().anyMatch(f::startsWith));
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                // Reverse order puts each child before its folder, so every folder, out included,
                // is already empty when deleted.
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }
        for (Path f : chosen) {
            Path dest = out.resolve(root.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            Files.copy(f, dest, StandardCopyOption.COPY_ATTRIBUTES);
        }
        System.out.println("[sources] " + chosen.size() + " files from " + list.getFileName());
    }

    /** A file name with '*' in it: the one file of its folder that it matches (else the line as given). */
    static Path glob(Path p) throws IOException {
        if (!Files.isDirectory(p.getParent())) return p;
        java.nio.file.PathMatcher m = p.getFileSystem().getPathMatcher("glob:" + p.getFileName());
        try (Stream<Path> s = Files.list(p.getParent())) {
            List<Path> hits = s.filter(f -> m.matches(f.getFileName())).toList();
            // With zero or several hits the pattern path itself comes back unchanged.
            return hits.size() == 1 ? hits.get(0) : p;
        }
    }

    /**
     * Walking a single file yields just that file, so one-file lines work too; only .java and .kt
     * files pass the filter.
     */
    static List<Path> files(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) {
            return s.filter(Files::isRegularFile)
                    .filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt"))
                    .sorted().toList();
        }
    }
}
