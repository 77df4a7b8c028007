/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.mingle.twine.fcm;

public abstract class FcmMessageBase {}
