/*
 * Abstract class with no fields, constructors or methods, so subclasses gain nothing from it.
 */
package com.mingle.twine.activities.poweraccount;

public abstract class PowerAccountBase {
}
