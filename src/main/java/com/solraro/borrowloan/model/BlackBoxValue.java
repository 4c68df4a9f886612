package com.solraro.borrowloan.model;

/**
 * 获取黑盒子数据对象
 *
 */
public class BlackBoxValue {
}
