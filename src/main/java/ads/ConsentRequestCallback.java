package ads;

/**
 * This forwards a consent request error to AdMobController, together with the owning manager.
 */
public final class ConsentRequestCallback implements s3.b_2.a_2 {
  public final AdMobController owner;

  public ConsentRequestCallback(AdMobController adMobController) {
    this.owner = adMobController;
  }

  @Override // s3.b_2.a_2
  public final void a(s3.e_2 formError) {
    AdMobController.requestConsentOnErrorBridge(this.owner, formError);
  }
}
