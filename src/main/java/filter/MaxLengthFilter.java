package filter;

import android.text.InputFilter;

/**
 * Caps the length of typed text.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    public MaxLengthFilter(int max) {
        super(max);
    }
}
