package s5;

/**
 * Whether TalkingData's older agent is in the app.
 */
public class TCAgentAvailability {

    public static boolean isAvailable() {
        try {
            Class.forName("com.tendcloud.tenddata.TCAgent");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
