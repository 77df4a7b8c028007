package com.mingle.twine
