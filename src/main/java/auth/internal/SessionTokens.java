/*
 * Holds an access token, a refresh token and two verification flags that start out false.
 */
package auth.internal;

public final class SessionTokens extends com.google.firebase.auth.m_2 {
    private String accessToken;
    private String refreshToken;
    private boolean autoVerified = false;
    private boolean verified = false;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final boolean hasTokens() {
        // True only when both tokens are non-null; either one alone gives false.
        return this.accessToken != null && this.refreshToken != null;
    }

    public final boolean isAutoVerified() {
        return this.autoVerified;
    }
}
