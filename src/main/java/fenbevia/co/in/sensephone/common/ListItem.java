/*
 * Lets one list adapter draw and open any kind of CRM record without knowing its class; each
 * record supplies its own labels, images and tap action.
 */
package fenbevia.co.in.sensephone.common;

import android.content.Context;

/**
 * A CRM record as a list row (account, contact, lead, deal): its two labels, the image of its kind,
 * the image of its row action (-1 for none), and what a tap on the row opens.
 */
public interface ListItem {
    String getLabel();

    String getSecondLabel();

    int getResourceTypeImage();

    int getActionImage();

    void itemClicked(Context context);
}
