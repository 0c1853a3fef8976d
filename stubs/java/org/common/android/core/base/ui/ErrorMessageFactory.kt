// Stand-in for the maker's core UI library: turns a failure into the text shown to the user.
package org.common.android.core.base.ui

class ErrorMessageFactory {

    fun create(throwable: Throwable): String = throwable.message ?: throwable.javaClass.simpleName
}
