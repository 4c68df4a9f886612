/*
 * Request body with a single feedback text field.
 */
package com.solraro.borrowloan.params;

public class FeedBackReqDtoParam {
    private String feedbackContent;

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }
}
