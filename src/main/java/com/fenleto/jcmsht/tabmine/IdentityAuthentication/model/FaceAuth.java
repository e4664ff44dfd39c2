/*
 * Holds a face check outcome: order number, sign, similarity as a string, an ErrorAuth with
 * failure details and a success flag, all filled by one constructor.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication.model;

public class FaceAuth {

    public String orderNo;
    public String sign;
    public String similarity;
    /**
     * The constructor does not check that error agrees with isSuccess.
     */
    public ErrorAuth error;
    public boolean isSuccess;

    public FaceAuth(String orderNo, String sign, String similarity, ErrorAuth error, boolean isSuccess) {
        this.orderNo = orderNo;
        this.sign = sign;
        this.similarity = similarity;
        this.error = error;
        this.isSuccess = isSuccess;
    }
}
