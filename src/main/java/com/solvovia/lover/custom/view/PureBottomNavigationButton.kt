/*
 * A tab button that inflates a layout resource into itself and shows it is chosen by swapping two
 * child views. Setting source inflates the layout and looks up the img and img_ views. The
 * four-argument constructor sets source before enableIndicator, so the dot view already exists
 * when it is looked up.
 */
package com.solvovia.lover.custom.view

import android.content.Context
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import job.search.pocket.app.R

open class PureBottomNavigationButton : FrameLayout {

    var hasIndicator: Boolean = false
    /**
     * Each assignment inflates the layout again, adding children rather than replacing the old
     * ones.
     */
    var source: Int = 0
        set(@LayoutRes value) {
            field = value
            loadImageSource(value)
        }
    var indicator: View? = null

    var image: View? = null
    var image_: View? = null

    /**
     * Set only by the four-argument constructor; nothing here reads it.
     */
    var _id: Int = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, id: Int, @LayoutRes source: Int, hasIndicator: Boolean) : super(context) {
        this._id = id

        this.source = source
        this.enableIndicator(hasIndicator)
    }

    protected fun loadImageSource(@LayoutRes source: Int) {
        val layoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(source, this, true)
        image = this.findViewById(R.id.img)
        image_ = this.findViewById(R.id.img_)
    }

    protected fun enableIndicator(enabled: Boolean) {
        this.hasIndicator = enabled
        if (this.hasIndicator) {
            this.indicator = this.findViewById(R.id.dot)
        }
    }

    fun showIndicator(value: Boolean) {
        // Has no effect unless the indicator was enabled and the layout has a dot view.
        this.indicator?.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    /**
     * When chosen, image_ is shown and image is hidden; otherwise the reverse. INVISIBLE keeps the
     * space, so the button keeps its size.
     */
    fun setChosen(chosen: Boolean) {
        this.image?.visibility = if (chosen) View.INVISIBLE else View.VISIBLE
        this.image_?.visibility = if (chosen) View.VISIBLE else View.INVISIBLE
    }
}
