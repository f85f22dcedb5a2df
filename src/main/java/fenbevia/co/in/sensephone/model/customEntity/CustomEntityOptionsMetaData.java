/*
 * Serializable record for one choice option of a custom entity field, holding its value, the
 * owning field and entity ids, and integer flags.
 */
package fenbevia.co.in.sensephone.model.customEntity;

import java.io.Serializable;

public class CustomEntityOptionsMetaData implements Serializable {

    public int optionID ;
    public String fieldID;
    public String optionValue ;
    public int terminalState ;
    public String nextSection  ;
    public int softDeleted  ;
    public String customEntityID;
    public int considerOption ;
}
