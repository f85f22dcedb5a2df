package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class CustomTaskListFragmentV2Test {

    private static CustomEntityFieldsMetaData field(String dataType) {
        CustomEntityFieldsMetaData f = new CustomEntityFieldsMetaData();
        f.dataType = dataType;
        return f;
    }

    private static CustomEntitySectionsMetaData section(CustomEntityFieldsMetaData... fields) {
        CustomEntitySectionsMetaData s = new CustomEntitySectionsMetaData();
        s.fields = Arrays.asList(fields);
        return s;
    }

    @Test
    public void visitTaskIsLinkedToFirstClientOrSiteFieldInSectionOrder() {
        CustomEntityFieldsMetaData site = field("site");
        CustomEntityMetaData entity = new CustomEntityMetaData();
        entity.sections = Arrays.asList(section(field("text"), field("stage")), section(site, field("client")));
        assertSame(site, CustomTaskListFragmentV2.getClientOrSiteField(entity));
    }

    @Test
    public void entityWithoutClientOrSiteFieldGivesNone() {
        CustomEntityMetaData entity = new CustomEntityMetaData();
        entity.sections = Collections.singletonList(section(field("text")));
        assertNull(CustomTaskListFragmentV2.getClientOrSiteField(entity));
    }
}
