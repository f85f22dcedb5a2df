/*
 * Binds the fragment_shift layout, rooted in a NestedScrollView, to typed fields. These cover a
 * month and year header, a CalendarView, four shift cards with their texts, a public holiday
 * section with a RecyclerView, guidelines, and an included legend. inflate builds the layout
 * without attaching it, adds it to the parent if asked, and hands the root to bind. bind resolves
 * each ID in a fixed order and breaks to a single throw at the first absent view. The legend is
 * found as a plain View and then passed to LegendBinding.bind, so its own children are resolved in
 * that nested call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.kizitonwose.calendarview.CalendarView;

import fenbevia.co.in.sensephone.R;

/**
 * All forty public fields are final and are set once by the private constructor, which only bind
 * calls. Callers therefore reach views through a binding returned by bind or inflate, never by
 * building one.
 */
public final class ShiftFragmentBinding {
  /**
   * The scrolling root, kept private and returned by getRoot. It is set by casting the view passed
   * to bind, so a root of another type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView calendar1Icon;

  @NonNull
  public final AppCompatImageView calendarDropDownIcon;

  @NonNull
  public final ConstraintLayout calendarLayout;

  @NonNull
  public final MaterialTextView calendarMonthText;

  @NonNull
  public final MaterialTextView calendarYearText;

  @NonNull
  public final MaterialCardView dayShiftCard;

  @NonNull
  public final MaterialCardView dayShiftLayoutCard;

  @NonNull
  public final MaterialTextView dayShiftText;

  @NonNull
  public final MaterialTextView dayShiftText2;

  /**
   * A CalendarView from the kizitonwose calendar library, bound like any other child. Nothing here
   * configures it, so any setup is left to the caller.
   */
  @NonNull
  public final CalendarView exOneCalendar;

  @NonNull
  public final ConstraintLayout exOneCalendarLayout;

  @NonNull
  public final MaterialCardView fourthShiftCard;

  @NonNull
  public final MaterialCardView fourthShiftLayoutCard;

  @NonNull
  public final MaterialTextView fourthShiftText;

  @NonNull
  public final MaterialTextView fourthShiftText2;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final Guideline fourthGuideline;

  @NonNull
  public final Guideline fifthGuideline;

  @NonNull
  public final Guideline sixthGuideline;

  @NonNull
  public final Guideline seventhGuideline;

  /**
   * Unlike the other fields, this holds a nested binding object built from the view with ID
   * legendLayout, not a view itself.
   */
  @NonNull
  public final LegendBinding legendBinding;

  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final MaterialCardView nightShiftCard;

  @NonNull
  public final MaterialCardView nightShiftLayoutCard;

  @NonNull
  public final MaterialTextView nightShiftText;

  @NonNull
  public final MaterialTextView nightShiftText2;

  @NonNull
  public final MaterialCardView publicHolidayBottomLayout;

  @NonNull
  public final MaterialCardView publicHolidayCard;

  @NonNull
  public final MaterialCardView publicHolidayLayoutCard;

  @NonNull
  public final RecyclerView publicHolidayRecyclerView;

  @NonNull
  public final MaterialTextView publicHolidayText;

  @NonNull
  public final MaterialTextView publicHolidayTv;

  @NonNull
  public final MaterialTextView publicHolidayTv2;

  @NonNull
  public final MaterialCardView thirdShiftCard;

  @NonNull
  public final MaterialCardView thirdShiftLayoutCard;

  @NonNull
  public final MaterialTextView thirdShiftText;

  @NonNull
  public final MaterialTextView thirdShiftText2;

  @NonNull
  public final MaterialCardView topLayout;

  /**
   * The arguments must follow the order of the call in bind exactly. Many parameters share a type
   * (MaterialCardView, MaterialTextView, Guideline), so a swapped pair, such as dayShiftText and
   * dayShiftText2, would compile and quietly bind the wrong view.
   */
  private ShiftFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView calendar1Icon, @NonNull AppCompatImageView calendarDropDownIcon,
      @NonNull ConstraintLayout calendarLayout, @NonNull MaterialTextView calendarMonthText,
      @NonNull MaterialTextView calendarYearText, @NonNull MaterialCardView dayShiftCard,
      @NonNull MaterialCardView dayShiftLayoutCard, @NonNull MaterialTextView dayShiftText,
      @NonNull MaterialTextView dayShiftText2, @NonNull CalendarView exOneCalendar,
      @NonNull ConstraintLayout exOneCalendarLayout, @NonNull MaterialCardView fourthShiftCard,
      @NonNull MaterialCardView fourthShiftLayoutCard, @NonNull MaterialTextView fourthShiftText,
      @NonNull MaterialTextView fourthShiftText2, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull Guideline thirdGuideline,
      @NonNull Guideline fourthGuideline, @NonNull Guideline fifthGuideline,
      @NonNull Guideline sixthGuideline, @NonNull Guideline seventhGuideline,
      @NonNull LegendBinding legendBinding, @NonNull MaterialCardView materialCard,
      @NonNull MaterialCardView nightShiftCard, @NonNull MaterialCardView nightShiftLayoutCard,
      @NonNull MaterialTextView nightShiftText, @NonNull MaterialTextView nightShiftText2,
      @NonNull MaterialCardView publicHolidayBottomLayout,
      @NonNull MaterialCardView publicHolidayCard,
      @NonNull MaterialCardView publicHolidayLayoutCard,
      @NonNull RecyclerView publicHolidayRecyclerView, @NonNull MaterialTextView publicHolidayText,
      @NonNull MaterialTextView publicHolidayTv, @NonNull MaterialTextView publicHolidayTv2,
      @NonNull MaterialCardView thirdShiftCard, @NonNull MaterialCardView thirdShiftLayoutCard,
      @NonNull MaterialTextView thirdShiftText, @NonNull MaterialTextView thirdShiftText2,
      @NonNull MaterialCardView topLayout) {
    this.rootView = rootView;
    this.calendar1Icon = calendar1Icon;
    this.calendarDropDownIcon = calendarDropDownIcon;
    this.calendarLayout = calendarLayout;
    this.calendarMonthText = calendarMonthText;
    this.calendarYearText = calendarYearText;
    this.dayShiftCard = dayShiftCard;
    this.dayShiftLayoutCard = dayShiftLayoutCard;
    this.dayShiftText = dayShiftText;
    this.dayShiftText2 = dayShiftText2;
    this.exOneCalendar = exOneCalendar;
    this.exOneCalendarLayout = exOneCalendarLayout;
    this.fourthShiftCard = fourthShiftCard;
    this.fourthShiftLayoutCard = fourthShiftLayoutCard;
    this.fourthShiftText = fourthShiftText;
    this.fourthShiftText2 = fourthShiftText2;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.fourthGuideline = fourthGuideline;
    this.fifthGuideline = fifthGuideline;
    this.sixthGuideline = sixthGuideline;
    this.seventhGuideline = seventhGuideline;
    this.legendBinding = legendBinding;
    this.materialCard = materialCard;
    this.nightShiftCard = nightShiftCard;
    this.nightShiftLayoutCard = nightShiftLayoutCard;
    this.nightShiftText = nightShiftText;
    this.nightShiftText2 = nightShiftText2;
    this.publicHolidayBottomLayout = publicHolidayBottomLayout;
    this.publicHolidayCard = publicHolidayCard;
    this.publicHolidayLayoutCard = publicHolidayLayoutCard;
    this.publicHolidayRecyclerView = publicHolidayRecyclerView;
    this.publicHolidayText = publicHolidayText;
    this.publicHolidayTv = publicHolidayTv;
    this.publicHolidayTv2 = publicHolidayTv2;
    this.thirdShiftCard = thirdShiftCard;
    this.thirdShiftLayoutCard = thirdShiftLayoutCard;
    this.thirdShiftText = thirdShiftText;
    this.thirdShiftText2 = thirdShiftText2;
    this.topLayout = topLayout;
  }

  /**
   * Returns the same NestedScrollView that bind received; the binding never replaces it.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the NestedScrollView itself, which bind casts,
    // instead of returning the parent. A given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_shift, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block gives every failed check one exit to the throw after it, while the return
    // inside runs only when all checks pass. id is reassigned before each lookup, so at a break it
    // holds the ID that failed.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID.
      id = R.id.calendar1Iv;
      // The typed assignment casts the found view. A view carrying this ID but of another class
      // throws ClassCastException here instead of being counted as missing.
      AppCompatImageView calendar1Icon = ViewBindings.findChildViewById(rootView, id);
      if (calendar1Icon == null) {
        break missingId;
      }

      id = R.id.calendarDropDown;
      AppCompatImageView calendarDropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarDropDownIcon == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      ConstraintLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarMonthTv;
      MaterialTextView calendarMonthText = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthText == null) {
        break missingId;
      }

      id = R.id.calendarYearTv;
      MaterialTextView calendarYearText = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearText == null) {
        break missingId;
      }

      // Example: if calendar1Iv through calendarYearTv are found but dayShiftCv is absent, id
      // stays R.id.dayShiftCv at the break. The message ends in id/dayShiftCv, and none of the IDs
      // after it are searched.
      id = R.id.dayShiftCv;
      MaterialCardView dayShiftCard = ViewBindings.findChildViewById(rootView, id);
      if (dayShiftCard == null) {
        break missingId;
      }

      id = R.id.dayShiftLayout;
      MaterialCardView dayShiftLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (dayShiftLayoutCard == null) {
        break missingId;
      }

      id = R.id.dayShiftTv;
      MaterialTextView dayShiftText = ViewBindings.findChildViewById(rootView, id);
      if (dayShiftText == null) {
        break missingId;
      }

      id = R.id.dayShiftTv2;
      MaterialTextView dayShiftText2 = ViewBindings.findChildViewById(rootView, id);
      if (dayShiftText2 == null) {
        break missingId;
      }

      // As with the other typed lookups, a view with this ID that is not a CalendarView fails with
      // ClassCastException, not with the missing-view message.
      id = R.id.exOneCalendar;
      CalendarView exOneCalendar = ViewBindings.findChildViewById(rootView, id);
      if (exOneCalendar == null) {
        break missingId;
      }

      id = R.id.exOneCalendarVg;
      ConstraintLayout exOneCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (exOneCalendarLayout == null) {
        break missingId;
      }

      id = R.id.fourthShiftCv;
      MaterialCardView fourthShiftCard = ViewBindings.findChildViewById(rootView, id);
      if (fourthShiftCard == null) {
        break missingId;
      }

      id = R.id.fourthShiftLayout;
      MaterialCardView fourthShiftLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (fourthShiftLayoutCard == null) {
        break missingId;
      }

      id = R.id.fourthShiftTv;
      MaterialTextView fourthShiftText = ViewBindings.findChildViewById(rootView, id);
      if (fourthShiftText == null) {
        break missingId;
      }

      id = R.id.fourthShiftTv2;
      MaterialTextView fourthShiftText2 = ViewBindings.findChildViewById(rootView, id);
      if (fourthShiftText2 == null) {
        break missingId;
      }

      // The guideline fields are named in lookup order, so a field's ordinal need not match its
      // ID's suffix: R.id.guideline fills firstGuideline. An error message shows the ID entry, not
      // the field name.
      id = R.id.guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline fourthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline fifthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fifthGuideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline sixthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sixthGuideline == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline seventhGuideline = ViewBindings.findChildViewById(rootView, id);
      if (seventhGuideline == null) {
        break missingId;
      }

      // The included legend is found by its ID as a plain View; only a null result counts as
      // missing at this step.
      id = R.id.legendLayout;
      View legendView = ViewBindings.findChildViewById(rootView, id);
      if (legendView == null) {
        break missingId;
      }
      // LegendBinding.bind then resolves the legend's own children. Any exception it throws leaves
      // this method directly, bypassing the throw below and its message.
      LegendBinding legendBinding = LegendBinding.bind(legendView);

      // The ID materialCV fills the field materialCard.
      id = R.id.materialCV;
      MaterialCardView materialCard = ViewBindings.findChildViewById(rootView, id);
      if (materialCard == null) {
        break missingId;
      }

      id = R.id.nightShiftCv;
      MaterialCardView nightShiftCard = ViewBindings.findChildViewById(rootView, id);
      if (nightShiftCard == null) {
        break missingId;
      }

      id = R.id.nightShiftLayout;
      MaterialCardView nightShiftLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (nightShiftLayoutCard == null) {
        break missingId;
      }

      id = R.id.nightShiftTv;
      MaterialTextView nightShiftText = ViewBindings.findChildViewById(rootView, id);
      if (nightShiftText == null) {
        break missingId;
      }

      id = R.id.nightShiftTv2;
      MaterialTextView nightShiftText2 = ViewBindings.findChildViewById(rootView, id);
      if (nightShiftText2 == null) {
        break missingId;
      }

      id = R.id.publicHolidayBottomLayout;
      MaterialCardView publicHolidayBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayBottomLayout == null) {
        break missingId;
      }

      id = R.id.publicHolidayCv;
      MaterialCardView publicHolidayCard = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayCard == null) {
        break missingId;
      }

      id = R.id.publicHolidayLayout;
      MaterialCardView publicHolidayLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayLayoutCard == null) {
        break missingId;
      }

      // Only the view reference is bound here; no adapter or layout manager is set, so a caller
      // must supply them before the list shows anything.
      id = R.id.publicHolidayRv;
      RecyclerView publicHolidayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayRecyclerView == null) {
        break missingId;
      }

      id = R.id.publicHolidayText;
      MaterialTextView publicHolidayText = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayText == null) {
        break missingId;
      }

      id = R.id.publicHolidayTv;
      MaterialTextView publicHolidayTv = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayTv == null) {
        break missingId;
      }

      id = R.id.publicHolidayTv2;
      MaterialTextView publicHolidayTv2 = ViewBindings.findChildViewById(rootView, id);
      if (publicHolidayTv2 == null) {
        break missingId;
      }

      id = R.id.thirdShiftCv;
      MaterialCardView thirdShiftCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdShiftCard == null) {
        break missingId;
      }

      id = R.id.thirdShiftLayout;
      MaterialCardView thirdShiftLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdShiftLayoutCard == null) {
        break missingId;
      }

      id = R.id.thirdShiftTv;
      MaterialTextView thirdShiftText = ViewBindings.findChildViewById(rootView, id);
      if (thirdShiftText == null) {
        break missingId;
      }

      id = R.id.thirdShiftTv2;
      MaterialTextView thirdShiftText2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdShiftText2 == null) {
        break missingId;
      }

      // The snake_case ID top_layout fills the camelCase field topLayout. If it is missing, the
      // message shows top_layout.
      id = R.id.top_layout;
      MaterialCardView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested legend binding, has succeeded. The
      // cast throws ClassCastException if the root is not a NestedScrollView.
      return new ShiftFragmentBinding((NestedScrollView) rootView, calendar1Icon,
          calendarDropDownIcon, calendarLayout, calendarMonthText, calendarYearText, dayShiftCard,
          dayShiftLayoutCard, dayShiftText, dayShiftText2, exOneCalendar, exOneCalendarLayout,
          fourthShiftCard, fourthShiftLayoutCard, fourthShiftText, fourthShiftText2, firstGuideline,
          secondGuideline, thirdGuideline, fourthGuideline, fifthGuideline, sixthGuideline,
          seventhGuideline, legendBinding, materialCard, nightShiftCard, nightShiftLayoutCard,
          nightShiftText, nightShiftText2, publicHolidayBottomLayout, publicHolidayCard,
          publicHolidayLayoutCard, publicHolidayRecyclerView, publicHolidayText, publicHolidayTv,
          publicHolidayTv2, thirdShiftCard, thirdShiftLayoutCard, thirdShiftText, thirdShiftText2,
          topLayout);
    }
    // getResourceName turns the failing ID into its package:type/entry name. An ID with no entry
    // in the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that catches only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
