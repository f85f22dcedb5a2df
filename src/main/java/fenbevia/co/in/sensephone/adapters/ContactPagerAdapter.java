/*
 * Supplies the two tabs of a contact screen, each built for the contact given at construction.
 * Position 0 gives the details fragment and any other position gives the timeline. getPageTitle
 * uses the same split, so each title matches its fragment.
 */
package fenbevia.co.in.sensephone.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.sfa_fragment.ContactGeneraDetailsFragment;
import fenbevia.co.in.sensephone.sfa_fragment.TimelineFragment;

/**
 * The tabs of a contact's view screen: its general details and its timeline (its meetings, calls
 * and CRM tasks).
 */
public class ContactPagerAdapter extends FragmentPagerAdapter {

    private final Contact contact;

    public ContactPagerAdapter(FragmentManager fm, Contact contact) {
        // With this behaviour, only the visible tab is moved to RESUMED; the other stays STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.contact = contact;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The timeline receives the contact in its second argument, with null for the other three.
        return position == 0 ? new ContactGeneraDetailsFragment(contact) : new TimelineFragment(null, contact, null, null);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "General" : "Timeline";
    }
}
