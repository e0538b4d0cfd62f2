package unnamed;

/** Another name its callers use for Logger4. */
public final class Block3 extends Logger4 {
    private Block3() {
    }
}
