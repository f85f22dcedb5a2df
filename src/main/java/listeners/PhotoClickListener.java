/*
 * One callback that hands the host the photo that was tapped.
 */
package listeners;

import fenbevia.co.in.sensephone.model.Photo;

/**
 * Told which photo of a photo list the user tapped.
 */
public interface PhotoClickListener {

    void onPhotoSelected(Photo photo);
}
