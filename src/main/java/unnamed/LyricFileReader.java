package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Reads a lyric file's lines for LyricParser. */
public final class LyricFileReader {

    private LyricFileReader() {
    }

    /**
     * The file's lines in order, or null when it can't be read. With markFrom set, each line
     * index from markFrom on (when not negative) is put in marked.
     */
    public static ArrayList<String> readLines(float scale, File file, boolean markFrom, ArrayList<Integer> marked, int start) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (markFrom && start >= 0 && lines.size() >= start) {
                    marked.add(lines.size());
                }
                lines.add(line);
            }
        } catch (IOException e) {
            return null;
        }
        return lines;
    }
}
