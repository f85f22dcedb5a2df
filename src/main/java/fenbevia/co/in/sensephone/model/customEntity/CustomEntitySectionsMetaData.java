/*
 * Describes one section of a custom entity: id, title, description, next-section id, its fields
 * and a sequence number read through Sequence.
 */
package fenbevia.co.in.sensephone.model.customEntity;

import java.util.List;

public class CustomEntitySectionsMetaData implements Sequence {

    public String customEntitySectionID ;
    public String customEntitySectionTitle;
    public String customEntitySectionDescription ;
    public String nextSection ;
    public String customEntityID ;

    /**
     * Null until assigned.
     */
    public List<CustomEntityFieldsMetaData> fields ;

    public CustomEntitySectionsMetaData() {

    }

    public int sequence ;

    @Override
    public int getSequence() {
        return sequence;
    }
}
