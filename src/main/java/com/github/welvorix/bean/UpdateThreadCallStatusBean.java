package com.github.welvorix.bean;

/**
 * Reply of /api/appPools/updateCallStatus; no fields are read.
 */
public class UpdateThreadCallStatusBean {
}
