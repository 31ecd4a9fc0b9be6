/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves. It asks the
 * system for the permissions that are not granted yet, through a headless fragment that receives
 * the answer, and reports the outcome to OnPermission. Only the members the app calls.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(permissions, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Asks the system once it is attached and reports the answer. */
    public static class RequestFragment extends Fragment {

        List<String> permissions;
        OnPermission callback;

        @Override
        public void onResume() {
            super.onResume();
            if (callback != null && permissions != null) {
                requestPermissions(permissions.toArray(new String[0]), 1);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
            }
            OnPermission listener = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                listener.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                // Quick is always false in this stub, while XXPermissions passes true for
                // permissions the user has denied for good, so callers that act on true never take
                // that path here.
                listener.noPermission(denied, false);
            }
        }
    }
}
