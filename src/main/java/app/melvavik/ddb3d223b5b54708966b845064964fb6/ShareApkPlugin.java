/*
 * Lets the web layer share the app's own installed APK. It copies the APK into a cache subfolder
 * and wraps the copy in a FileProvider content URI. It then opens the system share chooser with
 * that URI and a text message. The call resolves once the chooser is launched, not when sharing
 * completes.
 */
package app.melvavik.ddb3d223b5b54708966b845064964fb6;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

@CapacitorPlugin(name = "ShareApk")
public class ShareApkPlugin extends Plugin {

    @PluginMethod
    public void share(PluginCall call) {
        try {
            ApplicationInfo appInfo = getContext().getApplicationInfo();
            // sourceDir is the base APK only; split APKs are not included.
            File sourceApk = new File(appInfo.sourceDir);

            File cacheDir = new File(getContext().getCacheDir(), "apk_share");
            // A failed mkdirs is not checked here; the FileOutputStream then throws and the call
            // is rejected.
            if (!cacheDir.exists()) cacheDir.mkdirs();
            // A fixed name means each share overwrites the previous copy.
            File dest = new File(cacheDir, "سوق_الكل.apk");
            copyFile(sourceApk, dest);

            // Must match the provider authority declared in the manifest, or getUriForFile throws.
            String authority = getContext().getPackageName() + ".fileprovider";
            Uri contentUri = FileProvider.getUriForFile(getContext(), authority, dest);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/vnd.android.package-archive");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "حمّل تطبيق سوق الكل - أفضل سوق إلكتروني للبيع والشراء!");
            // Lets the receiving app read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().startActivity(Intent.createChooser(shareIntent, "مشاركة تطبيق سوق الكل"));

            call.resolve();
        } catch (Exception e) {
            // Any failure above, including copy or chooser errors, reaches the caller as a
            // rejection.
            call.reject("Failed to share APK: " + e.getMessage(), e);
        }
    }

    private void copyFile(File src, File dst) throws Exception {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
