package resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fixed dimen ids keep naming the browser-actions menu dimens (pinned in values/public.xml). */
@RunWith(RobolectricTestRunner.class)
public class Type07ResourceIdsTest {

    @Test
    public void fixedIdsNameTheMenuDimens() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("browser_actions_context_menu_max_width", res.getResourceEntryName(Type07ResourceIds.firstResourceId));
        assertEquals("browser_actions_context_menu_min_padding", res.getResourceEntryName(Type07ResourceIds.secondResourceId));
        assertEquals(res.getDimensionPixelSize(androidx.browser.R.dimen.browser_actions_context_menu_min_padding),
                res.getDimensionPixelSize(Type07ResourceIds.secondResourceId));
    }
}
