/*
 * Gathers a user's profile: identity strings, real-name status, emergency contacts, and nested
 * statement, address and work objects, each with a getter and setter. Nothing is validated or
 * derived, and every field is stored as passed.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.AddressInfoValue;
import com.solraro.borrowloan.model.EmergencyContactValue;
import com.solraro.borrowloan.model.StatementInfoValue;
import com.solraro.borrowloan.model.WorkInfoValue;

import java.util.List;

public class UserResult extends BaseResult {
    /**
     * The contact list is held by reference, so edits made through the getter change this object's
     * list.
     */
    private List<EmergencyContactValue> emergencyContactList;
    private String gender;
    /**
     * idCardNo is a String, so leading zeros and letters are kept intact.
     */
    private String idCardNo;
    /**
     * isContactsUploaded is a String, not a boolean, so any yes or no meaning lies in its text.
     * getIsContactsUploaded gives the bean property isContactsUploaded.
     */
    private String isContactsUploaded;
    private String name;
    private String realNameStatus;
    private StatementInfoValue statementInfo;
    /**
     * The nested objects may be null independently of one another; a caller must check each before
     * reading into it.
     */
    private AddressInfoValue useAddressInfo;
    private WorkInfoValue workInfo;

    public List<EmergencyContactValue> getEmergencyContactList() {
        return emergencyContactList;
    }

    public void setEmergencyContactList(List<EmergencyContactValue> emergencyContactList) {
        this.emergencyContactList = emergencyContactList;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIsContactsUploaded() {
        return isContactsUploaded;
    }

    public void setIsContactsUploaded(String isContactsUploaded) {
        this.isContactsUploaded = isContactsUploaded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StatementInfoValue getStatementInfo() {
        return statementInfo;
    }

    public void setStatementInfo(StatementInfoValue statementInfo) {
        this.statementInfo = statementInfo;
    }

    public AddressInfoValue getUseAddressInfo() {
        return useAddressInfo;
    }

    public void setUseAddressInfo(AddressInfoValue useAddressInfo) {
        this.useAddressInfo = useAddressInfo;
    }

    public WorkInfoValue getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(WorkInfoValue workInfo) {
        this.workInfo = workInfo;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }
}
