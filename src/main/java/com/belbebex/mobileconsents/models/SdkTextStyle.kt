/*
 * Groups the title, subtitle and body styles, each of which may be null on its own.
 */
package com.belbebex.mobileconsents.models

public data class SdkTextStyle(
    public val titleStyle: TitleStyle?,
    public val subtitleStyle: SubtitleStyle?,
    public val bodyStyle: BodyStyle?
)
