package unnamed;

/**
 * A span that stands for one piece of text (a mention, a tag): the cursor does not stop inside it
 * and a delete removes it whole.
 */
public interface AtomicSpan {
}
