package com.smart.system.download.stats;

import s5.Analytics;

/**
 * <p><b>Description:</b></p>
 * <p>
 * 框架统计代理类
 */

public class StatsAgent extends Analytics {

}
