package app.telvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.field.AttachmentCategory;
import app.field.Photo2;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import java.util.Collections;
import java.util.List;
import okio.Buffer;
import org.junit.Test;

/**
 * The photo upload job sends SyncPhotosMutation and reads photos back with
 * GetPhotosByEmpIDAndDateRangeQuery; both go through the GraphQL client library's request composer
 * and response parser.
 */
public class PhotoSyncOperationsTest {

    private static Photo2.PhotoBuilder photo() {
        return Photo2.builder()
                .setPhotoId("p-1")
                .setDate("2026-12-14")
                .setLat(12.5)
                .setLng(77.25)
                .setPath("/sdcard/p1.jpg")
                .setUrl("https://files/p1.jpg")
                .setCreatedTs(1765700000000L);
    }

    @Test
    public void syncPhotosSendsThePhotosAndReadsBackTheServerRows() throws Exception {
        SyncPhotosMutation mutation = SyncPhotosMutation.builder()
                .lastModified(5L)
                .photos(Collections.singletonList(photo().setCategory(AttachmentCategory.TASK).build()))
                .build();

        String body = mutation.composeRequestBody().utf8();
        assertTrue(body, body.contains("\"operationName\":\"syncPhotos\""));
        assertTrue(body, body.contains("\"variables\":{\"lastModified\":5,\"photos\":[{\"photoID\":\"p-1\","
                + "\"date\":\"2026-12-14\",\"lat\":12.5,\"lng\":77.25,\"path\":\"/sdcard/p1.jpg\","
                + "\"url\":\"https://files/p1.jpg\",\"category\":\"TASK\",\"createdTs\":1765700000000}]}"));
        assertTrue(body, body.contains("\"query\":\"mutation syncPhotos($lastModified: Long!, $photos: [PhotoInput!]!)"));

        String reply = "{\"data\":{\"sync_photos\":{\"__typename\":\"SyncPhotos\",\"deletedIds\":[\"p-9\"],"
                + "\"insertedOrUpdated\":[{\"__typename\":\"Photo\",\"photoID\":\"p-1\",\"employeeID\":42,"
                + "\"date\":\"2026-12-14\",\"description\":null,\"lat\":12.5,\"lng\":77.25,\"address\":\"MG Road\","
                + "\"path\":\"/sdcard/p1.jpg\",\"url\":\"https://files/p1.jpg\",\"taskID\":\"t-7\","
                + "\"createdTs\":1765700000000,\"category\":\"TASK\"}]}}}";
        Response<SyncPhotosMutation.Data> response =
                mutation.parse(new Buffer().writeUtf8(reply), ScalarTypeAdapters.DEFAULT);

        assertFalse(response.hasErrors());
        SyncPhotosMutation.SyncPhotos result = response.getData().syncPhotos();
        SyncPhotosMutation.InsertedOrUpdated row = result.insertedOrUpdated().get(0);
        assertEquals("p-1", row.photoID());
        assertEquals("2026-12-14", row.date());
        assertNull(row.description());
        assertEquals(77.25, row.lng(), 0.0);
        assertEquals("t-7", row.taskID());
        assertEquals(Long.valueOf(1765700000000L), row.createdTs());
        assertEquals(AttachmentCategory.TASK, row.category());
    }

    @Test
    public void photoInputLeavesOutUnsetFieldsAndWritesAnExplicitNullCategory() throws Exception {
        SyncPhotosMutation mutation = new SyncPhotosMutation(5L, Collections.singletonList(
                photo().setDescription("shelf").setCategory(null).build()));

        String variables = mutation.variables().marshal();

        assertEquals("{\"lastModified\":5,\"photos\":[{\"photoID\":\"p-1\",\"date\":\"2026-12-14\","
                + "\"description\":\"shelf\",\"lat\":12.5,\"lng\":77.25,\"path\":\"/sdcard/p1.jpg\","
                + "\"url\":\"https://files/p1.jpg\",\"category\":null,\"createdTs\":1765700000000}]}", variables);
    }

    @Test
    public void photosByDateRangeQuerySendsTheRangeAndMapsEachPhoto() throws Exception {
        GetPhotosByEmpIDAndDateRangeQuery query = new GetPhotosByEmpIDAndDateRangeQuery("2026-12-01", "2026-12-14");

        String body = query.composeRequestBody().utf8();
        assertTrue(body, body.contains("\"operationName\":\"GetPhotosByEmpIDAndDateRange\""));
        assertTrue(body, body.contains("\"variables\":{\"startDate\":\"2026-12-01\",\"endDate\":\"2026-12-14\"}"));

        String reply = "{\"data\":{\"get_photos_by_empID_date_v2\":[{\"__typename\":\"Photo\",\"photoID\":\"p-1\","
                + "\"employeeID\":42,\"date\":\"2026-12-14\",\"description\":\"shelf\",\"lat\":12.5,\"lng\":77.25,"
                + "\"address\":null,\"path\":\"/sdcard/p1.jpg\",\"url\":\"https://files/p1.jpg\",\"taskID\":null,"
                + "\"createdTs\":1765700000000,\"category\":\"ODO\"}]}}";
        Response<GetPhotosByEmpIDAndDateRangeQuery.Data> response =
                query.parse(new Buffer().writeUtf8(reply), ScalarTypeAdapters.DEFAULT);

        List<GetPhotosByEmpIDAndDateRangeQuery.Photo2> photos = response.getData().getPhotos();
        assertEquals(1, photos.size());
        GetPhotosByEmpIDAndDateRangeQuery.Photo2 photo = photos.get(0);
        assertEquals("p-1", photo.getPhotoId());
        assertEquals("shelf", photo.getDescription());
        assertNull(photo.getTaskId());
        assertEquals(Long.valueOf(1765700000000L), photo.getCreatedTs());
        assertEquals(AttachmentCategory.ODO, photo.getCategory());
    }
}
