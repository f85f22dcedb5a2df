/*
 * Gives typed access to the views of the add-expense form: three RecyclerViews, several text
 * inputs, action buttons and a loading indicator under one ConstraintLayout root. inflate creates
 * the layout and passes the root to bind, which requires all twenty-one children to exist before
 * building an instance. Fields are public and final, so a caller keeps one instance per inflated
 * view tree and reads views from it directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentAddExpenseBinding {
    private final ConstraintLayout rootView;
    /**
     * Found under R.id.AddExpenseTextId, whose spelling differs from the field name, so search the
     * layout by that ID.
     */
    public final AppCompatTextView addExpenseText;
    public final MaterialButton addMoreBtn;
    public final ConstraintLayout bottomLayout;
    public final MaterialButton btEvidence;
    public final MaterialTextView calculatedAmount;
    public final TextInputLayout customField1;
    public final TextInputLayout customField2;
    /**
     * One of three RecyclerViews here, each bound to its own ID: customFieldsRv,
     * expenseRecyclerView and imgRecyclerview are separate views.
     */
    public final RecyclerView customFieldsRv;
    public final MaterialTextView dateTv;
    public final TextInputLayout descriptionEt;
    public final ConstraintLayout editOrDeleteTextLL;
    public final MaterialTextView editOrDeleteTv;
    public final ImageView editorDeleteTextIv;
    public final RecyclerView expenseRecyclerView;
    public final MaterialButton expenseSubmitBtn;
    public final RecyclerView imgRecyclerview;
    /**
     * Bound from R.id.ll_custom_fields, a LinearLayout separate from the customFieldsRv list.
     */
    public final LinearLayout llCustomFields;
    public final MaterialTextView loadingTv;
    public final NestedScrollView nestedScrollView;
    /**
     * Neither this indicator nor loadingTv is shown or hidden by the binding, so their visibility
     * is set entirely by the caller.
     */
    public final CircularProgressIndicator progressBar;
    public final AppCompatTextView totalTextId;

    /**
     * Takes the root and the twenty-one children in field order. Several parameters share a type
     * (three RecyclerViews, three TextInputLayouts, several MaterialTextViews), so swapping two of
     * them would still compile; keep the order aligned with the call in bind.
     */
    private FragmentAddExpenseBinding(ConstraintLayout rootView, AppCompatTextView addExpenseText, MaterialButton addMoreBtn, ConstraintLayout bottomLayout, MaterialButton btEvidence, MaterialTextView calculatedAmount, TextInputLayout customField1, TextInputLayout customField2, RecyclerView customFieldsRv, MaterialTextView dateTv, TextInputLayout descriptionEt, ConstraintLayout editOrDeleteTextLL, MaterialTextView editOrDeleteTv, ImageView editorDeleteTextIv, RecyclerView expenseRecyclerView, MaterialButton expenseSubmitBtn, RecyclerView imgRecyclerview, LinearLayout llCustomFields, MaterialTextView loadingTv, NestedScrollView nestedScrollView, CircularProgressIndicator progressBar, AppCompatTextView totalTextId) {
        this.rootView = rootView;
        this.addExpenseText = addExpenseText;
        this.addMoreBtn = addMoreBtn;
        this.bottomLayout = bottomLayout;
        this.btEvidence = btEvidence;
        this.calculatedAmount = calculatedAmount;
        this.customField1 = customField1;
        this.customField2 = customField2;
        this.customFieldsRv = customFieldsRv;
        this.dateTv = dateTv;
        this.descriptionEt = descriptionEt;
        this.editOrDeleteTextLL = editOrDeleteTextLL;
        this.editOrDeleteTv = editOrDeleteTv;
        this.editorDeleteTextIv = editorDeleteTextIv;
        this.expenseRecyclerView = expenseRecyclerView;
        this.expenseSubmitBtn = expenseSubmitBtn;
        this.imgRecyclerview = imgRecyclerview;
        this.llCustomFields = llCustomFields;
        this.loadingTv = loadingTv;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.totalTextId = totalTextId;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent supplies layout params during inflation even though the inflater is told not to
     * attach. When attachToParent is true, the root is then added to parent, which must be
     * non-null.
     */
    public static FragmentAddExpenseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_expense, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Checks the twenty-one child IDs in a fixed order and stops at the first lookup that returns
     * null. Because id is reassigned just before each lookup, it holds the failing ID when control
     * falls out of the nested ifs. For example, if customField1 and customField2 exist but
     * customFieldsRv does not, the message names R.id.customFieldsRv and dateTv onward are never
     * looked up.
     */
    public static FragmentAddExpenseBinding bind(View rootView) {
		int id = R.id.AddExpenseTextId;
		AppCompatTextView addExpenseText = ViewBindings.findChildViewById(rootView, id);
		if (addExpenseText != null) {
			id = R.id.addMoreBtn;
			MaterialButton addMoreBtn = ViewBindings.findChildViewById(rootView, id);
			if (addMoreBtn != null) {
				id = R.id.bottomLayout;
				ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
				if (bottomLayout != null) {
					id = R.id.bt_evidence;
					MaterialButton btEvidence = ViewBindings.findChildViewById(rootView, id);
					if (btEvidence != null) {
						id = R.id.calculatedAmount;
						MaterialTextView calculatedAmount = ViewBindings.findChildViewById(rootView, id);
						if (calculatedAmount != null) {
							id = R.id.customField1;
							TextInputLayout customField1 = ViewBindings.findChildViewById(rootView, id);
							if (customField1 != null) {
								id = R.id.customField2;
								TextInputLayout customField2 = ViewBindings.findChildViewById(rootView, id);
								if (customField2 != null) {
									id = R.id.customFieldsRv;
									RecyclerView customFieldsRv = ViewBindings.findChildViewById(rootView, id);
									if (customFieldsRv != null) {
										id = R.id.dateTv;
										MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
										if (dateTv != null) {
											id = R.id.descriptionEt;
											TextInputLayout descriptionEt = ViewBindings.findChildViewById(rootView, id);
											if (descriptionEt != null) {
												id = R.id.editOrDeleteTextLL;
												ConstraintLayout editOrDeleteTextLL = ViewBindings.findChildViewById(rootView, id);
												if (editOrDeleteTextLL != null) {
													id = R.id.editOrDeleteTv;
													MaterialTextView editOrDeleteTv = ViewBindings.findChildViewById(rootView, id);
													if (editOrDeleteTv != null) {
														id = R.id.editorDeleteTextIv;
														ImageView editorDeleteTextIv = ViewBindings.findChildViewById(rootView, id);
														if (editorDeleteTextIv != null) {
															id = R.id.expenseRecyclerView;
															RecyclerView expenseRecyclerView = ViewBindings.findChildViewById(rootView, id);
															if (expenseRecyclerView != null) {
																id = R.id.expenseSubmitBtn;
																MaterialButton expenseSubmitBtn = ViewBindings.findChildViewById(rootView, id);
																if (expenseSubmitBtn != null) {
																	id = R.id.imgRecyclerview;
																	RecyclerView imgRecyclerview = ViewBindings.findChildViewById(rootView, id);
																	if (imgRecyclerview != null) {
																		id = R.id.ll_custom_fields;
																		LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
																		if (llCustomFields != null) {
																			id = R.id.loadingTv;
																			MaterialTextView loadingTv = ViewBindings.findChildViewById(rootView, id);
																			if (loadingTv != null) {
																				id = R.id.nestedScrollView;
																				NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
																				if (nestedScrollView != null) {
																					id = R.id.progressBar;
																					CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
																					if (progressBar != null) {
																						id = R.id.totalTextId;
																						AppCompatTextView totalTextId = ViewBindings.findChildViewById(rootView, id);
																						if (totalTextId != null) {
																							// Reached only when all twenty-one lookups
																							// succeeded. The root cast happens here, after every
																							// lookup, so a root of another type fails with
																							// ClassCastException only once all children have
																							// been found.
																							return new FragmentAddExpenseBinding((ConstraintLayout) rootView, addExpenseText, addMoreBtn, bottomLayout, btEvidence, calculatedAmount, customField1, customField2, customFieldsRv, dateTv, descriptionEt, editOrDeleteTextLL, editOrDeleteTv, editorDeleteTextIv, expenseRecyclerView, expenseSubmitBtn, imgRecyclerview, llCustomFields, loadingTv, nestedScrollView, progressBar, totalTextId);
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
						}
					}
				}
			}
		}

        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing ID exactly. Callers see a NullPointerException for any missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
