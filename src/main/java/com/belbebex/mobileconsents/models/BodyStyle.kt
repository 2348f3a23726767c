/*
 * Holds an optional typeface for body text, as used inside SdkTextStyle.
 */
package com.belbebex.mobileconsents.models

import android.graphics.Typeface

data class BodyStyle(val typeface: Typeface?)
