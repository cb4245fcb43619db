/*
 * Declares an empty public class with no members or behavior.
 */
package com.smart.drama.ui.dramaLibrary;

public class DramaLibraryPlaceholder {
}
