package navigator;

/**
 * Indicator drawn under the titles of CommonNavigator. The adapters here return none.
 */
public interface IPagerIndicator {
}
