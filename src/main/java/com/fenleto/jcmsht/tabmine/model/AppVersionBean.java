/*
 * Holds update info as plain strings: a description, a download URL, the new version and
 * forceUpdate.
 */
package com.fenleto.jcmsht.tabmine.model;

public class AppVersionBean {

        public String updateDescription;
        public String downUrl;
        public String newVersion;
        public String forceUpdate;

}
