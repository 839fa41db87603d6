/*
 * Sets the testParameters field of a ConfirmationActivity from a provider. create wraps the
 * provider, and injectMembers pulls a value from it on each call. It then delegates to the static
 * injectTestParameters, which can also be called directly with a ready value.
 */
package ru.evtatia.sdk.kassa.payments.ui;

import f9.Provider;

import q7.MembersInjector;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;

public final class ConfirmationActivity_MembersInjector implements MembersInjector<ConfirmationActivity> {
    private final Provider<TestParameters> testParametersProvider;

    public ConfirmationActivity_MembersInjector(Provider<TestParameters> testParametersProvider) {
        this.testParametersProvider = testParametersProvider;
    }

    public static MembersInjector<ConfirmationActivity> create(Provider<TestParameters> testParametersProvider) {
        return new ConfirmationActivity_MembersInjector(testParametersProvider);
    }

    public void injectMembers(ConfirmationActivity instance) {
        // Calls get() on each injection, so whether activities share one instance depends on the
        // provider.
        injectTestParameters(instance, testParametersProvider.get());
    }

    public static void injectTestParameters(ConfirmationActivity instance, TestParameters testParameters) {
        instance.testParameters = testParameters;
    }
}
