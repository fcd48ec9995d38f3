package ads;

/**
 * This forwards a consent form error to AdManager2's load bridge, together with its owner.
 */
public final class ConsentEventForwarder implements s3.b_2.a_2 {
  public final AdManager2 owner;

  public ConsentEventForwarder(AdManager2 adManager2) {
    this.owner = adManager2;
  }

  @Override // s3.b_2.a_2
  public final void a(s3.e_2 formError) {
    AdManager2.requestConsentOnLoadBridge(this.owner, formError);
  }
}
