/*
 * Bundles four strings describing an authentication error, code, reason, domain and desc, which
 * are all set together through the constructor.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication.model;

public class ErrorAuth {
    public String code;
    public String reason;
    public String domain;
    public String desc;

    public ErrorAuth(String code, String reason, String domain, String desc) {
        this.code = code;
        this.reason = reason;
        this.domain = domain;
        this.desc = desc;
    }
}
