package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Every binding in app/binding that is in the build inflates its layout and binds it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Layouts of the bindings that have no inflate of their own and are not named after the binding. */
    private static final Map<String, String> LAYOUTS = Map.of(
            "SkuItemBinding", "list_item_sku_v3",
            "SingleFrameBinding", "blank_layout_sfa",
            "ItemActionsBinding", "toolbar_sfa",
            "ItemLabelBindingImpl", "item_smart_search_result",
            "NewBlankLayoutBindingImpl", "new_blank_layout");

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> bindings() throws Exception {
        File dir = new File(ActivityLoginBinding.class.getResource("ActivityLoginBinding.class").toURI()).getParentFile();
        TreeSet<String> names = new TreeSet<>();
        for (String file : dir.list()) {
            if (file.endsWith("Binding.class") || file.endsWith("Binding2.class") || file.endsWith("BindingImpl.class")) {
                names.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        List<Object[]> out = new ArrayList<>();
        for (String name : names) {
            out.add(new Object[] {name});
        }
        return out;
    }

    private final String name;

    public BindingLayoutsTest(String name) {
        this.name = name;
    }

    @Test
    public void inflatesAndBinds() throws Throwable {
        Class<?> type = Class.forName("app.binding." + name);
        if (Modifier.isAbstract(type.getModifiers()) && !hasInflate(type)) {
            // A data-binding base without an inflate of its own: its implementation is checked.
            return;
        }
        // The dashboard's nav host starts the home tab, whose repositories need the server
        // addresses that a login stores; nothing is fetched while a layout is only inflated.
        SensephonePreferences preferences = ((ApplicationClass) RuntimeEnvironment.getApplication()).getPreferences();
        preferences.putString2("au", "http://localhost/graphql");
        preferences.putString2("sss", "http://localhost/");
        // A fragment activity's inflater, which places the fragments that layouts name (the nav host).
        AppCompatActivity themed = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        LayoutInflater inflater = themed.getLayoutInflater();
        FrameLayout parent = new FrameLayout(themed);
        Object binding;
        try {
            if (hasInflate(type)) {
                binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
            } else if (ViewDataBinding.class.isAssignableFrom(type)) {
                binding = DataBindingUtil.inflate(inflater, layout(themed), parent, false);
            } else {
                View root = inflater.inflate(layout(themed), parent, false);
                binding = type.getMethod("bind", View.class).invoke(null, root);
            }
        } catch (InvocationTargetException e) {
            throw new AssertionError(name + ": " + e.getCause(), e.getCause());
        } catch (RuntimeException e) {
            throw new AssertionError(name + ": " + e, e);
        }
        assertNotNull(name, binding);
        assertTrue(name + " bound as " + binding.getClass().getName(), type.isInstance(binding));
    }

    private static boolean hasInflate(Class<?> type) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals("inflate") && m.getParameterCount() == 3) {
                return true;
            }
        }
        return false;
    }

    private int layout(android.content.Context context) {
        String layout = LAYOUTS.get(name);
        if (layout == null) {
            layout = name.replaceAll("Binding\\d*$", "").replaceAll("(?<!^)(?=[A-Z])", "_").toLowerCase();
        }
        int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
        assertTrue(name + ": no layout " + layout, id != 0);
        return id;
    }
}
