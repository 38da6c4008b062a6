/*
 * Robolectric tests for the ShareApk plugin's share method, run through the app's own launcher
 * activity. launchAndShare resolves the launcher intent, then builds and starts that activity. It
 * points the activity's APK path at a file in the files dir, calls the plugin and returns whatever
 * activity the plugin started. One test checks for a chooser that offers a byte-exact copy through
 * a content URI. The other checks that the call is rejected when no APK file was written.
 */
package app.melvavik.ddb3d223b5b54708966b845064964fb6;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.PluginCall;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareApkPluginTest {
    Context context = RuntimeEnvironment.getApplication();
    File apkFile = new File(context.getFilesDir(), "base.apk");
    /**
     * JUnit makes a new instance for each test, so each test reads the result of a fresh call.
     */
    PluginCall call = new PluginCall();

    // Launches the app as the launcher does and shares as the web layer does.
    Intent launchAndShare() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> main = Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume, so onCreate has built the plugins before share is
        // called.
        Activity activity = Robolectric.buildActivity(main.asSubclass(Activity.class), intent).setup().get();
        // This is set before the call so that the test file stands in as the installed APK whose
        // bytes are later compared.
        activity.getApplicationInfo().sourceDir = apkFile.getPath();
        ((BridgeActivity) activity).callPluginMethod("ShareApk", "share", call);
        return shadowOf(activity).getNextStartedActivity();
    }

    // The only successful share: FileProvider caches its paths for the whole run.
    @Test
    public void shareOffersTheApkInAChooser() throws Exception {
        // With an 8192-byte buffer, 20000 bytes take at least three reads: 8192, 8192 and 3616.
        byte[] apk = new byte[20000]; // over the copy buffer's 8192
        new Random().nextBytes(apk);
        Files.write(apkFile.toPath(), apk);
        Intent chooser = launchAndShare();
        assertTrue(call.resolved);
        String[] copies = new File(context.getCacheDir(), "apk_share").list();
        assertEquals(1, copies.length);
        assertTrue(copies[0].endsWith(".apk"));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://" + context.getPackageName() + ".fileprovider/apk_share/" + copies[0],
                Uri.decode(uri.toString()));
        // Reading back through the content resolver checks that the shared copy matches the random
        // bytes exactly.
        assertArrayEquals(apk, context.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void shareRejectsAMissingApk() throws Exception {
        assertNull(launchAndShare());
        assertFalse(call.resolved);
        // Only the prefix is fixed; the rest of the message comes from the failure.
        assertTrue(call.errorMessage.startsWith("Failed to share APK:"));
    }
}
