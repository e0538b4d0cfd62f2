/*
 * A read-only list over every second element of an array, starting at offset d and holding e
 * elements.
 */
package unnamed;

public final class v75 extends fe6 {
    public final transient Object[] c;
    public final transient int d;
    public final transient int e;

    public v75(Object[] objArr, int i, int i2) {
        this.c = objArr;
        this.d = i;
        this.e = i2;
    }

    @Override
    public final Object get(int i) {
        c66.a(i, this.e, "index");
        // Every second element, starting at the offset.
        Object obj = this.c[i + i + this.d];
        // A null element throws NullPointerException here instead of being returned.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.e;
    }
}
