package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import org.robolectric.shadows.ShadowPackageManager;

import app.hook.HookRegistry;
import app.ipc3.VApplicationThread;
import app.process.ProcessManager;
import app.process.ProcessRecord;

import com.android.apksig.ApkSigner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;

/** Small guest apps for the tests: a manifest with a label and a launcher activity, packed by aapt and signed (v2). */
public final class Apks {
    private Apks() {}

    public static File build(String packageName, String label) throws Exception {
        return build(packageName, label, "", 0);
    }

    /** The same app with extra &lt;application&gt; content, e.g. {@code <meta-data android:name="xposedmodule" android:value="true"/>}. */
    public static File build(String packageName, String label, String applicationExtras) throws Exception {
        return build(packageName, label, applicationExtras, 0);
    }

    /** As build(packageName, label), with a launcher icon of one colour (0xRRGGBB). */
    public static File build(String packageName, String label, int iconRgb) throws Exception {
        return build(packageName, label, "", iconRgb);
    }

    private static File build(String packageName, String label, String applicationExtras, int iconRgb) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File res = new File(dir, "res/drawable");
        res.mkdirs();
        if (iconRgb != 0) {
            java.awt.image.BufferedImage icon = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) icon.setRGB(x, y, iconRgb);
            javax.imageio.ImageIO.write(icon, "png", new File(res, "icon.png"));
        }
        return pack(dir,
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + packageName + "\""
                        + " android:versionCode=\"3\" android:versionName=\"1.3\">"
                        + "<uses-sdk android:minSdkVersion=\"24\" android:targetSdkVersion=\"29\"/>"
                        + "<application android:label=\"" + label + "\"" + (iconRgb != 0 ? " android:icon=\"@drawable/icon\"" : "") + ">"
                        + "<activity android:name=\".MainActivity\" android:exported=\"true\"><intent-filter>"
                        + "<action android:name=\"android.intent.action.MAIN\"/>"
                        + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter></activity>"
                        + "<activity android:name=\".EditActivity\"/>" + applicationExtras + "</application></manifest>");
    }

    /** An app of this manifest, packed by aapt (with the resources under dir/res, if any) and signed (v2). */
    public static File fromManifest(String manifestXml) throws Exception {
        return pack(Files.createTempDirectory("apk").toFile(), manifestXml);
    }

    private static File pack(File dir, String manifestXml) throws Exception {
        File res = new File(dir, "res/drawable");
        res.mkdirs();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.writeString(manifest.toPath(), manifestXml);
        File unsigned = new File(dir, "unsigned.apk");
        run("aapt", "package", "-M", manifest.getPath(), "-S", res.getParent(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", unsigned.getPath());
        File keys = new File(dir, "keys.p12");
        run(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
                "-storetype", "PKCS12", "-storepass", "secret", "-alias", "guest", "-keyalg", "RSA",
                "-keysize", "2048", "-dname", "CN=Guest", "-validity", "3650");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        ApkSigner.SignerConfig signer = new ApkSigner.SignerConfig.Builder("guest",
                (PrivateKey) store.getKey("guest", "secret".toCharArray()),
                Collections.singletonList((X509Certificate) store.getCertificate("guest"))).build();
        File signed = new File(dir, "base.apk");
        new ApkSigner.Builder(Collections.singletonList(signer)).setInputApk(unsigned).setOutputApk(signed)
                .setMinSdkVersion(24).setV1SigningEnabled(false).setV2SigningEnabled(true).setV3SigningEnabled(false)
                .build().sign();
        return signed;
    }

    /**
     * Puts the app on the phone too (a guest's package context is made from the phone's copy), with
     * its resources, which Robolectric does not read from an installed package's APK.
     */
    public static void onPhone(File apk) throws Exception {
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo phone = pm.getPackageArchiveInfo(apk.getPath(), 0);
        phone.applicationInfo.sourceDir = apk.getPath();
        Resources resources = pm.getResourcesForApplication(phone.applicationInfo);
        shadowOf(pm).installPackage(phone);
        ShadowPackageManager.resources.put(phone.packageName, resources);
    }

    /** Ends the guest's processes as their end would: records, hooks and the guest side's state go. */
    public static void endProcesses(String packageName) {
        for (ProcessRecord record : ProcessManager.Companion.getInstance().getProcessesForPackage(0, packageName)) {
            ProcessManager.Companion.getInstance().removeProcess(record);
        }
        HookRegistry.uninstall();
        VApplicationThread guest = VApplicationThread.Current.getInstance();
        guest.packageName = null;
        guest.clientInfo = null;
        guest.appInfo = null;
        guest.context = null;
        guest.application = null;
        guest.initialized = false;
        guest.providers.clear();
        guest.services.clear();
        guest.binders.clear();
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
    }
}
