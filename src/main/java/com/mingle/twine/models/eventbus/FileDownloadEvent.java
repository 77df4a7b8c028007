/*
 * Holds a file download's data, in-progress flag, progress and error message.
 */
package com.mingle.twine.models.eventbus;

import com.mingle.twine.models.FileDownloadData;

public class FileDownloadEvent {
    private FileDownloadData data;
    private boolean isDownloading;
    private int progress;
    private String errorMessage;
}
