package mobility.insign.library.toolkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionUtils {

    private static final String PREFS_REQUESTED = "permission_utils_requested";

    /**
     * Returns true only if the permission is already granted. Otherwise it starts a request and
     * returns false, and the outcome arrives later through the activity callback or the
     * AppRequestPermission handler.
     */
    public static boolean hasPermission(Activity activity, AppRequestPermission appPermission, int requestCode, String permission) {

        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            if (hasSystemOutPermission(activity, permission) && wasRequested(activity, permission)) {

                // System out permissions. so we set app internal setting menu
                appPermission.actionIfNoSystemRequest (requestCode, new String[] {permission});

            } else {

                // Request the permission through the system dialog
                markRequested(activity, permission);
                ActivityCompat.requestPermissions(activity, new String[] {permission} , requestCode);
            }
            return false;
        }

        // Permission has already been granted
        return true;
    }


    /**
     * An empty argument list returns false. Every permission not yet granted counts, and true is
     * returned only when none are missing.
     */
    public static boolean hasPermissions(Activity activity, AppRequestPermission appPermission, int requestCode, String... permissions) {

        if (permissions.length > 0) {

            List<String> systemRequest = new ArrayList<>();
            List<String> systemOutRequest = new ArrayList<>();

            boolean allowRequest = true;
            for (String permission : permissions) {
                // allowRequest is overwritten on each pass. Every missing permission lands in
                // systemRequest, and those asked before with no rationale to show (refused for
                // good) also land in systemOutRequest.
                allowRequest = addPermission (activity, systemRequest, permission);

                if (!allowRequest) {

                    systemOutRequest.add (permission);
                }
            }

            if (systemRequest.size() > 0) {

                // If any missing permission was refused for good, only those go to the handler, and
                // no system dialog is shown for the others.
                if (systemOutRequest.size() > 0) {

                    String[] strSysOutParams = systemOutRequest.toArray(new String[systemOutRequest.size()]);

                    // System out permissions. so we set app internal setting menu
                    appPermission.actionIfNoSystemRequest (requestCode, strSysOutParams);

                } else {

                    String[] strSysRequestsParams = systemRequest.toArray(new String[systemRequest.size()]);
                    for (String permission : strSysRequestsParams) markRequested(activity, permission);

                    //request system permission dialog
                    ActivityCompat.requestPermissions (
                            activity,
                            strSysRequestsParams,
                            requestCode);
                }
                return false;
            }

            // Permission has already been granted
            return true;

        } else {

            return false;
        }
    }

    private static boolean addPermission(Activity activity, List<String> permissionsList, String permission) {

        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            permissionsList.add(permission);

            // Check for Rationale Option
            if (hasSystemOutPermission(activity, permission) && wasRequested(activity, permission)) return false;
        }
        return true;
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after the
     * user chose not to be asked again; hasPermission tells them apart with wasRequested.
     */
    private static boolean hasSystemOutPermission (Activity activity, String permission) {

        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private static boolean wasRequested (Activity activity, String permission) {

        return activity.getSharedPreferences(PREFS_REQUESTED, Context.MODE_PRIVATE).getBoolean(permission, false);
    }

    private static void markRequested (Activity activity, String permission) {

        activity.getSharedPreferences(PREFS_REQUESTED, Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
    }

    /**
     * An empty result array counts as not granted.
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

    /**
     * Opens this package's App Info page in settings. NEW_TASK lets it start from a context that
     * is not an activity.
     */
    public static Intent buildIntent (String packageName) {

        //Open the specific App Info page:
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    public interface AppRequestPermission {

        void actionIfNoSystemRequest (int requestCode, String[] strPermParams);
    }
}
