package com.github.welvorix.bean;

/**
 * Reply of /api/customer/deleteNormalFile; nothing of it is read.
 */
public class File_DeleteBean {
}
