package ads;

/**
 * This forwards a consent form error to AdMobController's load bridge, together with its owner.
 */
public final class ConsentEventForwarder implements s3.b_2.a_2 {
  public final AdMobController owner;

  public ConsentEventForwarder(AdMobController adMobController) {
    this.owner = adMobController;
  }

  @Override // s3.b_2.a_2
  public final void a(s3.e_2 formError) {
    AdMobController.requestConsentOnLoadBridge(this.owner, formError);
  }
}
