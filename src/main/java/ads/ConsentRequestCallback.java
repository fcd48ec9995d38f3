package ads;

/**
 * This forwards a consent request error to AdManager2, together with the owning manager.
 */
public final class ConsentRequestCallback implements s3.b_2.a_2 {
  public final AdManager2 owner;

  public ConsentRequestCallback(AdManager2 adManager2) {
    this.owner = adManager2;
  }

  @Override // s3.b_2.a_2
  public final void a(s3.e_2 formError) {
    AdManager2.requestConsentOnErrorBridge(this.owner, formError);
  }
}
