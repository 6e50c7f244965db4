/*
 * Sets the view model's move-radio-to-bottom flag to true only when the state is 1.
 */
package com.zalnenor.jalvilin.fragments

fun FrontPageFragment.updateMoveRadioToBottom(newState: Int) {
    if (newState == 1) {
        mainVM.moveFloatingRadioPlayerToBottom = true
    }else{
        mainVM.moveFloatingRadioPlayerToBottom = false
    }
}
