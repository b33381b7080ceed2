/*
 * Starts the application. It installs the fixed app metadata and AssetCryptImpl as the asset
 * crypt, then builds a V8 runtime with six native module bootstraps keyed by module id and
 * initialises the Kroll runtime with it. After that it registers descriptive info for each of the
 * six modules, calling onAppCreate first on the four module classes that take this hook. Each id
 * passed to addExternalModule reappears in the matching KrollModuleInfo, which keeps a module's
 * bootstrap and its metadata paired.
 */
package de.syromex.ewearena;

import com.activate.gcm.GcmBootstrap;
import com.rkam.swiperefreshlayout.SwiperefreshlayoutBootstrap;
import com.rkam.swiperefreshlayout.SwiperefreshlayoutModule;

import de.lannetix.imagetools.EweArenaImagetoolsBootstrap;
import de.lannetix.imagetools.EweArenaImagetoolsModule;
import de.lannetix.wifi.WifimoduleAndroidBootstrap;
import de.lannetix.wifi.WifimoduleAndroidModule;
import de.syromex.ewearena.unity.EweArenaUnityModuleBootstrap;
import de.syromex.ewearena.unity.EweArenaUnityModuleModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.cloudpush.CloudpushBootstrap;

/** The main application for this project. */
public final class EweArenaApplication extends TiApplication
{
    private static final String TAG = "EweArenaApplication";

    @Override
    public void onCreate()
    {
        super.onCreate();

        // appInfo holds this app's metadata before postAppInfo is called.
        appInfo = new EweArenaAppInfo(this);
        postAppInfo();

        // Set before KrollRuntime.init, so it is in place before the runtime starts.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

        V8Runtime v8runtime = new V8Runtime();
        // Each id here matches the module's own annotation and its KrollModuleInfo below. For
        // example, "de.lannetix.wifi" is also the id in WifimoduleAndroidModule's @Kroll.module
        // and in the wifi info entry.
        v8runtime.addExternalModule("de.lannetix.imagetools", EweArenaImagetoolsBootstrap.class);
        v8runtime.addExternalModule("de.syromex.ewearena.unity", EweArenaUnityModuleBootstrap.class);
        v8runtime.addExternalModule("ti.cloudpush", CloudpushBootstrap.class);
        v8runtime.addExternalModule("com.activate.gcm", GcmBootstrap.class);
        v8runtime.addExternalModule("de.lannetix.wifi", WifimoduleAndroidBootstrap.class);
        v8runtime.addExternalModule("com.rkam.swiperefreshlayout", SwiperefreshlayoutBootstrap.class);
        // Every external module is added before init, so the runtime receives the complete list.
        KrollRuntime.init(this, v8runtime);

        // Runs after the runtime exists and before the module hooks and metadata registration.
        postOnCreate();

        String eweArenaImagetools_name = "eweArenaImagetools";
        String eweArenaImagetools_id = "de.lannetix.imagetools";

        // The hook runs before the module's info is registered. In EweArenaImagetoolsModule its
        // body is empty.
        EweArenaImagetoolsModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(
            new KrollModuleInfo(
                eweArenaImagetools_name,
                eweArenaImagetools_id,
                "31276b99-5e5f-47fe-84f7-f4e715b16a99",
                "1.0.0",
                "eweArenaImagetools",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2015 by Your Company"
            ));

        // Follows the imagetools pattern: call the hook, then register metadata under the same id
        // given to addExternalModule.
        String eweArenaUnityModule_name = "eweArenaUnityModule";
        String eweArenaUnityModule_id = "de.syromex.ewearena.unity";

        EweArenaUnityModuleModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(
            new KrollModuleInfo(
                eweArenaUnityModule_name,
                eweArenaUnityModule_id,
                "645f0527-949b-4346-804b-361e58eec73c",
                "1.0.0",
                "eweArenaUnityModule",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2017 by Your Company"
           ));

        // cloudpush and Gcm get no onAppCreate call here; only their metadata is registered.
        String cloudpush_name = "cloudpush";
        String cloudpush_id = "ti.cloudpush";

        KrollModule.addCustomModuleInfo(
            new KrollModuleInfo(
                cloudpush_name,
                cloudpush_id,
                "2d542783-c83c-4597-bd61-1073aa16ece2",
                "3.4.1",
                "ACS Push notifications for Android",
                "Alex Sample, Chris Sample, Dana Sample and Eli Sample",
                "Appcelerator Commercial License",
                "Copyright (c) 2012-2014 by Appcelerator, Inc."
            ));

        String Gcm_name = "Gcm";
        String Gcm_id = "com.activate.gcm";

        KrollModule.addCustomModuleInfo(
            new KrollModuleInfo(
                Gcm_name,
                Gcm_id,
                "dd798359-e9aa-40a2-9014-46801b85c52f",
                "0.5",
                "My module",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2012 by Your Company"
            ));

        String wifimodule_android_name = "wifimodule_android";
        String wifimodule_android_id = "de.lannetix.wifi";

        // Stores this application in WifimoduleAndroidModule.APP, which getCurrentWiFiName needs
        // before it can look up the SSID.
        WifimoduleAndroidModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(
            new KrollModuleInfo(
                wifimodule_android_name,
                wifimodule_android_id,
                "4ef4bf0b-40af-4119-85fc-a496b7b2110e",
                "1.0.0",
                "wifimodule_android",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2015 by Your Company"
            ));

        String swiperefreshlayout_name = "swiperefreshlayout";
        String swiperefreshlayout_id = "com.rkam.swiperefreshlayout";

        // SwiperefreshlayoutModule also receives this application before its metadata is
        // registered.
        SwiperefreshlayoutModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(
            new KrollModuleInfo(
                swiperefreshlayout_name,
                swiperefreshlayout_id,
                "fc0f2168-ac27-4239-bcb0-c51d7683eb05",
                "0.4.1",
                "My module",
                "Sam Example",
                "Specify your license",
                "Copyright (c) 2014 by Your Company"
            ));

    }
    
    /**
     * Left empty, so no verification of the custom modules takes place.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity) {
        
    }
}
