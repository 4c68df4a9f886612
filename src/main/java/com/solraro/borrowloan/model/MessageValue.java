/*
 * Read-only, since every field has a getter and none has a setter, so values come only from
 * reflective parsing such as the Gson converter that CommonUtils installs. read stays false and
 * the strings stay null when the answer omits them, and the date stays text until
 * CommonUtils.getDateFormat parses it.
 */
package com.solraro.borrowloan.model;

/**
 * One message to the user: title, content, the date it was sent ("yyyy-MM-dd") and whether the
 * user has seen it.
 */
public class MessageValue {
    private String id;
    private String title;
    private String content;
    private String date;
    private boolean read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public boolean isRead() {
        return read;
    }
}
