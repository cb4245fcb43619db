package helper;

/**
 * Tab type ids the mine and watching pages jump to: 3 = watching tab, 2 = drama library tab.
 */
public class MineStatHelper {

    public int getSource() {
        return 3;
    }

    public int getTarget() {
        return 2;
    }

    public int getDramaTab() {
        return 2;
    }
}
