// Replacement for the text field type (package o), which no registry here serves.
package o

import android.content.Context
import android.widget.EditText

/** The text field content is committed to. */
open class t_2(context: Context) : EditText(context)
