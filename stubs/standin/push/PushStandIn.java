// Stand-in settings for the push service stand-in (com.umeng.message.PushAgent): the device token
// that registration hands out, or a failure to answer with instead; and ways to hand the agent a
// message or a notification tap as the push service would.
package standin.push;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

public final class PushStandIn {
    public static String deviceToken = "standin-device-token";
    /** {code, desc}, or null for success. */
    public static String[] registerFailure;

    private PushStandIn() {
    }

    public static void deliver(Context context, UMessage msg) {
        PushAgent.getInstance(context).deliver(msg);
    }

    public static void click(Context context, UMessage msg) {
        PushAgent.getInstance(context).click(msg);
    }
}
