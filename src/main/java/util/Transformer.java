/*
 * Maps one input to one output, and ThreadUtils.runAsync applies it on the background thread.
 */
package util;

public interface Transformer<I, O> {
    O apply(I input);
}
