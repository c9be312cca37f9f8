package com.github.welvorix.utils;

/**
 * The loading popup of the call-forwarding (shift) screen.
 */
public class ShifyLoadUtil extends LoadUtil {
}
