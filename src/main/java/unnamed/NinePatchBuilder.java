/*
 * Builds a NinePatch, or a NinePatchDrawable, from a bitmap and lists of stretchable x and y
 * ranges. Callers add ranges with addXStretch and addYStretch, then call toDrawable or
 * toNinePatch, which serialise the ranges through toBytes into the chunk passed to NinePatch.
 * computeTime does not touch the patch: it adds the two stored timing fields to a value and logs
 * the sum.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

import selsavex.SelsaVex;

public final class NinePatchBuilder {
    public final Bitmap bitmap;
    public final int height;
    public final Resources resources;
    public final ArrayList<Integer> xStretches;
    public final int width;
    public final ArrayList<Integer> yStretches;
    /**
     * The constructor sets both timing fields, to 300 and 400, and within this class only
     * computeTime reads them.
     */
    public transient long startOffset;
    public transient long duration;

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), time, tag);
    }

    public NinePatchBuilder(Resources resources, Bitmap bitmap) {
        this.xStretches = new ArrayList<>();
        this.startOffset = 300L;
        this.duration = 400L;
        this.yStretches = new ArrayList<>();
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.bitmap = bitmap;
        this.resources = resources;
    }

    public long computeTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, time 100 gives 400 + 300 + 100 = 800, which is logged and returned.
        long total = this.duration + this.startOffset + time;
        logTime(total);
        return total;
    }

    /**
     * The second argument is an end position: addXStretch(2, 8) stores 2 and 8.
     */
    public NinePatchBuilder addXStretch(int start, int end) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<Integer> stretches = this.xStretches;
        stretches.add(Integer.valueOf(start));
        stretches.add(Integer.valueOf(end));
        return this;
    }

    /**
     * Unlike addXStretch, the second argument is a length: addYStretch(2, 8) stores 2 and 10.
     */
    public NinePatchBuilder addYStretch(int start, int length) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<Integer> stretches = this.yStretches;
        stretches.add(Integer.valueOf(start));
        stretches.add(Integer.valueOf(start + length));
        return this;
    }

    public NinePatchDrawable toDrawable() {
        SelsaVex.SelsaVex &= 0xe;
        NinePatch ninePatch = toNinePatch();
        if (ninePatch != null) {
            return new NinePatchDrawable(this.resources, ninePatch);
        }
        return null;
    }

    public byte[] toBytes() {
        SelsaVex.SelsaVex &= 0xe;
        // With no ranges added, the full width, and below it the full height, becomes one range.
        // These defaults are written into the lists, so later adds append after them.
        if (this.xStretches.size() == 0) {
            this.xStretches.add(0);
            this.xStretches.add(Integer.valueOf(this.width));
        }
        if (this.yStretches.size() == 0) {
            this.yStretches.add(0);
            this.yStretches.add(Integer.valueOf(this.height));
        }
        int xCount = this.xStretches.size();
        int yCount = this.yStretches.size();
        // The buffer holds xCount + yCount + 17 ints in native byte order. For example, one x and
        // one y range (2 + 2) gives 21 ints, or 84 bytes.
        ByteBuffer buffer = ByteBuffer.allocate((((xCount + 8 + yCount + 9) * 4) + 0)).order(ByteOrder.nativeOrder());
        // The header bytes are 1, the x and y entry counts, and 9 for the nine trailing ints.
        // Counts are cast to byte, so counts above 127 wrap to negative values.
        buffer.put((byte) 1);
        buffer.put((byte) xCount);
        buffer.put((byte) yCount);
        buffer.put((byte) 9);
        // Seven zero ints follow, completing 8 ints (32 bytes) before the range values.
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        Iterator<Integer> it = this.xStretches.iterator();
        while (it.hasNext()) {
            buffer.putInt(it.next().intValue());
        }
        Iterator<Integer> it2 = this.yStretches.iterator();
        while (it2.hasNext()) {
            buffer.putInt(it2.next().intValue());
        }
        // Nine trailing ints of 1 close the chunk, matching the 9 in the fourth header byte.
        for (int i = 0; i < 9; i++) {
            buffer.putInt(1);
        }
        return buffer.array();
    }

    public NinePatch toNinePatch() {
        SelsaVex.SelsaVex &= 0xe;
        byte[] bytes = toBytes();
        // toBytes has already run, so the default ranges are added to the lists even when null is
        // returned.
        if (this.bitmap != null) {
            return new NinePatch(this.bitmap, bytes, null);
        }
        return null;
    }
}
