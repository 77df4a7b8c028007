/*
 * Pairs a file download's data with its current progress value.
 */
package com.mingle.twine.models.eventbus;

import com.mingle.twine.models.FileDownloadData;

public class FileDownloadingEvent {
    private FileDownloadData data;
    private int progress;
}
