/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.belveren.jsonhandler;

public class JsonRequestGenerator {
}
