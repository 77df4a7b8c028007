/*
 * Holds the index of the selected inbox tab, starting at 0, in a ViewModel, so it survives
 * configuration changes.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject

class InboxViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {
    private var selectedTab: Int = 0

    fun getSelectedTab(): Int {
        return selectedTab
    }

    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab
    }
}
