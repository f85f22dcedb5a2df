package app.field;

import java.util.List;

import d8.j_2;
import d8.k_2;

/**
 * Every field is optional, and build runs no checks. Lists are kept as given, and their contents
 * feed the writer, equals and the cached hash.
 */
public final class VisitsOptimizeInput implements k_2 {
    private final j_2<GeoLocation> startLocation;

    private final j_2<GeoLocation> endLocation;

    private final j_2<List<VisitItem>> visitList;

    private final j_2<List<String>> taskIds;

    private final j_2<TravelMode> travelMode;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public f8.f_2 a() {
        return new f8.f_2() {
            @Override
            public void a(f8.g_2 writer) {
                if (startLocation.b) {
                    // When the flag is set but the location is null, startLocation is written as
                    // null. Otherwise it is written as a nested object through GeoLocation.a().
                    writer.c("startLocation", startLocation.a != null ? ((GeoLocation) startLocation.a).a() : null);
                }
                if (endLocation.b) {
                    writer.c("endLocation", endLocation.a != null ? ((GeoLocation) endLocation.a).a() : null);
                }
                if (visitList.b) {
                    // Items are written one by one in list order. A null item is written as null.
                    // When the flag is set but the list itself is null, the key is written as
                    // null.
                    writer.b("visitList", visitList.a != null ? new f8.g_2.b_2() {
                        @Override
                        public void a(f8.g_2.a_2 listItemWriter) {
                            for (VisitItem _item : (List<VisitItem>) visitList.a) {
                                listItemWriter.d(_item != null ? _item.a() : null);
                            }
                        }
                    } : null);
                }
                if (taskIds.b) {
                    writer.b("taskIDs", taskIds.a != null ? new f8.g_2.b_2() {
                        @Override
                        public void a(f8.g_2.a_2 listItemWriter) {
                            for (String _item : (List<String>) taskIds.a) {
                                // Each task ID is written as an ID-typed list item, including null
                                // entries.
                                listItemWriter.a(DataType.ID, _item);
                            }
                        }
                    } : null);
                }
                if (travelMode.b) {
                    // travelMode is written by its label, not by its enum constant name.
                    writer.f("travelMode", travelMode.a != null ? ((TravelMode) travelMode.a).getLabel() : null);
                }
            }
        };
    }

    VisitsOptimizeInput(j_2<GeoLocation> startLocation, j_2<GeoLocation> endLocation,
            j_2<List<VisitItem>> visitList, j_2<List<String>> taskIds,
            j_2<TravelMode> travelMode) {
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
        private j_2<GeoLocation> startLocation = j_2.a();

        private j_2<GeoLocation> endLocation = j_2.a();

        private j_2<List<VisitItem>> visitList = j_2.a();

        private j_2<List<String>> taskIds = j_2.a();

        private j_2<TravelMode> travelMode = j_2.a();

        TravelRouteBuilder() {
        }

        public TravelRouteBuilder startLocation(GeoLocation startLocation) {
            this.startLocation = j_2.b(startLocation);
            return this;
        }

        public TravelRouteBuilder endLocation(GeoLocation endLocation) {
            this.endLocation = j_2.b(endLocation);
            return this;
        }

        public TravelRouteBuilder visitList(List<VisitItem> visitList) {
            this.visitList = j_2.b(visitList);
            return this;
        }

        public VisitsOptimizeInput build() {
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
        // The hash includes the list hashes and is cached after the first call. Changing a list
        // after that would make hashCode disagree with equals.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= startLocation.hashCode();
            h *= 1000003;
            h ^= endLocation.hashCode();
            h *= 1000003;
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
