/*
 * Holds a signed-in user's state: the token record in proto, the provider entries, cached flags
 * and settings. The overridden accessors read from these fields. Provider entries arrive through
 * n2, which the public constructor calls and which picks the primary entry that H0 and j2 delegate
 * to. Token-derived answers such as the tenant and the anonymous flag are decoded from proto's
 * token on each call. writeToParcel stores each field under a fixed numbered slot, and the
 * package-private constructor takes the same twelve values back unchanged.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.a2_2;
import com.google.firebase.auth.d0_2;
import com.google.firebase.auth.g0_2;
import com.google.firebase.auth.q_2;
import com.google.firebase.auth.r_2;
import com.google.firebase.auth.s0_2;
import com.google.firebase.auth.v_2;
import com.google.firebase.auth.w0_2;
import com.google.firebase.auth.w_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ob.c_2;

public final class FirebaseUserImpl extends q_2 {
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new FirebaseUserImplCreator();
    /**
     * Only the app name is kept, not the app object, so l2 looks the app up again by this name on
     * every call.
     */
    private final String appName;
    private a2_2 proto;
    private List providerData;
    private List providerIds;
    /**
     * Null until k2 first computes it; once false it stays false, because k2 recomputes only while
     * it is null or true.
     */
    private Boolean anonymous;
    private w0_2 settings;
    private String schemaVersion;
    private ExtraUserInfo extraInfo;
    private ProviderUserInfo primaryProvider;
    private String typeName;
    private EnrollmentInfo multiFactor;
    private boolean newUser;

    public FirebaseUserImpl(we.e_2 app, List userInfo) {
        nb.s_2.m(app);
        this.appName = app.o();
        this.typeName = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.schemaVersion = "2";
        // Fills providerData, providerIds and primaryProvider; without this H0 and j2 would have
        // no primary entry to delegate to.
        this.n2(userInfo);
    }

    public final void setSettings(w0_2 settings) {
        this.settings = settings;
    }

    public final void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public final void setMultiFactor(EnrollmentInfo multiFactor) {
        this.multiFactor = multiFactor;
    }

    public final boolean isNewUser() {
        return this.newUser;
    }

    @Override
    public final String H0() {
        return this.primaryProvider.H0();
    }

    @Override
    public final v_2 g2() {
        return new UserMetadataImpl(this);
    }

    @Override
    public final List<? extends g0_2> h2() {
        return this.providerData;
    }

    @Override
    public final String i2() {
        if (this.proto != null && this.proto.i2() != null) {
            // The tenant is read from the map stored under the "firebase" claim; null is returned
            // when proto, its token or that map is missing.
            Map claims = (Map) TokenDecoder.decode(this.proto.i2()).getClaims().get("firebase");
            if (claims != null) {
                return (String) claims.get("tenant");
            }
        }

        return null;
    }

    @Override
    public final String j2() {
        return this.primaryProvider.f2();
    }

    @Override
    public final boolean k2() {
        // Example: two provider entries give false whatever the token says; one entry with a token
        // provider of "custom" gives false; one entry and no proto gives true, since the initial
        // placeholder never equals "custom".
        if (this.anonymous == null || this.anonymous) {
            String providerId = "";
            if (this.proto != null) {
                providerId = TokenDecoder.decode(this.proto.i2()).getProvider();
            }

            this.anonymous = this.providerData.size() <= 1 && (providerId == null || !providerId.equals("custom"));
        }

        return this.anonymous;
    }

    @Override
    public final we.e_2 l2() {
        return we.e_2.n(this.appName);
    }

    @Override
    public final q_2 m2() {
        this.setNotAnonymous();
        return this;
    }

    @Override
    public final synchronized q_2 n2(List users) {
        nb.s_2.m(users);
        this.providerData = new ArrayList(users.size());
        this.providerIds = new ArrayList(users.size());

        for (int i = 0; i < users.size(); ++i) {
            g0_2 userInfo = (g0_2) users.get(i);
            // The entry whose H0 is "firebase" becomes primaryProvider and is left out of
            // providerIds, though it still goes into providerData; each entry must be a
            // ProviderUserInfo or the cast throws.
            if (userInfo.H0().equals("firebase")) {
                this.primaryProvider = (ProviderUserInfo) userInfo;
            } else {
                this.providerIds.add(userInfo.H0());
            }

            this.providerData.add((ProviderUserInfo) userInfo);
        }

        // With no "firebase" entry the first entry becomes primary; an empty list makes get(0)
        // throw IndexOutOfBoundsException.
        if (this.primaryProvider == null) {
            this.primaryProvider = (ProviderUserInfo) this.providerData.get(0);
        }

        return this;
    }

    @Override
    public final a2_2 o2() {
        return this.proto;
    }

    @Override
    public final String p2() {
        // Unlike i2 there is no null check here or in q2, so proto must have been set through s2
        // first.
        return this.proto.i2();
    }

    @Override
    public final String q2() {
        return this.proto.l2();
    }

    @Override
    public final List r2() {
        return this.providerIds;
    }

    @Override
    public final void s2(a2_2 proto) {
        this.proto = nb.s_2.m(proto);
    }

    @Override
    public final void t2(List mfaInfo) {
        Parcelable.Creator<ExtraUserInfo> creator = ExtraUserInfo.CREATOR;
        Object extraInfo = null;
        // A null or empty list sets extraInfo to null; otherwise entries of type d0_2 and s0_2 are
        // split into two lists and any other w_2 is dropped.
        if (mfaInfo != null && !mfaInfo.isEmpty()) {
            List phoneMfaInfo = new ArrayList();
            List totpMfaInfo = new ArrayList();
            Iterator iterator = mfaInfo.iterator();

            while (iterator.hasNext()) {
                w_2 mfa = (w_2) iterator.next();
                if (mfa instanceof d0_2) {
                    phoneMfaInfo.add((d0_2) mfa);
                } else if (mfa instanceof s0_2) {
                    totpMfaInfo.add((s0_2) mfa);
                }
            }

            extraInfo = new ExtraUserInfo(phoneMfaInfo, totpMfaInfo);
        }

        this.extraInfo = (ExtraUserInfo) extraInfo;
    }

    public final r_2 getMultiFactor() {
        return multiFactor;
    }

    public final w0_2 getSettings() {
        return settings;
    }

    public final FirebaseUserImpl setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int pos = c_2.a(parcel);
        c_2.s(parcel, 1, this.proto, flags, false);
        c_2.s(parcel, 2, this.primaryProvider, flags, false);
        c_2.u(parcel, 3, this.appName, false);
        c_2.u(parcel, 4, this.typeName, false);
        c_2.y(parcel, 5, this.providerData, false);
        c_2.w(parcel, 6, this.providerIds, false);
        c_2.u(parcel, 7, this.schemaVersion, false);
        // Slot 8 receives k2()'s computed result, so a still-null cached flag is resolved before
        // writing; the slot numbers must stay stable for parcels already written.
        c_2.d(parcel, 8, this.k2(), false);
        c_2.s(parcel, 9, this.multiFactor, flags, false);
        c_2.c(parcel, 10, this.newUser);
        c_2.s(parcel, 11, this.settings, flags, false);
        c_2.s(parcel, 12, this.extraInfo, flags, false);
        c_2.b(parcel, pos);
    }

    public final FirebaseUserImpl setNotAnonymous() {
        this.anonymous = false;
        return this;
    }

    public final List getExtraInfoList() {
        // Returns a new empty list when extraInfo is null, so callers never receive null.
        return (List) (this.extraInfo != null ? this.extraInfo.f2() : new ArrayList());
    }

    public final List getProviderData() {
        return this.providerData;
    }

    /**
     * Restores every field as given, without calling n2 or any checks, so the values must already
     * agree with each other.
     */
    FirebaseUserImpl(a2_2 proto, ProviderUserInfo primaryProvider, String appName, String typeName, List providerData, List providerIds, String schemaVersion, Boolean anonymous, EnrollmentInfo multiFactor, boolean newUser, w0_2 settings, ExtraUserInfo extraInfo) {
        this.proto = proto;
        this.primaryProvider = primaryProvider;
        this.appName = appName;
        this.typeName = typeName;
        this.providerData = providerData;
        this.providerIds = providerIds;
        this.schemaVersion = schemaVersion;
        this.anonymous = anonymous;
        this.multiFactor = multiFactor;
        this.newUser = newUser;
        this.settings = settings;
        this.extraInfo = extraInfo;
    }
}
