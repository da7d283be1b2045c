/*
 * Drives AppInfoDetailActivity with an AppInfo in its intent, then checks what the screen shows
 * and what its buttons start or report. The first open builds the AppInfo from a PackageInfo
 * installed through TestApps. The second open also passes the name Notes, not debuggable, no
 * permissions, and optional asset files that decide the app type the screen detects. fingerprint
 * recomputes a certificate digest in the format of SignatureUtils, so the expected MD5, SHA-1 and
 * SHA-256 lines come from the certificate itself.
 */
package com.lordara.bloomadtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.ui.ViewIds;

import com.cbmapp.hc.sm.R;
import com.lordara.bloomadtool.bean.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class AppInfoDetailActivityTest {
    /**
     * Of these, only CAMERA and READ_CONTACTS are expected in the dangerous-permission list;
     * INTERNET is left out.
     */
    private static final String[] PERMISSIONS = {
        "android.permission.INTERNET", "android.permission.CAMERA", "android.permission.READ_CONTACTS"};

    /**
     * Package, version and target SDK come from the PackageInfo, while name, debuggable flag and
     * permissions come from the caller. setup runs create through resume.
     */
    private static AppInfoDetailActivity open(PackageInfo pkg, String name, boolean debuggable, String[] permissions) {
        AppInfo info = new AppInfo(pkg.packageName, name, debuggable, pkg.versionName, pkg.versionCode,
                pkg.applicationInfo.targetSdkVersion, permissions);
        Intent intent = new Intent().putExtra(AppInfoDetailActivity.BEAN, info);
        return Robolectric.buildActivity(AppInfoDetailActivity.class, intent).setup().get();
    }

    /**
     * The assets are handed to TestApps.install as given; the callers below pass a path followed
     * by that file's content.
     */
    private static AppInfoDetailActivity open(String packageName, String... assets) throws Exception {
        return open(TestApps.install(packageName, "Notes", assets), "Notes", false, null);
    }

    private static String text(AppInfoDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * A digest of the bytes 0x0A, 0xFF and 0x01 gives "0A:FF:01": a colon goes before every pair
     * except the first.
     */
    private static String fingerprint(String algorithm, byte[] certificate) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(certificate)) {
            hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Test
    public void theScreenShowsTheAppsDetails() throws Exception {
        // The version name 2.5, versionCode 25 and target SDK 33 asserted below are what this
        // install gives the package.
        PackageInfo pkg = TestApps.install("com.example.notes", "Notes");
        AppInfoDetailActivity detail = open(pkg, "Notes", true, PERMISSIONS);
        // The certificate comes from the same package the screen looks up, so the fingerprints it
        // shows must equal these.
        byte[] certificate = pkg.signatures[0].toByteArray();
        assertEquals("Notes", text(detail, ViewIds.tv_title));
        assertEquals("类型：native", text(detail, ViewIds.tv_app_type));
        assertEquals("包名：com.example.notes", text(detail, ViewIds.tv_pkg));
        assertEquals("版本名：2.5", text(detail, ViewIds.tv_version_name));
        assertEquals("versionCode：25", text(detail, ViewIds.tv_version_code));
        assertEquals("targetSdkVersion：33", text(detail, ViewIds.tv_target_sdk_version));
        assertEquals("是否为调试版本：是", text(detail, ViewIds.tv_debugger));
        // The permissions keep the order they had in the AppInfo and are joined by newlines.
        assertEquals("android.permission.CAMERA\nandroid.permission.READ_CONTACTS", text(detail, ViewIds.tv_danger_permission_content));
        assertEquals("MD5：" + fingerprint("MD5", certificate), text(detail, ViewIds.tv_md5_content));
        assertEquals("SHA1：" + fingerprint("SHA-1", certificate), text(detail, ViewIds.tv_sha1_content));
        assertEquals("SHA256：" + fingerprint("SHA-256", certificate), text(detail, ViewIds.tv_sha256_content));
        // Each label, up to its colon, is bold
        for (int id : new int[] {ViewIds.tv_app_type, ViewIds.tv_pkg, ViewIds.tv_version_name, ViewIds.tv_version_code,
                ViewIds.tv_target_sdk_version, ViewIds.tv_debugger, ViewIds.tv_md5_content, ViewIds.tv_sha1_content, ViewIds.tv_sha256_content}) {
            Spanned shown = (Spanned) ((TextView) detail.findViewById(id)).getText();
            StyleSpan[] bold = shown.getSpans(0, shown.length(), StyleSpan.class);
            // Bold runs from the start of the text to just past the full-width colon; in the
            // package line the colon sits at index 2, so the span ends at 3.
            assertEquals(shown.toString().indexOf('：') + 1, shown.getSpanEnd(bold[0]));
        }
    }

    @Test
    public void noDangerousPermissionAndNoReadableSignatureShowTheirPlaceholders() throws Exception {
        PackageInfo pkg = TestApps.install("com.example.plain", "Plain");
        // With no signatures on the reinstalled package its certificate can't be read, so each
        // fingerprint line keeps only its label.
        pkg.signatures = null;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        // INTERNET is not counted as dangerous, so the placeholder text shows instead of a list.
        AppInfoDetailActivity detail = open(pkg, "Plain", false, new String[] {"android.permission.INTERNET"});
        assertEquals("无危险权限", text(detail, ViewIds.tv_danger_permission_content));
        assertEquals("是否为调试版本：否", text(detail, ViewIds.tv_debugger));
        assertEquals("MD5：", text(detail, ViewIds.tv_md5_content));
        assertEquals("SHA256：", text(detail, ViewIds.tv_sha256_content));
    }

    @Test
    public void theTypeFollowsThePackagesAssets() throws Exception {
        // The expected types follow the asset content. With the dcloud control file, __W2A__ gives
        // web2App even when H5 is present, and H5 gives 5plus even when __UNI__ is present.
        // __UNI__ alone gives uni, and a widget config file gives apiCloud. A control file with
        // none of these markers stays native.
        assertEquals("类型：web2App", text(open("com.example.w2a", "data/dcloud_control.xml", "<a>__W2A__ H5</a>"), ViewIds.tv_app_type));
        assertEquals("类型：5plus", text(open("com.example.h5", "data/dcloud_control.xml", "<a>H5 __UNI__</a>"), ViewIds.tv_app_type));
        assertEquals("类型：uni", text(open("com.example.uni", "data/dcloud_control.xml", "<a>__UNI__</a>"), ViewIds.tv_app_type));
        assertEquals("类型：apiCloud", text(open("com.example.api", "widget/config.xml", "<widget/>"), ViewIds.tv_app_type));
        assertEquals("类型：native", text(open("com.example.other", "data/dcloud_control.xml", "<a/>"), ViewIds.tv_app_type));
    }

    @Test
    public void copyAndShareCarryTheScreensWholeText() throws Exception {
        AppInfoDetailActivity detail = open("com.example.notes");
        // The whole text is the screen's lines joined by newlines, starting with type, package and
        // version name.
        String whole = detail.getContentText();
        assertTrue(whole.startsWith("类型：native\n包名：com.example.notes\n版本名：2.5\n"));
        assertTrue(whole.contains("\nSHA256："));

        // Copy puts exactly that text on the clipboard and shows the copy_success toast.
        detail.findViewById(ViewIds.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(whole, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(detail.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        // Share wraps an ACTION_SEND with the same text as text/plain inside a chooser.
        detail.findViewById(ViewIds.iv_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(whole, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openStartsTheAppsLauncherInItsOwnProcess() throws Exception {
        AppInfoDetailActivity detail = open("com.example.notes");
        // The Widget launcher runs in its own process named with a :widget suffix and is added
        // first. The expected pick is Home, whose process is the package's default process, so the
        // choice isn't simply the first launcher found.
        TestApps.addLauncher("com.example.notes", "com.example.notes.Widget", "com.example.notes:widget");
        TestApps.addLauncher("com.example.notes", "com.example.notes.Home", "com.example.notes");
        detail.findViewById(ViewIds.btn_open_app).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("com.example.notes.Home", started.getComponent().getClassName());
    }

    @Test
    public void openAndUninstallRefuseThisAppItself() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The screen is opened for this app's own package: open answers with a toast naming the
        // app, uninstall with a refusal toast, and neither starts an activity.
        PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        AppInfoDetailActivity detail = open(self, "self", false, null);
        detail.findViewById(ViewIds.btn_open_app).performClick();
        assertEquals(app.getString(R.string.has_opened_app, app.getString(R.string.app_name)), ShadowToast.getTextOfLatestToast());
        detail.findViewById(ViewIds.btn_uninstall_app).performClick();
        assertEquals(app.getString(R.string.not_uninstall_self), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void uninstallAsksTheSystemToDeleteThePackage() throws Exception {
        AppInfoDetailActivity detail = open("com.example.notes");
        detail.findViewById(ViewIds.btn_uninstall_app).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        // The uninstall intent names the package through a package: URI.
        assertEquals("package:com.example.notes", started.getDataString());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        AppInfoDetailActivity detail = open("com.example.notes");
        detail.findViewById(ViewIds.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
