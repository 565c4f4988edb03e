/* Stand-in for the Adjust SDK (ads attribution), which is not rebuilt: its log levels. */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
