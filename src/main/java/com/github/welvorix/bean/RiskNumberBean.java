package com.github.welvorix.bean;

/**
 * Reply of /api/blackList/riskNumber; no fields are read.
 */
public class RiskNumberBean {
}
