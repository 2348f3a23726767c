package dk.lanvenor.app.arch.ui

/**
 * The fragment base of the app, dk.lanvenor.app.features.BaseFragment.
 */
typealias BaseFragment = dk.lanvenor.app.features.BaseFragment
