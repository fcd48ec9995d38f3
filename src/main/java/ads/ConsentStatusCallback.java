/*
 * Stateless callback that passes each consent form show error to
 * AdMobController.logConsentShowErrorBridge.
 */
package ads;

public final class ConsentStatusCallback implements s3.c_2.a_2 {
  public ConsentStatusCallback() {
  }

  @Override // s3.c_2.a_2
  public final void a(s3.e_2 formError) {
    AdMobController.logConsentShowErrorBridge(formError);
  }
}
