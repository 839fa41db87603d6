/*
 * Declares a single parcelable Failure value for Sber ID; it has no fields.
 */
package ru.evtatia.sdk.auth.api.model

import kotlinx.parcelize.Parcelize

@Parcelize
object SberIdFailure : Failure()
