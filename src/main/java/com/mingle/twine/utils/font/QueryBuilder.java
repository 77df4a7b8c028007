/*
 * Empty package-private class that declares no fields or methods.
 */
package com.mingle.twine.utils.font;

class QueryBuilder {
}
