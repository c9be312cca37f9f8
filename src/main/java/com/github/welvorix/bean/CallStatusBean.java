package com.github.welvorix.bean;

/**
 * Reply of /api/socket/callStatus; nothing of it is read.
 */
public class CallStatusBean {
}
