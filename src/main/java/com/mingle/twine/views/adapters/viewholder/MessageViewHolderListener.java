package com.mingle.twine.views.adapters.viewholder;

/**
 * Listener interface for the message viewholders
 */
public interface MessageViewHolderListener {

}
