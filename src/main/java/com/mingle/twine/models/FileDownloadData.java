/*
 * Serializable holder for a download id, URL, local path and notification flag.
 */
package com.mingle.twine.models;

import java.io.Serializable;

public class FileDownloadData implements Serializable {

    private int downloadId;
    private String url;
    private String localPath;
    private boolean notifyDownloading;
}
