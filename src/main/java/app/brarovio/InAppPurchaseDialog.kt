/*
 * Shows a dialog offering in-app products that remove ads, and passes the chosen product to a
 * callback. On creation it inflates the binding, sets click listeners, then fills the labels from
 * the product list and stores each product in its button's tag. A click on either purchase button
 * dismisses the dialog and hands the tagged product to the callback, while labelOne only
 * dismisses. In onStart the window is stretched to full width.
 */
package app.brarovio

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.TextGridBinding
import com.jalratra.valnezo.R
import np.NPFog

class InAppPurchaseDialog(private val activity: Activity, private val inAppProductDetailsList: List<InAppProductDetails>,

    private val inAppPurchaseDialogCallback: InAppPurchaseDialogCallback) : Dialog(activity, 2131951916), View.OnClickListener {

    /**
     * Assigned in onCreate, so any method that reads it before then throws.
     */
    private lateinit var binding: TextGridBinding

    private fun bindProductDetails() {
        // the subscription button and its notes are shown only when that product is offered
        var subscriptions = false
        // If a product id appears more than once, the last match overwrites the earlier labels and
        // tag.
        for (productDetails in inAppProductDetailsList) {
            if (productDetails.productId == "remove_ads") {
                binding.labelSeven.text = productDetails.title
                binding.labelThree.text = context.getString(NPFog.d(2125103675), productDetails.price)
                binding.labelThree.tag = productDetails
            }
            if (productDetails.productId == "subscription_to_remove_ads") {
                binding.labelTwo.text = context.getString(NPFog.d(2125103730), productDetails.price)
                binding.labelTwo.tag = productDetails
                subscriptions = true
            }
        }
        if (subscriptions) {
            binding.labelFour.text = activity.getString(NPFog.d(2125103664))
            binding.labelFive.setText(2131886478)
            binding.labelFive.visibility = View.VISIBLE
            binding.labelTwo.visibility = View.VISIBLE
        } else {
            binding.labelFour.text = activity.getString(NPFog.d(2125103665))
            binding.labelFive.visibility = View.GONE
            binding.labelTwo.visibility = View.GONE
        }
        // When ads are already removed, the one-time purchase button is disabled and labelSix is
        // shown instead.
        if (BraroVioManager.isAdsRemoved(activity)) {
            binding.labelThree.isEnabled = false
            binding.labelSix.visibility = View.VISIBLE
        } else {
            binding.labelThree.isEnabled = true
            binding.labelSix.visibility = View.GONE
        }
    }

    private fun setClickListeners() {
        binding.labelThree.setOnClickListener(this)
        binding.labelTwo.setOnClickListener(this)
        binding.labelOne.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.labelThree -> {
                // The tag stays null when that product was absent from the list, so the click does
                // nothing and the dialog stays open.
                if (view.tag != null) {
                    dismiss()
                    inAppPurchaseDialogCallback.onProductSelected(view.tag as InAppProductDetails)
                }
            }
            R.id.labelTwo -> {
                if (view.tag != null) {
                    dismiss()
                    inAppPurchaseDialogCallback.onProductSelected(view.tag as InAppProductDetails)
                }
            }
            R.id.labelOne -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setClickListeners()
        bindProductDetails()
    }

    override fun onStart() {
        super.onStart()
        // Width matches the parent and height wraps the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

}
