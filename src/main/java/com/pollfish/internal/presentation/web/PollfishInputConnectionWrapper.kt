/*
 * Wraps an input connection so that committing a completion and performing an editor action go to
 * a ConnectionInterface instead of the wrapped connection; all other input passes through
 * unchanged.
 */
package com.pollfish.internal.presentation.web

import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/**
 * Passing false makes the wrapper immutable, so its target cannot be replaced later through
 * setTarget.
 */
internal class PollfishInputConnectionWrapper(
    wrapped: InputConnection,
    private val connectionInterface: ConnectionInterface
) : InputConnectionWrapper(wrapped, false) {

    override fun commitCompletion(text: CompletionInfo?): Boolean {
        connectionInterface.connectionInterfaceCommitAction()
        // Returning true reports the completion as handled without forwarding it to the wrapped
        // connection.
        return true
    }

    override fun performEditorAction(editorAction: Int): Boolean {
        connectionInterface.connectionInterfaceEditorAction()
        // The editor action is consumed here too, so the target never runs its default action.
        return true
    }
}
