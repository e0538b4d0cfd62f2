package unnamed;

public final class ButtonSpec extends FrameAnimationSpec {

    public ButtonSpec() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int resolveId(int frameIndex) {
        // Frames 0 through 8 resolve to 156; frame 9, the last of 10, resolves to 155.
        if (frameIndex <= 8) {
            return 156;
        }

        return 155;
    }

    @Override
    public int getFrameCount() {
        return 10;
    }
}
