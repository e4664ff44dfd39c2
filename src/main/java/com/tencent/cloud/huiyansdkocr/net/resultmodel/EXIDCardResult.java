/*
 * Holds the fields read from an identity card, for both its front and back, and carries them
 * between Android components as a Parcelable. Callers fill the public fields directly. The private
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, an order
 * that differs from the declaration order, so any added field must take the same slot in both.
 * reset clears every string field but leaves type unchanged, and toString joins a subset of the
 * fields with tabs and newlines.
 */
package com.tencent.cloud.huiyansdkocr.net.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class EXIDCardResult implements Parcelable {
    /**
     * The only numeric field: it is written first to the Parcel and reset does not clear it.
     */
    public int type;
    public String cardNum;
    public String name;
    public String sex;
    public String address;
    public String nation;
    public String birth;
    public String office;
    public String validDate;
    public String frontFullImageSrc;
    public String backFullImageSrc;
    public String sign;
    public String orderNo;
    public String ocrId;

    public String frontCropSrc;
    public String backCropSrc;
    public String frontCode;
    public String backCode;
    public String frontMsg;
    public String backMsg;
    public String frontWarning;
    public String backWarning;
    public String frontMultiWarning;
    public String backMultiWarning;
    public String frontClarity;
    public String backClarity;

    /**
     * Leaves every string null and type 0, so callers set fields one by one.
     */
    public EXIDCardResult() {

    }


    /**
     * Reads must match writeToParcel one for one. Swapping two lines here would silently put each
     * value into the other field, because all the string reads look alike.
     */
    private EXIDCardResult(Parcel in) {
        type = in.readInt();
        cardNum = in.readString();
        name = in.readString();
        sex = in.readString();
        address = in.readString();
        nation = in.readString();
        birth = in.readString();
        office = in.readString();
        validDate = in.readString();
        frontFullImageSrc = in.readString();
        backFullImageSrc = in.readString();
        frontWarning = in.readString();
        backWarning = in.readString();
        sign = in.readString();
        orderNo = in.readString();
        ocrId = in.readString();
        frontMultiWarning = in.readString();
        backMultiWarning = in.readString();
        frontClarity = in.readString();
        backClarity = in.readString();
        frontCropSrc = in.readString();
        backCropSrc = in.readString();
        frontCode = in.readString();
        backCode = in.readString();
        frontMsg = in.readString();
        backMsg = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or another special Parcel object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type is written first, and the strings follow in the same order the Parcel constructor
        // reads them.
        dest.writeInt(this.type);
        dest.writeString(this.cardNum);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.address);
        dest.writeString(this.nation);
        dest.writeString(this.birth);
        dest.writeString(this.office);
        dest.writeString(this.validDate);
        dest.writeString(this.frontFullImageSrc);
        dest.writeString(this.backFullImageSrc);
        dest.writeString(this.frontWarning);
        dest.writeString(this.backWarning);
        dest.writeString(this.sign);
        dest.writeString(this.orderNo);
        dest.writeString(this.ocrId);
        dest.writeString(this.frontMultiWarning);
        dest.writeString(this.backMultiWarning);
        dest.writeString(this.frontClarity);
        dest.writeString(this.backClarity);
        dest.writeString(this.frontCropSrc);
        dest.writeString(this.backCropSrc);
        dest.writeString(this.frontCode);
        dest.writeString(this.backCode);
        dest.writeString(this.frontMsg);
        dest.writeString(this.backMsg);
    }

    /**
     * Android looks up this static field by name to rebuild objects from a Parcel. newArray
     * supplies correctly typed arrays.
     */
    public static final Creator<EXIDCardResult> CREATOR = new Creator<EXIDCardResult>() {
        @Override
        public EXIDCardResult createFromParcel(Parcel source) {
            return new EXIDCardResult(source);
        }

        @Override
        public EXIDCardResult[] newArray(int size) {
            return new EXIDCardResult[size];
        }
    };

    /**
     * Clears all twenty-five string fields so the object can be reused, but type keeps its last
     * value.
     */
    public void reset() {
        cardNum = null;
        name = null;
        sex = null;
        address = null;
        nation = null;
        birth = null;
        office = null;
        validDate = null;
        frontFullImageSrc = null;
        backFullImageSrc = null;
        sign = null;
        orderNo = null;
        ocrId = null;
        frontCropSrc = null;
        backCropSrc = null;
        frontCode = null;
        backCode = null;
        frontMsg = null;
        backMsg = null;
        frontWarning = null;
        backWarning = null;
        frontMultiWarning = null;
        backMultiWarning = null;
        frontClarity = null;
        backClarity = null;
    }

    @Override
    public String toString() {
        // Null fields print as "null". ocrId, the image and crop sources and the two messages are
        // left out.
        return name + "\t" + sex + "\t" + nation + "\t" + birth + "\n" + address + "\t" + cardNum + "\n" + office
                + "\t" + validDate + "\n" + sign + "\n" + orderNo
                + "\n"+frontWarning+"\n"+backWarning+"\n"+frontMultiWarning+"\n"+backMultiWarning+"\n"
                + frontClarity+"\n"+backClarity+"\n"+frontCode+"\n"+backCode
                ;
    }
}
