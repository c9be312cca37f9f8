/*
 * Declares an empty type with no fields, accessors or behaviour.
 */
package com.github.welvorix.bean;

public class PunchListBean {
}
