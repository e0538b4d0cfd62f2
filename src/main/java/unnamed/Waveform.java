/*
 * Collects up to ten keyed points and builds a CurveFit from them. Each point has an integer
 * position, three float values and a wave type. addPoint fills the parallel arrays, and build
 * sorts them by position, keeps one row per distinct position, scales positions by 0.01 into times
 * and hands those arrays to CurveFit.get. build must run after the points are added for
 * interpolator to be set. wave maps a phase value to one of seven shapes, chosen by the highest
 * wave type added so far.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.text.DecimalFormat;
import java.text.Format;

public abstract class Waveform {
    /**
     * Fixed capacity of 10, which is shared with pointValues; an eleventh addPoint throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] pointIndices = new int[10];
    /**
     * Row i holds the three values for pointIndices[i], and the sorter swaps whole rows so they
     * stay paired.
     */
    public final float[][] pointValues;
    public final float[] scratch;
    public int pointCount;
    public int waveType;
    public String label;
    public long timestamp;
    public boolean dirty;
    /**
     * NaN until set.
     */
    public float lastValue;
    public CurveFit interpolator;

    public Waveform() {
        pointValues = new float[10][3];
        scratch = new float[3];
        waveType = 0;
        dirty = false;
        lastValue = Float.NaN;
    }

    /**
     * One period per unit of value. Type 1 gives the sign, 2 gives 1−|v|, 3 a sawtooth in −1..1, 4
     * its mirror, 5 cosine, 6 one minus a squared triangle, and the default sine. For example, at
     * 0.25, type 3 gives (1.5 % 2) − 1 = 0.5 and type 4 gives 1 − 1.5 = −0.5. Java % keeps the
     * dividend's sign, so for value −0.75 type 3 gives −1.5.
     */
    public float wave(float value) {
        float shaped;
        switch(this.waveType) {
            case 1:
                return Math.signum(value * 6.2831855F);
            case 2:
                shaped = Math.abs(value);
                break;
            case 3:
                return (value * 2.0F + 1.0F) % 2.0F - 1.0F;
            case 4:
                shaped = (value * 2.0F + 1.0F) % 2.0F;
                break;
            case 5:
                return (float) Math.cos(value * 6.2831855F);
            case 6: {
                float triangle = 1.0F - Math.abs(value * 4.0F % 4.0F - 2.0F);
                shaped = triangle * triangle;
                break;
            }
            default:
                return (float) Math.sin(value * 6.2831855F);
        }

        return 1.0F - shaped;
    }

    /**
     * The waveform keeps the largest type ever added, so a single type 5 point makes the whole
     * waveform cosine.
     */
    public void addPoint(int position, float firstValue, float secondValue, int waveType, float thirdValue) {
        int index = this.pointCount;
        this.pointIndices[index] = position;
        index = this.pointCount;
        float[] values = this.pointValues[index];
        values[0] = firstValue;
        values[1] = secondValue;
        values[2] = thirdValue;
        this.waveType = Math.max(this.waveType, waveType);
        this.pointCount++;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * With no points, only an error is printed and interpolator keeps its earlier value. For
     * example, positions 30, 10, 30 sort to 10, 30, 30, leaving two distinct entries with times
     * 0.1 and 0.3. For a duplicated position, the row that comes first after the sort is kept, and
     * the quicksort does not preserve the order in which points were added.
     */
    public void build(int mode) {
        int count = this.pointCount;
        if (count == 0) {
            System.err.println("Error no points added to " + this.label);
        } else {
            int[] indices = this.pointIndices;
            float[][] values = this.pointValues;
            Waveform.PointSorter.sort(indices, values, 0, count - 1);
            int distinct = 1;

            for(int index = 1; index < count; ++index) {
                if (indices[index] != indices[index - 1]) {
                    ++distinct;
                }
            }

            if (distinct == 0) {
                distinct = 1;
            }

            double[] times = new double[distinct];
            double[][] fields = new double[distinct][3];
            int target = 0;

            for(int index = 0; index < this.pointCount; ++index) {
                // Index 0 always starts a new entry; later indices start one only when their
                // position differs from the previous one.
                if (index <= 0 || indices[index] != indices[index - 1]) {
                    times[target] = (double)indices[index] * 0.01D;
                    fields[target][0] = (double)values[index][0];
                    fields[target][1] = (double)values[index][1];
                    fields[target][2] = (double)values[index][2];
                    ++target;
                }
            }

            // The mode selects the CurveFit type, and times must be ascending, which the sort
            // ensures.
            this.interpolator = CurveFit.get(mode, times, fields);
        }
    }

    @Override
    public String toString() {
        // Each point appends "[pos , a, b, c] " with values in ##.## form, for example "[10 , 0.5,
        // 1, 0] ".
        String text = this.label;
        Format format = new DecimalFormat("##.##");

        for(int index = 0; index < this.pointCount; ++index) {
            text = StringUtils.builderOf(text, "[").append(this.pointIndices[index]).append(" , ").append(format.format(this.pointValues[index][0])).append(", ").append(format.format(this.pointValues[index][1])).append(", ").append(format.format(this.pointValues[index][2])).append("] ").toString();
        }

        return text;
    }

    public static final class PointSorter {
        // Iterative quicksort over the keys, moving the value rows along with them.
        public static void sort(int[] keys, float[][] values, int low, int high) {
            // An explicit stack replaces recursion, holding (end, start) pairs, with start in the
            // top slot.
            int[] stack = new int[keys.length + 10];
            stack[0] = high;
            stack[1] = low;
            int top = 2;

            while(top > 0) {
                int start = stack[top - 1];
                int endSlot = top - 2;
                int end = stack[endSlot];
                // A range with at least two elements is partitioned. Its stack pair is replaced by
                // the left part, and the right part is pushed above it, so the right part is
                // handled next. A range with fewer elements is popped.
                if (start < end) {
                    int pivot = partition(keys, values, start, end);
                    stack[endSlot] = pivot - 1;
                    stack[top - 1] = start;
                    int next = top + 1;
                    stack[top] = end;
                    top += 2;
                    stack[next] = pivot + 1;
                    continue;
                }
                top = endSlot;
            }

        }

        /**
         * Uses the last key as the pivot and moves keys ≤ pivot to the left. For [30, 10, 20], 10
         * swaps to the front, then the pivot lands at index 1, giving [10, 20, 30], and 1 is
         * returned.
         */
        private static int partition(int[] keys, float[][] values, int start, int end) {
            int pivotKey = keys[end];
            int store = start;

            for(int index = start; index < end; ++index) {
                if (keys[index] <= pivotKey) {
                    swap(keys, values, store, index);
                    ++store;
                }
            }

            swap(keys, values, store, end);
            return store;
        }

        /**
         * Swaps the key and its whole value row together, so each row stays attached to its
         * position.
         */
        private static void swap(int[] keys, float[][] values, int first, int second) {
            int key = keys[first];
            keys[first] = keys[second];
            keys[second] = key;
            float[] row = values[first];
            values[first] = values[second];
            values[second] = row;
        }
    }
}
