/*
 * Has the same shape as util.Transformer, and ListUtils.map and join use it to convert each
 * element.
 */
package utils;

public interface Converter<I, O> {
    O apply(I input);
}
