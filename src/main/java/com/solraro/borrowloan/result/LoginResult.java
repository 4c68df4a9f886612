/*
 * Reuses RegisterResult's id, sign-up flag and token unchanged, and adds no members.
 */
package com.solraro.borrowloan.result;

public class LoginResult extends RegisterResult {

}
