// Stand-in for the ChatKit UI library (com.github.stfalcon:chatkit, not served here), written from the app's chat callers.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
