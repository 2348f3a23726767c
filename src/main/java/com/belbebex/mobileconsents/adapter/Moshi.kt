/*
 * Builds one shared Moshi instance that has the UUID adapter registered, so UUID fields can be
 * read from and written to JSON.
 */
package com.belbebex.mobileconsents.adapter

import com.squareup.moshi.Moshi

val moshi: Moshi = Moshi.Builder()
    .add(uuidAdapter)
    .build()
