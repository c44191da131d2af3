/*
 * Callback that PureBottomNavigation calls with the button a user tapped.
 */
package com.solvovia.lover.custom.view

interface PureNavigationListener {

    fun buttonClicked(btn: PureBottomNavigationButton)

}
