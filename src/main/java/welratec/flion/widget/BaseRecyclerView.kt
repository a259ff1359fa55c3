/*
 * A RecyclerView with the two-argument constructor that layout inflation calls.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BaseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
