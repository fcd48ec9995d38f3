package ads;

/**
 * This passes the loaded consent form and the stored action to AdMobController's static bridge.
 */
public final class AdRequestCallback implements s3.f_2.b_2 {
  public final I5.a_2 onLoaded;

  public AdRequestCallback(I5.a_2 clickAction) {
    this.onLoaded = clickAction;
  }

  @Override // s3.f_2.b_2
  public final void a(s3.b_2 consentForm) {
    AdMobController.storeConsentFormAndRunBridge(this.onLoaded, consentForm);
  }
}
