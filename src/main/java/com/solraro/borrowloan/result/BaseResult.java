package com.solraro.borrowloan.result;

import java.io.Serializable;

/** The common parent of the answers; an answer that reaches the screens counts as a success. */
public class BaseResult implements Serializable {
}
