package androidx.databinding;

/**
 * The root binding mapper that DataBindingUtil loads: the app module's mapper and, through it,
 * the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.norbelia.txtoolbox.DataBinderMapperImpl());
    }
}
