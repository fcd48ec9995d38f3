/*
 * Adapter that, when its no-argument callback fires, passes its owning AdMobController and stored
 * action to AdMobController.showConsentFormBridge.
 */
package ads;

public final class AdShowCallback implements s3.c_2.b_2 {
  public final AdMobController owner;
  public final I5.a_2 onShowComplete;

  public AdShowCallback(AdMobController adMobController, I5.a_2 clickAction) {
    this.owner = adMobController;
    this.onShowComplete = clickAction;
  }

  @Override // s3.c_2.b_2
  public final void a() {
    AdMobController.showConsentFormBridge(this.owner, this.onShowComplete);
  }
}
