package ads;

import android.view.View;

/**
 * This forwards clicks on the view to AdManager2.handlePromoClick, together with the owning
 * manager.
 */
public final class ContainerClickListener implements View.OnClickListener {
  public final AdManager2 owner;

  public ContainerClickListener(AdManager2 adManager2) {
    this.owner = adManager2;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    AdManager2.handlePromoClick(this.owner, view);
  }
}
