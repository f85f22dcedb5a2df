/*
 * Lets the user pick a contact from a searchable list, or create one, and returns it to the
 * caller. When the intent carries a "SelectedAccount" id, each contact list emitted by the
 * repository is reordered before it reaches the adapter. The SearchView writes the shared view
 * model's search query, and its observer filters contacts. A newly created contact is returned
 * with result code 1244.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.LinkedToContactAdapter;
import fenbevia.co.in.sensephone.repository.ContactRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;
import fenbevia.co.in.sensephone.model.Contact;

public class SelectContactActivity extends AppCompatActivity {
   LinkedToContactAdapter adapter;
   ContactRepository contactStore;
   @BindView(R.id.fab_bt_add)
   FloatingActionButton fabAdd;
   RecyclerView recyclerView;
   SearchView searchView;
   /**
    * The current list in display order. It starts empty and is replaced on every repository
    * emission.
    */
   private List<Contact> contacts;
   private DealListViewModel viewModel;

   /**
    * Uses the same case-sensitive substring match as account search, over first name, last name
    * and company. A null or empty query restores the full ordered list, so linked contacts stay
    * first.
    */
   private void filterContacts(String query) {
      if(query != null && !query.equals("")) {
         List matches = new ArrayList();

         for(int i = 0; i < this.contacts.size(); ++i) {
            Contact contact = this.contacts.get(i);
            if(contact.firstName.contains(query) || contact.lastName.contains(query) || contact.company.contains(query)) {
               matches.add(contact);
            }
         }

         this.adapter.setContacts(matches);
      } else {
         this.adapter.setContacts(this.contacts);
      }
   }

   private void onBackClicked(View view) {
      this.onBackPressed();
   }

   private void onSearchQueryChanged(String query) {
      this.filterContacts(query);
   }

   private void openCreateContact(View view) {
      this.startActivityForResult(new Intent(this, CreateContactActivity.class), 7271);
   }

   // contacts linked to the selected account come first
   private void showContacts(String selectedAccountId, List linkedContacts, List otherContacts, List contactList) {
      // The two buckets are shared across emissions and cleared each time, so repeated updates do
      // not duplicate contacts. With selected id "A1" and contacts x (A2), y (A1) and z (no
      // account), the result is y, x, z, and order within each bucket follows contactList.
      if(selectedAccountId != null) {
         linkedContacts.clear();
         otherContacts.clear();
         this.contacts = new ArrayList();
         Iterator iterator = contactList.iterator();

         while(iterator.hasNext()) {
            Contact contact = (Contact)iterator.next();
            // Calling equals on the selected id lets contacts with a null linkedAccountID fall
            // into the other bucket without error.
            if(selectedAccountId.equals(contact.linkedAccountID)) {
               linkedContacts.add(contact);
            } else {
               otherContacts.add(contact);
            }
         }

         this.contacts.addAll(linkedContacts);
         this.contacts.addAll(otherContacts);
      } else {
         // Without a selected account, the emitted list is used as it is, in repository order.
         this.contacts = contactList;
      }

      this.adapter.setContacts(this.contacts);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A created contact is returned under "SelectedContact" with result code 1244, not the 7271
      // request code or RESULT_OK. A missing extra leaves this screen open.
      if(requestCode == 7271 && resultCode == RESULT_OK) {
         Contact contact = (Contact)data.getSerializableExtra("ContactObject");
         if(contact != null) {
            Intent result = new Intent();
            result.putExtra("SelectedContact", contact);
            this.setResult(1244, result);
            this.finish();
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_linked_to);
      ((ApplicationClass)this.getApplication()).getAppComponent().inject(this);
      FloatingActionButton addButton = (FloatingActionButton)this.findViewById(R.id.fab_bt_add);
      this.viewModel = (new ViewModelProvider(this)).get(DealListViewModel.class);
      // May be null when the caller passes no account, which turns off the reordering.
      String selectedAccountId = this.getIntent().getStringExtra("SelectedAccount");
      ((TextView)this.findViewById(R.id.tv_label)).setText(R.string.select_contact);
      ((ImageView)this.findViewById(R.id.iv_close)).setOnClickListener((view) -> {
         this.onBackClicked(view);
      });
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerview);
      this.searchView = (SearchView)this.findViewById(R.id.searchView);
      this.contacts = new ArrayList();
      this.setupRecyclerView();
      // Created once here and captured by the observer so that showContacts can reuse them on
      // every emission.
      final List linkedContacts = new ArrayList();
      final List otherContacts = new ArrayList();
      this.contactStore.getContacts().observe(this, (contactList) -> {
         this.showContacts(selectedAccountId, linkedContacts, otherContacts, contactList);
      });
      (new ViewModelProvider(this)).get(DealListViewModel.class).getSearchQuery().observe(this, (query) -> {
         this.onSearchQueryChanged(query);
      });
      addButton.setOnClickListener((view) -> {
         this.openCreateContact(view);
      });
      this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextChange(String newText) {
            SelectContactActivity.this.viewModel.setSearchQuery(newText);
            return true;
         }

         @Override
         public boolean onQueryTextSubmit(String query) {
            return true;
         }
      });
   }

   public void setupRecyclerView() {
      this.adapter = new LinkedToContactAdapter(this);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setItemAnimator(new DefaultItemAnimator());
      this.recyclerView.setAdapter(this.adapter);
   }
}
