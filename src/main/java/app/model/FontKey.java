package app.model;

import java.util.Objects;

/**
 * A pair of values used as a map key; equal when both values are equal.
 */
public class FontKey<T> {
    private T first;
    private T second;

    public FontKey() {
    }

    public FontKey(T first, T second) {
        this.first = first;
        this.second = second;
    }

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontKey)) {
            return false;
        }
        FontKey<?> other = (FontKey<?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
