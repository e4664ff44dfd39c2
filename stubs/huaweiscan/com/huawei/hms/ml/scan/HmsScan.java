package com.huawei.hms.ml.scan;

/**
 * Stands in for Huawei Scan Kit's HmsScan: one code found in an image, originalValue its text.
 */
public class HmsScan {
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
