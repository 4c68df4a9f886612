/*
 * Error that Api's proxy emits when there is no network; BorrowloanSubscriber routes it to
 * onNetworkUnavailable.
 */
package com.solraro.borrowloan.api;

import android.accounts.NetworkErrorException;

public class NetworkUnavailableException extends NetworkErrorException {
}
