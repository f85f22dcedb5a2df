/*
 * Assembles a request input from optional start and end GeoLocations, a list of VisitItems, a list
 * of task ID strings and a TravelMode. Every field is an Input wrapper that starts absent, so
 * build runs no checks. marshal hands nested objects to the GeoLocation and VisitItem marshallers.
 * It streams the lists through ListWriter callbacks that run when the writer asks for items.
 * equals and the cached hashCode compare the five wrappers.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.util.List;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class VisitsOptimizeInput implements InputType {
    private final Input<GeoLocation> startLocation;

    private final Input<GeoLocation> endLocation;

    /**
     * The list may hold null elements, and marshal writes those as null entries.
     */
    private final Input<List<VisitItem>> visitList;

    private final Input<List<String>> taskIds;

    private final Input<TravelMode> travelMode;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                if (startLocation.defined) {
                    // When the flag is set but the location is null, startLocation is written as
                    // null. Otherwise it is written as a nested object through GeoLocation.marshaller().
                    writer.writeObject("startLocation", startLocation.value != null ? startLocation.value.marshaller() : null);
                }
                if (endLocation.defined) {
                    writer.writeObject("endLocation", endLocation.value != null ? endLocation.value.marshaller() : null);
                }
                if (visitList.defined) {
                    // The anonymous ListWriter reads visitList.value only when the writer calls
                    // write. If the wrapper is defined with a null list, null is passed instead,
                    // and the key is written as null.
                    writer.writeList("visitList", visitList.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (VisitItem _item : visitList.value) {
                                // A null element is written as a null list entry rather than
                                // skipped. An empty list produces a list with no items.
                                listItemWriter.writeObject(_item != null ? _item.marshaller() : null);
                            }
                        }
                    } : null);
                }
                if (taskIds.defined) {
                    writer.writeList("taskIDs", taskIds.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (String _item : taskIds.value) {
                                // Each task ID goes out as an ID custom scalar, in list order.
                                listItemWriter.writeCustom(DataType.ID, _item);
                            }
                        }
                    } : null);
                }
                if (travelMode.defined) {
                    // TravelMode is sent as its getLabel string, or as null when the wrapper is
                    // defined with no value.
                    writer.writeString("travelMode", travelMode.value != null ? travelMode.value.getLabel() : null);
                }
            }
        };
    }

    VisitsOptimizeInput(Input<GeoLocation> startLocation, Input<GeoLocation> endLocation,
            Input<List<VisitItem>> visitList, Input<List<String>> taskIds,
            Input<TravelMode> travelMode) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.visitList = visitList;
        this.taskIds = taskIds;
        this.travelMode = travelMode;
    }

    public static TravelRouteBuilder newBuilder() {
        return new TravelRouteBuilder();
    }

    public static final class TravelRouteBuilder {
        /**
         * Every builder field starts absent, so keys stay out of the output unless a setter
         * defines them.
         */
        private Input<GeoLocation> startLocation = Input.absent();

        private Input<GeoLocation> endLocation = Input.absent();

        private Input<List<VisitItem>> visitList = Input.absent();

        private Input<List<String>> taskIds = Input.absent();

        private Input<TravelMode> travelMode = Input.absent();

        TravelRouteBuilder() {
        }

        public TravelRouteBuilder startLocation(GeoLocation startLocation) {
            // fromNullable(null) still defines the field, so startLocation(null) writes
            // startLocation as null.
            this.startLocation = Input.fromNullable(startLocation);
            return this;
        }

        public TravelRouteBuilder endLocation(GeoLocation endLocation) {
            this.endLocation = Input.fromNullable(endLocation);
            return this;
        }

        public TravelRouteBuilder visitList(List<VisitItem> visitList) {
            this.visitList = Input.fromNullable(visitList);
            return this;
        }

        public VisitsOptimizeInput build() {
            // No validation: every field is optional, and the wrappers pass to the constructor as
            // they are.
            return new VisitsOptimizeInput(startLocation, endLocation, visitList, taskIds, travelMode);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VisitsOptimizeInput) {
            VisitsOptimizeInput that = (VisitsOptimizeInput) o;
            return this.startLocation.equals(that.startLocation) && this.endLocation.equals(that.endLocation) && this.visitList.equals(that.visitList)
                    && this.taskIds.equals(that.taskIds)
                    && this.travelMode.equals(that.travelMode);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= startLocation.hashCode();
            h *= 1000003;
            h ^= endLocation.hashCode();
            h *= 1000003;
            // visitList.hashCode is included in the cached hash, so the list's hash at the first
            // call is the one kept.
            h ^= visitList.hashCode();
            h *= 1000003;
            h ^= taskIds.hashCode();
            h *= 1000003;
            h ^= travelMode.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }
}
