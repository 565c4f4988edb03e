package com.download.lb.assist;

/**
 * Why a download failed: the kind of failure.
 */
public class FailReason {
    private final FailType type;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
    }

    public FailType getType() {
        return type;
    }

    public enum FailType {
        /** Reading from the server or writing the file failed. */
        IO_ERROR,
        /** The network went away. */
        NETWORK_DENIED,
        /** Downloads are limited to Wi-Fi and there is none. */
        ONLY_WIFI_NETWORK_CONNECT,
        UNKNOWN
    }
}
