package com.pollfish.internal.core.event
