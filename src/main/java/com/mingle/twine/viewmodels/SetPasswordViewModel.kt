/*
 * An AndroidViewModel with no members of its own, created through injection.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import javax.inject.Inject

class SetPasswordViewModel @Inject constructor(application: Application) : AndroidViewModel(application)
