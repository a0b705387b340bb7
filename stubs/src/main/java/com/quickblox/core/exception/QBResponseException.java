// Stand-in for QuickBlox's QBResponseException.
package com.quickblox.core.exception;

public class QBResponseException extends Exception {

    private final int status;

    public QBResponseException(String message, int status) {
        super(message);
        this.status = status;
    }

    public int getHttpStatusCode() {
        return status;
    }
}
