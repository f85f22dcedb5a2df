/*
 * Binds the fourteen child views of the repeat_day_view layout to final fields: seven
 * ConstraintLayout containers and seven MaterialTextView labels, one of each per day name. The
 * single inflate method inflates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves every id before constructing the object, so a
 * returned instance never holds a null view. A layout missing any of these ids fails at bind time
 * with an exception naming that id, not later at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class RepeatDayViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Day containers and their tv labels are resolved independently by id; bind does not check
     * that a label sits inside the container of the same day.
     */
    @NonNull
    public final ConstraintLayout friday;

    @NonNull
    public final ConstraintLayout monday;

    @NonNull
    public final ConstraintLayout saturday;

    @NonNull
    public final ConstraintLayout sunday;

    @NonNull
    public final ConstraintLayout thursday;

    @NonNull
    public final ConstraintLayout tuesday;

    @NonNull
    public final MaterialTextView tvFri;

    @NonNull
    public final MaterialTextView tvMon;

    @NonNull
    public final MaterialTextView tvSat;

    @NonNull
    public final MaterialTextView tvSun;

    @NonNull
    public final MaterialTextView tvThurs;

    @NonNull
    public final MaterialTextView tvTue;

    @NonNull
    public final MaterialTextView tvWed;

    @NonNull
    public final ConstraintLayout wednesday;

    /**
     * Private, so instances come only from bind, which calls this after all fourteen lookups
     * succeed.
     */
    private RepeatDayViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout friday, @NonNull ConstraintLayout monday,
            @NonNull ConstraintLayout saturday, @NonNull ConstraintLayout sunday,
            @NonNull ConstraintLayout thursday, @NonNull ConstraintLayout tuesday,
            @NonNull MaterialTextView tvFri, @NonNull MaterialTextView tvMon,
            @NonNull MaterialTextView tvSat, @NonNull MaterialTextView tvSun,
            @NonNull MaterialTextView tvThurs, @NonNull MaterialTextView tvTue,
            @NonNull MaterialTextView tvWed, @NonNull ConstraintLayout wednesday) {
        this.rootView = rootView;
        this.friday = friday;
        this.monday = monday;
        this.saturday = saturday;
        this.sunday = sunday;
        this.thursday = thursday;
        this.tuesday = tuesday;
        this.tvFri = tvFri;
        this.tvMon = tvMon;
        this.tvSat = tvSat;
        this.tvSun = tvSun;
        this.tvThurs = tvThurs;
        this.tvTue = tvTue;
        this.tvWed = tvWed;
        this.wednesday = wednesday;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RepeatDayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout's own root, which bind
        // needs; parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.repeat_day_view, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RepeatDayViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it holds the id whose view was not found.
        int id;
        // Lookups run alphabetically by id name rather than by weekday, and stop at the first
        // null. With tv_mon and wednesday both absent, the exception names tv_mon.
        missingId: {
            id = R.id.friday;
            ConstraintLayout friday = ViewBindings.findChildViewById(rootView, id);
            if (friday == null) {
                break missingId;
            }

            id = R.id.monday;
            ConstraintLayout monday = ViewBindings.findChildViewById(rootView, id);
            if (monday == null) {
                break missingId;
            }

            id = R.id.saturday;
            ConstraintLayout saturday = ViewBindings.findChildViewById(rootView, id);
            if (saturday == null) {
                break missingId;
            }

            id = R.id.sunday;
            ConstraintLayout sunday = ViewBindings.findChildViewById(rootView, id);
            if (sunday == null) {
                break missingId;
            }

            id = R.id.thursday;
            ConstraintLayout thursday = ViewBindings.findChildViewById(rootView, id);
            if (thursday == null) {
                break missingId;
            }

            id = R.id.tuesday;
            ConstraintLayout tuesday = ViewBindings.findChildViewById(rootView, id);
            if (tuesday == null) {
                break missingId;
            }

            id = R.id.tv_fri;
            MaterialTextView tvFri = ViewBindings.findChildViewById(rootView, id);
            if (tvFri == null) {
                break missingId;
            }

            id = R.id.tv_mon;
            MaterialTextView tvMon = ViewBindings.findChildViewById(rootView, id);
            if (tvMon == null) {
                break missingId;
            }

            id = R.id.tv_sat;
            MaterialTextView tvSat = ViewBindings.findChildViewById(rootView, id);
            if (tvSat == null) {
                break missingId;
            }

            id = R.id.tv_sun;
            MaterialTextView tvSun = ViewBindings.findChildViewById(rootView, id);
            if (tvSun == null) {
                break missingId;
            }

            id = R.id.tv_thurs;
            MaterialTextView tvThurs = ViewBindings.findChildViewById(rootView, id);
            if (tvThurs == null) {
                break missingId;
            }

            id = R.id.tv_tue;
            MaterialTextView tvTue = ViewBindings.findChildViewById(rootView, id);
            if (tvTue == null) {
                break missingId;
            }

            id = R.id.tv_wed;
            MaterialTextView tvWed = ViewBindings.findChildViewById(rootView, id);
            if (tvWed == null) {
                break missingId;
            }

            id = R.id.wednesday;
            ConstraintLayout wednesday = ViewBindings.findChildViewById(rootView, id);
            if (wednesday == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new RepeatDayViewBinding((ConstraintLayout) rootView, friday, monday, saturday,
                    sunday, thursday, tuesday, tvFri, tvMon, tvSat, tvSun, tvThurs, tvTue, tvWed,
                    wednesday);
        }
        // Only reached by a break. getResourceName converts the failing id into its full resource
        // name for the message; it throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
