/*
 * Loads the named class through this class's own loader, creates an instance with its no-argument
 * constructor, and returns any thrown failure inside a Result.
 */
package com.appodeal.ads.utils.reflection

class ReflectionClassCreatorImpl<T> {

    fun obtainServiceClass(className: String): Result<T> {
        return runCatching {
            (Class.forName(
                className,
                false,
                ReflectionClassCreatorImpl::class.java.classLoader
            ) as Class<T>).newInstance()
        }
    }
}
