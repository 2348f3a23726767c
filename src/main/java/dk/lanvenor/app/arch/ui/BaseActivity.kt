package dk.lanvenor.app.arch.ui

/**
 * The activity base of the app, dk.lanvenor.app.features.BaseActivity.
 */
typealias BaseActivity = dk.lanvenor.app.features.BaseActivity
