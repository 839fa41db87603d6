/*
 * Turns a ProcessError into a FeatureFailure by wrapping the error itself.
 */
package ru.evtatia.sdk.auth.api.model

internal fun ProcessError.toFailure(): FeatureFailure = FeatureFailure(this)
