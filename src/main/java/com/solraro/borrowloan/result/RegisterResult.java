/*
 * Holds an id, a sign-up flag and a token string. The accessors isSignUp and setSignUp name the
 * bean property signUp, not isSignUp, and the flag defaults to false.
 */
package com.solraro.borrowloan.result;

public class RegisterResult extends BaseResult {
	private String id;
	private boolean isSignUp;
	private String tokenId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSignUp() {
		return isSignUp;
	}

	public void setSignUp(boolean isSignUp) {
		this.isSignUp = isSignUp;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

}
