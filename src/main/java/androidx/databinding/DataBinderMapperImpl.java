/*
 * Merges two package-level data binding mappers into one, registering both at construction.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mingle.twine.DataBinderMapperImpl());
    addMapper(new com.mingle.sticker.DataBinderMapperImpl());
  }
}
