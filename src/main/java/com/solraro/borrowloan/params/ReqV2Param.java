/*
 * Request body with a liveness id, a product code and a list of self photos as strings. The list
 * is kept by reference, not copied.
 */
package com.solraro.borrowloan.params;

import java.util.List;

public class ReqV2Param {
    private String livenessId;
    private String productCode;
    private List<String> selfPhoto;

    public void setLivenessId(String livenessId) {
        this.livenessId = livenessId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSelfPhoto(List<String> selfPhoto) {
        this.selfPhoto = selfPhoto;
    }
}
