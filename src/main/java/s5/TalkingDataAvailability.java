package s5;

/**
 * Whether the TalkingData SDK is in the app.
 */
public class TalkingDataAvailability {

    public static boolean isAvailable() {
        try {
            Class.forName("com.tendcloud.tenddata.TalkingDataSDK");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
