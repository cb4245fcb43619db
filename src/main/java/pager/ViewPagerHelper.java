/*
 * bind adds a listener to the ViewPager that passes every scroll, selection and scroll-state
 * change to the indicator with the same arguments. This keeps the indicator in step while the user
 * swipes.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.indicator.MagicIndicator;

/**
 * Forwards a ViewPager's page events to a MagicIndicator.
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // The listener is added rather than set, so listeners already on the pager stay; calling
        // bind twice on one pager forwards each event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.dispatchPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.dispatchPageScrollState(state);
            }
        });
    }
}
