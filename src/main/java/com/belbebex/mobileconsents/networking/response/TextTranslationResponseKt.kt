/*
 * Maps a network translation entry onto the domain TextTranslation, carrying language and text
 * over unchanged.
 */
@file:JvmName("TextTranslationResponseKt")

package com.belbebex.mobileconsents.networking.response

import com.belbebex.mobileconsents.TextTranslation

fun TextTranslationResponse.toDomain(): TextTranslation {
    return TextTranslation(this.language, this.text)
}
