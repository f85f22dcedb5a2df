/*
 * Holds typed references to the login screen's views, built from an inflated layout, and fails
 * fast if any required child is absent. inflate or inflateAttached inflates
 * R.layout.activity_login and hands the root to bind. bind looks up each child by id in a fixed
 * order and only then calls the private constructor. Every field is final and set once, so a
 * binding describes one view tree for its whole life. The layout root is a ConstraintLayout,
 * reachable through getRoot and also exposed as phoneNumberScreen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;

import fenbevia.co.in.sensephone.R;

public final class ActivityLoginBinding {
    /**
     * Root of the bound tree, kept private so callers reach it through getRoot, which returns it
     * as a ConstraintLayout rather than a plain View.
     */
    private final ConstraintLayout rootView;

    public final MaterialTextView appVersion;

    public final LinearLayout btWhatsappLogin;

    public final MaterialButton btnLogin;

    public final CountryCodePicker countryCodePicker;

    public final EditText etMobileNumber;

    public final Guideline guideline1;

    public final Guideline guideline2;

    public final Guideline guideline4;

    public final Guideline guideline5;

    public final Guideline guidelineBottom;

    public final AppCompatImageView imageAnimated;

    public final LinearLayout inputLayout;

    /**
     * Not looked up by id: bind fills it by casting the root itself, so it is the same object as
     * rootView and getRoot().
     */
    public final ConstraintLayout phoneNumberScreen;

    public final LinearLayout orLayout;

    public final AppCompatTextView signInTv;

    public final TextView tvOr;

    /**
     * Filled from the view with id unoloIv, not an id matching this field's name, so renaming that
     * layout id means changing bind as well.
     */
    public final AppCompatImageView logoIv;

    /**
     * Only bind calls this, after it has checked every argument against null, so the public fields
     * are never null once a binding exists.
     */
    private ActivityLoginBinding(ConstraintLayout rootView, MaterialTextView appVersion, LinearLayout btWhatsappLogin,
                                MaterialButton btnLogin, CountryCodePicker countryCodePicker, EditText etMobileNumber,
                                Guideline guideline1, Guideline guideline2, Guideline guideline4, Guideline guideline5,
                                Guideline guidelineBottom, AppCompatImageView imageAnimated, LinearLayout inputLayout,
                                ConstraintLayout phoneNumberScreen, LinearLayout orLayout, AppCompatTextView signInTv,
                                TextView tvOr, AppCompatImageView logoIv) {
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.btWhatsappLogin = btWhatsappLogin;
        this.btnLogin = btnLogin;
        this.countryCodePicker = countryCodePicker;
        this.etMobileNumber = etMobileNumber;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guidelineBottom = guidelineBottom;
        this.imageAnimated = imageAnimated;
        this.inputLayout = inputLayout;
        this.phoneNumberScreen = phoneNumberScreen;
        this.orLayout = orLayout;
        this.signInTv = signInTv;
        this.tvOr = tvOr;
        this.logoIv = logoIv;
    }

    /**
     * Each lookup first stores its id in id, so when a lookup returns null the code drops out of
     * the nested ifs with id naming the first missing view. For example, if etMobileNumber is
     * absent, the chain stops after countryCodePicker succeeds and the exception names the
     * etMobileNumber resource; no later ids are checked. A root that is not a ConstraintLayout
     * makes the casts throw ClassCastException instead.
     */
    public static ActivityLoginBinding bind(View rootView) {
        int id = R.id.appVersion;
        MaterialTextView appVersion = ViewBindings.findChildViewById(rootView, R.id.appVersion);
        if (appVersion != null) {
            id = R.id.bt_whatsapp_login;
            LinearLayout btWhatsappLogin = ViewBindings.findChildViewById(rootView, R.id.bt_whatsapp_login);
            if (btWhatsappLogin != null) {
                id = R.id.btnLogin;
                MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);
                if (btnLogin != null) {
                    id = R.id.countryCodePicker;
                    CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, R.id.countryCodePicker);
                    if (countryCodePicker != null) {
                        id = R.id.etMobileNumber;
                        EditText etMobileNumber = ViewBindings.findChildViewById(rootView, R.id.etMobileNumber);
                        if (etMobileNumber != null) {
                            id = R.id.guideline1;
                            Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);
                            if (guideline1 != null) {
                                id = R.id.guideline2;
                                Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
                                if (guideline2 != null) {
                                    id = R.id.guideline4;
                                    Guideline guideline4 = ViewBindings.findChildViewById(rootView, R.id.guideline4);
                                    if (guideline4 != null) {
                                        id = R.id.guideline5;
                                        Guideline guideline5 = ViewBindings.findChildViewById(rootView, R.id.guideline5);
                                        if (guideline5 != null) {
                                            id = R.id.guidelineBottom;
                                            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, R.id.guidelineBottom);
                                            if (guidelineBottom != null) {
                                                id = R.id.imageAnimated;
                                                AppCompatImageView imageAnimated = ViewBindings.findChildViewById(rootView, R.id.imageAnimated);
                                                if (imageAnimated != null) {
                                                    id = R.id.inputLayout;
                                                    LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, R.id.inputLayout);
                                                    if (inputLayout != null) {
                                                        // The root is taken as phoneNumberScreen without a
                                                        // lookup, so it can never be the missing view; id is
                                                        // not updated here and still holds R.id.inputLayout
                                                        // until the next step.
                                                        ConstraintLayout phoneNumberScreen = (ConstraintLayout) rootView;
                                                        id = R.id.orLayout;
                                                        LinearLayout orLayout = ViewBindings.findChildViewById(rootView, R.id.orLayout);
                                                        if (orLayout != null) {
                                                            id = R.id.signInTv;
                                                            AppCompatTextView signInTv = ViewBindings.findChildViewById(rootView, R.id.signInTv);
                                                            if (signInTv != null) {
                                                                id = R.id.tv_or;
                                                                TextView tvOr = ViewBindings.findChildViewById(rootView, R.id.tv_or);
                                                                if (tvOr != null) {
                                                                    id = R.id.unoloIv;
                                                                    AppCompatImageView logoIv = ViewBindings.findChildViewById(rootView, R.id.unoloIv);
                                                                    if (logoIv != null) {
                                                                        return new ActivityLoginBinding((ConstraintLayout) rootView, appVersion, btWhatsappLogin,
                                                                                btnLogin, countryCodePicker, etMobileNumber, guideline1, guideline2, guideline4, guideline5,
                                                                                guidelineBottom, imageAnimated, inputLayout, phoneNumberScreen, orLayout, signInTv, tvOr,
                                                                                logoIv);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved int id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; use
     * inflateAttached when the views will sit in a known ViewGroup.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    public static ActivityLoginBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is passed with attach false so LayoutInflater can build layout params from
        // it, and attaching is done by hand afterwards; with attachToParent true the parent must
        // be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing child throws only once the root has
        // already been added to the parent.
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
