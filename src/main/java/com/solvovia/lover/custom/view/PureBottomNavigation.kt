/*
 * Lays out a row of tab buttons and keeps at most one of them shown as chosen. setButtons gives
 * each button a click handler that deselects every button, marks the tapped one chosen, then calls
 * clickListener. openPage makes the same selection by index but does not call the listener. Both
 * setButtons and setVisibility also change the parent, which must be a LinearLayout.
 */
package com.solvovia.lover.custom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PureBottomNavigation : LinearLayout {
    private val mutableButtons: MutableList<PureBottomNavigationButton> = mutableListOf()

    var clickListener: PureNavigationListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val buttons: List<PureBottomNavigationButton>
        get() = mutableButtons

    fun setButtons(buttons: List<PureBottomNavigationButton>) {
        // Buttons are appended, not replaced, so a second call adds to the list that openPage
        // indexes.
        mutableButtons.addAll(buttons)
        // Sets the parent's weightSum to the count passed in this call; fails if the parent is not
        // a LinearLayout.
        setWeight(buttons.size.toFloat())
        println("Inflating buttons...")
        for (btnView in buttons) {
            // Width 0 with weight 1 shares the row evenly when it is horizontal, so 4 buttons get
            // a quarter each.
            val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            btnView.layoutParams = params
            println(
                    "Inflated params: width: " + btnView.layoutParams?.width + ", height: " +
                            btnView.layoutParams?.height
            )
            btnView.setOnClickListener {
                println("Clicked on: $it")
                deselectAll()
                btnView.setChosen(true)
                clickListener?.buttonClicked(btnView)
            }
            addView(btnView)
        }
        invalidate()
    }

    fun setOnItemClickListener(listener: PureNavigationListener) {
        clickListener = listener
    }

    /**
     * A negative number throws, and a number at or past the size is ignored.
     */
    fun openPage(number: Int) {
        if (number < buttons.size) {
            deselectAll()
            buttons[number].setChosen(true)
        }
    }


    private fun setWeight(weight: Float) {
        (parent as LinearLayout).weightSum = weight
    }

    private fun deselectAll() {
        for (button in buttons)
            button.setChosen(false)
    }

    /**
     * Applies the same visibility to the parent before this view.
     */
    override fun setVisibility(visibility: Int) {
        (parent as LinearLayout).visibility = visibility
        super.setVisibility(visibility)
    }
}
