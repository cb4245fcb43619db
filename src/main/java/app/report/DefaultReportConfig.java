/*
 * Fallback report settings that ReportConfigRegistry uses whenever a source has no registered
 * config. It supplies no upload URLs and no header info, an interval of 120, a report count of 100
 * and up to 4 failure retries.
 */
package app.report;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {

    @Override
    public List<String> reportUrl(String from) {
        return null;
    }

    @Override
    public int reportInterval() {
        return 120;
    }

    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        // In seconds: ReportConfigRegistry multiplies it by 1000, giving 15000.
        return 15;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }

}
