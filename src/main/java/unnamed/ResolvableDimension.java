/*
 * Picks the horizontal or vertical kind from the type of the run it is built for. d stores the
 * value only on the first call and then calls update on every LayoutPass in k. Setting j blocks
 * later calls, so the first value wins.
 */
package unnamed;

import java.util.Iterator;

public class ResolvableDimension extends ag0 {
    public int resolvedSize;

    public ResolvableDimension(BaseAnchorRule run) {
        super(run);
        this.e = run instanceof HorizontalRun ? ag0.a.HORIZONTAL_DIMENSION : ag0.a.VERTICAL_DIMENSION;
    }

    @Override
    public void d(int i) {
        if (this.j) {
            return;
        }
        this.j = true;
        this.g = i;
        Iterator it = this.k.iterator();
        while (it.hasNext()) {
            LayoutPass pass = (LayoutPass) it.next();
            pass.update(pass);
        }
    }
}
