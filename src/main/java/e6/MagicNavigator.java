package e6;

/**
 * What MagicIndicator hosts: receives the pager's events and is told when it is attached or detached.
 */
public interface MagicNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
