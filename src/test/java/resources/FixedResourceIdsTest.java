package resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fixed resource ids in this package keep naming their resources (values/public.xml). */
@RunWith(RobolectricTestRunner.class)
public class FixedResourceIdsTest {

    @Test
    public void fixedIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("color/biometric_error_color", name(res, Type06ResourceIds.resourceId));
        assertEquals("dimen/browser_actions_context_menu_max_width", name(res, Type07ResourceIds.firstResourceId));
        assertEquals("dimen/browser_actions_context_menu_min_padding", name(res, Type07ResourceIds.secondResourceId));
        assertEquals("raw/ayp_youtube_player", name(res, Type13ResourceIds.resourceId));
        assertEquals("string/androidx_startup", name(res, Type14ResourceIds.resourceId));
    }

    private static String name(Resources res, int id) {
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}
