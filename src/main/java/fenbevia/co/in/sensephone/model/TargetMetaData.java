/*
 * Describes a target as plain strings (metric, module, name, status, chart label, duration, id),
 * plus a list of selectors.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class TargetMetaData implements Serializable{
    public String metric;

    public String module;

    public String name;

    public String targetFor;

    public String status;

    public String chartLabel;

    public String duration;

    public String targetMetadataID;

    public List<String> selectors;

}
