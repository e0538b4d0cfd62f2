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

/**
 * Builds a nine-patch chunk in memory from stretch ranges over a bitmap.
 */
public final class NinePatchBuilder {
    public final Bitmap bitmap;
    public final int height;
    public final Resources resources;
    public final ArrayList<Integer> xStretches;
    public final int width;
    public final ArrayList<Integer> yStretches;
    public transient long startOffset;
    public transient long duration;

    public void logTime(long j) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), j, tag);
    }

    public NinePatchBuilder(Resources resources, Bitmap bitmap) {
        this.xStretches = new ArrayList<>();
        // Defaults: startOffset 300 and duration 400.
        this.startOffset = 300L;
        this.duration = 400L;
        this.yStretches = new ArrayList<>();
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.bitmap = bitmap;
        this.resources = resources;
    }

    public long computeTime(long j) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, computeTime(100) returns 400 + 300 + 100 = 800.
        long j2 = this.duration + this.startOffset + j;
        logTime(j2);
        return j2;
    }

    /**
     * Takes a start and an end. addYStretch takes a start and a length instead.
     */
    public NinePatchBuilder addXStretch(int i, int i2) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<Integer> arrayList = this.xStretches;
        arrayList.add(Integer.valueOf(i));
        arrayList.add(Integer.valueOf(i2));
        return this;
    }

    public NinePatchBuilder addYStretch(int i, int i2) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<Integer> arrayList = this.yStretches;
        arrayList.add(Integer.valueOf(i));
        // For example, addYStretch(10, 20) stores 10 and 30.
        arrayList.add(Integer.valueOf(i + i2));
        return this;
    }

    public NinePatchDrawable toDrawable() {
        SelsaVex.SelsaVex &= 0xe;
        NinePatch ninePatch = toNinePatch();
        // Returns null when toNinePatch does.
        if (ninePatch != null) {
            return new NinePatchDrawable(this.resources, ninePatch);
        }
        return null;
    }

    public byte[] toBytes() {
        SelsaVex.SelsaVex &= 0xe;
        // With no ranges added, the whole width (and below, height) stretches.
        if (this.xStretches.size() == 0) {
            this.xStretches.add(0);
            this.xStretches.add(Integer.valueOf(this.width));
        }
        if (this.yStretches.size() == 0) {
            this.yStretches.add(0);
            this.yStretches.add(Integer.valueOf(this.height));
        }
        int size = this.xStretches.size();
        int size2 = this.yStretches.size();
        // The buffer holds size + size2 + 17 ints in native byte order. For example, one x and one
        // y range (2 + 2) gives 21 ints, or 84 bytes.
        ByteBuffer order = ByteBuffer.allocate((((size + 8 + size2 + 9) * 4) + 0)).order(ByteOrder.nativeOrder());
        order.put((byte) 1);
        // Each count is stored in a single byte.
        order.put((byte) size);
        order.put((byte) size2);
        order.put((byte) 9);
        // Seven zero ints fill the fields between the header and the div lists.
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        Iterator<Integer> it = this.xStretches.iterator();
        while (it.hasNext()) {
            order.putInt(it.next().intValue());
        }
        Iterator<Integer> it2 = this.yStretches.iterator();
        while (it2.hasNext()) {
            order.putInt(it2.next().intValue());
        }
        // The color count is fixed at 9, matching the header byte.
        for (int i2 = 0; i2 < 9; i2++) {
            order.putInt(1);
        }
        byte[] array = order.array();
        return array;
    }

    public NinePatch toNinePatch() {
        SelsaVex.SelsaVex &= 0xe;
        byte[] bytes = toBytes();
        if (this.bitmap != null) {
            return new NinePatch(this.bitmap, bytes, null);
        }
        return null;
    }
}
