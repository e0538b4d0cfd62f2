/*
 * Signals a throttled fetch; the one-argument constructor supplies the fixed message.
 */
package unnamed;

public final class ThrottledException extends ApiException
{

    public ThrottledException(long j)
    {
        this("Fetch was throttled.", j);
    }

    public ThrottledException(String s, long j)
    {
        super(s);
    }
}
