package com.github.welvorix.bean;

/**
 * A reply type the number list tests for; no fields are read.
 */
public class Phone_RiskBean {
}
