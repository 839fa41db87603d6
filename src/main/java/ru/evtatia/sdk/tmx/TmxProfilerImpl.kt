/*
 * Holds file-private constants, so only code in this same file can read them.
 */
package ru.evtatia.sdk.tmx

private const val PROFILE_TIMEOUT_SEC = 30

private const val FP_SERVER = "fp.service.example"

private const val ORG_ID = "YOUR_ORG_ID"

private const val TAG = "TmxProfiler"
