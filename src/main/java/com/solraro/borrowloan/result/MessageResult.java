/*
 * Holds the message list exactly as parsed; nothing here sorts it, so its order is whatever the
 * answer gives.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.MessageValue;

import java.util.List;

/**
 * The user's messages, newest first.
 */
public class MessageResult extends BaseResult {
    private List<MessageValue> messages;

    public List<MessageValue> getMessages() {
        return messages;
    }
}
