/*
 * Supplies a user-agent string describing the libraries in use.
 */
package app.version;

public interface HeartBeatInfo {
    String getUserAgent();
}
