/*
 * Common base for the event classes that extend it, holding a status string, an optional Throwable
 * and a loading flag. Subclasses add the ids and payloads for their request. Fields start as null
 * and false.
 */
package com.mingle.inbox.model.eventbus.net;

public class InboxBaseEvent {
    private String status;
    private Throwable error;
    private boolean loading;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
