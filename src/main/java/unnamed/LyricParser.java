/*
 * Turns a timed lyric file into a linked list of LyricEntry objects, one per lyric line, preceded
 * by a generated lead-in entry. loadLyrics picks the file and calls parseLyrics, which reads lines
 * through LyricFileReader and tracks the header values name, line and offset. For each lyric line
 * it builds word samples, shifts the start by the offset, and trims the previous entry's word
 * durations so they fit before the new one. Entries must arrive in non-decreasing start order;
 * parsing stops at the first violation, malformed line structure or exception and returns what was
 * built so far. calcWeight supplies each entry's weight, and markFlagged can set wholeLine
 * afterwards.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selsavex.SelsaVex;

public final class LyricParser {


    /**
     * Text of the generated lead-in entry, decoded once when the class loads.
     */
    public static final String introText = StringResolver.decode("kfbkDovn7g6Q4/Y==");

    /**
     * Both fields have no initializer, so unless callers set them, computeTime(v) returns v
     * unchanged.
     */
    public transient long timeOffset;               
    public transient long baseTime;

    static {
        StringResolver.decode("HxgZRwo==");
        StringResolver.decode("HgAZRQ===");
    }

        // CJK characters count fully, other matched tokens count 1/1.5
        private static float calcWeight(String text) {
            SelsaVex.SelsaVex &= 14;
            int cjkCount = 0;
            int matchCount = 0;

                // A new pattern is compiled on every call, and the two counts are taken in
                // separate passes over the text.
                Matcher matcher = Pattern.compile(StringResolver.decode("KABGVChdO3M==")).matcher(text);

            while(matcher.find()) {
                matchCount++;
            }

            // The class covers U+4E00 to U+9FA5, the common CJK unified ideographs.
            for(matcher = Pattern.compile("[一-龥]").matcher(text); matcher.find(); cjkCount++) {
            }

            // Example: 3 matches of the first pattern and 2 characters in the CJK range give 3 /
            // 1.5 + 2 = 4.0; the division is done in double before the cast to float.
            return (float)(matchCount / 1.5 + cjkCount);
        }


    /**
     * Sets wholeLine only on entries with non-empty text, and only when mode is 1. With any other
     * mode the list is walked but left unchanged, and flags that are already true are never
     * cleared.
     */
    public static void markFlagged(List<LyricEntry> entries, int mode) {
        SelsaVex.SelsaVex &= 14;
        Iterator<LyricEntry> iterator = entries.iterator();

        while(iterator.hasNext()) {
            LyricEntry entry = iterator.next();
            if (!TextUtils.isEmpty(entry.text) && mode == 1) {
                entry.wholeLine = true;
            }
        }

    }

	       /**
	        * When lyricId is positive and TimeOffsetTracker.isSupported() holds, a fixed cache
	        * path is used regardless of the id; otherwise the repository resolves the file. scale,
	        * markAll and flag go straight to parseLyrics.
	        */
	       public static LinkedList<LyricEntry> loadLyrics(float scale, int lyricId, boolean yrcFlag, boolean markAll, int flag) {
                SelsaVex.SelsaVex &= 14;
        File lyricFile;
            if (lyricId > 0 && TimeOffsetTracker.isSupported()) {
            lyricFile = new File(AppConfig.cachePathAlt);
        } else {
            lyricFile = LyricRepository.getInstance().getLyricFile(lyricId);
        }

        // A null file is passed on as an empty path rather than null, so the File constructor in
        // parseLyrics never receives null.
        return parseLyrics(scale, lyricFile != null ? lyricFile.getAbsolutePath() : "", markAll, flag);
    }

   	public static LinkedList<LyricEntry> parseLyrics(float fontScale, String path, boolean useVip, int flagStart) {
        SelsaVex.SelsaVex &= 14;

        LinkedList<LyricEntry> linkedList = new LinkedList();
        try {
            File lyricFile = new File(path);
            if (lyricFile.exists()) {
                                // Handed to the reader and later checked with contains(idx), so
                                // its values refer to positions in the returned lines list.
                                ArrayList<Integer> markedIndices = new ArrayList();
                ArrayList<String> lines = LyricFileReader.readLines(fontScale, lyricFile, useVip, markedIndices, flagStart);

                // A null result from the reader yields an empty list, the same as a missing file.
                if (lines == null) {
                    return linkedList;
                }

                                // name and line hold the latest header values, which are copied
                                // into each entry. offset is subtracted from every start time, and
                                // timeIndex counts name headers. allSingleWord stays 1 until some
                                // line has more than one word sample. currentLineIndex always
                                // equals linkedList.size(), because every add is paired with an
                                // increment.
                                String name = "";
                                String line = "";
                                int allSingleWord = 1;
                                int timeIndex = 0;
                                int offset = 0;
                                int currentLineIndex = 0;

                                int idx = 0;

                                                while(idx < lines.size()) {
                                    String textLine = lines.get(idx);
                    int bracketIndex = textLine.indexOf("]");
                    // A line that starts with none of these ten decoded tags is treated as a lyric
                    // line; a line that starts with any of them goes to the header branch below.
                    if (!textLine.startsWith(StringResolver.decode("KBcOXA==="))
                            && !textLine.startsWith(StringResolver.decode("KBUC="))
                            && !textLine.startsWith(StringResolver.decode("KAAZ="))
                            && !textLine.startsWith(StringResolver.decode("KAAH="))
                            && !textLine.startsWith(StringResolver.decode("KAMS="))
                            && !textLine.startsWith(StringResolver.decode("KBU0WgAdBA==="))
                            && !textLine.startsWith(StringResolver.decode("KA4NSBoVFQ==="))
                            && !textLine.startsWith(StringResolver.decode("KBUEWggc="))
                            && !textLine.startsWith(StringResolver.decode("KBYZ="))
                            && !textLine.startsWith(StringResolver.decode("KBIfTxsE="))) {
                        String cleanedLine = textLine.replaceAll("[\r\n]", "");
                        // Lines that are empty after removing CR and LF, that do not start with
                        // "[", or that are at most two characters long add nothing and fall
                        // through to the index increment at the end of the loop.
                        if (!cleanedLine.equals("") && cleanedLine.startsWith("[") && cleanedLine.length() > 2) {
                            LyricEntry entry = new LyricEntry();
                            ArrayList<TimedSample> samples = new ArrayList();
                            int startTime = textLine.indexOf("[");
                            if (startTime == -1) {
                                return linkedList;
                            }

                            String lineStart;
                            try {
                                // The timing field lies between the first "[" and the first "]".
                                // If "]" is absent (index -1) or comes before "[", substring
                                // throws and only this line is skipped.
                                lineStart = textLine.substring(startTime + 1, bracketIndex);
                            } catch (StringIndexOutOfBoundsException e) {
                                                                ++idx;
                                continue;
                            }

                            // Only the text before the first comma is the start time; for
                            // "[1000,2500]" that is "1000", and a leading decoded marker is then
                            // removed.
                            String timeRaw = lineStart.split(",")[0];
                            if (timeRaw.startsWith(StringResolver.decode("Tw==="))) {
                                timeRaw = timeRaw.replace(StringResolver.decode("Tw==="), "");
                            }

                            long rawTime;
                            try {
                                // A start time that is not an integer skips just this line, unlike
                                // the structural checks below, which end the whole parse.
                                rawTime = Integer.parseInt(timeRaw);
                            } catch (NumberFormatException e) {
                                ++idx;
                                continue;
                            }

                            long adjustedTime = rawTime;
                            // The line must split on "]" into exactly two parts. Because
                            // String.split drops trailing empty strings, a line with nothing after
                            // its "]" also gives one part and ends parsing with the entries built
                            // so far.
                            String[] info = textLine.split("]");
                            if (info.length != 2) {
                                return linkedList;
                            }

                            // Text before the first word delimiter is discarded, because the loop
                            // below starts at index 1.
                            String[] words = info[1].split(StringResolver.decode("Tw==="));
                            // Example: a raw time of 5000 with a header offset of 500 gives a
                            // start of 4500.
                            long streamTime = adjustedTime - (long)offset;
                            int size = linkedList.size();
                            // Start times must not decrease: an entry starting earlier than the
                            // last one added stops the parse, while an equal start is accepted.
                            if (size > 0) {
                                size--;
                                if (linkedList.get(size).startTime > streamTime) {
                                    return linkedList;
                                }
                            }

                                                        String combined = "";

                                                        for(int i = 1; i < words.length; ++i) {
                                String[] parts = words[i].split(StringResolver.decode("TQ==="));
                                // Each word chunk holds its timing before the second delimiter and
                                // its text after it; a chunk without text adds an empty piece.
                                String piece = parts.length > 1 ? parts[1] : "";
                                // The piece joins the line text before its timing is checked, so a
                                // word with a missing or unparsable duration still appears in the
                                // text but gets no sample.
                                combined = combined + piece;

                                String[] timing = parts[0].split(",");
                                if (timing.length >= 2) {
                                    int duration;
                                    try {
                                        // The second comma-separated timing field is the word's
                                        // duration.
                                        duration = Integer.valueOf(timing[1]);
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }

                                    samples.add(new TimedSample(piece, duration));
                                }
                            }

                                                        // The first lyric line also gets a lead-in entry. A
                                                        // start of 5000 gives a lead-in from 2000 lasting
                                                        // 3000, while a start of 1200 gives one from 0
                                                        // lasting 3000 - 1200 = 1800; a start of exactly
                                                        // 3000 gives a lead-in of duration 0.
                                                        if (currentLineIndex == 0) {
                                LyricEntry intro = new LyricEntry();
                                long introDuration = streamTime - 3000L;
                                if (introDuration > 0L) {
                                    intro.startTime = introDuration;
                                    intro.duration = 3000L;
                                } else {
                                    intro.startTime = 0L;
                                    intro.duration = 3000L - streamTime;
                                }

                                intro.headerName = name;
                                intro.headerLine = line;
                                ArrayList<TimedSample> introSamples = new ArrayList();

                                // Four lead-in samples are built: an empty one of duration 0, then
                                // three decoded chunks each lasting a third of the lead-in. A 3000
                                // ms lead-in therefore yields 0, 1000, 1000 and 1000.
                                int chunkIndex = 0;
                                                                while(true) {
                                    if (chunkIndex >= 4) {
                                        intro.text = introText;
                                        intro.words = introSamples;
                                        intro.weight = 4.0F;
                                        intro.recalculate();
                                        linkedList.add(intro);
                                        // Counting the lead-in here makes the trimming step below
                                        // treat it as the previous entry of the first lyric line.
                                        ++currentLineIndex;
                                        break;
                                    }

                                    String chunk = null;
                                    long chunkDuration = 0L;
                                    if (chunkIndex == 0) {
                                        chunk = "";
                                    } else if (chunkIndex == 3) {
                                        chunk = StringResolver.decode("kfbk=");
                                        chunkDuration = intro.duration / 3L;
                                    } else {
                                        chunk = StringResolver.decode("kfbkDg===");
                                        chunkDuration = intro.duration / 3L;
                                    }

                                    introSamples.add(new TimedSample(chunk, chunkDuration));
                                    ++chunkIndex;
                                }
                            }

                            // Shrink the previous entry's word timings so they end 20 ms before this entry starts
                            if (currentLineIndex > 0) {
                                LyricEntry previous = linkedList.get(currentLineIndex - 1);
                                long gap = streamTime - previous.startTime;
                                int sampleCount = previous.words.size();
                                float totalWeight = 0.0F;

                                                                for(int j = 0; j < sampleCount; ++j) {
                                    TimedSample sample = previous.words.get(j);
                                    totalWeight += (float)sample.timestamp;
                                }

                                // Trimming happens only when the previous entry's summed sample
                                // times exceed the gap by more than 20 and the gap itself exceeds
                                // 20. Example: samples of 250, 250 and 500 total 1000 against a
                                // gap of 600, so they are rescaled to fill 580, giving 145, 145
                                // and 290. The cast to long truncates, so the new sum can fall a
                                // few ms short.
                                if (totalWeight - gap > 20.0F && gap > 20L) {
                                    long available = gap - 20L;
                                    for (int j = 0; j < sampleCount; ++j) {
                                        long scaled = (long) ((float) (previous.words.get(j).timestamp * 1.0) / totalWeight * available);
                                        previous.words.get(j).timestamp = scaled;
                                        previous.recalculate();
                                    }
                                }

                            }

                            // idx is compared before it is incremented, so it matches the reader's
                            // position for this line.
                            if (markedIndices.contains(idx)) {
                                entry.marked = true;
                            }

                            entry.startTime = streamTime;
                            entry.words = samples;
                            entry.text = combined;
                            entry.headerName = name;
                            entry.headerLine = line;
                            entry.recalculate();
                            // The weight comes from calcWeight on the joined text, whereas the
                            // lead-in uses a fixed 4.0.
                            float weight = calcWeight(combined);
                            entry.weight = weight;
                            linkedList.add(entry);
                            ++currentLineIndex;
                            // Any line with two or more word samples turns off the whole-line
                            // fallback applied after the loop.
                            if (samples.size() > 1) {
                                allSingleWord = 0;
                            }

                            ++idx;
                            continue;
                        }
                    } else if (!textLine.startsWith(StringResolver.decode("KBcOXA==="))) {
                        if (textLine.startsWith(StringResolver.decode("KAAZFA==="))) {
                            // The value is read from index 4 up to the first "]"; a missing "]"
                            // throws, and the outer catch returns the entries built so far. On the
                            // second such header the loop breaks, and the whole-line step after it
                            // still runs.
                            name = textLine.substring(4, bracketIndex);
                            ++timeIndex;
                            if (timeIndex >= 2) {
                                break;
                            }
                        }

                        if (textLine.startsWith(StringResolver.decode("KBUCFA==="))) {
                            line = textLine.substring(4, bracketIndex);
                        }

                        if (textLine.startsWith(StringResolver.decode("KA4NSBoVFQ==="))) {
                            // The offset is read from index 8 up to "]". A non-numeric value
                            // throws NumberFormatException, which the outer catch turns into a
                            // return of the partial list. The offset applies only to lines parsed
                            // after it, not to earlier entries.
                            String offsetText = textLine.substring(8, bracketIndex);
                            if (!offsetText.startsWith("[")) {
                                offset = Integer.valueOf(offsetText);
                            }
                        }
                    }

                    ++idx;
                }

                // If no line had more than one word sample, every entry, including the lead-in, is
                // marked wholeLine.
                if (allSingleWord != 0) {
                    Iterator<LyricEntry> iterator = linkedList.iterator();

                    while(iterator.hasNext()) {
                        LyricEntry entry = iterator.next();
                        entry.wholeLine = true;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

                return linkedList;
    }

        /**
         * Same arithmetic as LyricLine.computeTime, but on this instance's own fields; the sum is
         * logged through printTime before it is returned.
         */
        public long computeTime(long value) {
            SelsaVex.SelsaVex &= 14;
            long total = this.baseTime + this.timeOffset + value;
            this.printTime(total);
            return total;

        }

        public void printTime(long value) {
            SelsaVex.SelsaVex &= 14;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);

        }


}
