/*
 * Empty class that declares no fields or methods.
 */
package com.solraro.borrowloan.api;

public class NoBodyEntity {
}
