/*
 * Declares an empty public class with no fields or methods.
 */
package com.github.welvorix.utils;

public class wx {


}
