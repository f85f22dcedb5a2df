/*
 * Firebase record of an app review, stored under keys "r", "f" and "ts" for rating, feedback and
 * timestamp.
 */
package fenbevia.co.in.sensephone.model;

import com.google.firebase.database.PropertyName;

public class AppReview {
    @PropertyName("r")
    public float rating;
    @PropertyName("f")
    public String feedback;
    @PropertyName("ts")
    public long timestamp;
}
