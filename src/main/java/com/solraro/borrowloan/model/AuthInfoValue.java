/*
 * Groups eight authorization checks, each a VerifyValue, under one object with one field per
 * check; the fields are independent, and any of them is null when its check is absent from the
 * data.
 */
package com.solraro.borrowloan.model;

public class AuthInfoValue {
	/**
	 * All eight fields share the VerifyValue type, so code walking them can treat each alike;
	 * person_cert and person_hcert are separate fields and nothing here links them.
	 */
	private VerifyValue basic_info;

	private VerifyValue carrier;

	private VerifyValue person_cert;

	private VerifyValue person_hcert;

	private VerifyValue sesame_score;
	
	private VerifyValue ali_pay_info;
	
	private VerifyValue jd_info;
	
	private VerifyValue tao_bao_info;

	public VerifyValue getBasic_info() {
		return basic_info;
	}

	public void setBasic_info(VerifyValue basic_info) {
		this.basic_info = basic_info;
	}

	public VerifyValue getCarrier() {
		return carrier;
	}

	public void setCarrier(VerifyValue carrier) {
		this.carrier = carrier;
	}

	public VerifyValue getPerson_cert() {
		return person_cert;
	}

	public void setPerson_cert(VerifyValue person_cert) {
		this.person_cert = person_cert;
	}

	public VerifyValue getPerson_hcert() {
		return person_hcert;
	}

	public void setPerson_hcert(VerifyValue person_hcert) {
		this.person_hcert = person_hcert;
	}

	public VerifyValue getSesame_score() {
		return sesame_score;
	}

	public void setSesame_score(VerifyValue sesame_score) {
		this.sesame_score = sesame_score;
	}

	public VerifyValue getAli_pay_info() {
		return ali_pay_info;
	}

	public void setAli_pay_info(VerifyValue ali_pay_info) {
		this.ali_pay_info = ali_pay_info;
	}

	public VerifyValue getJd_info() {
		return jd_info;
	}

	public void setJd_info(VerifyValue jd_info) {
		this.jd_info = jd_info;
	}

	public VerifyValue getTao_bao_info() {
		return tao_bao_info;
	}

	public void setTao_bao_info(VerifyValue tao_bao_info) {
		this.tao_bao_info = tao_bao_info;
	}
	
}
