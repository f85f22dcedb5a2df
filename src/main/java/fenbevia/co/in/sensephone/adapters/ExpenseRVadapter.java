/*
 * RecyclerView adapter over one mixed list of ExpenseItem objects, where getExpenseType 0 marks an
 * editable Expense row and 1 a Photo evidence row; that code picks the view type, the holder and
 * the layout. Editable rows write spinner and text changes straight back into the Expense at the
 * holder's current adapter position, and amount edits notify the listener. setItems swaps the list
 * and the read-only flag, which shows amounts with a currency prefix and disables the inputs. The
 * list is stored by reference, so addPhoto and addExpense also change the caller's list.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import interfaces.ExpenseItem;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.ui2.ExpenseActivity;

import app.util.AppUtils;

public class ExpenseRVadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ExpenseItem> items;
    /**
     * Shared by every expense row's spinner; an Expense stores its category as the spinner item's
     * text and finds it again with getPosition.
     */
    private ArrayAdapter<String> typeAdapter;
    private Activity activity;
    private ExpenseActivity.OnExpenseChangedListener listener;
    /**
     * Stays false, so rows are editable, until setItems passes true.
     */
    private boolean readOnly;
    /**
     * Computed once from the activity in the constructor and used only for read-only amount text.
     */
    private String currencyPrefix;

    public ExpenseRVadapter(Activity activity, List<ExpenseItem> items, ArrayAdapter<String> typeAdapter, ExpenseActivity.OnExpenseChangedListener listener) {

        this.items = items;
        this.typeAdapter = typeAdapter;
        this.activity = activity;
        this.listener = listener;

        currencyPrefix = AppUtils.getCurrencyPrefix(activity);
    }

    public class ExpenseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.spinner_type)
        Spinner spinnerType;

        @BindView(R.id.ed_expense_amount)
        EditText edExpenseAmount;

        @BindView(R.id.ed_expense_detail)
        EditText edExpenseDetails;

        public ExpenseViewHolder(View itemView) {

            super(itemView);

            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_description)
        TextView tvEvidenceDescription;

        @BindView(R.id.iv_evidence)
        ImageView ivEvidence;

        View rootView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The item's own type code becomes the view type, so onCreateViewHolder and
        // onBindViewHolder branch on the same 0 or 1.
        return items.get(position).getExpenseType();
    }

    public void addPhoto(Photo photo) {

        // Photos are appended at the end of the list.
        items.add(photo);
        notifyDataSetChanged();
    }

    public void addExpense() {

        Expense expense = new Expense();
        // Inserts at an index equal to the current expense count, which keeps expenses ahead of
        // photos when the list already has them first; with 2 expenses and 1 photo the new Expense
        // goes to index 2, before the photo.
        items.add(getExpenses().size(), expense);
        notifyDataSetChanged();
    }

    public List<Photo> getPhotos() {

        List<Photo> photos = new ArrayList<>();
        for (ExpenseItem item : items) {
            // Casts every type-1 item to Photo, so that type code must only be used by Photo
            // items; the result is a new list, unlike getItems.
            if (item.getExpenseType() == 1)
                photos.add((Photo) item);
        }

        return photos;
    }

    public List<ExpenseItem> getItems() {
        return items;
    }

    public List<Expense> getExpenses() {
        List<Expense> expenses = new ArrayList<>();
        for (ExpenseItem item : items) {
            if (item.getExpenseType() == 0)
                expenses.add((Expense) item);
        }

        return expenses;
    }

    public double getTotalAmount() {
        double total = 0;

        for (ExpenseItem item : items) {
            // Only type-0 items are summed, so photos add nothing and an empty list gives 0.
            if (item.getExpenseType() == 0) {
                Expense expense = (Expense) item;
                total += expense.amountClaimed;
            }
        }

        return total;
    }

    public void setItems(List<ExpenseItem> items, boolean readOnly) {
        // Replaces the whole list and redraws every row with the new read-only mode.
        this.items = items;
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Uses the view type fixed when the holder was created to pick the cast.
        int type = holder.getItemViewType();

        switch (type) {

            // photo evidence
            case 1:

                ImageViewHolder photoViewHolder = (ImageViewHolder) holder;
                Photo photo = (Photo) items.get(position);

                photoViewHolder.tvEvidenceDescription.setText(photo.description);

                // The local file is used when photoPath is set and the file still exists;
                // otherwise, including a null path, the image loads from the remote base URL
                // joined with photoURL.
                if (photo.photoPath != null) {

                    File file = new File(photo.photoPath);
                    if (file.exists())
                        Glide.with(activity).load(file).into(photoViewHolder.ivEvidence);
                    else {
                        String imageURL = "https://s3.ap-south-1.amazonaws.com/media.example/" + photo.photoURL;
                        Glide.with(activity).load(imageURL).into(photoViewHolder.ivEvidence);
                    }
                } else {
                    String imageURL = "https://s3.ap-south-1.amazonaws.com/media.example/" + photo.photoURL;
                    Glide.with(activity).load(imageURL).into(photoViewHolder.ivEvidence);
                }

                break;

            // expense entry
            case 0:

                final ExpenseViewHolder expenseHolder = (ExpenseViewHolder) holder;
                final Expense expense = (Expense) items.get(position);

                expenseHolder.spinnerType.setAdapter(typeAdapter);

                // A new Expense has no category yet: the first spinner entry is selected and its
                // text stored, so ec is set after the first bind.
                if (expense.ec == null) {
                    expenseHolder.spinnerType.setSelection(0);
                    expense.ec = expenseHolder.spinnerType.getSelectedItem().toString();
                } else {
                    // ArrayAdapter.getPosition returns -1 for text not found in typeAdapter.
                    int spinnerPos = typeAdapter.getPosition(expense.ec);
                    expenseHolder.spinnerType.setSelection(spinnerPos);
                }

                if (readOnly) {

                    // The double is concatenated after the prefix, so an amount of 250 shows as
                    // the prefix followed by 250.0.
                    expenseHolder.edExpenseAmount.setText(currencyPrefix + expense.amountClaimed);
                    expenseHolder.edExpenseDetails.setText(expense.desc);

                    expenseHolder.edExpenseAmount.setEnabled(false);
                    expenseHolder.edExpenseDetails.setEnabled(false);

                    expenseHolder.spinnerType.setEnabled(false);

                } else {

                    // Editable rows show the bare number, for example 250.0, so it can be parsed
                    // again.
                    expenseHolder.edExpenseAmount.setText(String.valueOf(expense.amountClaimed));
                    expenseHolder.edExpenseDetails.setText(expense.desc);

                    expenseHolder.edExpenseAmount.setEnabled(true);
                    expenseHolder.edExpenseDetails.setEnabled(true);

                    expenseHolder.spinnerType.setEnabled(true);
                    // setOnItemSelectedListener replaces any listener left from an earlier bind of
                    // this recycled view.
                    expenseHolder.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            // Reads the holder's live adapter position instead of the bind-time
                            // position, since rows may have moved; -1 means the holder is no
                            // longer attached and nothing is written.
                            int pos = expenseHolder.getAdapterPosition();

                            if (pos > -1) {

                                Expense exp = (Expense) items.get(pos);

                                // Each selection assigns a fresh random id and stores both the
                                // index and the text of the chosen category.
                                exp.id = UUID.randomUUID().toString();
                                exp.expenseType = expenseHolder.spinnerType.getSelectedItemPosition();
                                exp.ec = expenseHolder.spinnerType.getSelectedItem().toString();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    expenseHolder.edExpenseAmount.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            try {
                                int pos = expenseHolder.getAdapterPosition();

                                if (pos > -1) {

                                    Expense exp = (Expense) items.get(pos);

                                    // Blank input stores 0; text such as 12a makes parseDouble
                                    // throw NumberFormatException, caught below, which keeps the
                                    // previous amount and skips the listener call.
                                    if (expenseHolder.edExpenseAmount.getText().toString().trim().equals("")) {
                                        exp.amountClaimed = 0;
                                    } else {
                                        exp.amountClaimed = Double.parseDouble(expenseHolder.edExpenseAmount.getText().toString().trim());
                                    }

                                    // The listener hears about each amount that parsed, letting
                                    // the caller recompute totals such as getTotalAmount.
                                    listener.onExpenseChanged();
                                }
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    expenseHolder.edExpenseDetails.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            try {
                                int pos = expenseHolder.getAdapterPosition();

                                if (pos > -1) {

                                    Expense exp = (Expense) items.get(pos);

                                    // The description is stored trimmed on every keystroke,
                                    // without calling the listener.
                                    exp.desc = expenseHolder.edExpenseDetails.getText().toString().trim();
                                }
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types other than 0 and 1 return null here.
        switch (viewType) {

            case 1:

                View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_expenses_evidence, parent, false);
                return new ImageViewHolder(imageView);

            case 0:

                View expenseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_expenses, parent, false);
                return new ExpenseViewHolder(expenseView);

            default:

                return null;
        }
    }
}
