package com.mingle.global.model.converters

import com.google.gson.reflect.TypeToken
import com.mingle.global.model.response.S3Field

// Gson type token for a single S3Field.
class S3FieldConverterCompanionFromS3FieldStringListTypeClosure internal constructor() : TypeToken<S3Field>()
