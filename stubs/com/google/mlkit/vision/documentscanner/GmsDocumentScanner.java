package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for ML Kit's document scanner client (not served here). Instead of the scanner screen
 * its intent opens the system picker for one or more images; the picked images are the pages.
 */
public final class GmsDocumentScanner {
    GmsDocumentScanner() {
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(activity, 0, pick, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(pendingIntent.getIntentSender());
    }
}
