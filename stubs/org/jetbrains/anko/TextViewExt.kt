// Stand-in for Anko's `textColor` extension property (org.jetbrains.anko, Sdk properties), which no
// served artifact provides: TextView.textColor sets the text colour; Anko's getter is unsupported too.
package org.jetbrains.anko

import android.widget.TextView

var TextView.textColor: Int
    /**
     * Calling the getter throws UnsupportedOperationException in this stub, whereas Anko throws
     * its own AnkoException with the same message.
     */
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(value) = setTextColor(value)
