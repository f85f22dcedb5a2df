/*
 * The constructor registers one app mapper, and the merged base class then asks it for each
 * layout's binding.
 */
package androidx.databinding;

/**
 * The mapper that {@link DataBindingUtil} loads, as the data-binding compiler generates it: it
 * hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new fenbevia.co.in.sensephone.DataBinderMapperImpl());
    }
}
