package ads;

import android.view.View;

/**
 * This forwards clicks on the view to AdMobController.handlePromoClick, together with the owning
 * manager.
 */
public final class ContainerClickListener implements View.OnClickListener {
  public final AdMobController owner;

  public ContainerClickListener(AdMobController adMobController) {
    this.owner = adMobController;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    AdMobController.handlePromoClick(this.owner, view);
  }
}
