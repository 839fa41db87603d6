/*
 * Declares remote calls that check an Android purchase by package name, item id and token, giving
 * a PurchaseVerificationResult wrapped in b_2.
 */
package ru.prideren.data.api.android;

import k5.f_2;
import k5.t_2;

import retrofit2.b_2;

public interface AndroidService {

    @f_2("android/verify_product")
    b_2<PurchaseVerificationResult> verifyProduct(
            @t_2("package_name") String packageName,
            @t_2("product_id") String productId,
            @t_2("token") String token
    );

    /**
     * Takes the same arguments as verifyProduct, but sends the item id under subscription_id.
     */
    @f_2("android/verify_subscription")
    b_2<PurchaseVerificationResult> verifySubscription(
            @t_2("package_name") String packageName,
            @t_2("subscription_id") String subscriptionId,
            @t_2("token") String token
    );

}
