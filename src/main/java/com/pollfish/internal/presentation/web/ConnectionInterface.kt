/*
 * Callbacks raised when the keyboard commits a completion or editor action.
 */
package com.pollfish.internal.presentation.web

internal interface ConnectionInterface {
    fun connectionInterfaceCommitAction()
    fun connectionInterfaceEditorAction()
}
