/*
 * Drives PermissionUtils and RuntimePermissionUtils against a Robolectric activity. The tests
 * follow the request path for a missing permission: the first call opens the system dialog, and a
 * later call hands the request to the app's handler. Which path is taken depends on whether a
 * request was made before and whether the shadow package manager says a rationale should show.
 * Each handler call is recorded in a list, so an empty or grown list shows which path ran.
 */
package mobility.insign.library.toolkit.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilsTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String CALENDAR = Manifest.permission.READ_CALENDAR;

    @Test
    public void missingPermissionGoesToHandlerUntilGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records each call the library makes to the app's handler; its size tells whether the
        // handler ran.
        List<String> handled = new ArrayList<>();

        // Never asked before: the system dialog is requested.
        assertFalse(PermissionUtils.hasPermission(activity, (code, perms) -> handled.add(code + ":" + perms[0]), 3, CAMERA));
        // The request code given to hasPermission is passed unchanged to the system request.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(handled.isEmpty());
        // Asked before and no rationale to show: the library hands the request to the app's own handler.
        assertFalse(PermissionUtils.hasPermission(activity, (code, perms) -> handled.add(code + ":" + perms[0]), 3, CAMERA));
        // The handler receives the request code and the refused permissions, here joined as "3:"
        // plus CAMERA.
        assertEquals("3:" + CAMERA, handled.get(0));

        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // Once the permission is granted, the check returns true at once. This handler would add
        // "again", so the unchanged size below proves it was not called.
        assertTrue(PermissionUtils.hasPermission(activity, (code, perms) -> handled.add("again"), 3, CAMERA));
        assertEquals(1, handled.size());
        // An empty result array counts as not granted rather than vacuously granted.
        assertFalse(PermissionUtils.verifyPermissions(new int[0]));
        // A single denial among the results fails the whole check.
        assertFalse(PermissionUtils.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void missingPermissionsGoToTheSystemDialogUnlessRefusedForGood() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> handled = new ArrayList<>();
        // Refused once: the rationale shows, and the system may still ask.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);

        assertFalse(PermissionUtils.hasPermissions(activity, (code, perms) -> handled.addAll(Arrays.asList(perms)), 4, CAMERA, CALENDAR));
        // Both missing permissions go to one system request, in the order they were given.
        assertArrayEquals(new String[]{CAMERA, CALENDAR}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(handled.isEmpty());
        // Asked before and no rationale: refused for good, so the app's handler takes it.
        assertFalse(PermissionUtils.hasPermissions(activity, (code, perms) -> handled.addAll(Arrays.asList(perms)), 4, CAMERA, CALENDAR));
        // CAMERA still has a rationale to show, so it stays with the system dialog. Only CALENDAR,
        // asked before and without a rationale, reaches the handler.
        assertEquals(Arrays.asList(CALENDAR), handled);
    }

    @Test
    public void runtimePermissionsCheckAllAndRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);

        // With CAMERA granted, the single check passes.
        assertTrue(RuntimePermissionUtils.hasPermission(activity, CAMERA));
        // The plural check needs every listed permission, and CALENDAR is still missing.
        assertFalse(RuntimePermissionUtils.hasPermissions(activity, CAMERA, CALENDAR));
        // Called with no permissions at all, the plural check returns false.
        assertFalse(RuntimePermissionUtils.hasPermissions(activity));

        RuntimePermissionUtils.requestPermissions(activity, 5, CALENDAR);
        // requestPermissions forwards the code and the permission array to the activity's request
        // as given.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{CALENDAR}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
