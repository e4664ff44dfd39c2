// Stands in for the Tencent Cloud Huiyan OCR SDK's bank card result (see WbCloudOcrSDK).
package com.tencent.cloud.huiyansdkocr.net.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** A bank card read: its number, its bank and type ("bank(type)"), and the card's picture. */
public class ResultOfBank implements Parcelable {
    public String bankcardNo;
    public String bankcardInfo;
    public String bankcardFullPhotoSrc;

    public ResultOfBank() {
    }

    private ResultOfBank(Parcel in) {
        bankcardNo = in.readString();
        bankcardInfo = in.readString();
        bankcardFullPhotoSrc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankcardNo);
        dest.writeString(bankcardInfo);
        dest.writeString(bankcardFullPhotoSrc);
    }

    public static final Creator<ResultOfBank> CREATOR = new Creator<ResultOfBank>() {
        @Override
        public ResultOfBank createFromParcel(Parcel source) {
            return new ResultOfBank(source);
        }

        @Override
        public ResultOfBank[] newArray(int size) {
            return new ResultOfBank[size];
        }
    };
}
