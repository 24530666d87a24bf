// Replacement of didikee's PermissionsHelper (didikee.com.permissionshelper) for running here: asks the platform for the permissions not yet held and tells its listener the outcome.
package didikee.com.permissionshelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsHelper {

    private static final int REQUEST_CODE_PERMISSIONS = 18618;

    private Activity mActivity;
    private final String[] mPermissions;
    /** Whether a denied permission is asked for once more before giving up. */
    private final boolean mForceRequest;
    private boolean mFinalRequestMade;
    private onAllNeedPermissionsGrantedListener mListener;

    public PermissionsHelper(Activity activity, String[] permissions, boolean forceRequest) {
        mActivity = activity;
        mPermissions = permissions;
        mForceRequest = forceRequest;
    }

    public void setonAllNeedPermissionsGrantedListener(onAllNeedPermissionsGrantedListener listener) {
        mListener = listener;
    }

    public boolean checkAllPermissions(String[] permissions) {
        return mActivity != null && deniedOf(permissions).isEmpty();
    }

    public void startRequestNeedPermissions() {
        if (mActivity == null) {
            return;
        }
        List<String> denied = deniedOf(mPermissions);
        if (denied.isEmpty()) {
            if (mListener != null) {
                mListener.onAllNeedPermissionsGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSIONS || mActivity == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            if (mListener != null) {
                mListener.onAllNeedPermissionsGranted();
            }
            return;
        }
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                // Denied with "don't ask again": only the system settings can grant it now.
                if (mListener != null) {
                    mListener.hasLockForever();
                }
                return;
            }
        }
        if (mForceRequest && !mFinalRequestMade) {
            mFinalRequestMade = true;
            if (mListener != null) {
                mListener.onBeforeRequestFinalPermissions(this);
            }
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
            return;
        }
        if (mListener != null) {
            mListener.onPermissionsDenied();
        }
    }

    /** The helper starts no activity of its own, so no result is its to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        mActivity = null;
        mListener = null;
    }

    private List<String> deniedOf(String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied;
    }

    public interface onAllNeedPermissionsGrantedListener {

        void onAllNeedPermissionsGranted();

        void onPermissionsDenied();

        void hasLockForever();

        void onBeforeRequestFinalPermissions(PermissionsHelper helper);
    }
}
