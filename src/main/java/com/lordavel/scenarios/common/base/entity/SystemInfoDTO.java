package com.lordavel.scenarios.common.base.entity;

/**
 * System data sent with the state of the world; apkVersion is the build number of the newest
 * client.
 */
public class SystemInfoDTO {

    private int apkVersion;

    public SystemInfoDTO(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    public int getApkVersion() {
        return apkVersion;
    }
}
