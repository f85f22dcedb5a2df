/*
 * Binds the custom_task_contact layout: the inflate overloads build the view tree and pass its
 * root to bind, which resolves seven child views by id and stores them in public final fields.
 * Lookups run in a fixed order, and the first missing id ends the chain with a
 * NullPointerException naming it, so a binding that is created never holds a null view. The root
 * must be a ConstraintLayout, and topLayout is a separate nested ConstraintLayout that is found by
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import fenbevia.co.in.sensephone.R;

public final class CustomTaskContactBinding {
    /**
     * Returned by getRoot; distinct from topLayout, which is a child looked up beneath it.
     */
    private final ConstraintLayout rootView;

    public final ShapeableImageView callButton;
    public final TextInputLayout carrierNumberLayout;
    /**
     * carrierNumberInput and carrierNumberLayout come from separate ids, carrierNumberEt and
     * carrierNumber, so each is reached directly without walking from one to the other.
     */
    public final TextInputEditText carrierNumberInput;
    public final CountryCodePicker countryCodePicker;
    public final MaterialCardView countryCodeCard;
    public final AppCompatEditText contactNameInput;
    public final ConstraintLayout topLayout;

    private CustomTaskContactBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView callButton,
            @NonNull TextInputLayout carrierNumberLayout,
            @NonNull TextInputEditText carrierNumberInput,
            @NonNull CountryCodePicker countryCodePicker,
            @NonNull MaterialCardView countryCodeCard,
            @NonNull AppCompatEditText contactNameInput,
            @NonNull ConstraintLayout topLayout
    ) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.carrierNumberLayout = carrierNumberLayout;
        this.carrierNumberInput = carrierNumberInput;
        this.countryCodePicker = countryCodePicker;
        this.countryCodeCard = countryCodeCard;
        this.contactNameInput = contactNameInput;
        this.topLayout = topLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTaskContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTaskContactBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is forced to false so inflate returns the new root rather than parent;
        // the real parent only supplies layout parameters.
        View view = inflater.inflate(R.layout.custom_task_contact, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomTaskContactBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so the throw at the end reports exactly which
        // view was missing, for example ccpLayout when callBtn, carrierNumber, carrierNumberEt and
        // ccp were all found.
        int id = R.id.callBtn;
        ShapeableImageView callButton = ViewBindings.findChildViewById(rootView, id);
        if (callButton != null) {
            id = R.id.carrierNumber;
            TextInputLayout carrierNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (carrierNumberLayout != null) {
                id = R.id.carrierNumberEt;
                TextInputEditText carrierNumberInput = ViewBindings.findChildViewById(rootView, id);
                if (carrierNumberInput != null) {
                    id = R.id.ccp;
                    // The generic result is cast to CountryCodePicker on assignment, so an id that
                    // points at a view of a different class fails with ClassCastException, not
                    // with null.
                    CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
                    if (countryCodePicker != null) {
                        id = R.id.ccpLayout;
                        MaterialCardView countryCodeCard = ViewBindings.findChildViewById(rootView, id);
                        if (countryCodeCard != null) {
                            id = R.id.contactNameEt;
                            AppCompatEditText contactNameInput = ViewBindings.findChildViewById(rootView, id);
                            if (contactNameInput != null) {
                                id = R.id.topLayout;
                                ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
                                if (topLayout != null) {
                                    // The cast of rootView throws ClassCastException if the
                                    // inflated root is not a ConstraintLayout.
                                    return new CustomTaskContactBinding(
                                            (ConstraintLayout) rootView,
                                            callButton,
                                            carrierNumberLayout,
                                            carrierNumberInput,
                                            countryCodePicker,
                                            countryCodeCard,
                                            contactNameInput,
                                            topLayout
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the package-qualified resource
        // name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
