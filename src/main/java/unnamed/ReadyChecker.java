/*
 * Answers isReady() from a shared instance whose get() returns the ReadyStatus supplied by a
 * SourceUtils.memoize-wrapped SourceProvider source.
 */
package unnamed;

public final class ReadyChecker implements CacheSource {
public static final ReadyChecker shared=new ReadyChecker();
public final CacheSource delegate=SourceUtils.memoize(SourceUtils.of(new SourceProvider()));
public static boolean isReady(){return shared.get().isReady();}
public ReadyChecker(){}
@Override public final ReadyStatus get(){return (ReadyStatus) delegate.get();}
}
