package com.huawei.hms.ml.scan;

/**
 * Stands in for Huawei Scan Kit's HmsScanAnalyzerOptions: how an image is scanned, built with
 * its Creator (photoMode: the image is a picture, not a camera frame).
 */
public class HmsScanAnalyzerOptions {
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
