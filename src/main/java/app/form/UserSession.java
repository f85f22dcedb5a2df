package app.form;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.SensephonePreferences;

public class UserSession {
    private int userId;
    private int companyId;
    private final boolean loggedIn;

    public UserSession(ApplicationClass application) {
        SensephonePreferences preferences = application.getPreferences();
        try {
            // -1 marks a missing or unreadable user id. A NumberFormatException from the
            // preference read falls back to -1 as well.
            this.userId = preferences.getInt("user", -1);
        } catch (NumberFormatException e) {
            this.userId = -1;
        }
        try {
            this.companyId = preferences.getInt("ci", -1);
        } catch (NumberFormatException e) {
            this.companyId = -1;
        }
        // The logged-in state is read once at construction and does not follow later preference
        // changes.
        this.loggedIn = preferences.isUpdateFrequencySet();
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * This resets only this object's copy to -1. The stored preference is not changed.
     */
    public void clearCompanyId() {
        this.companyId = -1;
    }

    /** The account the user logged in under (the company), as the holiday tree keys it. */
    public String getLoginId() {
        return String.valueOf(companyId);
    }

    /** The smallest total an odometer claim may have, in kilometres. */
    public int getMinKm() {
        return 0;
    }

    /** The largest total an odometer claim may have, in kilometres. */
    public int getMaxKm() {
        return 2000;
    }
}
