package com.github.welvorix.bean;

/**
 * Reply of /api/customer/recordUpload; no fields are read.
 */
public class Return_VisitBean {
}
