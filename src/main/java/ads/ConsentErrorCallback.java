package ads;

/**
 * This is stateless. It sends a consent form load error to AdMobController's logging bridge.
 */
public final class ConsentErrorCallback implements s3.f_2.a_2 {
   @Override // s3.f_2.a_2
   public final void b(s3.e_2 error) {
      AdMobController.logConsentLoadErrorBridge(error);
   }
}
