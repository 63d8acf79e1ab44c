/*
 * Thin wrappers around the platform permission checks and requests, each offered for an Activity
 * and for a Fragment. The result of a request arrives in the caller's onRequestPermissionsResult,
 * where verifyPermissions reduces the grant array to one boolean.
 */
package mobility.insign.library.toolkit.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public abstract class RuntimePermissionUtils {

    /**
     * An empty array, as delivered when the request was interrupted, counts as not granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {

        // At least one result must be checked.
        if(grantResults.length < 1){
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Activity activity, String permission) {

        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Null or empty input returns false, not true. The &= still checks every permission after the
     * first denial.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        if (permissions == null || permissions.length == 0) {

            return false;
        }

        boolean hasPermissions = true;

        for (String permission : permissions) {

            hasPermissions &= hasPermission (activity, permission);
        }

        return hasPermissions;
    }

    /**
     * The fragment must be attached, so that getActivity returns its host.
     */
    public static boolean hasPermission(Fragment fragment, String permission) {

        return hasPermission (fragment.getActivity(), permission);
    }

    public static boolean hasPermissions(Fragment fragment, String... permissions) {

        return hasPermissions (fragment.getActivity(), permissions);
    }

    /**
     * Returns the platform rationale flag: false before the first request and after a refusal with
     * don't-ask-again, true after a plain refusal.
     */
    public static boolean shouldRequestPermission (Activity activity, String permission) {

        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * True when any one permission wants a rationale; the int acts as a one-bit OR. Example: flags
     * false, true, false give 1, so the result is true. Null or empty input gives false.
     */
    public static boolean shouldRequestPermissions (Activity activity, String... permissions) {

        if (permissions != null && permissions.length > 0) {

            int hasSomePermissionsToRequest = 0;

            for (String permission : permissions) {

                hasSomePermissionsToRequest |= (shouldRequestPermission (activity, permission) ? 1 : 0);
            }

            return (hasSomePermissionsToRequest & 1) != 0;
        }
        return false;
    }

    public static boolean shouldRequestPermission (Fragment fragment, String permission) {

        return shouldRequestPermission (fragment.getActivity(), permission);
    }

    public static boolean shouldRequestPermissions (Fragment fragment, String... permissions) {

        return shouldRequestPermissions (fragment.getActivity(), permissions);
    }

    public static void requestPermission(Activity activity, int requestCode, String permission) {

        // No explanation needed; request the permission
        ActivityCompat.requestPermissions(activity, new String[] {permission} , requestCode);
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {

        //request system permission dialog
        ActivityCompat.requestPermissions (activity, permissions, requestCode);
    }

    /**
     * Requesting through the fragment sends the result to the fragment's own
     * onRequestPermissionsResult, not the activity's.
     */
    public static void requestPermission(Fragment fragment, int requestCode, String permission) {

        // No explanation needed; request the permission
        fragment.requestPermissions(new String[] {permission} , requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {

        //request system permission dialog
        fragment.requestPermissions (permissions, requestCode);
    }
}
