/*
 * Event object carrying one integer bottom sheet state.
 */
package fenbevia.co.in.sensephone.model;

public class BottomSheetStateEvent {

    public int state;
}
