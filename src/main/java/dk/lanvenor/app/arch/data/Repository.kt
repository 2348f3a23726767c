package dk.lanvenor.app.arch.data

/**
 * Base of the app's repositories: the classes that own a source of data (backend, files,
 * preferences) and hand it to the use cases.
 */
abstract class Repository
