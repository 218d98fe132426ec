package android.databinding;

/**
 * The mapper DataBindingUtil creates: the app's own layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.torvitia.clients.DataBinderMapperImpl());
  }
}
