/*
 * Declares an empty class with no fields or methods.
 */
package com.github.welvorix.utils;

public class PieChartUtil {
}
