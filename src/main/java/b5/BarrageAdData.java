package b5;

import com.smart.drama.ui.nativeAd.SdkNativeAd;

/**
 * One barrage ad in the queue: its label, the ad, how often it runs and how often it has run.
 */
public class BarrageAdData {
    public final String label;
    public final SdkNativeAd ad;
    public final int repeatCount;
    public final int index;
    public int playCount;

    public BarrageAdData(String label, SdkNativeAd ad, int repeatCount, int index) {
        this.label = label;
        this.ad = ad;
        this.repeatCount = repeatCount;
        this.index = index;
    }

    @Override
    public String toString() {
        return "BarrageAdData{" + "label='" + label + "', index=" + index + ", playCount=" + playCount + "/" + repeatCount + ", ad=" + ad + '}';
    }
}
