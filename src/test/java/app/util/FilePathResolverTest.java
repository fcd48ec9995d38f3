/*
 * Checks how FilePathResolver turns a downloads documents URI into a file. A document id starting
 * with raw: gives the path after that prefix, while an msf: id gives null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.DocumentsContract;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilePathResolverTest {
    private static final String DOWNLOADS = "com.android.providers.downloads.documents";

    @Test
    public void aDownloadsDocumentWithARawOrPrefixedIdGivesItsPathOrNull() {
        Context context = RuntimeEnvironment.getApplication();
        // The downloads documents provider, as a device has it
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = DOWNLOADS;
        provider.providerInfo.packageName = "com.android.providers.downloads";
        provider.providerInfo.name = "DownloadStorageProvider";
        // DocumentsContract treats a URI as a document URI only if a provider for the documents
        // provider intent has its authority, so one is registered here.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);

        File raw = FilePathResolver.INSTANCE.getFile(context,
                DocumentsContract.buildDocumentUri(DOWNLOADS, "raw:/storage/emulated/0/Download/a.jpg"));
        File prefixed = FilePathResolver.INSTANCE.getFile(context, DocumentsContract.buildDocumentUri(DOWNLOADS, "msf:12"));

        // The raw form yields the path after raw: as a File.
        assertEquals(new File("/storage/emulated/0/Download/a.jpg"), raw);
        assertNull(prefixed);
    }
}
