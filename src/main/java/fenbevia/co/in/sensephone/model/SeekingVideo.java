/*
 * Serializable pair of int fields, seekingVideo and pay.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class SeekingVideo implements Serializable {
    public int seekingVideo;
    public int pay;
}
