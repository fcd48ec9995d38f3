package ads;

/**
 * This is a stateless supplier. Its result is whatever AdMobController.unitForErrorBridge returns.
 */
public final class ConsentStatusSupplier implements I5.a_2 {
  public ConsentStatusSupplier() {
  }

  @Override // I5.a_2
  public final Object a() {
    return AdMobController.unitForErrorBridge();
  }
}
