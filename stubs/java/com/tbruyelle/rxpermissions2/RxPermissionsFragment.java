// Stand-in for RxPermissions' headless Fragment: it asks the system and hands the answer back.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(boolean allGranted);
    }

    private final SparseArray<Callback> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, Callback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.onResult(true);
            return;
        }
        int requestCode = nextRequestCode++;
        pending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        boolean allGranted = grantResults.length > 0 && grantResults.length == permissions.length;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        callback.onResult(allGranted);
    }
}
