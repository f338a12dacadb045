/*
 * Reports a fixed version string and build numbers; while getBuildNumber returns -1, the dev
 * version is used instead.
 */
package com.lordavel.scenarios.common.base;

public class Version {

    public static String getVersion() {
        return "0.2";
    }

    public static Integer getDevVersion() {
        return 17041801;
    }

    public static Integer getBuilOrDevVersion(){
        return getBuildNumber() == -1 ? getDevVersion() : getBuildNumber();
    }

    public static Integer getBuildNumber() {
        return -1;
    }
}
