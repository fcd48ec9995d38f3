package ads;

/**
 * This is a stateless supplier. Its result is whatever AdManager2.unitForLoadBridge returns.
 */
public final class ConsentInfoSupplier implements I5.a_2 {
  public ConsentInfoSupplier() {
  }

  @Override // I5.a_2
  public final Object a() {
    return AdManager2.unitForLoadBridge();
  }
}
