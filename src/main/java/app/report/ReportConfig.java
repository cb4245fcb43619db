/*
 * Settings a report source supplies: URLs for each origin, interval, count, JSON header info, fail
 * repeat count and base time.
 */
package app.report;

import java.util.List;

import org.json.JSONObject;

/**
 * Report settings of one source.
 */
public interface ReportConfig {
    List<String> reportUrl(String from);

    int reportInterval();

    int reportCount();

    JSONObject reportJsonHeaderInfo();

    int reportFailRepeatCount();

    int reportFailRepeatBaseTime();

    boolean getRemoveSwitch();
}
