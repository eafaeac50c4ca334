/*
 * A mutable holder whose public string fields the parser assigns directly; nothing here validates
 * or converts them.
 */
package model;

/**
 * 管理情報: the ad SDK's settings read from init_info by config.InitInfoParser (all text, "" when absent).
 */
public final class AdConfig {
    public String confPeriod = "";
    public String abIntervalPeriod = "";
    public String responseTime = "";
    public String sdkUrl = "";
    public String sdkLogFlag = "";
    public String bridgeVer = "";
    public String jsonBuff = "";
    public String brasilEnable = "";
}
