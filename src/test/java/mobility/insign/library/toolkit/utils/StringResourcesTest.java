/*
 * StringResources answers from the app's own string resources until a value is stored under a
 * resource's name. After that, lookups by id or by name return the stored value, and lookups by id
 * format it with the given arguments.
 */
package mobility.insign.library.toolkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.pelvevo.mazarsliveapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringResourcesTest {

    @Test
    public void storedOverrideWinsOverStringResource() {
        Context context = RuntimeEnvironment.getApplication();
        // The builder is given only the context, so no stored overrides exist yet.
        StringResources strings = new StringResources.Builder(context).build();

        // With nothing stored, a lookup by id gives the same text as Context.getString.
        assertEquals(context.getString(R.string.app_name), strings.getString(R.string.app_name));
        // A name that matches no stored value and no resource gives null.
        assertNull(strings.getString("no_such_string"));

        // The override is keyed by the resource's entry name, which is how the id lookup on the
        // next line finds it.
        strings.addString("app_name", "Overridden %s");
        // The lookup by id with an argument formats the stored pattern: "Overridden %s" with "1"
        // gives "Overridden 1".
        assertEquals("Overridden 1", strings.getString(R.string.app_name, "1"));
        // The lookup by name without arguments returns the stored pattern unformatted.
        assertEquals("Overridden %s", strings.getString("app_name"));
    }
}
