// Stand-in for the ad SDK's reward details (not the real SDK): carries nothing.
package com.smart.system.advertisement;

public class RewardBundleModel {
}
