package fenbevia.co.in.sensephone.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.sfa_fragment.ContactGeneraDetailsFragment;

/**
 * The tabs of a contact's view screen: its general details.
 */
public class ContactPagerAdapter extends FragmentPagerAdapter {

    private final Contact contact;

    public ContactPagerAdapter(FragmentManager fm, Contact contact) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.contact = contact;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new ContactGeneraDetailsFragment(contact);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "General";
    }
}
