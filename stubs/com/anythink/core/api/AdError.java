package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (not served by any registry): why no ad was loaded. */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ",desc:" + desc;
    }
}
