/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.github.welvorix.bean;

public class UpdateCustomersSchedule {
}
