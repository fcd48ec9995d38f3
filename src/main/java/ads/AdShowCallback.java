package ads;

/**
 * This holds the completion action and passes it with the owner to showConsentFormBridge.
 */
public final class AdShowCallback implements s3.c_2.b_2 {
  public final AdManager2 owner;
  public final I5.a_2 onShowComplete;

  public AdShowCallback(AdManager2 adManager2, I5.a_2 clickAction) {
    this.owner = adManager2;
    this.onShowComplete = clickAction;
  }

  @Override // s3.c_2.b_2
  public final void a() {
    AdManager2.showConsentFormBridge(this.owner, this.onShowComplete);
  }
}
