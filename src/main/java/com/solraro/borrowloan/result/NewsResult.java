/*
 * A BaseResult with the news list wrapped in a NewsDetailModel and a readFlag that stays false
 * when absent.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.NewsDetailModel;

public class NewsResult extends BaseResult {
    private NewsDetailModel data;
    private boolean readFlag;

    public NewsDetailModel getData() {
        return data;
    }

    public boolean isReadFlag() {
        return readFlag;
    }
}
