/*
 * Common accessor that lets both sections and fields be handled by their sequence number alone.
 */
package fenbevia.co.in.sensephone.model.customEntity;

public interface Sequence {
    public int getSequence() ;
}
