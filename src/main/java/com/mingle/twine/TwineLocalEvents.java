/*
 * Declares an empty class with only a public no-argument constructor.
 */
package com.mingle.twine;

public class TwineLocalEvents {

    public TwineLocalEvents() {
    }
}
