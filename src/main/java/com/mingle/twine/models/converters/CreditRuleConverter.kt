/*
 * Declares a class whose companion object has no members at all.
 */
package com.mingle.twine.models.converters

class CreditRuleConverter {
    companion object
}
