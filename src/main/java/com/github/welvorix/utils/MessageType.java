package com.github.welvorix.utils;

/*
 * Message types of the PC-dialling TCP link, whose frames read "<user>_app&null&<type>&<data>"; the
 * same numbers the PC sends: 3 dial, 4 intention. TYPE_RISK is also the call status "dialling" sent
 * to /api/socket/callStatus (0 idle, 3 blacklisted).
 */
public class MessageType {
    public static final String TYPE_CALL = "3";
    public static final String TYPE_INTENTION = "4";
    public static final String TYPE_RISK = "1";
}
