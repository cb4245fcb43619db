/*
 * Maps one byte array to another, with an int mode selecting the transformation.
 */
package crypto;

public interface ByteTransformer {
    byte[] transform(byte[] input, int mode);
}
