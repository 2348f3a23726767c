/*
 * Stand-in for NStack's base context (see dk.nodes.nstack.kotlin.NStack). The app's texts are set
 * in code from its Translation class, so this context has nothing to change and hands every call on.
 */
package dk.nodes.nstack.kotlin.inflater

import android.content.Context
import android.content.ContextWrapper

class NStackBaseContext(base: Context) : ContextWrapper(base)
