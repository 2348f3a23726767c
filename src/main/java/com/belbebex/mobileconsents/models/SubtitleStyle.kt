/*
 * Holds an optional typeface for subtitle text, as used inside SdkTextStyle.
 */
package com.belbebex.mobileconsents.models

import android.graphics.Typeface

data class SubtitleStyle(val typeface: Typeface?)
