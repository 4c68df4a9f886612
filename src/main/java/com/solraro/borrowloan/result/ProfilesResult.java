/*
 * Holds twelve named option lists of ProfileValue, one per profile category, each behind its own
 * getter and setter. Field names are upper case except pdl_LIVE_TYPE, and the accessors keep that
 * casing.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.ProfileValue;

import java.util.List;

public class ProfilesResult extends BaseResult {
	/**
	 * Upper-case names follow the JavaBeans rule that a name whose first two letters are capitals
	 * keeps its case, so getCHILD_STATUS yields the property CHILD_STATUS.
	 */
	private List<ProfileValue> CHILD_STATUS;
	private List<ProfileValue> MARITAL_TYPE;
	private List<ProfileValue> PDL_CAREER_TYPE;
	private List<ProfileValue> PDL_CONTACT;
	private List<ProfileValue> PDL_EDUCATION_TYPE;
	private List<ProfileValue> PDL_EMERGENCY_SHIP;
	/**
	 * Because this name starts in lower case, getPdl_LIVE_TYPE decapitalizes to the property
	 * pdl_LIVE_TYPE, which matches this field.
	 */
	private List<ProfileValue> pdl_LIVE_TYPE;
	private List<ProfileValue> PDL_LOAN_PURPOSE;
	private List<ProfileValue> SHARE_METHOD;
	private List<ProfileValue> STAGE_LOAN_PURPOSE;
	private List<ProfileValue> STAGE_REPAY_WAY;
	private List<ProfileValue> MONTH_SALARY;

	public List<ProfileValue> getCHILD_STATUS() {
		return CHILD_STATUS;
	}

	public void setCHILD_STATUS(List<ProfileValue> cHILD_STATUS) {
		// The parameter cHILD_STATUS differs in case from the field, so it does not shadow it, and
		// the bare assignment writes the field.
		CHILD_STATUS = cHILD_STATUS;
	}

	public List<ProfileValue> getPDL_EDUCATION_TYPE() {
		return PDL_EDUCATION_TYPE;
	}

	public void setPDL_EDUCATION_TYPE(List<ProfileValue> pDL_EDUCATION_TYPE) {
		PDL_EDUCATION_TYPE = pDL_EDUCATION_TYPE;
	}

	public List<ProfileValue> getMARITAL_TYPE() {
		return MARITAL_TYPE;
	}

	public void setMARITAL_TYPE(List<ProfileValue> mARITAL_TYPE) {
		MARITAL_TYPE = mARITAL_TYPE;
	}

	public List<ProfileValue> getPDL_LOAN_PURPOSE() {
		return PDL_LOAN_PURPOSE;
	}

	public void setPDL_LOAN_PURPOSE(List<ProfileValue> pDL_LOAN_PURPOSE) {
		PDL_LOAN_PURPOSE = pDL_LOAN_PURPOSE;
	}

	public List<ProfileValue> getPDL_CAREER_TYPE() {
		return PDL_CAREER_TYPE;
	}

	public void setPDL_CAREER_TYPE(List<ProfileValue> pDL_CAREER_TYPE) {
		PDL_CAREER_TYPE = pDL_CAREER_TYPE;
	}

	public List<ProfileValue> getPDL_EMERGENCY_SHIP() {
		return PDL_EMERGENCY_SHIP;
	}

	public void setPDL_EMERGENCY_SHIP(List<ProfileValue> pDL_EMERGENCY_SHIP) {
		PDL_EMERGENCY_SHIP = pDL_EMERGENCY_SHIP;
	}

	public List<ProfileValue> getPdl_LIVE_TYPE() {
		return pdl_LIVE_TYPE;
	}

	public void setPdl_LIVE_TYPE(List<ProfileValue> pdl_LIVE_TYPE) {
		// Here the parameter has the same name as the field, so this. is required; without it the
		// parameter would be assigned to itself.
		this.pdl_LIVE_TYPE = pdl_LIVE_TYPE;
	}

	public List<ProfileValue> getPDL_CONTACT() {
		return PDL_CONTACT;
	}

	public void setPDL_CONTACT(List<ProfileValue> pDL_CONTACT) {
		PDL_CONTACT = pDL_CONTACT;
	}

	public List<ProfileValue> getSHARE_METHOD() {
		return SHARE_METHOD;
	}

	public void setSHARE_METHOD(List<ProfileValue> sHARE_METHOD) {
		SHARE_METHOD = sHARE_METHOD;
	}

	public List<ProfileValue> getSTAGE_LOAN_PURPOSE() {
		return STAGE_LOAN_PURPOSE;
	}

	public void setSTAGE_LOAN_PURPOSE(List<ProfileValue> sTAGE_LOAN_PURPOSE) {
		STAGE_LOAN_PURPOSE = sTAGE_LOAN_PURPOSE;
	}

	public List<ProfileValue> getSTAGE_REPAY_WAY() {
		return STAGE_REPAY_WAY;
	}

	public void setSTAGE_REPAY_WAY(List<ProfileValue> sTAGE_REPAY_WAY) {
		STAGE_REPAY_WAY = sTAGE_REPAY_WAY;
	}

	public List<ProfileValue> getMONTH_SALARY() {
		return MONTH_SALARY;
	}

	public void setMONTH_SALARY(List<ProfileValue> mONTH_SALARY) {
		MONTH_SALARY = mONTH_SALARY;
	}
	
}
