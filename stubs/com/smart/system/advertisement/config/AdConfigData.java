// Stand-in for the ad SDK's ad slot config (not the real SDK): the partner slot id.
package com.smart.system.advertisement.config;

public class AdConfigData {
    public String partnerPosId;
}
