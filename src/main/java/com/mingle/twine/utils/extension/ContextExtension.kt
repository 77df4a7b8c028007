package com.mingle.twine.utils.extension
