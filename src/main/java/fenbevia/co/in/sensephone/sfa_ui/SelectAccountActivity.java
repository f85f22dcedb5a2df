/*
 * Lets the user pick an account from a searchable list, or create a new one, and returns the
 * choice to the caller. Accounts flow from the repository's LiveData into accounts and the
 * adapter. Typing in the SearchView writes the shared view model's search query, and its observer
 * filters accounts into the adapter. A newly created account is returned at once with result code
 * 7271.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.LinkedToAccountAdapter;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;
import fenbevia.co.in.sensephone.model.Account;

public class SelectAccountActivity extends AppCompatActivity {
   RecyclerView recyclerView;
   SearchView searchView;
   LinkedToAccountAdapter adapter;
   AccountRepository accountStore;
   /**
    * Holds the full, unfiltered list. It starts empty, so filtering before the first load shows
    * nothing.
    */
   private List<Account> accounts;
   private DealListViewModel viewModel;

   /**
    * Matching is a case-sensitive substring test on first name, last name or company, so "Ra"
    * matches "Rahul" but not "rahul". A null or empty query restores the full list.
    */
   private void filterAccounts(String query) {
      if(query != null && !query.equals("")) {
         List matches = new ArrayList();

         for(int i = 0; i < this.accounts.size(); ++i) {
            Account account = this.accounts.get(i);
            if(account.firstName.contains(query) || account.lastName.contains(query) || account.company.contains(query)) {
               matches.add(account);
            }
         }

         this.adapter.setAccounts(matches);
      } else {
         this.adapter.setAccounts(this.accounts);
      }
   }

   private void onBackClicked(View view) {
      this.onBackPressed();
   }

   private void onSearchQueryChanged(String query) {
      this.filterAccounts(query);
   }

   private void openCreateAccount(View view) {
      this.startActivityForResult(new Intent(this, CreateAccountActivity.class), 7271);
   }

   /**
    * Every emission replaces accounts and the adapter content, so an active search filter is not
    * reapplied until the query changes again.
    */
   private void showAccounts(List accountList) {
      this.accounts = accountList;
      this.adapter.setAccounts(accountList);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful create with a non-null "AccountObject" extra ends this screen. The
      // account is passed back under "SelectedAccount" with 7271 as the result code rather than
      // RESULT_OK.
      if(requestCode == 7271 && resultCode == RESULT_OK) {
         Account account = (Account)data.getSerializableExtra("AccountObject");
         if(account != null) {
            Intent result = new Intent();
            result.putExtra("SelectedAccount", account);
            this.setResult(7271, result);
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
      ((TextView)this.findViewById(R.id.tv_label)).setText(R.string.select_account);
      ((ImageView)this.findViewById(R.id.iv_close)).setOnClickListener((view) -> {
         this.onBackClicked(view);
      });
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerview);
      this.searchView = (SearchView)this.findViewById(R.id.searchView);
      this.accounts = new ArrayList();
      this.setupRecyclerView();
      this.accountStore.getAccounts().observe(this, (accountList) -> {
         this.showAccounts(accountList);
      });
      (new ViewModelProvider(this)).get(DealListViewModel.class).getSearchQuery().observe(this, (query) -> {
         this.onSearchQueryChanged(query);
      });
      addButton.setOnClickListener((view) -> {
         this.openCreateAccount(view);
      });
      this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextChange(String newText) {
            SelectAccountActivity.this.viewModel.setSearchQuery(newText);
            return true;
         }

         @Override
         public boolean onQueryTextSubmit(String query) {
            return true;
         }
      });
   }

   public void setupRecyclerView() {
      this.adapter = new LinkedToAccountAdapter(this);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setItemAnimator(new DefaultItemAnimator());
      this.recyclerView.setAdapter(this.adapter);
   }
}
