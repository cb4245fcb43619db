package upload;

import app.stats.DeviceId;
import util.Callback;

/**
 * The three activation uploads: custom, custom next-day and system.
 */
public interface ActiveUploader {

    void uploadActive(DeviceId deviceId, Callback<ActiveResult> callback);

    void uploadActiveFallback(DeviceId deviceId, Callback<ActiveResult> callback);

    void uploadActiveAlt(DeviceId deviceId, Callback<ActiveResult> callback);
}
