/*
 * Holds one static preferences DataStore delegate for camera settings, plus helpers that view or
 * share images through intents. getDataStore reads the store through the cameraDataStore delegate.
 * That delegate imports old values from the CameraPrefs shared preferences via
 * cameraPrefsMigrations, and it replaces a corrupt file with empty preferences via
 * emptyOnCorruption. viewImage and shareImages both start activities. Each falls back to a long
 * toast of one string resource when ActivityNotFoundException is thrown.
 */
package app.util;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import com.jalratra.valnezo.pojo.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class ImageShareUtils {

    /**
     * Property metadata that the delegate's getValue requires; getDataStore passes entry 0, which
     * describes the dataStore property.
     */
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(ImageShareUtils.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
    /**
     * The store name and the CameraPrefs migration keys must stay fixed, or earlier saved values
     * are no longer found. The scope is the delegate's default one: IO with a SupervisorJob.
     */
    private static final ReadOnlyProperty<Context, DataStore<Preferences>> cameraDataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("time_stamp_camera_data_store", new ReplaceFileCorruptionHandler<>(new CorruptionHandler()), new CameraPrefsLoader(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));

    /**
     * Public entry used by CameraPrefsLoader; forwards to the private cameraPrefsMigrations.
     */
    public static List<DataMigration<Preferences>> produceMigrations(Context context) {
        return ImageShareUtils.cameraPrefsMigrations(context);
    }

    /**
     * Public entry used by CorruptionHandler; forwards to the private emptyOnCorruption.
     */
    public static Preferences handleCorruption(CorruptionException e) {
        return ImageShareUtils.emptyOnCorruption(e);
    }

    public static final void viewImage(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intent intent = new Intent("android.intent.action.VIEW");
        if (uri != null) {
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setType("image/*");
        }
        // NEW_TASK is needed when context is not an Activity, for example the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Mask bit 2 makes showToastWithDefaults replace the passed 0 with Toast.LENGTH_LONG.
            UiUtils.showToastWithDefaults(context, 2131886415, 0, 2, null);
        }
    }

    /**
     * Every element of imageList must be an Image, or the cast throws. An empty list still starts
     * the chooser, with an empty stream list.
     */
    public static final void shareImages(Context context, List imageList) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(imageList, "imageList");
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setType("image/*");
        ArrayList arrayList = new ArrayList();
        Iterator it = imageList.iterator();
        while (it.hasNext()) {
            arrayList.add(((Image) it.next()).getUri());
        }
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        try {
            intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
            // If starting the chooser throws ActivityNotFoundException, the same long toast as in
            // viewImage is shown.
            context.startActivity(Intent.createChooser(intent, "Share On :)"));
        } catch (ActivityNotFoundException e) {
            UiUtils.showToastWithDefaults(context, 2131886415, 0, 2, null);
        }
    }

    /**
     * Ignores the exception details and starts again from empty preferences, so the values held in
     * the corrupt file are dropped.
     */
    private static final Preferences emptyOnCorruption(CorruptionException it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return PreferencesFactory.createEmpty();
    }

    /**
     * A single migration from the CameraPrefs shared preferences, limited to the keys
     * CameraPrefsMigration.INSTANCE lists.
     */
    private static final List<DataMigration<Preferences>> cameraPrefsMigrations(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CollectionsKt.listOf(SharedPreferencesMigrationKt.SharedPreferencesMigration(context, "CameraPrefs", CameraPrefsMigration.INSTANCE.getPreferenceKeys()));
    }
    /**
     * The delegate creates the store at most once per process, so every call returns the same
     * DataStore.
     */
    public static final DataStore<Preferences> getDataStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return cameraDataStore.getValue(context, propertyDelegates[0]);
    }

}
