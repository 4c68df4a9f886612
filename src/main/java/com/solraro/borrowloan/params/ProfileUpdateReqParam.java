/*
 * Request body combining four profile parts: address, a list of emergency contacts, a statement
 * part and a work part. Each part is its own object, serialized nested under its camelCase name.
 * The contact list is kept by reference, not copied, and each contact's priority is 0 unless set.
 */
package com.solraro.borrowloan.params;

import com.solraro.borrowloan.model.AddressInfoValue;
import com.solraro.borrowloan.model.EmergencyContactValue;
import com.solraro.borrowloan.model.StatementInfoValue;
import com.solraro.borrowloan.model.WorkInfoValue;

import java.util.List;

public class ProfileUpdateReqParam {
    private AddressInfoValue addressInfo;
    private List<EmergencyContactValue> emergencyContactList;
    private StatementInfoValue statementInfo;
    private WorkInfoValue workInfo;

    public void setAddressInfo(AddressInfoValue addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setEmergencyContactList(List<EmergencyContactValue> emergencyContactList) {
        this.emergencyContactList = emergencyContactList;
    }

    public void setStatementInfo(StatementInfoValue statementInfo) {
        this.statementInfo = statementInfo;
    }

    public void setWorkInfo(WorkInfoValue workInfo) {
        this.workInfo = workInfo;
    }
}
