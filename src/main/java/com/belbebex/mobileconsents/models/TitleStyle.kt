/*
 * Holds an optional typeface for title text, as used inside SdkTextStyle.
 */
package com.belbebex.mobileconsents.models

import android.graphics.Typeface

data class TitleStyle(val typeface: Typeface?)
