/*
 * Base for code sources that report code type 9 unless a subclass overrides getCodeType.
 */
package unnamed;

public abstract class AbstractCodeProvider extends BaseCodeSource {

    @Override
    public int getCodeType() {
        return 9;
    }
}
