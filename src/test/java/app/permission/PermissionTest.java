/*
 * Robolectric tests of the permission flow in MainActivity, using Host.answerPermissions to grant
 * or refuse what was asked.
 */
package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.Host;
import com.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh activity.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Records the grant results it receives; null means no answer ever got through.
     */
    public static class RequestingFragment extends Fragment {
        int[] results;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            results = grantResults;
        }
    }

    @Test
    public void refusedUpdatePermissionsShowTheDialogWithTheChineseLabel() {
        // Refusing the start-up request must bring up a dialog whose message names the refused
        // permission.
        Host.answerPermissions(activity, false);

        assertEquals("系统运行需要[访问有关网络的信息]权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void refusedRequestShowsACancelableDialogAndGrantedReachesTheActivitysHandler() {
        // The start-up request is granted first, so the only refusal later is the fragment's
        // camera request.
        Host.answerPermissions(activity, true);
        RequestingFragment fragment = new RequestingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();

        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 7);
        Host.answerPermissions(activity, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统运行需要[要求能够访问相机设备]权限", shadowOf(dialog).getMessage());
        // A refused request shows the dialog and never reaches the fragment's handler.
        assertNull(fragment.results);
        // The negative button closes the dialog, and idling the looper lets the dismissal take
        // effect.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 7);
        // Granting the repeated request passes the result on to the fragment.
        Host.answerPermissions(activity, true);
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, fragment.results);
    }
}
