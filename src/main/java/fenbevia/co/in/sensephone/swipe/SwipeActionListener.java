/*
 * A single callback that receives the adapter position of the swiped row.
 */
package fenbevia.co.in.sensephone.swipe;

/**
 * Told which row of a list the user swiped away, to remove what the row stands for.
 */
public interface SwipeActionListener {

    void onAction(int position);
}
