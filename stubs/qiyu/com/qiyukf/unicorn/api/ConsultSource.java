/* Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn), which is not served here: only the members the app calls. */
package com.qiyukf.unicorn.api;

/** Where a chat is asked for from: the page's address, its title and custom information. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
