package ads;

/**
 * This is a stateless supplier. Its result is whatever AdMobController.unitForLoadBridge returns.
 */
public final class ConsentInfoSupplier implements I5.a_2 {
  public ConsentInfoSupplier() {
  }

  @Override // I5.a_2
  public final Object a() {
    return AdMobController.unitForLoadBridge();
  }
}
