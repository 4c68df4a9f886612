/*
 * Write-only, and each setter stores its argument unchanged, so callers must encode the photos
 * before setting them. productCode travels in the same body as the card data. Names are camelCase,
 * unlike the snake_case bodies beside it, and reach the JSON as written.
 */
package com.solraro.borrowloan.params;

/** The identity the verification wizard submits: the ID card's fields and its two pictures (base64 JPEG). */
public class IdCardParam {
    private String productCode;
    private String name;
    private String idCardNo;
    private String address;
    private String frontPhoto;
    private String backPhoto;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFrontPhoto(String frontPhoto) {
        this.frontPhoto = frontPhoto;
    }

    public void setBackPhoto(String backPhoto) {
        this.backPhoto = backPhoto;
    }
}
