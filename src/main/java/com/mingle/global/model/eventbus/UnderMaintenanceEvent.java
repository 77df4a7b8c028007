/*
 * Immutable title, message and url that MaintenanceInterceptor builds from an error body and posts
 * to EventBus's default bus; when it comes from there, missing JSON fields arrive as empty
 * strings, not null.
 */
package com.mingle.global.model.eventbus;

public class UnderMaintenanceEvent {
    private final String title;
    private final String message;
    private final String url;

    public UnderMaintenanceEvent(String title, String message, String url) {
        this.title = title;
        this.message = message;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
