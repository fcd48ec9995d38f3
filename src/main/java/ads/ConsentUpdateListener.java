/*
 * Stateless listener that hands each received status object to
 * AdMobController.Companion.MobileAdsInitializer.markAdsInitializedBridge.
 */
package ads;

public final class ConsentUpdateListener implements Y1.c_2 {
  public ConsentUpdateListener() {
  }

  @Override // Y1.c_2
  public final void a(Y1.b_2 initializationStatus) {
    AdMobController.Companion.MobileAdsInitializer.markAdsInitializedBridge(initializationStatus);
  }
}
