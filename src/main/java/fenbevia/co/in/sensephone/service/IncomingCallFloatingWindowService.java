/*
 * Shows a draggable caller-ID window on top of other apps for an incoming phone number, filled
 * with the matching CRM record. onStartCommand starts three lookups for the number at once: leads,
 * contacts and accounts. loadDealsAndShow then requests the deals linked to the first match of
 * each kind. showWindow merges those deals and adds the view built by createFloatingView to the
 * WindowManager. The service stays in the foreground with a notification while it runs. The
 * window's vertical position is saved under "lfwpk" in onDestroy and read back by
 * createLayoutParams, so the next window opens at the height where the last one was left.
 */
package fenbevia.co.in.sensephone.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ContactRepository;
import fenbevia.co.in.sensephone.repository.DealRepository;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;

public class IncomingCallFloatingWindowService extends Service {
    /**
     * The overlay currently attached to the WindowManager, or null. showWindow replaces it and
     * onDestroy removes it.
     */
    private View floatingView= null;
    /**
     * Set only by a start intent that carries a number. createLayoutParams reads it, so a window
     * can only be built after onStartCommand has set it.
     */
    private PreferenceStore prefs;
    /**
     * Created anew with each overlay. onDestroy reads its y value to save the last drag position.
     */
    private DragTouchListener dragListener;
    /**
     * Set in onDestroy so that a lookup finishing after the service has stopped does not add a
     * window nobody would remove.
     */
    private boolean destroyed;

    @Override
    public void onCreate() {
        super.onCreate();
        // Entering the foreground at creation keeps the service running while the asynchronous
        // lookups complete.
        startForeground(65345446, createNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the view is removed so that any pending showWindow callback sees it and
        // returns.
        destroyed = true;

        //Remove the childview
        if (floatingView!=null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.removeView(floatingView);
            floatingView=null;
        }

        if (prefs != null && dragListener != null) {
            // Saves the dragged offset so the next overlay opens at the same height. It is skipped
            // when no start carried a number or no overlay was built.
            prefs.putInt("lfwpk", dragListener.getPositionY());
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {


        // A STOP_ACTION intent ends only this start request, through its startId. START_NOT_STICKY
        // keeps the system from restarting the service for it.
        if(intent.getAction() != null && intent.getAction().equals("STOP_ACTION")){

            stopSelf(startId);
            return START_NOT_STICKY;

        }else {

            String mNumber = intent.getStringExtra("Number");

            // Without a number there is nothing to look up, so this start request is stopped.
            if (mNumber != null) {
                prefs = new PreferenceStore(this);

                //Lead
                LeadRepository leadRepository = new LeadRepository(prefs);
                // The three lookups do not depend on each other, so all of them are started before
                // any result is awaited.
                final Task<List<Lead>> leadsTask = leadRepository.findByNumber(mNumber);

                //Contact
                ContactRepository contactRepository = new ContactRepository(prefs);
                final Task<List<Contact>> contactsTask = contactRepository.findByNumber(mNumber);

                //Account
                AccountRepository accountRepository = new AccountRepository(prefs);
                final Task<List<Account>> accountsTask = accountRepository.findByNumber(mNumber);

                // whenAll completes once every task has finished, whether it succeeded or failed.
                // loadDealsAndShow therefore runs even if some lookups fail, and it checks each
                // task itself.
                Tasks.whenAll(leadsTask, contactsTask, accountsTask).addOnCompleteListener((filterTask) ->
                        loadDealsAndShow(leadsTask, contactsTask, accountsTask, startId, filterTask));

            } else {
                stopSelf(startId);
            }
        }

        // Asks the system to restart the service with the same intent if it is killed before this
        // start is stopped.
        return START_REDELIVER_INTENT;
    }


    /**
     * Treats a failed lookup as an empty result and stops this start if no lookup found anything.
     * Otherwise it requests deals for the first lead, the first contact and the first account,
     * skipping any kind with no match. It hands everything to showWindow once all the deal
     * requests have finished.
     */
    private void loadDealsAndShow(Task<List<Lead>> leadsTask, Task<List<Contact>> contactsTask,
                                  Task<List<Account>> accountsTask, int startId, Task<?> filterTask){

        List<Lead> leads = leadsTask.isSuccessful() ? leadsTask.getResult() : new ArrayList<>();
        final List<Contact> contacts = contactsTask.isSuccessful() ? contactsTask.getResult() : new ArrayList<>();
        List<Account> accounts = accountsTask.isSuccessful() ? accountsTask.getResult() : new ArrayList<>();

        // Example: no leads, one contact and a failed account lookup give sizes 0, 1 and 0, so the
        // method goes on with only the contact's deals.
        if (leads.size() <= 0 && contacts.size() <= 0 && accounts.size() <= 0){
            stopSelf(startId);
            return;
        }

        //Deals
        DealRepository dealRepository = new DealRepository(prefs);
        // Only the first record of each kind is used. If two leads match, only the deals of
        // leads.get(0) are fetched.
        Task<List<Deal>> leadDealsTask = leads.size() > 0 ? dealRepository.findLinkedDeals(leads.get(0)) : null;
        Task<List<Deal>> contactDealsTask = contacts.size() > 0 ? dealRepository.findLinkedDeals(contacts.get(0)) : null;
        Task<List<Deal>> accountDealsTask = accounts.size() > 0 ? dealRepository.findLinkedDeals(accounts.get(0)) : null;

        List<Task<List<Deal>>> dealTaskList = new ArrayList<>();

        if(leadDealsTask != null) dealTaskList.add(leadDealsTask);
        if(contactDealsTask != null) dealTaskList.add(contactDealsTask);
        if(accountDealsTask != null) dealTaskList.add(accountDealsTask);

        // Kinds without a match were left out of the list as null tasks. At least one list was
        // non-empty, so the list holds at least one task.
        Tasks.whenAll(dealTaskList).addOnCompleteListener(dealsTask -> showWindow(dealTaskList, leads, contacts, accounts, dealsTask));
    }

    /**
     * Joins the deals of the successful tasks in list order: lead, then contact, then account. The
     * first deal shown therefore comes from the lead's deals when there are any. It then swaps any
     * existing overlay for a new one.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showWindow(List<Task<List<Deal>>> dealTaskList, List<Lead> leads, List<Contact> contacts,
                            List<Account> accounts, Task<?> dealFilterTask){

        // The lookups are asynchronous. Adding a window after the service was destroyed would
        // leave an overlay that nothing removes.
        if (destroyed) return;

        List<Deal> filteredDeals = new ArrayList<>();

        for (Task<List<Deal>> item : dealTaskList){

            List<Deal> temp = item.isSuccessful() ? item.getResult() : null;

            if(temp != null) {
                for (Deal deal : temp) {
                    filteredDeals.add(deal);
                }
            }
        }

        WindowManager.LayoutParams params = createLayoutParams();

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // A later start for another number replaces the old overlay instead of stacking a second
        // one.
        if (floatingView != null && windowManager != null) {
            windowManager.removeView(floatingView);
        }
        floatingView = createFloatingView(params,leads,contacts,accounts, filteredDeals);

        if(windowManager != null){
            windowManager.addView(floatingView, params);
        }
    }


    /**
     * From Android O onward, a notification must be posted on an existing channel, so the channel
     * is created first. Creating it again with the same id is allowed. IMPORTANCE_NONE keeps the
     * notification silent and out of view.
     */
    private Notification createNotification(){
        String NOTIFICATION_CHANNEL_ID = "in.co.fenbevia.sensephone.icfws";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "IncomingCallFloatingWindowService";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }

        // On versions before O, NotificationCompat ignores the channel id.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        return notificationBuilder.setContentText("Caller ID is active").setContentTitle("Incoming call")
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.mipmap.logo))
                .setSmallIcon(R.drawable.notification_icon_1).build();
    }


    /**
     * TYPE_SYSTEM_ALERT is used before O and TYPE_APPLICATION_OVERLAY from O onward, which is the
     * overlay type allowed there. FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the
     * apps underneath. The window spans the full width and is as tall as its content.
     */
    private WindowManager.LayoutParams createLayoutParams(){

        WindowManager.LayoutParams params;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            params = new WindowManager.LayoutParams(

                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(

                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
        }

        // With CENTER gravity, y is an offset from the screen's vertical center, so 0 places the
        // window in the middle.
        params.gravity = Gravity.CENTER;
        params.x = 0;
        // Restores the offset saved in onDestroy, falling back to 0 (centered) on first use.
        params.y = prefs.getInt("lfwpk", 0);

        return params;
    }


    /**
     * Shows the first deal's name and value together with the label of the record that deal links
     * to. When there is no deal, it shows the first lead, else the first contact, else the first
     * account. It also installs a new DragTouchListener that changes the same params object that
     * showWindow passes to addView.
     */
    private View createFloatingView(WindowManager.LayoutParams params, List<Lead> leads,List<Contact> contacts,
        List<Account> accounts, List<Deal> filteredDeals){

        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated without a parent because the WindowManager becomes the view's parent.
        View mView = inflater.inflate(R.layout.call_floating_window_v2,null);

        dragListener = new DragTouchListener(params);

        mView.setOnTouchListener(dragListener);

        TextView tv_deal = mView.findViewById(R.id.tv_deal);
        TextView tv_name = mView.findViewById(R.id.tv_name);
        ImageView iv_deal = mView.findViewById(R.id.iv_deal);
        ImageView iv_close = mView.findViewById(R.id.iv_close);


        iv_deal.setVisibility(View.VISIBLE);

        if(filteredDeals.size() > 0){

            // A null dealValue is shown as 0. intValue drops any fraction, so 1500.75 shows as "Rs
            // 1500".
            int dealValue = filteredDeals.get(0).dealValue != null ?
                    filteredDeals.get(0).dealValue.intValue() : 0;

            // Example: a deal named "Renewal" worth 2000 shows as "Renewal . Rs 2000".
            tv_deal.setText(filteredDeals.get(0).name + " . Rs " + dealValue);

            // The label comes from the first record whose ID equals the deal's linked ID. Leads
            // are searched first, then contacts, then accounts, and the flag stops the later
            // searches once any match is found. If nothing matches, tv_name keeps the text from
            // the layout.
            boolean isLeadFound = false;
            for (int i=0; i< leads.size(); i++) {

                if(filteredDeals.get(0).linkedLeadID != null && filteredDeals.get(0).linkedLeadID.equals(leads.get(i).getID())){
                    tv_name.setText(leads.get(i).getLabel());
                    isLeadFound = true;
                    break;
                }
            }

            if(!isLeadFound){
                for (int i=0; i< contacts.size(); i++) {

                    if(filteredDeals.get(0).linkedContactID != null && filteredDeals.get(0).linkedContactID.equals(contacts.get(i).getID())){
                        tv_name.setText(contacts.get(i).getLabel());
                        isLeadFound = true;
                        break;
                    }
                }
            }

            if(!isLeadFound){
                for (int i=0; i< accounts.size(); i++) {

                    if(filteredDeals.get(0).linkedAccountID != null && filteredDeals.get(0).linkedAccountID.equals(accounts.get(i).getID())){
                        tv_name.setText(accounts.get(i).getLabel());
                        break;
                    }
                }
            }


        }else {

            // Without deals, the account icon is shown and the record's company takes the deal
            // line.
            iv_deal.setImageResource(R.drawable.account);

            //deal details not found, set whatever info you have
            if (leads != null && leads.size() > 0) {
                tv_name.setText(leads.get(0).getLabel());
                tv_deal.setText(leads.get(0).company);

            } else if (contacts != null && contacts.size() > 0) {

                tv_name.setText(contacts.get(0).getLabel());
                tv_deal.setText(contacts.get(0).company);


            } else if( accounts != null &&  accounts.size() > 0) {

                tv_name.setText(accounts.get(0).getLabel());
                tv_deal.setText(accounts.get(0).company);
            }
        }

        // Closing stops the service, and its onDestroy removes the overlay.
        iv_close.setOnClickListener(this::onCloseClicked);

        return mView;
    }
    private void onCloseClicked(View view){

        // Unlike stopSelf(startId), this stops the service even if newer start requests are still
        // pending.
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }


    /**
     * Moves the overlay vertically by the distance the finger has travelled since ACTION_DOWN, and
     * never changes x. It writes into the shared LayoutParams, so getPositionY always reports the
     * current offset.
     */
    class DragTouchListener implements View.OnTouchListener {

        private int startY;
        private float startRawY;
        private WindowManager.LayoutParams layoutParams;
        /**
         * Being an inner class, it can call the service's getSystemService when it is constructed.
         */
        private WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        DragTouchListener(WindowManager.LayoutParams params) {

            layoutParams = params;
        }

        public int getPositionY(){

            return layoutParams.y;
        }
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Raw coordinates are relative to the screen, so they stay stable while the
                    // window itself moves under the finger.
                    startY = layoutParams.y;
                    startRawY = event.getRawY();

                    // The listener must claim ACTION_DOWN to receive the MOVE events that follow.
                    return true;

                case MotionEvent.ACTION_UP:
                    return true;

                case MotionEvent.ACTION_MOVE:

                    // Example: down at raw y 800 with y 100, then a move to raw y 850, gives y
                    // 150.
                    layoutParams.y = (int) (startY + (event.getRawY() - startRawY));

                    windowManager.updateViewLayout(v, layoutParams);
                    return true;
            }
            // Other actions, such as a cancel, are not consumed.
            return false;
        }
    }
}
