/*
 * Retrofit interface with three GET calls: place autocomplete, place details and reverse
 * geocoding. The API key goes as a query parameter on each call. Each call returns an RxJava
 * Observable, and the geocode result is left as an untyped Object.
 */
package fenbevia.co.in.sensephone.services;

import rx.Observable;

import retrofit.http.GET;
import retrofit.http.Query;

import fenbevia.co.in.sensephone.model.GooglePlacesResponse;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;

public interface GoogleServicesAPI {

    @GET("/place/autocomplete/json")
    Observable<GooglePlacesResponse> getGooglePlaces(@Query("key") String key, @Query("input") String input, @Query("location") String latlng, @Query("radius") String radius);

    @GET("/place/details/json")
    Observable<PlaceDetailResponse> getPlaceDetail(@Query("key") String key, @Query("fields") String fields,  @Query("placeid") String placeid);

    @GET("/geocode/json")
    Observable<Object> getGeocode(@Query("latlng") String latlng, @Query("key") String key);
}
