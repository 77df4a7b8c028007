/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.mingle.twine;

public class BR {
}
