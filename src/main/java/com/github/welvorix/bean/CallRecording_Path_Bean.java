/*
 * Declares a class with no fields, constructors or methods.
 */
package com.github.welvorix.bean;

public class CallRecording_Path_Bean {
}
