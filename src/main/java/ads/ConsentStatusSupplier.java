package ads;

/**
 * This is a stateless supplier. Its result is whatever AdManager2.unitForErrorBridge returns.
 */
public final class ConsentStatusSupplier implements I5.a_2 {
  public ConsentStatusSupplier() {
  }

  @Override // I5.a_2
  public final Object a() {
    return AdManager2.unitForErrorBridge();
  }
}
